/*
 * Goes back one page, calling navigateBack with no options.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.navigateBack

val NavigateBackAction = fun() {
    navigateBack(null)
}
