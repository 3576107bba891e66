/*
 * Holds one task list per lifecycle stage of a single component and runs a chosen list against
 * that component on demand. Each add method appends a task only when an equal task is not already
 * in that list, so registering the same task twice runs it once. Each run method calls exec on the
 * tasks in the order they were added and leaves the list intact. The caller decides when each
 * stage runs, because nothing here orders the stages.
 */
package component.tasks

import io.dcloud.uniapp.ui.component.IComponent

class ComponentTaskDispatcher(var component: IComponent) {

    val destroyTasks = ArrayList<ComponentTask>()//销毁任务

    val readyTasks = ArrayList<ComponentTask>()//组件创建完成任务
    val createTasks = ArrayList<ComponentTask>()

    val pauseTasks = ArrayList<ComponentTask>()
    val showTasks = ArrayList<ComponentTask>()

    val hideTasks = ArrayList<ComponentTask>()//隐藏
 
  
    /**
     * The duplicate check uses equals through contains, so it scans the whole list on every add.
     */
    fun addCreateTask(task: ComponentTask) {
        if (!createTasks.contains(task)) {
            createTasks.add(task);
        }
    }

    fun addReadyTask(task: ComponentTask) {
        if (!readyTasks.contains(task)) {
            readyTasks.add(task);
        }
    }

    fun addHideTask(task: ComponentTask) {
        if (!hideTasks.contains(task)) {
            hideTasks.add(task)
        }
    }

    fun addDestroyTask(task: ComponentTask) {
        if (!destroyTasks.contains(task)) {
            destroyTasks.add(task)
        }
    }

    fun addPauseTask(task: ComponentTask) {
        if (!pauseTasks.contains(task)) {
            pauseTasks.add(task)
        }
    }

    fun addShowTask(task: ComponentTask) {
        if (!showTasks.contains(task)) {
            showTasks.add(task)
        }
    }

    /**
     * createTasks is not emptied here, so create tasks survive a clear and run again on the next
     * runCreateTasks call.
     */
    fun clearTasks() { 
        readyTasks.clear()
        showTasks.clear()
        destroyTasks.clear()
        pauseTasks.clear()
        hideTasks.clear()
    }

    /**
     * Tasks stay in the list after running. A task that adds to the list being iterated makes
     * forEach throw ConcurrentModificationException.
     */
    fun runCreateTasks() {
        createTasks.forEach {
            it.exec(component)
        }
    }

    fun runReadyTasks() {
        readyTasks.forEach {
            it.exec(component)
        }
    }

    fun runHideTasks() {
        hideTasks.forEach {
            it.exec(component)
        }
    }

    fun runDestroyTasks() {
        destroyTasks.forEach {
            it.exec(component)
        }
    }

    fun runPauseTasks() {
        pauseTasks.forEach {
            it.exec(component)
        }
    }

    fun runShowTasks() {
        showTasks.forEach {
            it.exec(component)
        }
    }


}
