/*
 * Runs CSS-style transitions for one flex element by splitting changed styles into layout values
 * and paint values. Layout values go to a ValueAnimator that writes margins, padding, positions
 * and sizes back to the element on each frame. Paint values go to an ObjectAnimator on the host
 * view for opacity, colours and transform. An update counter tags each style update, so queued
 * work from an older update does nothing. Each target is kept while it animates and written into
 * the component style when the animation finishes or is cleared, and a transitionend event follows
 * if a listener exists.
 */
package flex.style

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.animation.Interpolator
import androidx.collection.ArrayMap
import androidx.core.view.animation.PathInterpolatorCompat
import app.animation.BackgroundColorEvaluator
import app.animation.BorderBottomColorEvaluator
import app.animation.BorderColorEvaluator
import app.animation.BorderLeftColorEvaluator
import app.animation.BorderRightColorEvaluator
import app.animation.BorderTopColorEvaluator
import app.animation.TransformParser
import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle.Edge
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.ui.component.BasicComponent
import io.dcloud.uniapp.util.ResourceUtils
import io.dcloud.uniapp.util.SingleFunctionParser
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uniapp.util.ViewUtils
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import text.CaseConverter

/**
 * Holds the transition state for one element. Transitioned properties are split into two groups.
 * Layout properties are animated by a ValueAnimator that writes into the element's margin,
 * padding, position and size. Paint properties are animated by an ObjectAnimator on the host view.
 * Each target value is kept in targetStyles so clear() can write it back into the component
 * style.
 */
class FlexEdgeSuffixes {
    /**
     * Names of the properties this instance animates, in the order they were added; margin and
     * padding expand to their four edge names as well.
     */
    private val transitionProperties = ArrayList<String>(4)
    /**
     * Layout targets taken from the latest update that are waiting for animateLayout; each entry
     * is removed as its holder is built.
     */
    private val pendingLayoutStyles = ArrayMap<String, Any?>()
    /**
     * Paint targets waiting for runObjectAnimator, which runs one posted step after the layout
     * animator starts.
     */
    private val pendingPaintStyles = ArrayMap<String, Any?>()
    /**
     * Targets of animations already started; clear() and startTransition() write them into the
     * component style. Guarded by its own monitor because animator callbacks and update calls both
     * touch it.
     */
    private val targetStyles = ArrayMap<String, Any?>()
    /**
     * Null until a timing function is parsed; when null the animators keep their default
     * interpolator.
     */
    private var timingInterpolator: Interpolator? = null
    /**
     * Duration and delay in milliseconds from parseTime, never negative; when both are 0
     * animateStyles stops running animators instead of starting new ones.
     */
    private var durationMs: Long = 0
    private var delayMs: Long = 0
    /**
     * Set only by createTransition; the methods below dereference it with !!, so an instance built
     * any other way fails on first use.
     */
    private var element: UniElementImpl? = null
    private var valueAnimator: ValueAnimator? = null
    private var objectAnimator: ObjectAnimator? = null
    /**
     * Fires transitionend; created in startTransition only when the duration is positive, and
     * posted to the host view by clear().
     */
    private var endRunnable: Runnable? = null
    private var updateRunnable: Runnable? = null
    /**
     * Posted runDelayedUpdate step for the latest update; removed and replaced whenever a newer
     * update starts.
     */
    private var deferredRunnable: Runnable? = null
    /**
     * True from the first animated update until an update arrives with zero duration and delay;
     * clear() does not reset it.
     */
    private var animating = false
    /**
     * Targets of the most recent update. The next update puts them back into the pending maps
     * first, so a property whose transition was interrupted still animates toward its last target.
     */
    private val currentValues = ArrayMap<String, Any?>()
    // Incremented on every style update; queued work only runs for the latest one
    private val updateCounter = AtomicInteger(0)
    /**
     * Live view of transitionProperties, not a copy.
     */
    val propertyList: List<String> get() = transitionProperties
    val isAnimating: Boolean get() = animating
    /**
     * Null when the element, its component or its host view is missing; most entry points return
     * early in that case.
     */
    fun hostView(): View? = element?.component?.hostView

    /**
     * Fills the shared companion sets. They are HashSets, so repeated construction adds no
     * duplicates, but they stay empty until the first instance exists; createTransition builds its
     * instance before reading them.
     */
    init {
        layoutProperties += "width"
        layoutProperties += "height"
        layoutProperties += "margin"
        layoutProperties += "marginTop"
        layoutProperties += "marginBottom"
        layoutProperties += "marginLeft"
        layoutProperties += "marginRight"
        layoutProperties += "left"
        layoutProperties += "right"
        layoutProperties += "top"
        layoutProperties += "bottom"
        layoutProperties += "padding"
        layoutProperties += "paddingLeft"
        layoutProperties += "paddingRight"
        layoutProperties += "paddingTop"
        layoutProperties += "paddingBottom"
        paintProperties += "opacity"
        paintProperties += "backgroundColor"
        paintProperties += "borderColor"
        paintProperties += "borderTopColor"
        paintProperties += "borderBottomColor"
        paintProperties += "borderLeftColor"
        paintProperties += "borderRightColor"
        paintProperties += "transform"
        shorthandProperties.add("margin")
        shorthandProperties.add("padding")
        edgeSuffixes.add("Top"); edgeSuffixes.add("Bottom")
        edgeSuffixes.add("Left"); edgeSuffixes.add("Right")
    }

