package app.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/**
 * Layers drawn over a view's background, as inset shadows are.
 */
class LayerDrawableCompat(layers: Array<Drawable>) : LayerDrawable(layers)
