/*
 * Shares a local image or video to four apps through their SDKs: WeChatClient,
 * DouYinOpenApiFactory, XhsShareSdk and KwaiOpenAPI. Each public share method first calls init
 * with the current uni activity. init registers every SDK and stores the context and the Kwai API
 * handle, and later calls return early through isRegistered. Every method except the WeChat image
 * path turns the param url into a File and passes it to FileUtils.saveFile with a private callback
 * object. Only when that callback reports success with a non-null file does it build and send the
 * platform request. Files reach the Douyin and Kwai apps as FileProvider URIs with read permission
 * granted, and WeChat outcomes come back as toasts through the OnWeChatShareListener methods.
 */
package uts.sdk.modules.shareSdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.net.toUri

import com.bytedance.sdk.open.aweme.base.ImageObject
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.ShareParam
import com.bytedance.sdk.open.aweme.base.TitleObject
import com.bytedance.sdk.open.aweme.base.VideoObject
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import com.kwai.opensdk.sdk.model.base.BaseReq
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo
import com.kwai.opensdk.sdk.model.postshare.SinglePictureEdit
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI
import com.kwai.opensdk.sdk.utils.KwaiPlatformUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.xingin.xhssharesdk.callback.XhsShareCallback
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback
import com.xingin.xhssharesdk.core.XhsShareSdk
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean
import com.xingin.xhssharesdk.model.sharedata.XhsNote
import com.xingin.xhssharesdk.model.sharedata.XhsVideoInfo
import com.xingin.xhssharesdk.model.sharedata.XhsVideoResourceBean

import io.dcloud.uts.UTSAndroid

import java.io.File
import java.util.ArrayList

import listener.OnWeChatShareListener

import unnamed.WeChatClient

import utils.FileUtils

/**
 * Implements OnWeChatShareListener itself, so each WeChat share passes this instance, or the
 * callback holding it, as the listener for results.
 */
class ShareSdk : OnWeChatShareListener {
  /**
   * Set only as the last step of init, so if any registration step throws, the next share call
   * runs the whole init again.
   */
  var isRegistered: Boolean = false
  /**
   * Holds whatever context init received; the share methods pass the uni activity here, not the
   * application context.
   */
  lateinit var applicationContext: Context
  /**
   * Used by both Kwai callbacks for the session id and for sendReq; reading it before init
   * completes throws UninitializedPropertyAccessException.
   */
  lateinit var mKwaiOpenAPI: IKwaiOpenAPI
  var isLoggable: Boolean = true

