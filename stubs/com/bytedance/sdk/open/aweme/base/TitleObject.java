// Stand-in for the Douyin OpenSDK's TitleObject: the title Douyin's share panel shows.
package com.bytedance.sdk.open.aweme.base;

public class TitleObject {
    public String title;
}
