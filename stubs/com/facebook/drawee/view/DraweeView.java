// Stand-in for Fresco's DraweeView (Fresco's AARs do not resolve here): an ImageView that shows the
// image of the controller set on it.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.controller.AbstractDraweeController;

public class DraweeView<DH> extends ImageView {
    private AbstractDraweeController<?, ?> controller;

    public DraweeView(Context context) {
        super(context);
    }

    public DraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The old controller lets go of its image and the new one starts loading at once.
     */
    public void setController(AbstractDraweeController<?, ?> draweeController) {
        // Fresco attaches only while the view is in a window; here it attaches at once.
        if (controller != null) controller.onDetach();
        controller = draweeController;
        if (controller != null) controller.onAttach(this);
    }

    public AbstractDraweeController<?, ?> getController() {
        return controller;
    }
}
