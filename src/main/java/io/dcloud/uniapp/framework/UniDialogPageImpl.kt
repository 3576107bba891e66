/*
 * Dialog page whose parent lookup is supplied by the caller; `$disableEscBack` starts false.
 */
package io.dcloud.uniapp.framework

open class UniDialogPageImpl internal constructor(route: String, options: OnLoadOptions, getParentPage: () -> UniPage?, vm: Page) : UniPageImpl(route, options, vm), UniDialogPage {
    init {
        this.getParentPage = getParentPage;
    }
    override var `$disableEscBack`: Boolean = false
}
