/*
 * Page wrapper whose style, dialog list, native view and element lookup all read through the held
 * Page view model and force-unwrap it. The constructor copies route, options and vm into the
 * fields, setting both vm and `$vm`.
 */
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console

open class UniPageImpl internal constructor(route: String, options: OnLoadOptions, vm: Page?) : UniPage {
    /// uniPage 内部使用的 vm
    override var `$vm`: Page? = null
    override var vm: Page? = null;
    override var route: String = "";
    override var options: OnLoadOptions = OnLoadOptions();
    /**
     * Defaults to no parent; dialog pages replace it.
     */
    override var getParentPage: () -> UniPage? = { null }

    init {
        this.route = route;
        this.options = options;
        this.vm = vm;
        this.`$vm` = vm;
    }

    override var pageStyle: UTSJSONObject
        get() {
            // Throws if vm or its native page is still null.
            return vm!!.`$nativePage`!!.pageStyle;
        }
        set(style) {
            vm!!.`$nativePage`!!.pageStyle = style;
        }

    override fun `$getPageStyle`(): UTSJSONObject {
        // Same as reading pageStyle, so the same null rules apply.
        return pageStyle;
    }
    override fun `$setPageStyle`(style: UTSJSONObject) {
        pageStyle = style;
    }

    override val dialogPages: UTSArray<UniDialogPage>
        get() {
            return vm!!.`$dialogPages`;
        }

    override fun getElementById(id: String): UniElement? {
        // Searches under the parent of the page root; a missing root or parent logs a warning and
        // returns null.
        val el = vm!!.`$el`;
        val bodyNode = el?.parentNode;
        if (bodyNode == null) {
            console.warn("bodyNode is null")
            return null;
        }
        return bodyNode.querySelector("#${id}");
    }

    override fun <T> getAndroidView(): T {
        val page = vm!!.`$nativePage`!!;
        return page.getAndroidView() as T;
    }

    override val HTMLElement: Any?
        get() {
            // Activity 无需实现
            return null;
        }
    override val iOSView: Any?
        get() {
            // Activity 无需实现
            return null;
        }
}
