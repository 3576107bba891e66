// Stand-in for the WeChat OpenSDK's WXMediaMessage: the message a share carries, with its media object.
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
    private static final int THUMB_LENGTH_LIMIT = 64 * 1024;
    private static final int TITLE_LENGTH_LIMIT = 512;
    private static final int DESCRIPTION_LENGTH_LIMIT = 1024;

    public interface IMediaObject {
        void serialize(Bundle bundle);

        boolean checkArgs();
    }

    public String title;
    public String description;
    public byte[] thumbData;
    /**
     * Unlike the WeChat OpenSDK class, this stub has no mediaTagName, messageAction or messageExt
     * fields.
     */
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** The thumbnail as JPEG bytes. */
    public final void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }

    final boolean checkArgs() {
        if (thumbData != null && thumbData.length > THUMB_LENGTH_LIMIT) return false;
        if (title != null && title.length() > TITLE_LENGTH_LIMIT) return false;
        if (description != null && description.length() > DESCRIPTION_LENGTH_LIMIT) return false;
        return mediaObject != null && mediaObject.checkArgs();
    }

    final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("_wxobject_title", title);
        bundle.putString("_wxobject_description", description);
        bundle.putByteArray("_wxobject_thumbdata", thumbData);
        bundle.putString("_wxobject_identifier_", mediaObject.getClass().getName());
        mediaObject.serialize(bundle);
        return bundle;
    }
}
