// Stand-in for Fresco's AbstractDraweeController: when attached to a DraweeView it fetches its
// image, shows it on the view and tells its listeners, all on the main thread; detaching closes the
// fetch and releases the image it held.
package com.facebook.drawee.controller;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.view.DraweeView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractDraweeController<T, INFO> {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Executor UI_THREAD = command -> {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            MAIN.post(command);
        }
    };

    private final String id = String.valueOf(NEXT_ID.getAndIncrement());
    private final List<ControllerListener<? super INFO>> listeners = new CopyOnWriteArrayList<>();
    private DraweeView<?> view;
    private DataSource<T> dataSource;
    private T image;

    public void addControllerListener(ControllerListener<? super INFO> listener) {
        listeners.add(listener);
    }

    public void removeControllerListener(ControllerListener<? super INFO> listener) {
        listeners.remove(listener);
    }

    public void onAttach(DraweeView<?> draweeView) {
        view = draweeView;
        DataSource<T> source = getDataSource();
        dataSource = source;
        source.subscribe(new DataSubscriber<T>() {
            @Override
            public void onNewResult(DataSource<T> ds) {
                // Results that are not finished are dropped here, so onIntermediateImageSet is
                // never called, unlike Fresco, which shows and reports intermediate images.
                if (ds != dataSource || !ds.isFinished()) return;
                T result = ds.getResult();
                dataSource = null;
                ds.close();
                if (result == null) {
                    fail(new NullPointerException("The image request gave no image"));
                    return;
                }
                T previous = image;
                image = result;
                view.setImageDrawable(createDrawable(result));
                if (previous != null) releaseImage(previous);
                for (ControllerListener<? super INFO> listener : listeners) {
                    // The Animatable is always null in this stub, unlike Fresco, which passes the
                    // drawable's animation when there is one.
                    listener.onFinalImageSet(id, getImageInfo(result), null);
                }
            }

            @Override
            public void onFailure(DataSource<T> ds) {
                if (ds != dataSource) return;
                dataSource = null;
                ds.close();
                fail(ds.getFailureCause());
            }

            @Override
            public void onCancellation(DataSource<T> ds) {
            }

            @Override
            public void onProgressUpdate(DataSource<T> ds) {
            }
        }, UI_THREAD);
    }

    public void onDetach() {
        if (dataSource != null) {
            dataSource.close();
            dataSource = null;
        }
        if (image != null) {
            releaseImage(image);
            image = null;
        }
        view = null;
    }

    private void fail(Throwable throwable) {
        for (ControllerListener<? super INFO> listener : listeners) {
            listener.onFailure(id, throwable);
        }
    }

    protected abstract DataSource<T> getDataSource();

    protected abstract INFO getImageInfo(T image);

    protected abstract Drawable createDrawable(T image);

    protected abstract void releaseImage(T image);
}
