/*
 * Builds page-type options for the full webview page from static members of
 * GenPagesComponentFullWebviewPage, creating a new options object on each call.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

internal object IndexGenPagesComponentFullWebviewPageClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        // Unlike the About, Account and login factories, this passes no setup function, so only
        // the copied option fields configure the page.
        return VueComponentOptions(type = "page",
            name = "",
            inheritAttrs = GenPagesComponentFullWebviewPage.inheritAttrs,
            inject = GenPagesComponentFullWebviewPage.inject,
            props = GenPagesComponentFullWebviewPage.props,
            propsNeedCastKeys = GenPagesComponentFullWebviewPage.propsNeedCastKeys,
            emits = GenPagesComponentFullWebviewPage.emits,
            components = GenPagesComponentFullWebviewPage.components,
            styles = GenPagesComponentFullWebviewPage.styles
        )
    }
}
