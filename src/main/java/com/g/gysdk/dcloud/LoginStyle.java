package com.g.gysdk.dcloud;

public class LoginStyle {
    public boolean fullScreen = true;// 全屏登录 or 弹窗登录
    public String logoPath; // logo路径
    public String backgroundColor; // 背景色
    public String loginBtnText; // 按钮文案
}
