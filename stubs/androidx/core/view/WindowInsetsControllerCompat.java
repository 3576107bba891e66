// Stand-in for AndroidX Core's WindowInsetsControllerCompat: shows and hides the system bars through
// the window's WindowInsetsController (API 30+), or through the decor view's system UI flags before.
package androidx.core.view;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Before API 30 only status and navigation bars map to system UI flags, and getSystemBarsBehavior
 * returns the last value set here rather than reading the window's controller.
 */
public final class WindowInsetsControllerCompat {
    public static final int BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE = 2;

    private final Window window;
    private final View view;
    private int systemBarsBehavior;

    public WindowInsetsControllerCompat(Window window, View view) {
        this.window = window;
        this.view = view;
    }

    public void hide(int types) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.getInsetsController().hide(types);
        } else {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | flagsOf(types));
        }
    }

    public void show(int types) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.getInsetsController().show(types);
        } else {
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~flagsOf(types));
        }
    }

    public int getSystemBarsBehavior() {
        return systemBarsBehavior;
    }

    public void setSystemBarsBehavior(int behavior) {
        systemBarsBehavior = behavior;
        if (Build.VERSION.SDK_INT >= 30) {
            window.getInsetsController().setSystemBarsBehavior(behavior);
        } else if (behavior == BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private static int flagsOf(int types) {
        int flags = 0;
        if ((types & WindowInsetsCompat.Type.statusBars()) != 0) flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        if ((types & WindowInsetsCompat.Type.navigationBars()) != 0) flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        return flags;
    }
}
