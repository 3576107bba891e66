// Stand-in for AndroidX RecyclerView's LinearLayoutManager: a layout manager that scrolls along
// its orientation.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Keeps only the orientation; the context and reverseLayout arguments are ignored.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }
}