  /**
   * Registers the SDKs in a fixed order: WeChat, Douyin, Xhs, then Kwai. Once it has completed,
   * later calls are ignored even if they pass a different context or flag.
   */
  fun init(context: Context, isLoggable: Boolean) {
    if (isRegistered) return
    applicationContext = context
    this.isLoggable = isLoggable
    // 注册微信分享
    WeChatClient.init(context, isLoggable)
    // 注册抖音分享
    DouYinOpenApiFactory.setDebuggable(isLoggable)
    DouYinOpenApiFactory.init(DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY"))
    // 注册小红书分享
    XhsShareSdk.registerApp(
      context,
      "YOUR_XHS_APP_KEY",
      XhsShareGlobalConfig()
        .setEnableLog(isLoggable)
        .setClearCacheWhenShareComplete(true)
        .setFileProviderAuthority("${applicationContext.packageName}.fileprovider")
        .setCacheDirPath(File(context.getExternalFilesDir(null), "shareData").path),
      object : XhsShareRegisterCallback {
          // Registration results are only logged; isRegistered is set at the end of init whichever
          // of these callbacks fires.
          override fun onSuccess() {
            Log.i("xhs", "onSuccess: 注册成功！")
          }

          override fun onError(errorCode: Int, errorMessage: String, exception: Exception?) {
            Log.i("SHARE_SDK","onError: 注册失败！errorCode: $errorCode errorMessage: $errorMessage exception: $exception");
          }
      }
    )
    // 注册快手分享
    mKwaiOpenAPI = KwaiOpenAPI(context)
    val openSdkConfig = OpenSdkConfig.Builder()
      .setGoToMargetAppNotInstall(true)
      .setGoToMargetAppVersionNotSupport(true)
      .setSetNewTaskFlag(true)
      .setSetClearTaskFlag(true)
      .setShowDefaultLoading(false)
      .build()
    mKwaiOpenAPI.setOpenSdkConfig(openSdkConfig)
    // Every Kwai response is only logged with its error code, message, session id, platform and
    // transaction; no result is passed back to the caller.
    mKwaiOpenAPI.addKwaiAPIEventListerer { resp ->
      Log.i("SHARE_SDK","errorCode=${resp.errorCode},msg:${resp.errorMsg},${resp.sessionId},${resp.platform},${resp.transaction}")
    }

    isRegistered = true
  }

  /**
   * Builds a content URI through the "<package>.fileprovider" authority, the same authority handed
   * to XhsShareGlobalConfig in init. It then grants read access to the two packages named below.
   * getUriForFile throws IllegalArgumentException if no matching provider path covers the file.
   */
  private fun getFileUrl(file: File): String {
    // 授予URL读取权限
    val url = FileProvider.getUriForFile(applicationContext, "${applicationContext.packageName}.fileprovider", file)
    applicationContext.grantUriPermission("com.ss.android.ugc.aweme", url, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    applicationContext.grantUriPermission("com.ss.android.ugc.aweme.lite", url, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    return url.toString()
  }

  /**
   * Works like getFileUrl but uses the ".ksfileprovider" authority and asks KwaiPlatformUtil for
   * the target package from req. req must already carry its platform array, which is why both Kwai
   * callbacks call setPlatformArray before this.
   */
  private fun getFileKsUrl(file: File, req: BaseReq): String {
    // 授予URL读取权限
    val url = FileProvider.getUriForFile(applicationContext, "${applicationContext.packageName}.ksfileprovider", file)
    applicationContext.grantUriPermission(
      KwaiPlatformUtil.getPackageNameByReq(applicationContext, req),
      url,
      Intent.FLAG_GRANT_READ_URI_PERMISSION
    )
    return url.toString()
  }

  fun shareImageWithWx(param: ShareOption) {
    val activity: Activity = UTSAndroid.getUniActivity()!!
    init(activity, isLoggable)

    val file = File(Uri.parse(param.url).path!!)
    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
    WeChatClient.shareImage(bitmap, param.scene?.toScene()!!, this)
  }

  /**
   * Takes a thumbnail frame from the video before saving. frameAtTime may return null, which
   * ShareVideoWithWxCallback accepts because its thumb is a Bitmap?.
   */
  fun shareVideoWithWx(param: ShareOption) {
    val activity: Activity = UTSAndroid.getUniActivity()!!
    init(activity, isLoggable)

    val file = File(Uri.parse(param.url).path!!)
    val retriever = MediaMetadataRetriever()
    retriever.setDataSource(file.absolutePath)
    val thumb = retriever.frameAtTime

    FileUtils.saveFile(applicationContext, file, ShareVideoWithWxCallback(thumb, param, this@ShareSdk))
  }

  /**
   * The Douyin, Xhs and Kwai methods all have the same shape: init, resolve the path, then hand
   * the file to FileUtils.saveFile. The request is built later in the callback, so nothing is sent
   * when saveFile reports failure or a null file.
   */
  fun shareImageWithDy(param: ShareOption) {
    val activity: Activity = UTSAndroid.getUniActivity()!!
    init(activity, isLoggable)

    val file = File(Uri.parse(param.url).path!!)
    FileUtils.saveFile(applicationContext, file, ShareImageWithDyCallback(param, this))
  }

  fun shareVideoWithDy(param: ShareOption) {
    val activity: Activity = UTSAndroid.getUniActivity()!!
    init(activity, isLoggable)

    val file = File(Uri.parse(param.url).path!!)
    FileUtils.saveFile(applicationContext, file, ShareVideoWithDyCallback(param, this))
  }

  fun shareImageWithXhs(param: ShareOption) {
    val activity: Activity = UTSAndroid.getUniActivity()!!
    init(activity, isLoggable)

    val file = File(Uri.parse(param.url).path!!)
    FileUtils.saveFile(applicationContext, file, ShareImageWithXhsCallback(param, this))
  }

  fun shareVideoWithXhs(param: ShareOption) {
    val activity: Activity = UTSAndroid.getUniActivity()!!
    init(activity, isLoggable)

    val file = File(Uri.parse(param.url).path!!)
    FileUtils.saveFile(applicationContext, file, ShareVideoWithXhsCallback(param, this))
  }

  fun shareImageWithKs(param: ShareOption) {
    val activity: Activity = UTSAndroid.getUniActivity()!!
    init(activity, isLoggable)

    val file = File(Uri.parse(param.url).path!!)
    FileUtils.saveFile(applicationContext, file, ShareImageWithKsCallback(param, this))
  }

  fun shareVideoWithKs(param: ShareOption) {
    val activity: Activity = UTSAndroid.getUniActivity()!!
    init(activity, isLoggable)

    val file = File(Uri.parse(param.url).path!!)
    FileUtils.saveFile(applicationContext, file, ShareVideoWithKsCallback(param, this))
  }

  /**
   * Each WeChat listener method shows one short toast through applicationContext; every share
   * method calls init before sharing, so the context is set by then.
   */
  override fun onWeChatShareStart() {
    Toast.makeText(applicationContext, "开始分享", Toast.LENGTH_SHORT).show()
  }

  override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp) {
    Toast.makeText(applicationContext, "分享成功", Toast.LENGTH_SHORT).show()
  }

  override fun onWeChatShareCancel(resp: SendMessageToWX.Resp) {
    Toast.makeText(applicationContext, "取消分享", Toast.LENGTH_SHORT).show()
  }

  override fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp) {
    Toast.makeText(applicationContext, "授权拒绝", Toast.LENGTH_SHORT).show()
  }

  override fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp) {
    Toast.makeText(applicationContext, "分享失败", Toast.LENGTH_SHORT).show()
  }

