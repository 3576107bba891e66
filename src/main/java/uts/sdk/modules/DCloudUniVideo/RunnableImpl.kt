/*
 * Adapts a nullable lambda to Runnable; a null lambda makes run do nothing.
 */
package uts.sdk.modules.DCloudUniVideo

open class RunnableImpl(private var runnable: (() -> Unit)?) : Runnable {
	override fun run() {
		runnable?.invoke()
	}
}
