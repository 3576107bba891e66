// Stand-in for Glide's CustomTarget: a Target for code that takes the resource itself; a failed
// load is ignored unless the subclass overrides onLoadFailed.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public abstract class CustomTarget<T> implements Target<T> {
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }
}
