// Stand-in for the framework's route API (not served): navigateTo, navigateBack, reLaunch,
// openDialogPage and closeDialogPage on the page stack, with their callbacks.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.framework.Router
import io.dcloud.uniapp.framework.UniDialogPage
import io.dcloud.uniapp.framework.extapi.CloseDialogPageFail
import io.dcloud.uniapp.framework.extapi.CloseDialogPageOptions
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToFail
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.OpenDialogPageFail
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchFail
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions

open class AsyncApiSuccessResult(var errMsg: String = "") : io.dcloud.uts.UTSJSONObject()

private fun notFound(url: String) = "page `${Router.parseUrl(url).first}` is not found"

/**
 * The animationType and animationDuration options of navigateTo, navigateBack, openDialogPage and
 * closeDialogPage are never read in this stub, so no chosen transition reaches the native page.
 * The framework applies them when a page opens or closes on the app.
 */
fun navigateTo(options: NavigateToOptions) = Router.whenLaunched {
    if (Router.findRoute(Router.parseUrl(options.url).first) == null || Router.openPage(options.url, "default", null) == null) {
        val err = NavigateToFail(4, "navigateTo:fail " + notFound(options.url))
        options.fail?.invoke(err)
        options.complete?.invoke(err)
    } else {
        val res = AsyncApiSuccessResult("navigateTo:ok")
        options.success?.invoke(res)
        options.complete?.invoke(res)
    }
}

fun navigateBack(options: NavigateBackOptions? = null) = Router.whenLaunched {
    val top = Router.top()
    if (top == null || Router.pages.size < 2) {
        val err = NavigateBackFail(5, "navigateBack:fail cannot navigate back at first page.")
        options?.fail?.invoke(err)
        options?.complete?.invoke(err)
    } else if (!Router.backPressHandled(top, "navigateBack")) {
        Router.back(options?.delta?.toInt() ?: 1)
        val res = AsyncApiSuccessResult("navigateBack:ok")
        options?.success?.invoke(res)
        options?.complete?.invoke(res)
    }
}

fun reLaunch(options: ReLaunchOptions) = Router.whenLaunched {
    val old = Router.pages.toList()
    if (Router.findRoute(Router.parseUrl(options.url).first) == null || Router.openPage(options.url, "default", null) == null) {
        val err = ReLaunchFail(4, "reLaunch:fail " + notFound(options.url))
        options.fail?.invoke(err)
        options.complete?.invoke(err)
    } else {
        old.reversed().forEach { Router.closePage(it) }
        val res = AsyncApiSuccessResult("reLaunch:ok")
        options.success?.invoke(res)
        options.complete?.invoke(res)
    }
}

fun openDialogPage(options: OpenDialogPageOptions) = Router.whenLaunched {
    val parent = options.parentPage?.let { p -> Router.pages.firstOrNull { it.uniPage === p } } ?: Router.top()
    val entry = if (parent == null || Router.findRoute(Router.parseUrl(options.url).first) == null) null else Router.openPage(options.url, "dialog", parent)
    if (entry == null) {
        val err = OpenDialogPageFail(4, "openDialogPage:fail " + if (parent == null) "parentPage is not found" else notFound(options.url))
        options.fail?.invoke(err)
        options.complete?.invoke(err)
    } else {
        if (options.disableEscBack == true) (entry.uniPage as UniDialogPage).`$disableEscBack` = true
        if (options.triggerParentHide == true) parent!!.instance.callHook("onHide")
        val res = AsyncApiSuccessResult("openDialogPage:ok")
        options.success?.invoke(res)
        options.complete?.invoke(res)
    }
}

fun closeDialogPage(options: CloseDialogPageOptions? = null) = Router.whenLaunched {
    val dialogs = Router.pages.flatMap { it.dialogs }
    val entry = options?.dialogPage?.let { p -> dialogs.firstOrNull { it.uniPage === p } } ?: Router.top()?.dialogs?.lastOrNull()
    if (entry == null) {
        val err = CloseDialogPageFail(4, "closeDialogPage:fail dialogPage is not found")
        options?.fail?.invoke(err)
        options?.complete?.invoke(err)
    } else {
        Router.closePage(entry)
        val res = AsyncApiSuccessResult("closeDialogPage:ok")
        options?.success?.invoke(res)
        options?.complete?.invoke(res)
    }
}
