/*
 * EdgeEffect that forwards a pull only when it passes a fixed threshold.
 */
package app.overscroll;

import android.content.Context;
import android.widget.EdgeEffect;

public final class ThresholdEdgeEffect extends EdgeEffect {

    public ThresholdEdgeEffect(Context context) {
        super(context);
    }

    @Override
    public void onPull(float deltaDistance, float displacement) {
        // Pulls of 0.05 or less are dropped, so they draw no glow: 0.03 is ignored, 0.1 passes.
        if (deltaDistance > 0.05f) {
            super.onPull(deltaDistance, displacement);
        }
    }

}
