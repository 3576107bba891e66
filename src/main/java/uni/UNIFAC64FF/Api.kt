/*
 * Collects the endpoint URLs the app calls, each built by prefixing httpBase or httpLogin to a
 * path. Each URL is a var in the companion object, computed from the bases when the companion is
 * first initialized. Later changes to a base therefore do not update the stored URLs unless they
 * are reassigned.
 */
package uni.UNIFAC64FF

/**
 * Device init, SMS sending and both login entries use httpLogin under /v6; every other entry uses
 * httpBase under /camera.
 */
open class Api {
    /**
     * oneKeyLogin and phoneLogin hold the same URL, so both login flows target one endpoint;
     * because these are separate vars, reassigning one leaves the other unchanged.
     */
    companion object {
        // 首页主列表tab0
        var homeTab0: String = "${httpBase}/camera/home"
        // 写真
        var homeTab1: String = "${httpBase}/camera/portrait"
        // 视频
        var homeTab2: String = "${httpBase}/camera/video"
        // 主列表详情
        var homeList: String = "${httpBase}/camera/detail"
        // 获取用户信息
        var userInfo: String = "${httpBase}/camera/user/get"
        // 制作
        var createImg: String = "${httpBase}/camera/create"
        // 初始化地址
        var deviceInit: String = "${httpLogin}/v6/device/init"
        // 登录
        var oneKeyLogin: String = "${httpLogin}/v6/user/mobileLogin"
        // 帮助列表页
        var helpInfo: String = "${httpBase}/camera/serve/help"
        // 获取验证码
        var getCode: String = "${httpLogin}/v6/user/smsSend"
        // 手机号登录
        var phoneLogin: String = "${httpLogin}/v6/user/mobileLogin"
        // 生成记录
        var recordList: String = "${httpBase}/camera/album"
        // 删除记录
        var delRecord: String = "${httpBase}/camera/del"
        // 检查制作状态
        var checkCreate: String = "${httpBase}/camera/check"
        // 退出登录
        var loginOut: String = "${httpBase}/camera/user/logout"
        // 注销
        var loginOff: String = "${httpBase}/camera/user/cancel"
        // 会员订阅配置
        var vipConfig: String = "${httpBase}/camera/subscription/config"
        // 获取支付订单
        var pay: String = "${httpBase}/camera/subscription/orderstr"
        // 订阅弹窗配置
        var subConfig: String = "${httpBase}/camera/subscription/pop"
        // 投诉
        var complaint: String = "${httpBase}/camera/serve/complaint"
        // 分享文案
        var shareTxt: String = "${httpBase}/camera/share"
        // 举报
        var report: String = "${httpBase}/camera/report"
    }
}
