/*
 * Clears the showConfirm flag on the shared page data, unwrapping it first with unref.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.unref

internal class GenPagesMeMeCompanionSetupClosure1x1x2 : Function0<Unit> {
    var vData: MeData
    constructor(vData: MeData) : super() {
        this.vData = vData
    }
    override fun invoke() {
        unref(this.vData).showConfirm = false
    }
}
