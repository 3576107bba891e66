// Stand-in for the Xiaohongshu share SDK's XhsShareSdk: Xiaohongshu (com.xingin.xhs) is another app,
// reached by an intent that carries the note and content URIs of its files, each granted to it through
// the app's FileProvider. The share callback hears the outcome on the main looper: onSuccess when
// Xiaohongshu took the note, onError when the SDK is not registered, the note fails its checks or
// Xiaohongshu is not installed.
package com.xingin.xhssharesdk.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class XhsShareSdk {
    private static final String XHS_PACKAGE = "com.xingin.xhs";
    private static final String ACTION_SHARE = "com.xingin.xhs.action.SHARE_NOTE";
    private static final int ERROR_NOT_REGISTERED = -100;
    private static final int ERROR_INVALID_NOTE = -101;
    private static final int ERROR_NOT_INSTALLED = -102;
    private static final String TAG = "XhsShareSdk";

    private static String appKey;
    private static XhsShareGlobalConfig config;
    private static XhsShareCallback shareCallback;

    public static void registerApp(Context context, String appKey, XhsShareGlobalConfig config,
                                   XhsShareRegisterCallback callback) {
        if (appKey == null || appKey.isEmpty() || config == null || config.fileProviderAuthority == null) {
            callback.onError(ERROR_NOT_REGISTERED, "an app key and a FileProvider authority are needed", null);
            return;
        }
        XhsShareSdk.appKey = appKey;
        XhsShareSdk.config = config;
        callback.onSuccess();
    }

    public static void setShareCallback(XhsShareCallback callback) {
        shareCallback = callback;
    }

    /** Hands the note to Xiaohongshu and returns the share's session id. */
    public static String shareNote(Context context, XhsNote note) {
        String sessionId = UUID.randomUUID().toString();
        if (appKey == null) {
            fail(sessionId, ERROR_NOT_REGISTERED, "registerApp has not succeeded");
            return sessionId;
        }
        ArrayList<File> files = filesOf(note);
        if (files == null) {
            fail(sessionId, ERROR_INVALID_NOTE, "a note needs pictures or a video, as existing files");
            return sessionId;
        }
        try {
            context.getPackageManager().getPackageInfo(XHS_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            fail(sessionId, ERROR_NOT_INSTALLED, "Xiaohongshu is not installed");
            return sessionId;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            Uri uri = FileProvider.getUriForFile(context, config.fileProviderAuthority, file);
            context.grantUriPermission(XHS_PACKAGE, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uris.add(uri);
        }
        context.startActivity(new Intent(ACTION_SHARE).setPackage(XHS_PACKAGE)
                .putExtra("xhs_session_id", sessionId)
                .putExtra("xhs_app_key", appKey)
                .putExtra("xhs_note_type", note.videoInfo != null ? "video" : "image")
                .putExtra("xhs_note_title", note.title)
                .putExtra("xhs_note_content", note.content)
                .putParcelableArrayListExtra("xhs_note_media", uris)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        if (config.enableLog) Log.d(TAG, "shareNote: handed " + uris + " to " + XHS_PACKAGE);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shareCallback != null) shareCallback.onSuccess(sessionId);
        });
        return sessionId;
    }

    /** The note's files: its pictures, or its video; null when it has neither or one is missing. */
    private static ArrayList<File> filesOf(XhsNote note) {
        ArrayList<File> files = new ArrayList<>();
        if (note.imageInfo != null && note.videoInfo == null && note.imageInfo.images != null) {
            for (XhsImageResourceBean image : note.imageInfo.images) files.add(new File(image.url));
        } else if (note.videoInfo != null && note.imageInfo == null && note.videoInfo.video != null) {
            files.add(new File(note.videoInfo.video.url));
        }
        if (files.isEmpty()) return null;
        for (File file : files) {
            if (!file.isFile()) return null;
        }
        return files;
    }

    private static void fail(String sessionId, int code, String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shareCallback != null) shareCallback.onError(sessionId, code, message, null);
        });
    }
}
