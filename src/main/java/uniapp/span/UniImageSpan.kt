/*
 * Draws an image inline in text as a fixed width by height box. loadImage obtains the picture:
 * Glide handles https and http URLs, and any other source is resolved to a file path through the
 * current app's resources. It stores the result as the span's drawable. getSize reserves the box,
 * and draw paints the drawable once it is present. Until loadImage succeeds, the space stays
 * reserved but nothing is painted.
 */
package uniapp.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import io.dcloud.uniapp.appframe.UniAppManager

class UniImageSpan : ReplacementSpan {
    private val width: Int
    private val height: Int
    private val src: String

    constructor(width: Int, height: Int, src: String) {
        this.width = width
        this.height = height
        this.src = src
    }

    /**
     * Stays null until a load succeeds; draw skips painting while it is null.
     */
    private var drawable: Drawable? = null;

    fun loadImage(view: View) {
        if (src.startsWith("https://")) {
            Glide.with(view.context)
                .load(src)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    // Network loads finish asynchronously. Bounds are fixed to the span size, and
                    // the view becomes the drawable's callback so the drawable can request
                    // redraws. The view is then invalidated so already laid-out text repaints with
                    // the image.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        resource.setBounds(0, 0, width, height)
                        resource.callback = view;
                        resource.invalidateSelf()
                        this@UniImageSpan.drawable = resource;
                        view.invalidate()
                    }
                })
        } else if (src.startsWith("http://")) {
            Glide.with(view.context)
                .load(src)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        resource.setBounds(0, 0, width, height)
                        resource.callback = view;
                        resource.invalidateSelf()
                        this@UniImageSpan.drawable = resource;
                        view.invalidate()
                    }
                })
        } else {
            // Local sources are read synchronously. If the path cannot be resolved or decoded,
            // createFromPath yields null and drawable becomes null.
            val camurl = UniAppManager.getCurrentApp().getAppResource()?.convertFullPath(src, true)
            val resource = Drawable.createFromPath(camurl);
            drawable = resource?.also { drawable ->
                drawable.setBounds(0, 0, width, height)
                drawable.callback = view;
                drawable.invalidateSelf()
            }
        }
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        drawable?.also { d ->
            canvas.save()
            // 移动画布到绘制位置
            canvas.translate(x, top.toFloat())
            // Bounds start at 0,0, so after the translate the image's top-left corner sits at the
            // span's x and the line's top.
            d.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Example: a 40 by 20 span sets ascent and top to -20 and descent and bottom to 0. This
     * reserves 20 px above the baseline and none below, and the span advances 40 px.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.also { fm ->
            fm.ascent = -height
            fm.descent = 0
            fm.top = fm.ascent
            fm.bottom = 0
        }
        return width
    }
}
