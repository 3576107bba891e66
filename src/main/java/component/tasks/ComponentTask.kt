package component.tasks

import io.dcloud.uniapp.ui.component.IComponent

/**
 * One step of a component's render, queued in a lifecycle phase and run on that component.
 */
interface ComponentTask {
    fun exec(component: IComponent)
}
