// Stand-in for the framework's route API (not served): navigateTo, navigateBack, reLaunch and
// openDialogPage, handed to the app's page manager.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToFail
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.OpenDialogPageFail
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchFail
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions

fun navigateTo(options: NavigateToOptions) {
    options.fail?.invoke(NavigateToFail(4, "navigateTo:fail no page manager"))
}

fun navigateBack(options: NavigateBackOptions?) {
}

fun reLaunch(options: ReLaunchOptions) {
    options.fail?.invoke(ReLaunchFail(4, "reLaunch:fail no page manager"))
}

fun openDialogPage(options: OpenDialogPageOptions) {
    options.fail?.invoke(OpenDialogPageFail(4, "openDialogPage:fail no page manager"))
}