    /**
     * Synchronized on the instance, so calls from the two animator end listeners do not
     * interleave.
     */
    @Synchronized
    fun clear() {
        // Posting, rather than calling directly, sends transitionend on the view's message queue
        // after the current frame work; endRunnable is nulled so a second clear() does not send it
        // twice.
        if (durationMs > 0 && endRunnable != null) {
            val view = hostView()
            view?.post(endRunnable!!)
            endRunnable = null
        }
        currentValues.clear()
        // Only transitioned properties are written back, so a target left for a property no longer
        // listed is dropped by the final clear().
        synchronized(targetStyles) {
            if (targetStyles.size <= 0) return
            for (tp in transitionProperties)
                if (targetStyles.containsKey(tp)) {
                    val original = targetStyles.remove(tp)
                    element?.component?.style?.set(tp, original)
                }
            targetStyles.clear()
        }
    }

    /**
     * Moves each transition setting from the incoming map into the component style, then derives
     * state from the stored copy. Removing the keys keeps them out of whatever applies the rest of
     * the map.
     */
    fun applyStyleUpdates(styles: MutableMap<String, Any>) {
        if (styles.containsKey("transitionDelay")) {
            element!!.component!!.style.put("transitionDelay", styles.remove("transitionDelay"))
            // Parsed from the stored style so the value is read back the same way createTransition
            // read it.
            delayMs = parseTime(element!!.component!!.style, "transitionDelay", 0L)
        }
        // A null timing function is ignored here, leaving the previous interpolator in place.
        if (styles.containsKey("transitionTimingFunction") && styles["transitionTimingFunction"] != null) {
            element!!.component!!.style.put("transitionTimingFunction", styles.remove("transitionTimingFunction"))
            timingInterpolator = createInterpolator(element!!.component!!.style["transitionTimingFunction"].toString())
        }
        if (styles.containsKey("transitionDuration")) {
            element!!.component!!.style.put("transitionDuration", styles.remove("transitionDuration"))
            durationMs = parseTime(element!!.component!!.style, "transitionDuration", 0L)
        }
        if (styles.containsKey("transitionProperty")) {
            val property = styles.remove("transitionProperty") as String?
            element!!.component!!.style.put("transitionProperty", property)
            // An empty or blank value means all, as in createTransition; unlike there, none only
            // empties the list and keeps this instance alive.
            if (TextUtils.isEmpty(property?.trim()) || property == "all") {
                transitionProperties.clear()
                transitionProperties.addAll(layoutProperties)
                transitionProperties.addAll(paintProperties)
            } else if (property == "none") {
                transitionProperties.clear()
            } else {
                parseProperties(this, element!!.component!!.style["transitionProperty"] as String?)
            }
        }
    }

    /**
     * Entry point for a style change. It moves animatable values out of the map into the pending
     * maps, then starts the transition for this update id. Values left in the map are applied
     * without animation by the caller.
     */
    fun animateStyles(styles: MutableMap<String, Any>) {
        // With no duration and no delay there is nothing to animate: queued work is dropped and
        // running animators are ended, which jumps them to their end values.
        if (durationMs <= 0 && delayMs <= 0) {
            animating = false
            deferredRunnable?.let {
                hostView()?.removeCallbacks(it)
                deferredRunnable = null
            }
            objectAnimator?.let { it.end(); objectAnimator = null }
            valueAnimator?.let { it.end(); valueAnimator = null }
            return
        }
        // The same monitor guards runDelayedUpdate, so a new update id cannot be issued while an
        // older paint step is being built.
        synchronized(updateCounter) {
            if (hostView() == null) return
            animating = true
            val id = updateCounter.incrementAndGet()
            for (prop in transitionProperties) {
                // Restores the target of an interrupted transition first; a new value for the same
                // property in styles then overwrites it below.
                if (currentValues.size > 0 && currentValues.containsKey(prop)) {
                    try {
                        val v = currentValues.remove(prop)
                        when {
                            layoutProperties.contains(prop) -> pendingLayoutStyles[prop] = v
                            paintProperties.contains(prop) -> pendingPaintStyles[prop] = v
                        }
                    } catch (_: Exception) {}
                }
                if (styles.containsKey(prop)) {
                    try {
                        val v = "${styles[prop]}"
                        // Percentage values are not animated and stay in styles, so they are
                        // applied directly; continue skips only this property.
                        if (v.endsWith("%")) continue
                        // Removing the value from styles is what stops it being applied at once,
                        // while the animator moves toward it.
                        val nv = styles.remove(prop)
                        when {
                            layoutProperties.contains(prop) -> pendingLayoutStyles[prop] = nv
                            paintProperties.contains(prop) -> pendingPaintStyles[prop] = nv
                        }
                    } catch (_: Exception) {}
                }
            }
            // The merged pending targets become currentValues, so an update arriving mid-animation
            // can resume toward them.
            for (m in pendingLayoutStyles) currentValues[m.key] = m.value
            for (m in pendingPaintStyles) currentValues[m.key] = m.value
            val runnable = Runnable { runDelayedStart(id, this) }
            updateRunnable = runnable
            // Runs synchronously within the lock; the Runnable is kept only in updateRunnable,
            // which runDelayedStart clears.
            runnable.run()
        }
    }