  override fun onWeChatShareError(resp: SendMessageToWX.Resp) {
    Toast.makeText(applicationContext, "分享异常", Toast.LENGTH_SHORT).show()
  }

  override fun onNotInstall() {
    Toast.makeText(applicationContext, "微信未安装", Toast.LENGTH_SHORT).show()
  }

  /**
   * Runs after saveFile for a WeChat video. The path of the saved file's URI goes to toVideoWx,
   * with param.text passed as both text arguments; a null text or scene throws
   * NullPointerException.
   */
  private class ShareVideoWithWxCallback(
    private val thumb: Bitmap?,
    private val param: ShareOption,
    private val self: OnWeChatShareListener
  )
    : Function2<Boolean, File?, Unit> {
    override fun invoke(success: Boolean, file: File?) {
      if (!success || file == null) return

      file.toUri().path!!.toVideoWx(
        thumb,
        param.text!!,
        param.text!!,
        param.scene?.toScene()!!,
        self
      )
    }
  }

  /**
   * Builds a Douyin Share.Request with one image entry, uses shareToType 1 and newShare true, and
   * puts param.text as the share panel title. It then sends the request from the current uni
   * activity.
   */
  private class ShareImageWithDyCallback(
    private val param: ShareOption,
    private val self: ShareSdk
  )
    : Function2<Boolean, File?, Unit> {
    override fun invoke(success: Boolean, file: File?) {
      if (!success || file == null) return

      // The image entry is the content URI string rather than a file path, and its read grant
      // happens inside getFileUrl before share runs.
      val currentFileUrl = self.getFileUrl(file)

      val req = Share.Request()
      val mediaContent = MediaContent()
      val imageObject = ImageObject()
      val imagePaths: ArrayList<String> = arrayListOf()
      imagePaths.add(currentFileUrl)
      imageObject.mImagePaths = imagePaths
      mediaContent.mMediaObject = imageObject
      req.mMediaContent = mediaContent
      req.shareToType = 1
      req.newShare = true

      // 自定义分享面板标题
      val dySharePanelParam = ShareParam()
      val titleObject = TitleObject()
      titleObject.title = param.text
      dySharePanelParam.titleObject = titleObject
      //设置自定义分享面板
      req.shareParam = dySharePanelParam

      val activity: Activity = UTSAndroid.getUniActivity()!!
      DouYinOpenApiFactory.create(activity).share(req)
    }
  }

