package app.animation

import android.util.Property
import android.view.View
import edge.style.BorderDrawable
import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle.Edge
import io.dcloud.uniapp.util.ViewUtils

/**
 * The colours of a view's border drawable as animatable properties, for colour transitions. The
 * values are colour ints; a view without a border drawable reads 0 and ignores sets.
 */
abstract class BorderDrawableColor(name: String) : Property<View, Any>(Any::class.java, name) {
    abstract fun read(drawable: BorderDrawable): Int

    abstract fun write(drawable: BorderDrawable, color: Int)

    override fun get(view: View): Any = ViewUtils.getBorderDrawable(view)?.let { read(it) } ?: 0

    override fun set(view: View, value: Any) {
        val drawable = ViewUtils.getBorderDrawable(view) ?: return
        write(drawable, (value as Number).toInt())
        view.invalidate()
    }
}

open class EdgeColor(name: String, private val edge: Edge) : BorderDrawableColor(name) {
    override fun read(drawable: BorderDrawable): Int = drawable.getEdgeColor(edge)

    override fun write(drawable: BorderDrawable, color: Int) {
        drawable.setEdgeColor(edge, color)
    }
}

class BackgroundColorEvaluator : BorderDrawableColor("backgroundColor") {
    override fun read(drawable: BorderDrawable): Int = drawable.backgroundColor

    override fun write(drawable: BorderDrawable, color: Int) {
        drawable.backgroundColor = color
    }
}

class BorderColorEvaluator : EdgeColor("borderColor", Edge.EDGE_ALL)

class BorderTopColorEvaluator : EdgeColor("borderTopColor", Edge.EDGE_TOP)

class BorderRightColorEvaluator : EdgeColor("borderRightColor", Edge.EDGE_RIGHT)

class BorderBottomColorEvaluator : EdgeColor("borderBottomColor", Edge.EDGE_BOTTOM)

class BorderLeftColorEvaluator : EdgeColor("borderLeftColor", Edge.EDGE_LEFT)
