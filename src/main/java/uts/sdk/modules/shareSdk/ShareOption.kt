package uts.sdk.modules.shareSdk

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 分享的参数
 */
open class ShareOption(
	/**
	 * 网页的 url 地址
	 */
	@JsonNotNull
	open var url: String,
	/**
	 * 分享的描述
	 */
	@JsonNotNull
	open var text: String,
	/**
	 * 分享的标题
	 */
	open var title: String? = null,
	/**
	 * 封面图片
	 */
	open var cover: String? = null,
	/**
	 * 视频地址
	 */
	open var videoUrl: String? = null,
	/**
	 * 分享场景
	 */
	open var scene: Scene? = null
) : UTSObject()
