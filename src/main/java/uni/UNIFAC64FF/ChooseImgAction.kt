/*
 * Returns a click handler that starts image choosing through genChooseImgFn, passing both popup
 * refs along.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

val ChooseImgAction = fun(
    subtipPopup: Ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>,
    chooseImgPopup: Ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>
): () -> UTSPromise<Unit> {
    return fun(): UTSPromise<Unit> {
        return genChooseImgFn(subtipPopup, chooseImgPopup)
    }
}
