// Stand-in for the framework's IServer (the framework is not served): a debug server connection.
package io.dcloud.uniapp.interfaces

interface IServer {
    fun start()
}
