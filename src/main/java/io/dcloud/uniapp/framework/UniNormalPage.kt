package io.dcloud.uniapp.framework

/**
 * 表示一个普通页面。
 */
interface UniNormalPage : UniPage {
}