    /**
     * Writes back saved targets of properties not being animated again, arms the end event, posts
     * the paint step and starts the layout animator at once. Does nothing without a host view.
     */
    fun startTransition(id: Int) {
        val view = hostView() ?: return
        if (targetStyles.size > 0) {
            for (prop in transitionProperties) {
                // Properties that are about to animate again keep their saved value
                if (!layoutProperties.contains(prop) && !paintProperties.contains(prop) || (pendingLayoutStyles.containsKey(prop) || pendingPaintStyles.containsKey(prop))) continue
                synchronized(targetStyles) {
                    if (targetStyles.containsKey(prop)) {
                        val original = targetStyles.remove(prop)
                        element!!.component!!.style.put(prop, original!!)
                    }
                }
            }
        }
        // Any end event already posted is removed so only the animation that finishes last sends
        // transitionend.
        endRunnable?.let { view.removeCallbacks(it) }
        if (endRunnable == null && durationMs > 0) {
            endRunnable = Runnable { fireTransitionEnd(this) }
        }
        deferredRunnable?.let { view.removeCallbacks(it) }
        // Paint animation is posted to the next loop pass, so it starts after animateLayout has
        // begun and after any layout this frame triggers.
        val deferred = Runnable { runDelayedUpdate(this, id) }
        deferredRunnable = deferred
        view.post(deferred)
        animateLayout()
    }

    /**
     * Cancelling first also stops its end listener from calling clear(), because of the cancel
     * flag in startValueAnimator.
     */
    fun animateLayout() {
        valueAnimator?.let { it.cancel(); valueAnimator = null }
        if (pendingLayoutStyles.size == 0) return
        val holders = ArrayList<PropertyValuesHolder>()
        if (transitionProperties.size == 0) return
        for (p in transitionProperties) {
            if (!layoutProperties.contains(p)) continue
            if (!pendingLayoutStyles.containsKey(p)) continue
            // Removed from pending and recorded as a target before the holder is built, so clear()
            // restores it even if no holder is produced.
            val v = pendingLayoutStyles.remove(p)!!
            synchronized(targetStyles) { targetStyles[p] = v }
            val holder = createHolder(p, v)
            if (TextUtils.isEmpty(holder.propertyName)) continue
            holders.add(holder)
        }
        // Layout values for properties not in transitionProperties are discarded here, not kept
        // for a later update.
        pendingLayoutStyles.clear()
        if (holders.size <= 0) return
        startValueAnimator(holders.toTypedArray())
    }

    /**
     * One ValueAnimator drives all layout holders together, sharing delay, duration and
     * interpolator.
     */
    fun startValueAnimator(holders: Array<PropertyValuesHolder>) {
        valueAnimator = ValueAnimator.ofPropertyValuesHolder(*holders)
        valueAnimator!!.addUpdateListener { anim ->
            onValueUpdate(this, anim)
        }
        valueAnimator!!.addListener(object : AnimatorListenerAdapter() {
            var isCancel = false

            // Android calls onAnimationEnd after onAnimationCancel, so the flag keeps a cancelled
            // animator from running clear() and firing transitionend early.
            override fun onAnimationCancel(p0: Animator) {
                super.onAnimationCancel(p0)
                isCancel = true
            }

            override fun onAnimationEnd(p0: Animator) {
                if (isCancel) return
                super.onAnimationEnd(p0)
                // A normal finish writes targets into the style and posts transitionend through
                // clear().
                this@FlexEdgeSuffixes.clear()
            }
        })
        if (timingInterpolator != null) valueAnimator!!.interpolator = timingInterpolator
        valueAnimator!!.startDelay = delayMs
        valueAnimator!!.duration = durationMs
        valueAnimator!!.start()
    }