  /**
   * Same flow as the Douyin image callback, but the URI goes into the mVideoPaths of a
   * VideoObject.
   */
  private class ShareVideoWithDyCallback(
    private val param: ShareOption,
    private val self: ShareSdk
  )
    : Function2<Boolean, File?, Unit> {
    override fun invoke(success: Boolean, file: File?) {
      if (!success || file == null) return

      val req = Share.Request()
      val currentFileUrl = self.getFileUrl(file)

      val mediaContent = MediaContent()
      val videoObject = VideoObject()
      val videoPaths: ArrayList<String> = arrayListOf()
      videoPaths.add(currentFileUrl)
      videoObject.mVideoPaths = videoPaths
      mediaContent.mMediaObject = videoObject
      req.mMediaContent = mediaContent
      req.shareToType = 1
      req.newShare = true
      // 自定义分享面板标题
      val dySharePanelParam = ShareParam()
      val titleObject = TitleObject()
      titleObject.title = param.text
      dySharePanelParam.titleObject = titleObject
      //设置自定义分享面板
      req.shareParam = dySharePanelParam

      val activity: Activity = UTSAndroid.getUniActivity()!!
      DouYinOpenApiFactory.create(activity).share(req)
    }
  }

  /**
   * Passes Xhs the saved file's absolute path rather than a content URI; the provider authority
   * and cache directory reach the SDK through the global config set in init.
   */
  private class ShareImageWithXhsCallback(
    private val param: ShareOption,
    private val self: ShareSdk
  )
    : Function2<Boolean, File?, Unit> {
    override fun invoke(success: Boolean, file: File?) {
      if (!success || file == null) return

      val xhsNote = XhsNote().apply {
        // 设置图片笔记内容
        title = param.title
        content = param.text

        // 设置图片信息
        imageInfo = XhsImageInfo(
          listOf(
            XhsImageResourceBean.fromUrl(
              file.absolutePath
            )
          )
        )
      }

      // 分享图片
      XhsShareSdk.shareNote(self.applicationContext, xhsNote)

      // 设置分享结果监听
      XhsShareSdk.setShareCallback(object : XhsShareCallback {
        // Both outcomes set the share callback back to null, so this listener logs at most one
        // result.
        override fun onSuccess(sessionId: String?) {
          Log.i("xhs", "onSuccess: 分享成功！！！")
          // 移除监听
          XhsShareSdk.setShareCallback(null)
        }

        override fun onError(
          sessionId: String,
          errorCode: Int,
          errorMessage: String,
          exception: Throwable?
        ) {
          Log.i("xhs", "onError: 分享失败!! $sessionId $errorCode $errorMessage $exception")
          XhsShareSdk.setShareCallback(null)
        }
      })
    }
  }

