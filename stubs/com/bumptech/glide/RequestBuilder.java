// Stand-in for Glide's RequestBuilder: loads the model on a background thread (http(s) through
// OkHttp, file paths and file://, content:// and android.resource:// through the content resolver),
// decodes it with BitmapFactory and hands the Drawable to the target on the main looper. A model
// that fails to load reaches the target's onLoadFailed.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "Glide");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private final String model;

    RequestBuilder(Context context, String model) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.model = model;
    }

    public <Y extends Target<Drawable>> Y into(Y target) {
        EXECUTOR.execute(() -> {
            Drawable drawable = null;
            try {
                drawable = load();
            } catch (IOException | RuntimeException ignored) {
                // Reported below as a failed load.
            }
            Drawable result = drawable;
            MAIN.post(() -> {
                if (result != null) {
                    target.onResourceReady(result, null);
                } else {
                    target.onLoadFailed(null);
                }
            });
        });
        return target;
    }

    /**
     * Glide's into(ImageView) returns a ViewTarget and clears any earlier request on the view. It
     * shows the placeholder and, on failure, the error drawable. This stub returns nothing,
     * cancels nothing and leaves the view as it was on failure.
     */
    public void into(ImageView view) {
        into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }
        });
    }

    /**
     * Each request loads and decodes the image again at its full size, while Glide caches results
     * and downsamples to the target's size.
     */
    private Drawable load() throws IOException {
        Bitmap bitmap;
        try (InputStream in = open()) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("Cannot decode " + model);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private InputStream open() throws IOException {
        Uri uri = model.startsWith("/") ? Uri.fromFile(new File(model)) : Uri.parse(model);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            Response response = CLIENT.newCall(new Request.Builder().url(model).get().build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected HTTP code " + response.code() + " for " + model);
            }
            return response.body().byteStream();
        }
        if ("file".equals(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + model);
        return in;
    }
}