    /**
     * Each holder runs from the element's current measured value to the target converted by
     * UniUtil.value2px, with Float.NaN as that call's fallback. The holder name is the property
     * name, which onValueUpdate later passes to applyStyle.
     */
    fun createHolder(property: String, value: Any?): PropertyValuesHolder {
        var holder: PropertyValuesHolder? = null
        when(property) {
            "paddingLeft" -> {
                holder = PropertyValuesHolder.ofFloat("paddingLeft", element!!.getPadding(Edge.EDGE_LEFT), UniUtil.value2px(value, Float.NaN))
            }
            "bottom" -> {
                holder = PropertyValuesHolder.ofFloat("bottom", element!!.getPosition(Edge.EDGE_BOTTOM), UniUtil.value2px(value, Float.NaN))
            }
            "height" -> {
                holder = PropertyValuesHolder.ofFloat("height", element!!.layoutHeight, UniUtil.value2px(value, Float.NaN))
            }
            "margin" -> {
                holder = PropertyValuesHolder.ofFloat("margin", element!!.getMargin(Edge.EDGE_ALL), UniUtil.value2px(value, Float.NaN))
            }
            "marginTop" -> {
                holder = PropertyValuesHolder.ofFloat("marginTop", element!!.getMargin(Edge.EDGE_TOP), UniUtil.value2px(value, Float.NaN))
            }
            "padding" -> {
                holder = PropertyValuesHolder.ofFloat("padding", element!!.getPadding(Edge.EDGE_ALL), UniUtil.value2px(value, Float.NaN))
            }
            "marginBottom" -> {
                holder = PropertyValuesHolder.ofFloat("marginBottom", element!!.getMargin(Edge.EDGE_BOTTOM), UniUtil.value2px(value, Float.NaN))
            }
            "top" -> {
                holder = PropertyValuesHolder.ofFloat("top", element!!.getPosition(Edge.EDGE_TOP), UniUtil.value2px(value, Float.NaN))
            }
            "left" -> {
                holder = PropertyValuesHolder.ofFloat("left", element!!.getPosition(Edge.EDGE_LEFT), UniUtil.value2px(value, Float.NaN))
            }
            "paddingTop" -> {
                holder = PropertyValuesHolder.ofFloat("paddingTop", element!!.getPadding(Edge.EDGE_TOP), UniUtil.value2px(value, Float.NaN))
            }
            "right" -> {
                holder = PropertyValuesHolder.ofFloat("right", element!!.getPosition(Edge.EDGE_RIGHT), UniUtil.value2px(value, Float.NaN))
            }
            "width" -> {
                holder = PropertyValuesHolder.ofFloat("width", element!!.layoutWidth, UniUtil.value2px(value, Float.NaN))
            }
            "paddingBottom" -> {
                holder = PropertyValuesHolder.ofFloat("paddingBottom", element!!.getPadding(Edge.EDGE_BOTTOM), UniUtil.value2px(value, Float.NaN))
            }
            "paddingRight" -> {
                holder = PropertyValuesHolder.ofFloat("paddingRight", element!!.getPadding(Edge.EDGE_RIGHT), UniUtil.value2px(value, Float.NaN))
            }
            "marginRight" -> {
                holder = PropertyValuesHolder.ofFloat("marginRight", element!!.getMargin(Edge.EDGE_RIGHT), UniUtil.value2px(value, Float.NaN))
            }
            "marginLeft" -> {
                holder = PropertyValuesHolder.ofFloat("marginLeft", element!!.getMargin(Edge.EDGE_LEFT), UniUtil.value2px(value, Float.NaN))
            }
        }
        if (holder != null) return holder
        // Unknown properties get a constant 1 to 1 holder whose name is not empty, so
        // animateLayout still adds it; applyStyle matches no branch for it.
        return PropertyValuesHolder.ofFloat(property, 1.0f, 1.0f)
    }

    /**
     * Expands margin and padding shorthands in place into edge keys, then reports whether any
     * transitioned property is present. Example: margin "4px 8px" becomes marginTop and
     * marginBottom 4px, marginLeft and marginRight 8px.
     */
    fun startIfAnimatable(styles: MutableMap<String, Any>): Boolean {
        for (sp in shorthandProperties) if (styles.containsKey(sp)) {
            expandShorthand(styles.remove(sp)) { edge, edgeValue ->
                val suffix = when (edge) {
                    Edge.EDGE_TOP -> "Top"
                    Edge.EDGE_BOTTOM -> "Bottom"
                    Edge.EDGE_LEFT -> "Left"
                    Edge.EDGE_RIGHT -> "Right"
                    else -> ""
                }
                styles["$sp$suffix"] = edgeValue
            }
        }
        for (tp in transitionProperties) if (styles.containsKey(tp)) return true
        return false
    }

