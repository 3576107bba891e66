/*
 * Builds the account page's virtual node tree each time the render closure runs, from the
 * callbacks and AccountData that setup hands in. The header slot holds a back icon wired to back
 * and a title read from vData.title. The body shows the phone from userInfo, which is read
 * directly rather than passed in, and its footer buttons call quitLogin and showDeleteConfirm. The
 * confirmation popup is bound to vData.showConfirm, so showing or dismissing it only means
 * flipping that flag; confirming runs deleteCount.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/**
 * Renders the account page: header, phone row, logout/delete buttons and the delete confirmation popup.
 */
internal class GenPagesComponentAccountCompanionSetupClosure1x1(
	private val quitLogin: () -> UTSPromise<Unit>,
	private val showDeleteConfirm: () -> Unit,
	private val vData: AccountData,
	private val deleteCount: () -> UTSPromise<Unit>,
	private val back: () -> Unit,
) : () -> Any? {
	/**
	 * Runs on every re-render, so ux-header is resolved again on each call rather than cached.
	 */
	override fun invoke(): Any? {
		val _component_ux_header = resolveEasyComponent("ux-header", GenUniModulesUnixUiComponentsUxHeaderUxHeaderClass)
		// Patch flag 64 marks a stable fragment whose three children keep their order and count.
		// The footer uses vShow, so its buttons stay mounted and are only hidden while
		// userInfo.phone is an empty string; flag 512 keeps that node patched for the directive.
		return createElementVNode(Fragment, null, utsArrayOf(
			createVNode(_component_ux_header, utsMapOf("statusBarBg" to "#FFFFFF", "background" to "#FFFFFF"), utsMapOf("default" to withSlotCtx(fun(): UTSArray<Any> {
				// The default slot is wrapped in withSlotCtx, and the "_" to 1 entry marks it as a
				// stable slot.
				return utsArrayOf(
					createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center ux-space-between"), utsArrayOf(
						createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center"), utsArrayOf(
							createElementVNode("view", utsMapOf("hover-class" to "ux-tap"), utsArrayOf(
								createElementVNode("text", utsMapOf(
									"onClick" to back,
									"class" to "ux-icon header-icon-button ux-text-center"
								), toDisplayString("\ue643"))
							))
						)),
						createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center ux-flex1"), utsArrayOf(
							createElementVNode("text", utsMapOf("class" to "ux-text header-text"), toDisplayString(unref(vData).title), 1)
						))
					))
				)
			}), "_" to 1)),
			createElementVNode("view", utsMapOf("class" to "ux-relative ux-body ux-flex1 ux-column ux-align-items-center", "style" to normalizeStyle(utsMapOf("background" to "#F5F5F5"))), utsArrayOf(
				createElementVNode("view", utsMapOf(
					"class" to "top ux-flex ux-row ux-align-items-center ux-space-between",
					"style" to normalizeStyle(utsMapOf(
						"width" to "680rpx",
						"height" to "130rpx",
						"border-bottom" to "2rpx solid rgba(0, 0, 0, 0.08)"
					))
				), utsArrayOf(
					createElementVNode("text", utsMapOf("class" to "item-text"), "手机号"),
					createElementVNode("text", utsMapOf(
						"class" to "item-text",
						"style" to normalizeStyle(utsMapOf("color" to "#666666"))
					), toDisplayString(unref(userInfo).phone), 5)
				), 4),
				withDirectives(createElementVNode("view", utsMapOf("class" to "footer ux-flex ux-column ux-align-items-center ux-space-between"), utsArrayOf(
					createElementVNode("view", utsMapOf(
						"class" to "item ux-flex ux-row ux-align-items-center ux-justify-content-center",
						"onClick" to quitLogin
					), utsArrayOf(
						createElementVNode("text", utsMapOf("class" to "item-text"), "退出登录")
					)),
					createElementVNode("view", utsMapOf(
						"class" to "item ux-flex ux-row ux-align-items-center ux-justify-content-center",
						"onClick" to showDeleteConfirm
					), utsArrayOf(
						createElementVNode("text", utsMapOf("class" to "item-text"), "注销账号")
					))
				), 512), utsArrayOf(
					utsArrayOf(
						vShow,
						unref(userInfo).phone != ""
					)
				))
			), 4),
			createVNode(unref(GenPagesComponentCommonPopupClass), utsMapOf(
				"show" to unref(vData).showConfirm,
				"title" to "重要提醒",
				"desc" to "账号将不可找回，账号绑定的手机号、微信号、邮箱等相关信息将被释放。\r\n\t\r\n\t账号的个人资料、浏览和收藏历史将无法找回。\r\n\t\r\n\t账号注销需要7个工作日生效，7日内重新登录将恢复旧账号登录。",
				"onCancel" to fun(){
					// This only clears the flag; because the popup's show prop reads the same
					// field, the popup closes on the next render. A new lambda is created on every
					// render, which is why onCancel is listed with show as a dynamic prop under
					// flag 8.
					unref(vData).showConfirm = false
				},
				"onConfirm" to deleteCount
			), null, 8, utsArrayOf(
				"show",
				"onCancel"
			))
		), 64)
	}
}