  /**
   * Same flow as the Xhs image note, but with a single XhsVideoResourceBean as videoInfo and no
   * imageInfo.
   */
  private class ShareVideoWithXhsCallback(
    private val param: ShareOption,
    private val self: ShareSdk
  )
    : Function2<Boolean, File?, Unit> {
    override fun invoke(success: Boolean, file: File?) {
      if (!success || file == null) return

      val xhsNote = XhsNote().apply {
        // 设置视频笔记内容
        title = param.title
        content = param.text

        // 设置视频信息
        videoInfo = XhsVideoInfo(XhsVideoResourceBean.fromUrl(file.absolutePath))
      }

      // 分享视频
      XhsShareSdk.shareNote(self.applicationContext, xhsNote)

      // 设置分享结果监听
      XhsShareSdk.setShareCallback(object : XhsShareCallback {
        override fun onSuccess(sessionId: String?) {
          Log.i("xhs", "onSuccess: 分享成功！！！")
          // 移除监听
          XhsShareSdk.setShareCallback(null)
        }

        override fun onError(
          sessionId: String,
          errorCode: Int,
          errorMessage: String,
          exception: Throwable?
        ) {
          Log.i("xhs", "onError: 分享失败!! $sessionId $errorCode $errorMessage $exception")
          XhsShareSdk.setShareCallback(null)
        }
      })
    }
  }

  /**
   * Builds a SinglePictureEdit request with the API's current session id and a fixed transaction
   * name, targeting the two platform ids in order. The platform array is set before getFileKsUrl
   * because that method looks up the target package from req.
   */
  private class ShareImageWithKsCallback(
    private val param: ShareOption,
    private val self: ShareSdk
  )
    : Function2<Boolean, File?, Unit> {
    override fun invoke(success: Boolean, file: File?) {
      if (!success || file == null) return

      val req = SinglePictureEdit.Req()
      req.sessionId = self.mKwaiOpenAPI.openAPISessionId
      req.transaction = "SinglePictureEdit"
      //指定分享平台
      val platformArray = mutableListOf("kwai_app", "nebula_app")
      req.setPlatformArray(platformArray.toTypedArray())

      val mediaInfo = PostShareMediaInfo()
      req.mediaInfo = mediaInfo
      //媒体文件地址
      val mediaPathList: ArrayList<String> =
        arrayListOf(self.getFileKsUrl(file, req))
      // The asset list holds exactly one entry, the ".ksfileprovider" content URI string for the
      // saved file.
      mediaInfo.mMultiMediaAssets = mediaPathList
      //标签
      mediaInfo.mTag = param.text
      mediaInfo.mDisableFallback = true

      // Sent from the current uni activity; its response reaches only the event listener that init
      // added.
      self.mKwaiOpenAPI.sendReq(req, UTSAndroid.getUniActivity());
    }
  }

  /**
   * Mirrors the picture callback with a SingleVideoPublish request, using param.title as the tag
   * and setting mDisableFallback to false.
   */
  private class ShareVideoWithKsCallback(
    private val param: ShareOption,
    private val self: ShareSdk
  )
    : Function2<Boolean, File?, Unit> {
    override fun invoke(success: Boolean, file: File?) {
      if (!success || file == null) return

      val req = SingleVideoPublish.Req()
      req.sessionId = self.mKwaiOpenAPI.openAPISessionId
      req.transaction = "SingleVideoPublish"
      //指定分享平台
      val platformArray = mutableListOf("kwai_app", "nebula_app")
      req.setPlatformArray(platformArray.toTypedArray())

      val mediaInfo = PostShareMediaInfo()
      req.mediaInfo = mediaInfo
      //媒体文件地址
      val mediaPathList = arrayListOf(self.getFileKsUrl(file, req))
      mediaInfo.mMultiMediaAssets = mediaPathList
      //标签
      mediaInfo.mTag = param.title
      mediaInfo.mDisableFallback = false

      self.mKwaiOpenAPI.sendReq(req, UTSAndroid.getUniActivity());
    }
  }
}
