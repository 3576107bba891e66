package enums

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/**
 * 微信分享场景, with the number WeChat gives each one.
 */
enum class Scene(val type: Int) {
    Session(SendMessageToWX.Req.WXSceneSession),
    Timeline(SendMessageToWX.Req.WXSceneTimeline),
    Favorite(SendMessageToWX.Req.WXSceneFavorite),
    SpecifiedContact(SendMessageToWX.Req.WXSceneSpecifiedContact)
}
