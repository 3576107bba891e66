/*
 * Groups a titled list of Record with selection state: chosen ids in selectIds, booleans in
 * selectArr, plus select-mode, confirm and select-all flags. isSelect, showConfirm and allSelect
 * default to false when omitted.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class RecordData(
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var isSelect: Boolean = false,
    @JsonNotNull
    open var list: UTSArray<Record>,
    @JsonNotNull
    open var selectIds: UTSArray<String>,
    @JsonNotNull
    open var showConfirm: Boolean = false,
    @JsonNotNull
    open var allSelect: Boolean = false,
    @JsonNotNull
    open var selectArr: UTSArray<Boolean>,
    @JsonNotNull
    open var showTab: Number
) : UTSReactiveObject() {
    /**
     * Wrapping goes to RecordDataReactiveObject, which receives this instance and the flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return RecordDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
