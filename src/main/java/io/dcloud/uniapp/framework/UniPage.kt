package io.dcloud.uniapp.framework

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

interface UniPage {
    /// uniPage 内部使用的 vm
    var `$vm`: Page?
    /**
     * 页面底层的原生视图对象
     */
    fun <T> getAndroidView(): T
    /**
     * 路由
     */
    var route: String

    /**
     * Holds the same page as the dollar vm, and both are set together at construction.
     */
    var vm: Page?

    /**
     * 页面加载的参数
     */
    var options: OnLoadOptions

    /**
     * HTML DOM returned by H5
     */
    val HTMLElement: Any?

    /**
     * iOS view controller object returned by ios
     */
    val iOSView: Any?

    var pageStyle: UTSJSONObject

    fun `$getPageStyle`(): UTSJSONObject

    fun `$setPageStyle`(style: UTSJSONObject)

    /**
     * Dialog pages layered over this page, read from the vm.
     */
    val dialogPages: UTSArray<UniDialogPage>

    fun getElementById(id: String): UniElement?

    /**
     * 获取父页面
     */
    var getParentPage: () -> UniPage?
}
