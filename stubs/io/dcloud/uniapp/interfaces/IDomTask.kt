// Stand-in for the framework's IDomTask (the framework is not served): one queued step of the DOM
// that a frame flush runs.
package io.dcloud.uniapp.interfaces

interface IDomTask {
    fun exec()
}