    /**
     * Calls callback once per edge using CSS shorthand order. Numbers and one-part strings go to
     * EDGE_ALL; other types produce no callback.
     */
    fun expandShorthand(value: Any?, callback: (Edge, Any) -> Unit) {
        val v: Any
        val edge: Edge
        if (value is Number) {
            edge = Edge.EDGE_ALL; v = value.toString()
        } else if (value is String) {
            // Splitting on single spaces means doubled spaces produce empty parts, which count
            // toward the part total.
            val parts = value.trim().lowercase().splitToSequence(" ")
            when {
                parts.count() == 1 -> {
                    edge = Edge.EDGE_ALL
                    v = parts.elementAt(0)
                }
                // Two parts: the first is top and bottom, the second is left and right. Example "1
                // 2" calls back top 1, bottom 1, left 2, right 2.
                parts.count() == 2 -> {
                    callback(Edge.EDGE_TOP, parts.elementAt(0))
                    callback(Edge.EDGE_BOTTOM, parts.elementAt(0))
                    callback(Edge.EDGE_LEFT, parts.elementAt(1))
                    edge = Edge.EDGE_RIGHT
                    v = parts.elementAt(1)
                }
                // Three parts: top, then left and right, then bottom; "1 2 3" gives top 1, left 2,
                // right 2, bottom 3.
                parts.count() == 3 -> {
                    callback(Edge.EDGE_TOP, parts.elementAt(0))
                    callback(Edge.EDGE_LEFT, parts.elementAt(1))
                    callback(Edge.EDGE_RIGHT, parts.elementAt(1))
                    edge = Edge.EDGE_BOTTOM
                    v = parts.elementAt(2)
                }
                parts.count() < 4 -> {
                    return
                }
                else -> {
                    callback(Edge.EDGE_TOP, parts.elementAt(0))
                    callback(Edge.EDGE_RIGHT, parts.elementAt(1))
                    callback(Edge.EDGE_BOTTOM, parts.elementAt(2))
                    edge = Edge.EDGE_LEFT
                    v = parts.elementAt(3)
                }
            }
        } else {
            return
        }
        callback(edge, v)
    }

