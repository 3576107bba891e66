// Stand-in for the framework's IBatchCallBack (the framework is not served): the answer to a
// layout request: laid out, or put off.
package io.dcloud.uniapp.interfaces

interface IBatchCallBack {
    fun complete()

    fun cancel()
}
