// Stand-in for the Xiaohongshu share SDK's XhsNote: a note to post, with pictures or a video.
package com.xingin.xhssharesdk.model.sharedata;

public class XhsNote {
    public String title;
    public String content;
    public XhsImageInfo imageInfo;
    public XhsVideoInfo videoInfo;
}
