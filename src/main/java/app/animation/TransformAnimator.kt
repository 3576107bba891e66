package app.animation

import android.view.View
import io.dcloud.uniapp.ui.component.BasicComponent

/**
 * Puts a component's transform on its host view: the pivot (the box's centre unless an origin is
 * given), then each step's values in turn. A style transform applies at once; transitions animate
 * in the element's transition engine instead.
 */
class TransformAnimator(id: String, private val bean: TransformAnimationBean, private val component: BasicComponent<out View>) {
    private var running = false
    private var onEnd: () -> Unit = {}

    fun isRunning(): Boolean = running

    fun setOnEnd(callback: () -> Unit) {
        onEnd = callback
    }

    fun start() {
        val view = component.getHostView() ?: return
        running = true
        for (step in bean.getSteps()) {
            val origin = step.origin
            view.pivotX = origin?.first ?: (component.getLayoutWidth() / 2f)
            view.pivotY = origin?.second ?: (component.getLayoutHeight() / 2f)
            for ((property, value) in step.values) property.set(view, value)
        }
        running = false
        onEnd()
    }
}
