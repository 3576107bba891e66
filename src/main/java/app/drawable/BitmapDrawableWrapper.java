/*
 * Final BitmapDrawable subclass that adds no behaviour; it only passes the resources and bitmap to
 * the parent constructor.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public  final class BitmapDrawableWrapper extends BitmapDrawable {
     public BitmapDrawableWrapper(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
