// Stand-in for the app's backend, which can't be had, serving the paths of Api.kt on this machine: the data it holds (templates, VIP plans, help).
package server

/** A template of a feed: feed 0 = /camera/home, 1 = /camera/portrait, 2 = /camera/video (makes videos). */
internal class Template(val id: Int, val feed: Int, val product: String, val title: String, val subTitle: String, val style: String) {
    val video: Boolean get() = feed == 2
    val button: String get() = if (video) "生成视频" else "立即制作"
}

/** A VIP plan; days 0 = permanent. pay_type numbers: 1 = wxpay, 2 = alipay. */
internal class Plan(val type: Int, val name: String, val subscript: String, val price: Double, val original: Double, val days: Int, val payTypes: List<Int>)

internal object Data {
    const val FREE_TRIES = 3
    /** Days a permanent plan's daily average is spread over. */
    const val PERMANENT_AVG_DAYS = 3650

    val templates = listOf(
        Template(101, 0, "热门玩法", "漫画脸", "一键变身漫画主角", "comic"),
        Template(102, 0, "热门玩法", "复古胶片", "老照片的温暖色调", "sepia"),
        Template(103, 0, "热门玩法", "黑白大片", "经典黑白质感", "gray"),
        Template(104, 0, "趣味变身", "反转世界", "颜色全部反过来", "invert"),
        Template(105, 0, "趣味变身", "冰雪奇缘", "清冷蓝调滤镜", "cool"),
        Template(201, 1, "古风写真", "汉服写真", "穿越千年的古典美", "warm"),
        Template(202, 1, "古风写真", "水墨丹青", "国风水墨意境", "gray"),
        Template(203, 1, "职业形象", "职业照", "干练专业形象照", "cool"),
        Template(204, 1, "职业形象", "证件照", "简洁清爽证件照", "comic"),
        Template(301, 2, "照片动起来", "微笑动起来", "让照片中的人动起来", "warm"),
        Template(302, 2, "照片动起来", "镜头推进", "电影感推镜效果", "sepia"),
        Template(303, 2, "节日祝福", "新年祝福", "生成专属新年祝福视频", "comic"),
    )

    val plans = listOf(
        Plan(1, "月度会员", "首月特惠", 19.9, 39.9, 30, listOf(1, 2)),
        Plan(2, "年度会员", "超值推荐", 98.0, 198.0, 365, listOf(1, 2)),
        Plan(3, "永久会员", "一次购买永久使用", 168.0, 398.0, 0, listOf(1, 2)),
    )

    val payNames = mapOf(1 to "wxpay", 2 to "alipay")

    /** Privilege pictures, served as placeholders at cdn/privilege/<n>.png (n from 1). */
    val privileges = listOf("无限次生成", "全部模板", "高清无水印", "视频特效")

    const val SERVER_DESCRIBE = "1. 会员期内可无限次使用全部图片与视频模板；\n2. 月度、年度会员到期后需重新订阅，永久会员长期有效；\n3. 支付成功后会员权益立即生效，如有疑问请联系客服。"

    const val CONTACT_INFO = "客服工作时间：周一至周五 9:00-18:00"

    val help = listOf(
        "常见问题" to listOf(
            "如何制作照片？" to "在首页选择喜欢的模板，点击免费体验，上传一张清晰的正脸照片即可生成。",
            "免费次数有几次？" to "新用户可免费体验${FREE_TRIES}次，次数用完后可订阅会员继续使用。",
            "视频要多久生成？" to "视频生成预计需要3-5分钟，可在「生成记录」中查看进度。",
        ),
        "会员与支付" to listOf(
            "会员有哪些权益？" to "会员可无限次使用全部模板，包括视频模板。",
            "支付后没有生效怎么办？" to "请重新进入「我的」页面刷新，仍未生效请联系客服。",
        ),
        "账号与隐私" to listOf(
            "上传的照片会被保存吗？" to "照片仅用于生成内容，您可以在「生成记录」中随时删除。",
            "如何注销账号？" to "在「我的」-账号页面点击注销账号，注销后数据将无法恢复。",
        ),
    )

    /** The agreement pages the app links to, by path name. */
    val AGREEMENTS = mapOf("user" to "用户协议", "private" to "隐私保护政策", "person" to "个人信息收集清单",
        "permission" to "应用权限说明", "other" to "第三方信息共享清单", "vip" to "会员服务协议", "carrier" to "认证服务条款")
}