    /**
     * Builds one ObjectAnimator on the host view for all pending paint values of update id, each
     * starting from the value currently shown.
     */
    fun runObjectAnimator(id: Int) {
        objectAnimator?.cancel()
        objectAnimator = null
        if (pendingPaintStyles.size == 0) return
        val view = hostView() ?: return
        val holderArray = ArrayList<PropertyValuesHolder>(8)
        // Transform is handled before the loop and outside it: the loop's else branch skips it,
        // and its holders come from TransformParser using the component's layout size.
        var value = pendingPaintStyles.remove("transform") as String?
        if (value != null) {
            // An empty transform animates toward an identity transform string instead of being
            // skipped.
            value = if (value.isEmpty()) "scale(1.0) translate(0,0) rotate(0deg) rotateX(0deg) rotateY(0deg)" else value
            for (holder in TransformParser.createHolders(TransformParser.parseTransform(value, element!!.component!!.layoutWidth, element!!.component!!.layoutHeight)))
                holderArray.add(holder)
            element?.style?.styleMap?.let {
                if (it.containsKey("transformOrigin")) {
                    // Pivot is set from transformOrigin before the animator starts, so rotation
                    // and scale use that origin from the first frame.
                    TransformParser.parseTransformOrigin(element?.style?.styleMap?.get("transformOrigin") as String, element!!.component!!.layoutWidth, element!!.component!!.layoutHeight).let { origin ->
                        if (element?.component?.hasHostView() == true && origin != null) {
                            val host = element!!.component!!.hostView!!
                            host.pivotX = origin.first
                            host.pivotY = origin.second
                        }
                    }
                }
            }
            synchronized(targetStyles) { targetStyles["transform"] = value }
        }
        for (prop in transitionProperties) {
            if (!paintProperties.contains(prop)) continue
            if (!pendingPaintStyles.containsKey(prop)) continue
            val end = pendingPaintStyles.remove(prop)!!
            synchronized(targetStyles) { targetStyles[prop] = end }
            var holder: PropertyValuesHolder? = null
            when(prop) {
                "opacity" -> holder = PropertyValuesHolder.ofFloat(View.ALPHA, view.alpha, UniUtil.getFloat(end, 1.0f))
                "backgroundColor" -> {
                    // Colour starts prefer what the view draws: the border drawable's colour, else
                    // a ColorDrawable background, else the style value parsed with 0 as fallback.
                    var currColor = ResourceUtils.getColor(UniUtil.getString(element!!.component!!.style["backgroundColor"], null), 0)
                    var startColor = currColor
                    val endColor = ResourceUtils.getColor(UniUtil.getString(end, null), 0)
                    // Colour holders use ArgbEvaluator so each channel is blended; the app
                    // evaluator passed with it is what writes the value to the view.
                    if (ViewUtils.getBorderDrawable(view) != null) {
                        startColor = ViewUtils.getBorderDrawable(view)!!.backgroundColor
                    } else if (view.background is ColorDrawable) {
                        val color = view.background as ColorDrawable
                        startColor = color.color
                    }
                    holder = PropertyValuesHolder.ofObject(BackgroundColorEvaluator(), ArgbEvaluator(), startColor, endColor)
                }
                "borderColor" -> {
                    val startColor = ResourceUtils.getColor(UniUtil.getString(element!!.component!!.style["borderColor"], null), 0)
                    val endColor = ResourceUtils.getColor(UniUtil.getString(end, null), 0)
                    var begin = startColor
                    if (ViewUtils.getBorderDrawable(view) != null) {
                        // borderColor starts from the drawable's EDGE_ALL colour when a border
                        // drawable exists.
                        begin = ViewUtils.getBorderDrawable(view)!!.getEdgeColor(Edge.EDGE_ALL)
                    }
                    holder = PropertyValuesHolder.ofObject(BorderColorEvaluator(), ArgbEvaluator(), begin, endColor)
                }
                "borderLeftColor" -> {
                    var currColor = ResourceUtils.getColor(UniUtil.getString(element!!.component!!.style["borderLeftColor"], null), 0)
                    val endColor = ResourceUtils.getColor(UniUtil.getString(end, null), 0)
                    if (ViewUtils.getBorderDrawable(view) != null) {
                        currColor = ViewUtils.getBorderDrawable(view)!!.getEdgeColor(Edge.EDGE_LEFT)
                    }
                    holder = PropertyValuesHolder.ofObject(BorderLeftColorEvaluator(), ArgbEvaluator(), currColor, endColor)
                }
                "borderRightColor" -> {
                    var currColor = ResourceUtils.getColor(UniUtil.getString(element!!.component!!.style["borderRightColor"], null), 0)
                    val endColor = ResourceUtils.getColor(UniUtil.getString(end, null), 0)
                    if (ViewUtils.getBorderDrawable(view) != null) {
                        currColor = ViewUtils.getBorderDrawable(view)!!.getEdgeColor(Edge.EDGE_RIGHT)
                    }
                    holder = PropertyValuesHolder.ofObject(BorderRightColorEvaluator(), ArgbEvaluator(), currColor, endColor)
                }
                "borderTopColor" -> {
                    var currColor = ResourceUtils.getColor(UniUtil.getString(element!!.component!!.style["borderTopColor"], null), 0)
                    val endColor = ResourceUtils.getColor(UniUtil.getString(end, null), 0)
                    if (ViewUtils.getBorderDrawable(view) != null) {
                        currColor = ViewUtils.getBorderDrawable(view)!!.getEdgeColor(Edge.EDGE_TOP)
                    }
                    holder = PropertyValuesHolder.ofObject(BorderTopColorEvaluator(), ArgbEvaluator(), currColor, endColor)
                }
                "borderBottomColor" -> {
                    var currColor = ResourceUtils.getColor(UniUtil.getString(element!!.component!!.style["borderBottomColor"], null), 0)
                    val endColor = ResourceUtils.getColor(UniUtil.getString(end, null), 0)
                    if (ViewUtils.getBorderDrawable(view) != null) {
                        currColor = ViewUtils.getBorderDrawable(view)!!.getEdgeColor(Edge.EDGE_BOTTOM)
                    }
                    holder = PropertyValuesHolder.ofObject(BorderBottomColorEvaluator(), ArgbEvaluator(), currColor, endColor)
                }
                else -> continue
            }
            // Every case above either assigns a holder or skips with continue, so holder is set
            // here.
            holderArray.add(holder!!)
        }
        // 如果有新的动画开始了，就不能清掉这个变量
        if (id == updateCounter.get()) {
            pendingPaintStyles.clear()
        }
        // Built even when holderArray is empty, for example when all pending paint properties were
        // untransitioned.
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, *holderArray.toTypedArray())
        objectAnimator!!.duration = durationMs
        // Delay is set only when positive; duration and interpolator match the layout animator so
        // both move in step.
        if (delayMs > 0) objectAnimator!!.startDelay = delayMs
        if (timingInterpolator != null) objectAnimator!!.interpolator = timingInterpolator
        objectAnimator!!.addListener(object : AnimatorListenerAdapter() {
            var isCancel = false

            override fun onAnimationCancel(p0: Animator) {
                super.onAnimationCancel(p0)
                isCancel = true
            }

            // Same cancel flag as the layout animator, so only a natural finish calls clear().
            override fun onAnimationEnd(p0: Animator) {
                if (isCancel) return
                super.onAnimationEnd(p0)
                this@FlexEdgeSuffixes.clear()
            }
        })
        objectAnimator!!.start()
    }

    /**
     * Cancelling sets the listener flag, so clear() and transitionend do not run from this
     * animator.
     */
    fun cancelObjectAnimator() {
        objectAnimator?.cancel()
    }

    /**
     * Shared lookup data and the steps that runnables and animator callbacks call with an explicit
     * instance.
     */
    companion object Helpers {
        /**
         * Shared by all instances and filled by the init block; they decide which group a property
         * joins.
         */
        private val paintProperties = HashSet<String>()
        private val layoutProperties = HashSet<String>()
        private val shorthandProperties = HashSet<String>()
        private val edgeSuffixes = HashSet<String>()
        /**
         * Transition property lists may be separated by commas or vertical bars.
         */
        private val separatorPattern = Pattern.compile("\\||,")

        /**
         * Builds an instance from an element's initial style, or returns null when transitions are
         * off. A missing or blank transitionProperty means all; none, or a list naming no known
         * property, gives null.
         */
        fun createTransition(style: MutableMap<String, Any>, mNode: UniElementImpl): FlexEdgeSuffixes? {
            var property = style["transitionProperty"] as String?
            if (TextUtils.isEmpty(property?.trim())) property = "all"
            if (property == "none") return null
            val mgr = FlexEdgeSuffixes()
            if (property == "all") {
                mgr.transitionProperties += layoutProperties
                mgr.transitionProperties += paintProperties
            } else {
                parseProperties(mgr, property)
            }
            // 先解析属性，为空代表都不需要使用动画了
            if (mgr.transitionProperties.isEmpty()) return null
            // Missing timing values default to 0; a null timing function becomes the ease curve
            // through createInterpolator's fallback.
            mgr.durationMs = parseTime(style, "transitionDuration", 0L)
            mgr.delayMs = parseTime(style, "transitionDelay", 0L)
            mgr.timingInterpolator = createInterpolator(style["transitionTimingFunction"] as String?)
            mgr.element = mNode
            return mgr
        }

        /**
         * Converts a time string to milliseconds. Examples: 300ms gives 300, 0.5s gives 500, -2s
         * gives 0 after clamping, and a value without a unit or that fails to parse gives
         * defaultValue.
         */
        fun parseTime(map: Map<String, Any?>, property: String, defaultValue: Long): Long {
            if (!map.containsKey(property)) return defaultValue
            val value = "${map[property]}"
            if (TextUtils.isEmpty(value)) return defaultValue
            var millis = defaultValue
            // The ms check must come first, since ms also ends with s.
            if (value.endsWith("ms")) {
                try { millis = value.replace(Regex("ms"), "").toLong() } catch (ex: Exception) {}
            } else if (value.endsWith("s")) {
                try { millis = (value.replace(Regex("s"), "").toFloat() * 1000).toLong() } catch (ex: Exception) {}
            }
            if (millis < 0) millis = 0
            return millis
        }

        /**
         * Replaces the list with the recognised names. Example: "margin, opacity" adds the four
         * margin edge names, then margin, then opacity; unknown names are dropped.
         */
        fun parseProperties(mgr: FlexEdgeSuffixes, property: String?) {
            if (property == null) return
            mgr.transitionProperties.clear()
            for (pro in separatorPattern.split(property)) {
                var startIndex = 0
                var endIndex = pro.length - 1
                var trimStart = true
                // Trims characters with codes up to 0x20 from both ends by index, without building
                // an intermediate trimmed string.
                while (startIndex <= endIndex) {
                    val c = if (trimStart) pro[startIndex] else pro[endIndex]
                    val isWhitespace = c.toInt() <= 0x20
                    if (trimStart) {
                        if (isWhitespace) startIndex++
                        else trimStart = false
                    } else {
                        if (isWhitespace) endIndex--
                        else break
                    }
                }
                // Names go through CaseConverter.toCamelCase before lookup, so they must come out
                // matching the camel-case names in the shared sets.
                val truePro = CaseConverter.toCamelCase(pro.subSequence(startIndex, endIndex + 1).toString())
                if (TextUtils.isEmpty(truePro)) continue
                if (!(layoutProperties.contains(truePro) || paintProperties.contains(truePro))) continue
                if (shorthandProperties.contains(truePro)) {
                    // Edge suffixes come from a HashSet, so the four edge names may be added in
                    // any order.
                    for (suffix in edgeSuffixes) {
                        mgr.transitionProperties.add("$truePro$suffix")
                    }
                }
                mgr.transitionProperties.add(truePro)
            }
        } // parseProperties

        /**
         * Clears endRunnable first so a later clear() will not post it again; sends nothing for
         * zero duration or when the component has no transitionend listener.
         */
        fun fireTransitionEnd(mgr: FlexEdgeSuffixes) {
            mgr.endRunnable = null
            if (mgr.durationMs <= 0) return
            mgr.element!!.component?.let { c ->
                if (!c.containsEvent("transitionend")) return@let
                val evt = UniEvent("transitionend")
                evt.target = mgr.element!!
                evt.currentTarget = mgr.element!!
                c.sendEvent("transitionend", evt)
            }
        }

        /**
         * Runs the transition only if no newer update has been issued; the stored runnable is
         * dropped either way.
         */
        fun runDelayedStart(id: Int, mgr: FlexEdgeSuffixes) {
            if (id == mgr.updateCounter.get()) {
                mgr.startTransition(id)
            }
            mgr.updateRunnable = null
        }

        /**
         * Checked under the update lock so a paint step from an older update never starts after a
         * newer update began.
         */
        fun runDelayedUpdate(mgr: FlexEdgeSuffixes, id: Int) {
            synchronized(mgr.updateCounter) {
                if (id == mgr.updateCounter.get()) {
                    mgr.runObjectAnimator(id)
                }
            }
        }

        /**
         * Called on each animation frame; every holder name is a layout property and its animated
         * value is a Float, so applyStyle gets one pixel value per property.
         */
        fun onValueUpdate(mgr: FlexEdgeSuffixes, animation: ValueAnimator) {
            for (holder in animation.values!!) {
                val prop = holder.propertyName
                mgr.element?.component?.let { applyStyle(it as BasicComponent<out View>, prop, animation.getAnimatedValue(prop) as Float, mgr.element) }
            }
        }

        /**
         * Keyword curves are the standard CSS cubic-bezier control points. Any other input is
         * parsed as cubic-bezier with four numbers, and everything else, including null, which
         * throws inside the try, falls back to the ease curve.
         */
        fun createInterpolator(timingFunction: String?): Interpolator {
            when(timingFunction) {
                "linear" -> {
                    return PathInterpolatorCompat.create(0.0f, 0.0f, 1.0f, 1.0f)
                }
                "ease-in" -> {
                    return PathInterpolatorCompat.create(0.42F, 0.0f, 1.0f, 1.0f)
                }
                "ease-out" -> {
                    return PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f)
                }
                "ease-in-out" -> {
                    return PathInterpolatorCompat.create(0.42f, 0.0f, 0.58f, 1.0f)
                }
                "ease" -> {
                    return PathInterpolatorCompat.create(0.25F, 0.1f, 0.25f, 1.0f)
                }
            }
            try {
                SingleFunctionParser(timingFunction!!, StringToFloatMapper()).parse("cubic-bezier")?.let { value ->
                    if (value.size == 4) {
                        return PathInterpolatorCompat.create(
                            (value[0] as Number).toFloat(),
                            (value[1] as Number).toFloat(),
                            (value[2] as Number).toFloat(),
                            (value[3] as Number).toFloat()
                        )
                    }
                }
            } catch (ex: RuntimeException) {
            }
            // Same control points as ease, used when nothing above returned.
            return PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f)
        }

        /**
         * Writes one animated pixel value into the layout. Width and height go to componentData;
         * margins, padding and positions go to the element's edge setters. Nothing is written
         * without a proxy, a non-empty id and page id, and an element.
         */
        fun applyStyle(component: BasicComponent<out View>?, property: String, value: Float, element: UniElementImpl?) {
            if (component?.proxy == null) return
            val id = component.id
            val pageId = component.proxy.pageId
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(pageId)) return
            if (element == null) return
            // Names with no branch, such as the constant holders from createHolder, are ignored.
            when (property) {
                "marginRight" -> element.setMargin(Edge.EDGE_RIGHT, value)
                "width" -> component.componentData.setStyleWidth(value)
                "paddingRight" -> element.setPadding(Edge.EDGE_RIGHT, value)
                "paddingLeft" -> element.setPadding(Edge.EDGE_LEFT, value)
                "padding" -> element.setPadding(Edge.EDGE_ALL, value)
                "paddingBottom" -> element.setPadding(Edge.EDGE_BOTTOM, value)
                "marginBottom" -> element.setMargin(Edge.EDGE_BOTTOM, value)
                "marginTop" -> element.setMargin(Edge.EDGE_TOP, value)
                "paddingTop" -> element.setPadding(Edge.EDGE_TOP, value)
                "top" -> element.setPosition(Edge.EDGE_TOP, value)
                "marginLeft" -> element.setMargin(Edge.EDGE_LEFT, value)
                "bottom" -> element.setPosition(Edge.EDGE_BOTTOM, value)
                "left" -> element.setPosition(Edge.EDGE_LEFT, value)
                "height" -> component.componentData.setStyleHeight(value)
                "margin" -> element.setMargin(Edge.EDGE_ALL, value)
                "right" -> element.setPosition(Edge.EDGE_RIGHT, value)
            }
        }
    }
}
