/*
 * Builds the setup for a page that lists generation records. It loads the records from the server,
 * tracks which ones are selected, deletes the selected ones and opens a record's next page. All
 * handlers share one reactive data object, in which list and the parallel selectArr flags stay the
 * same length and selectIds holds the chosen record_id values. Loading posts the login flag and
 * then rebuilds the list, the flags and the selection, while deleting posts selectIds and then
 * reloads. The handlers and a status-text lookup go to RecordRenderBody.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.wrapUTSPromise

object GenPagesRecordRecordSetup : (GenPagesRecordRecord) -> Any? {
    override fun invoke(props: GenPagesRecordRecord): Any? {
        val __props = props
        var __ins = getCurrentInstance()!!
        val _ctx = __ins.proxy as GenPagesRecordRecord
        var _cache = __ins.renderCache
        // This single reactive state is captured by every handler below, so a change made in one
        // handler is seen by all the others.
        val data = reactive(
            RecordData("生成记录", false, utsArrayOf<Record>(), utsArrayOf<String>(), false, false, utsArrayOf<Boolean>(), 0)
        )
        fun genInitFn(): UTSPromise<Unit> {
            return wrapUTSPromise {
                try {
                    var isLogin = getStorageSync("isLogin") ?: ""
                    // An empty or missing storage value is sent as the boolean false rather than
                    // as an empty string.
                    if (isLogin == "") {
                        isLogin = false
                    }
                    console.log("isLogin====>", isLogin)
                    var res = await(
                        http.post(
                            RequestParam(router = Api.recordList, data = object : UTSJSONObject() {
                                var login = isLogin
                            })
                        )
                    )
                    // The response is cast and round-tripped through JSON to get typed Records; a
                    // non-array response throws and is logged by the catch.
                    val resultArr = JSON.parse<UTSArray<Record>>(JSON.stringify(res as UTSArray<Record>))
                    // Any parsed array, including an empty one, replaces the list and gets one
                    // false flag per record.
                    if (resultArr != null && resultArr.length >= 0) {
                        data.list = resultArr
                        data.selectArr = UTSArray()
                        for (key in resultArr) {
                            data.selectArr.push(false)
                        }
                        data.selectArr = data.selectArr
                    }
                    // The selection mode is always cleared after a load, even when parsing gave
                    // null.
                    data.isSelect = false
                    data.selectIds = UTSArray()
                } catch (e: Throwable) {
                    console.log(e)
                }
            }
        }
        val init = ::genInitFn
        fun genDeleteImgFn(): UTSPromise<Unit> {
            return wrapUTSPromise {
                // The confirm dialog closes before the request is sent, and the reload then resets
                // the list and the selection.
                data.showConfirm = false
                await(
                    http.post(
                        RequestParam(router = Api.delRecord, data = object : UTSJSONObject() {
                            var ids = data.selectIds
                        })
                    )
                )
                return@wrapUTSPromise await(init())
            }
        }
        onLoad(OnLoadHandler(data, init))
        val back = fun() {
            navigateBack(null)
        }
        val changeSelect = ToggleSelectAction(data)
        val checkboxChange = CheckboxChangeHandler(data)
        val deleteImg = ::genDeleteImgFn
        val deleteConfirm = DeleteConfirmAction(data)
        // With three records, selecting all sets all three flags to true and puts three ids in
        // selectIds, and a second call clears both.
        fun selectAll() {
            data.allSelect = !data.allSelect
            data.selectArr.forEach(fun(value, index, _array) {
                data.selectArr[index] = data.allSelect
            })
            if (data.allSelect) {
                data.selectIds = data.list.map(fun(item): String {
                    return item.record_id
                }
                )
            } else {
                data.selectIds = utsArrayOf<String>()
            }
        }
        fun openSelect(item: Record) {
            // While in selection mode, taps only select records and never navigate.
            if (data.isSelect) {
                return
            }
            var param = object : UTSJSONObject() {
                var id = item.id
                var title = item.title
                var img_url = item.img_url
            }
            // For is_end 2 the current page is popped before the select page opens, for 1 the
            // preview page opens on top, and any other value does nothing.
            if (numberEquals(item.is_end, 2)) {
                back()
                navigateTo(NavigateToOptions(
                    url = "/pages/select/select?param=" + JSON.stringify(param) + "&showTab=" + item.show_tab
                ))
            }
            if (numberEquals(item.is_end, 1)) {
                navigateTo(NavigateToOptions(
                    url = "/pages/priview/priview?param=" + JSON.stringify(param) + "&showTab=" + item.show_tab
                ))
            }
        }
        // Maps a record state (0, 1, 2) to its status text
        val statusTxt = computed(fun(): (state: Number) -> String {
            // Returns a function so the view can pass each record's state, and state 1 picks the
            // second text.
            return fun(state: Number): String {
                return utsArrayOf("视频正在生成中，\n 请稍后查看。", "视频已生成", "视频生成失败，\n请重新生成")[state]
            }
        }
        )
        return RecordRenderBody(data, checkboxChange, ::selectAll, deleteConfirm, deleteImg, back, changeSelect, statusTxt, ::openSelect)
    }

}
