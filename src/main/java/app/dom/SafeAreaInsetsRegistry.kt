/*
 * Holds safe-area inset listeners and the current inset rectangle. Listeners are kept free of
 * duplicates, and the list is created on first use.
 */
package app.dom

import android.graphics.Rect
import io.dcloud.uniapp.dom.UniCssSafeAreaInsetsLister

class SafeAreaInsetsRegistry {
    companion object

    private var insetRect = Rect(0, 0, 0, 0)

    private val listeners: MutableList<UniCssSafeAreaInsetsLister> by lazy { ArrayList<UniCssSafeAreaInsetsLister>() }

    fun clear2() {
        listeners.clear()
    }

    fun addListener(listener: UniCssSafeAreaInsetsLister) {
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    fun removeListener(listener: UniCssSafeAreaInsetsLister) {
        listeners.remove(listener)
    }

    /**
     * Returns the stored instance itself, so callers share it.
     */
    fun getRect(): Rect = insetRect
}
