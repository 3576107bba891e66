/*
 * Provides the shared base for native page components: it owns one Android host view, turns
 * component style and attribute maps into view state, and manages border, background, box-shadow,
 * hover, focus, click and transform-animation state around that view. The usual order is
 * createComponentHostView, then bindData, which applies styles, attributes and events, then
 * updateComponentLayout for each layout pass, and finally onRenderFinish, which flushes border and
 * shadow work deferred by the earlier steps. Style changes set the decorateRenderState and
 * borderWidthChanged flags, and onRenderFinish reads and clears them. Keys that this class and its
 * subclasses do not handle fall through to reflective setters found through the bound holder.
 */
package io.dcloud.uniapp.ui.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.animation.TransformAnimationBean
import app.animation.TransformAnimator
import edge.style.BorderDrawable
import app.component.HoverGestureHandler
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle
import io.dcloud.uniapp.dom.flexbox.FlexStyleShorthand
import io.dcloud.uniapp.interfaces.Invoker
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.ui.IComponentHolder
import io.dcloud.uniapp.ui.gesture.GestureDispatcher
import io.dcloud.uniapp.ui.gesture.GestureObservable
import io.dcloud.uniapp.ui.view.IOverflowView
import io.dcloud.uniapp.ui.view.UniView
import io.dcloud.uniapp.util.IViewGroupDrawingOrder
import io.dcloud.uniapp.util.LogUtils
import io.dcloud.uniapp.util.ReflectionUtils
import io.dcloud.uniapp.util.ResourceUtils
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uniapp.util.ViewGroupDrawingOrderManager
import io.dcloud.uniapp.util.ViewUtils
import io.dcloud.uts.Map
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.Pair
import kotlin.math.roundToInt
import app.drawable.BitmapDrawableWrapper
import app.drawable.BorderInsets
import app.drawable.BoxShadowBuilder
import app.drawable.LayerDrawableCompat
import app.keyboard.DesignScale
import flex.style.FlexEdgeSuffixes

/**
 * Subclasses supply the concrete view through initComponentView and may override setStyleProperty
 * and setAttrProperty, returning true for keys they consume. A key that returns false falls
 * through to the reflective invoker path.
 */
abstract class BasicComponent<T : View>(proxy: PageProxy, componentData: IComponentData) : IComponent {
    var mHostView: T? = null
    var mParent: IContainerComponent? = null
    private val supportBackground: Boolean = true
    private val supportBorder: Boolean = true
    private val supportBoxShadow: Boolean = true
    val proxy: PageProxy
    private val componentData: IComponentData
    /**
     * Result of the last successful box-shadow build. When it is non-null, the host view is
     * enlarged by the shadow margins and padded back inward by half of each margin.
     */
    private var mBoxShadowData: BorderInsets? = null
    private var mBoxShadow = ""
    /**
     * The outer shadow bitmap drawable. Its bitmap is recycled in clearBoxShadow, so it must not
     * be drawn after it has been cleared.
     */
    private var mBoxShadowDrawable: BitmapDrawableWrapper? = null
    private var mInsetBoxShadowDrawable: LayerDrawableCompat? = null
    private var mContext: Context? = null
    private var mHasAddFocusListener = false
    private var mFocusChangeListeners: MutableList<OnFocusChangeListener>? = null
    private var isDisabled: Boolean? = null
    /**
     * Lazily created by getOrCreateBorder. It holds the background color, the background image,
     * edge widths, colors, styles, corner radii and shadow insets.
     */
    private var mBackgroundDrawable: BorderDrawable? = null
    private var mRippleBackground: Drawable? = null
    private var mGestureDetector: GestureDispatcher? = null
    private var mHover: HoverGestureHandler? = null
    /**
     * Pending transform animations as pairs of component id and style map. parseTransformAnimation
     * fills the queue, and startAnimation drains it and clears it.
     */
    private var animations: ConcurrentLinkedQueue<Pair<String, Map<String, Any?>>>? = null
    private var transformAnimation: TransformAnimator? = null
    /**
     * Set when a layout or border style changed. onRenderFinish then reapplies borders and shadows
     * once and clears the flag.
     */
    private var decorateRenderState = false
    /**
     * Set by layout passes and border width or style changes, so that applyBorderWidth copies the
     * computed edge widths into the border drawable at render finish.
     */
    private var borderWidthChanged = false
    private var mClickEventListener: OnClickListener? = null
    /**
     * One host click handler fans out to every listener in this list. The list is created only
     * when a host view exists.
     */
    private var mHostClickListeners: MutableList<OnClickListener>? = null

    var mUniTransition: FlexEdgeSuffixes? = null

    private var mHolder: IComponentHolder? = null

    private var zIndex: Int? = null

    private var isLayoutRTL = false
    private var id: String

    /**
     * need to move fixed layout.
     */
    private var isHostToFixedLayout = false

    private var isRenderFinish = false
    private var isPreRemove = false
    private var isDestroyed = false
    /**
     * Last visibility string applied by setVisibility. updateComponentLayout shows the view again
     * only while this value is "visible".
     */
    private var hostViewVisibility = "visible"

    /**
     * Reads the initial style once, so any transform present at construction is queued and started
     * on the first layout that has non-negative sizes.
     */
    init {
        this.proxy = proxy
        this.componentData = componentData
        this.id = componentData.id
        parseTransformAnimation(componentData.styleMap)
    }

    /**
     * Updates the drawing order inside whichever container actually holds the host view, then
     * records the value. Fixed views live in the page's render container, and a scroll-view parent
     * draws into its realView instead of its host view. The call is skipped when that container
     * does not implement IViewGroupDrawingOrder.
     */
    private fun setZIndex(index: Int) {
        var parentView = if (isHostToFixedLayout) {
            //原生设置了 position:fixed，就直接使用 PageProxy 里的 fixedLayout 容器，不需要添加在 mParent 中
            proxy.renderContainerView
        } else {
            if (getParent() is ScrollViewComponent) {
                (getParent() as? ScrollViewComponent)?.realView
            } else {
                getParent()?.getHostView()
            }
        }
        if (parentView != null) {
            val manager: ViewGroupDrawingOrderManager? = (parentView as? IViewGroupDrawingOrder)?.drawingOrderManager
            manager?.setDrawingOrder(getHostView(), index)
        }
        // store the value through the public setter
        this.setZIndex(index as Int?)
    }

    override fun addChildComponent(child: IComponent, anchor: IComponent?) {

    }

    override fun removeChildComponent(child: IComponent) {

    }

    /**
     * Gesture-type events share a single lazily created GestureDispatcher, which is registered
     * only on host views that implement GestureObservable. Focus and blur events install at most
     * one focus listener, guarded by mHasAddFocusListener.
     */
    override fun addEvent(type: String) {
        when (type) {
            "view_hover_event", "touchstart", "touchend", "click", "longpress", "touchmove", "touchcancel" -> {
                if (mGestureDetector == null) {
                    mGestureDetector = GestureDispatcher(this)
                }
                if (mHostView != null && mHostView is GestureObservable) {
                    (mHostView as GestureObservable).registerGesture(mGestureDetector)
                }
            }
            "blur", "focus" -> {
                if (!mHasAddFocusListener) {
                    mHasAddFocusListener = true
                    addFocusChangeListener(object : OnFocusChangeListener {
                        override fun onFocusChange(hasFocus: Boolean) {
                        }
                    })
                }
            }
        }
    }

    override fun sendEvent(type: String, value: Any?) {
        dispatchEvent(type, value)
    }

    override fun sendEvent(type: String, value: UniEvent) {
        dispatchEvent(type, value)
    }

    /**
     * Applies each name in turn. Unknown names are ignored by the single-name overload.
     */
    private fun addEvent(events: Set<String>) {
        for (name in events) {
            addEvent(name)
        }
    }

    /**
     * Copies the four computed layout border widths into the border drawable. Calling
     * getOrCreateBorder here creates the drawable, and installs it as the background, if it did
     * not exist yet.
     */
    private fun applyBorderWidth() {
        if (getSupportBorder()) {
            getOrCreateBorder().setEdgeWidth(FlexNodeStyle.Edge.EDGE_LEFT,
                componentData.getBorder(FlexNodeStyle.Edge.EDGE_LEFT))
            getOrCreateBorder().setEdgeWidth(FlexNodeStyle.Edge.EDGE_TOP,
                componentData.getBorder(FlexNodeStyle.Edge.EDGE_TOP))
            getOrCreateBorder().setEdgeWidth(FlexNodeStyle.Edge.EDGE_RIGHT,
                componentData.getBorder(FlexNodeStyle.Edge.EDGE_RIGHT))
            getOrCreateBorder().setEdgeWidth(FlexNodeStyle.Edge.EDGE_BOTTOM,
                componentData.getBorder(FlexNodeStyle.Edge.EDGE_BOTTOM))
        }
    }

    /**
     * The layer type is applied before the view gets its component data and the initialized hook.
     * A null view skips everything except the layer-type step.
     */
    private fun bindHostView(view: T?) {
        setAndroidLayerType()
        if (view != null) {
            if (view is IComponentView) {
                view.setComponentData(componentData)
            }
            onHostViewInitialized(view)
        }
    }

    /**
     * Drops both shadow drawables and the shadow data, and removes the border insets. When not
     * destroying, it reinstalls the plain background so the view stops drawing the old shadow
     * layers. The destroy path passes true because the view is going away.
     */
    private fun clearBoxShadow(isDestroy: Boolean = false) {
        if (!getSupportBoxShadow()) {
            return
        }
        if (mBackgroundDrawable != null) {
            mBackgroundDrawable!!.setInsets(null)
        }
        if (mBoxShadowData != null) {
            mBoxShadowData = null
        }
        if (mBoxShadowDrawable != null) {
            // The bitmap is recycled explicitly so its memory is released at once instead of
            // waiting for garbage collection.
            if (mBoxShadowDrawable!!.bitmap != null) {
                mBoxShadowDrawable!!.bitmap.recycle()
            }
            mBoxShadowDrawable = null
        }
        if (mInsetBoxShadowDrawable != null) {
            mInsetBoxShadowDrawable = null
        }
        if (mBackgroundDrawable != null && !isDestroy) {
            mHostView?.setBackground(getBackgroundDrawable())
        }
    }

    /**
     * 解析 TransformAnimationBean
     *
     * @param style It is animation-related properties.
     */
    private fun createAnimationBean(style: Map<String, Any?>?): TransformAnimationBean? {
        if (style == null) {
            return null
        }
        // Only a String transform builds a bean. It holds one step sized to the current layout,
        // and any RuntimeException from malformed values makes the method return null, so the
        // value is skipped.
        try {
            val transformValue = style["transform"]
            if (transformValue is String) {
                val transformOriginValue = style["transformOrigin"] as String?
                val bean = TransformAnimationBean()
                bean.addStep(TransformAnimationBean.TransformStep())
                val step: TransformAnimationBean.TransformStep = bean.getLastStep()!!
                step.init(transformOriginValue, transformValue, getLayoutWidth(), getLayoutHeight())
                return bean
            }
        } catch (e: RuntimeException) {
            // invalid transform values are ignored
        }
        return null
    }

    /**
     * Returns the border drawable alone when there are no extra layers. Otherwise it stacks them
     * bottom to top as ripple, outer shadow, border/background and inset shadow, so the inset
     * shadow paints over the background fill.
     */
    private fun getBackgroundDrawable(): Drawable? {
        if (mRippleBackground == null && mBoxShadowDrawable == null && mInsetBoxShadowDrawable == null) {
            return mBackgroundDrawable
        }
        val drawables = mutableListOf<Drawable>()
        if (mRippleBackground != null) {
            drawables.add(mRippleBackground!!)
        }
        if(mBoxShadowDrawable != null) {
            drawables.add(mBoxShadowDrawable!!)
        }
        if (mBackgroundDrawable != null) {
            drawables.add(mBackgroundDrawable as Drawable)
        }
        if(mInsetBoxShadowDrawable != null) {
            drawables.add(mInsetBoxShadowDrawable as Drawable)
        }
        return LayerDrawable(drawables.toTypedArray())
    }

    override fun containsEvent(event: String): Boolean {
        return componentData.events.contains(event)
    }

    /**
     * Looks at this component's own events first. If none of them match, it asks each ancestor in
     * turn, so a touch on a child counts when any parent listens for that gesture type.
     */
    override fun containsGesture(type: String): Boolean {
        var bContains = if(componentData.events.isNotEmpty()) {
            containsEvent(type)
        } else false

        if(!bContains) {
            val parent = getParent()
            if(parent != null) {
                bContains = parent.containsGesture(type)
            }
        }
        return bContains
    }

    open fun onApplyBorder() {
    }

    /**
     * Maps an empty style value to a default for its property. For example, ("opacity", "")
     * becomes 1.0 and ("borderColor", "") becomes "black". Unknown property names keep the
     * original empty string.
     */
    open fun convertEmptyProperty(propName: String?, originalValue: Any?): Any? {
        if (propName == null) {
            return originalValue
        }
        var result = originalValue
        when (propName) {
            "position" -> result = "relative"
            "display" -> result = "inline"
            "opacity" -> result = 1.0
            "borderWidth", "borderTopWidth", "borderRightWidth", "borderBottomWidth", "borderLeftWidth", "borderRadius", "borderBottomLeftRadius", "borderBottomRightRadius", "borderTopLeftRadius", "borderTopRightRadius" -> result = 0
            "visibility" -> result = "visible"
            "backgroundColor" -> result = "transparent"
            "borderColor", "borderTopColor", "borderRightColor", "borderBottomColor", "borderLeftColor" -> result = "black"
        }
        return result
    }

    /**
     * Does nothing without a page activity. An existing host view is reused rather than recreated,
     * but it is still bound again.
     */
    override fun createComponentHostView() {
        mContext = proxy.getPageActivity()
        if (mContext == null) {
            return
        }
        if (mHostView == null) {
            mHostView = initComponentView(mContext!!)
        }
        bindHostView(mHostView)
    }

    abstract fun initComponentView(context: Context): T

    /**
     * The recycler hook runs while mHostView is still set, so it can detach the view's listeners
     * before the view is removed from its parent.
     */
    override fun deleteHostView() {
        val hostView = mHostView
        if (hostView != null) {
            onHostViewRecycler()
            val parent = mHostView?.parent
            if (parent is ViewGroup) {
                parent.removeView(hostView)
            }
            mHostView = null
            mBackgroundDrawable = null
            mRippleBackground = null
            // Passes true so clearBoxShadow does not try to reinstall a background on the view
            // that was just discarded.
            clearBoxShadow(true)
        }
    }

    /**
     * The flag is stored even when there is no host view yet. isDisabled reports false until this
     * method has been called.
     */
    open fun setDisabled(disabled: Boolean) {
        isDisabled = disabled
        getHostView()?.isEnabled = !disabled
    }

    override fun hasHostView(): Boolean {
        return mHostView != null
    }

    /**
     * Registers a gesture dispatcher only if addEvent has not already created one, because in that
     * case addEvent has already registered it.
     */
    open fun onHostViewInitialized(view: T) {
        componentData.dispatchComponentViewCreated(view)
        if (mGestureDetector == null) {
            mGestureDetector = GestureDispatcher(this)
            if (mHostView != null && mHostView is GestureObservable) {
                (mHostView as GestureObservable).registerGesture(mGestureDetector)
            }
        }
    }

    open fun onHostViewRecycler() {
        getHostView()?.setOnFocusChangeListener(null)
    }

    override fun onRenderStart() {}

    /**
     * Deferred decoration runs at most once per render. Borders are applied first so shadow sizing
     * sees the final corner radii, and then the background is invalidated only when shadow data
     * exists.
     */
    override fun onRenderFinish() {
        if (decorateRenderState) {
            if (borderWidthChanged) {
                applyBorderWidth()
            }
            onApplyBorder()

            updateShadowIfNeed()
            invalidateAll({ mBoxShadowData != null })
            decorateRenderState = false
            borderWidthChanged = false
        }
    }

    open fun onFinishLayout() {}

    /**
     * Clears the box shadow and drawables before removing the view. Fixed views are removed
     * through the page proxy, because they are attached to the fixed layer rather than to a
     * component parent.
     */
    override fun destroy() {
        clearBoxShadow(true)
        mBackgroundDrawable = null
        mRippleBackground = null
        isHostToFixedLayout = false
        componentData.clear()
        if (mHostView != null) {
            if (isFixed()) {
                proxy.removeFixedView(mHostView!!)
            } else {
                if (mHostView?.parent != null) {
                    (mHostView!!.parent as ViewGroup).removeView(mHostView)
                }
            }
        }
        mFocusChangeListeners?.clear()

        mHostClickListeners?.clear()

        mHover?.let {
            it.release()
            mHover = null
        }

        isDestroyed = true
        mContext = null
        mHostView = null
    }

    /**
     * Calls layout directly only when isHostLayout allows it and the frame actually changed, which
     * avoids redundant layout passes. The layout params come from the parent container when there
     * is one.
     */
    open fun setHostLayoutParams(host: T, left: Int, top: Int, width: Int, height: Int) {
        if (isHostLayout() && (left != host.left || top != host.top || width != host.width || height != host.height)) {
            host.layout(left, top, left + width, top + height)
        }
        if (mParent == null) {
            host.layoutParams = UniView.ViewLayoutParams(width, height, left, top)
        } else {
            host.layoutParams = mParent!!.getChildLayoutParams(this, host, left, top, width, height)
        }
    }

    /**
     * Fixed views are laid out unconditionally whenever the frame changes, because their container
     * is the page's fixed layer rather than a component parent.
     */
    private fun setFixedHostLayoutParams(host: T, left: Int, top: Int, width: Int, height: Int) {
        if (left != host.left || top != host.top || width != host.width || height != host.height) {
            host.layout(left, top, left + width, top + height)
        }
        // The params are built as WRAP_CONTENT and then overwritten with the exact size.
        val layoutParams: ViewGroup.LayoutParams = UniView.ViewLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, left, top)
        layoutParams.width = width
        layoutParams.height = height
        host.layoutParams = layoutParams
    }

    /**
     * Each side is CSS padding plus border width, plus the offset that compensates for the view
     * being enlarged to hold the box shadow.
     */
    open fun setHostPadding(leftPadding: Int,
                            topPadding: Int,
                            rightPadding: Int,
                            bottomPadding: Int,
                            leftOffset: Int,
                            topOffset: Int,
                            rightOffset: Int,
                            bottomOffset: Int) {
        mHostView?.setPadding(leftPadding + leftOffset,
            topPadding + topOffset,
            rightPadding + rightOffset,
            bottomPadding + bottomOffset)
    }

    /**
     * Installs the single dispatching click handler only when the view has no click listener yet.
     * Later listeners are simply appended. Without a host view, the listener is dropped.
     */
    fun addClickListener(l: OnClickListener?) {
        if (null == l) {
            return
        }
        getHostView()?.let {
            if (mHostClickListeners == null) {
                mHostClickListeners = ArrayList<OnClickListener>()
            }
            if (!it.hasOnClickListeners()) {
                it.isClickable = true
                it.setOnClickListener {
                    for (listener in mHostClickListeners!!) {
                        listener.onHostViewClick(it)
                    }
                }
            }
            mHostClickListeners?.add(l)
        }
    }

    /**
     * Only "click" is handled here. When no click listeners remain, the handler is cleared, but
     * the view stays clickable if a hover event is registered, since hover handling also needs
     * touches.
     */
    override fun removeEvent(type: String) {
        if (type != "click") {
            return
        }
        if (getHostView() == null || mHostClickListeners == null) {
            return
        }
        mClickEventListener?.let {
            mHostClickListeners!!.remove(it)
        }
        if (mHostClickListeners!!.size < 1) {
            mHostView?.setOnClickListener(null)
            if (!containsEvent("view_hover_event")) {
                mHostView?.isClickable = false
            }
        }
    }

    /**
     * The first listener makes the view focusable and installs one focus handler that fans out to
     * every listener added later.
     */
    fun addFocusChangeListener(l: OnFocusChangeListener?) {
        if (null == l) {
            return
        }
        getHostView()?.let {
            if (mFocusChangeListeners == null) {
                mFocusChangeListeners = ArrayList()
                it.isFocusable = true
                it.setOnFocusChangeListener { _, hasFocus ->
                    for (listener in this.mFocusChangeListeners as ArrayList<OnFocusChangeListener>) {
                        listener.onFocusChange(hasFocus)
                    }
                }
            }
            mFocusChangeListeners?.add(l)
        }
    }

    open fun ismHasFocusChangeListener(l: OnFocusChangeListener): Boolean {
        if (mFocusChangeListeners == null) {
            return false
        }
        return mFocusChangeListeners!!.contains(l)
    }

    /**
     * Used to keep a view from taking focus. interceptFocus is its opposite and lets a ViewGroup
     * take focus before its children.
     */
    override fun ignoreFocus() {
        mHostView?.let {
            it.isFocusable = false
            it.isFocusableInTouchMode = false
            it.clearFocus()
        }
    }

    override fun interceptFocus() {
        mHostView?.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            if (it is ViewGroup) {
                it.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            }
            it.requestFocus()
        }
    }

    open fun interceptFocusAndBlurEvent() {
        mHasAddFocusListener = true
    }

    open fun isDisabled(): Boolean {
        return isDisabled ?: false
    }

    private fun isFixed(): Boolean {
        return componentData.isFixed
    }

    override fun updateExtra(extra: Any) {}

    override fun getFirstScroller(): Scrollable? {
        return if (this is Scrollable) this else null
    }

    /**
     * Walks up through the parents and returns the nearest Scrollable. It stops with null at a
     * root component or at the top of the tree, so a scroller outside the page body is never
     * returned.
     */
    override fun getParentScroller(): Scrollable? {
        var component : IComponent? = this
        while(true) {
            component = component!!.getParent()
            if(component == null) {
                break
            }
            if(component is Scrollable) {
                return component
            } else if(component.isRootComponent()) {
                break
            }
        }
        return null
    }

    open fun isHostLayout(): Boolean {
        return true
    }

    override fun getId(): String {
        return id
    }

    final override fun getComponentData(): IComponentData {
        return componentData
    }

    override fun getHostView(): T? {
        return mHostView
    }

    override fun getParent(): IComponent? {
        return mParent
    }

    override fun getChildCount(): Int {
        return 0
    }

    override fun getChildAt(index: Int): IComponent? {
        return null
    }

    override fun getContext(): Context? {
        return mContext
    }

    override fun getZIndex(): Int? {
        return zIndex
    }

    override fun getSupportBackground(): Boolean {
        return supportBackground
    }

    override fun getSupportBorder(): Boolean {
        return supportBorder
    }

    override fun getSupportBoxShadow(): Boolean {
        return supportBoxShadow
    }

    /**
     * The root is identified solely by the component data type.
     */
    override fun isRootComponent(): Boolean {
        return componentData.type == "body_node"
    }

    override fun getStyle(): Map<String, Any?> {
        return componentData.styleMap
    }

    override fun getAttrs(): Map<String, Any?> {
        return componentData.attrsMap
    }

    override fun getAbsoluteX(): Int {
        return componentData.pageX.toInt()
    }

    override fun getAbsoluteY(): Int {
        return componentData.pageY.toInt()
    }

    /**
     * The component data holds fractional layout values, so they are rounded here. For example,
     * 99.6 becomes 100.
     */
    override fun getLayoutWidth(): Int {
        return componentData.layoutWidth.roundToInt()
    }

    override fun getLayoutHeight(): Int {
        return componentData.layoutHeight.roundToInt()
    }

    override fun getLayoutX(): Int {
        return componentData.layoutX.roundToInt()
    }

    override fun getLayoutY(): Int {
        return componentData.layoutY.roundToInt()
    }

    /**
     * Display none hides the view as GONE and skips layout. Otherwise the view is shown again only
     * when the stored visibility is "visible", so a "hidden" style survives relayout.
     */
    override fun updateComponentLayout(left: Int, top: Int, layoutWidth: Int, layoutHeight: Int) {
        if (mHostView == null) {
            return
        }
        if (componentData.isDisplayNone) {
            mHostView?.visibility = View.GONE
            return
        }
        if(hostViewVisibility == "visible") {
            if(mHostView?.visibility != View.VISIBLE) {
                mHostView?.visibility = View.VISIBLE
            }
        }

        // Animations start only for non-negative sizes. A running animator gets an empty end
        // callback first, and an empty queue is refilled from the current style, so the transform
        // is reapplied with the new size.
        if (layoutWidth >= 0 && layoutHeight >= 0) {
            if (animations != null) {
                if (transformAnimation != null && transformAnimation!!.isRunning()) {
                    transformAnimation!!.setOnEnd { }
                }
                if (!animations!!.isEmpty()) {
                    startAnimation()
                } else {
                    parseTransformAnimation(componentData.styleMap)
                    startAnimation()
                }
            }
        }
        measureAndDecorate(left, top, layoutWidth, layoutHeight, false)
        if (mHostView != null) {
            onFinishLayout()
        }
    }

    /**
     * Builds the shadow first because the shadow can change the view size. For example, a 100x50
     * layout at (10,20) with a horizontal margin of 20 and a vertical margin of 10 is moved to
     * (0,15) and resized to the shadow's own width and height. With force set, measurement stops
     * when the view already has that size.
     */
    private fun measureAndDecorate(left: Int, top: Int, layoutWidth: Int, layoutHeight: Int, force: Boolean) {
        if (mHostView == null) {
            return
        }
        var left = left
        var top = top
        var layoutWidth = layoutWidth
        var layoutHeight = layoutHeight
        updateBoxShadow(layoutWidth, layoutHeight)
        if (mBoxShadowData != null && mBoxShadowData!!.getShadows().isNotEmpty()) {
            layoutWidth = mBoxShadowData!!.getWidth()
            layoutHeight = mBoxShadowData!!.getHeight()
            left -= mBoxShadowData!!.getHorizontalMargin() / 2
            top -= mBoxShadowData!!.getVerticalMargin() / 2
        }
        if (force && mHostView!!.width == layoutWidth && mHostView!!.height == layoutHeight) {
            return
        }
        mHostView?.measure(
            View.MeasureSpec.makeMeasureSpec(layoutWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(layoutHeight, View.MeasureSpec.EXACTLY)
        )
        if (isFixed()) {
            setFixedHostLayoutParams(mHostView!!, left, top, layoutWidth, layoutHeight)
        } else {
            setHostLayoutParams(mHostView!!, left, top, layoutWidth, layoutHeight)
        }
        setPadding()
        // Marks both flags so that onRenderFinish reapplies border widths and shadows for the new
        // size.
        decorateRenderState = true
        borderWidthChanged = true
    }

    /**
     * Half of each shadow margin is added back as padding on each side, so content stays inside
     * the original box. For example, a horizontal margin of 20 gives 10 on the left and 10 on the
     * right, and an odd margin of 21 also gives 10 through integer division.
     */
    private fun setPadding() {
        val leftPadding = componentData.getPadding(FlexNodeStyle.Edge.EDGE_LEFT) + componentData.getBorder(FlexNodeStyle.Edge.EDGE_LEFT)
        val topPadding = componentData.getPadding(FlexNodeStyle.Edge.EDGE_TOP) + componentData.getBorder(FlexNodeStyle.Edge.EDGE_TOP)
        val rightPadding = componentData.getPadding(FlexNodeStyle.Edge.EDGE_RIGHT) + componentData.getBorder(FlexNodeStyle.Edge.EDGE_RIGHT)
        val bottomPadding = componentData.getPadding(FlexNodeStyle.Edge.EDGE_BOTTOM) + componentData.getBorder(FlexNodeStyle.Edge.EDGE_BOTTOM)
        var leftOffset = 0
        var topOffset = 0
        var rightOffset = 0
        var bottomOffset = 0
        if (mBoxShadowData != null) {
            if (mBoxShadowData!!.getHorizontalMargin() > 0) {
                leftOffset = mBoxShadowData!!.getHorizontalMargin() / 2
                rightOffset = leftOffset
            }
            if (mBoxShadowData!!.getVerticalMargin() > 0) {
                topOffset = mBoxShadowData!!.getVerticalMargin() / 2
                bottomOffset = topOffset
            }
        }
        setHostPadding(leftPadding.toInt(),
            topPadding.toInt(),
            rightPadding.toInt(),
            bottomPadding.toInt(),
            leftOffset,
            topOffset,
            rightOffset,
            bottomOffset)
    }

    /**
     * Queued transforms start only when the computed layout sizes are non-negative. Empty strings
     * are converted to defaults before dispatch, so for example backgroundColor "" becomes
     * "transparent".
     */
    override fun updateComponentStyles(styles: Map<String, Any?>, replace: Boolean) {
        parseTransformAnimation(componentData.styleMap, replace)
        if (componentData.layoutWidth >= 0 && componentData.layoutHeight >= 0) {
            startAnimation(replace)
        }
        for ((styleKey, styleValue) in styles) {
            var actualStyleValue = styleValue
            if (actualStyleValue is String && TextUtils.isEmpty(actualStyleValue)) {
                actualStyleValue = convertEmptyProperty(styleKey, actualStyleValue)
            }
            val isStyleProperty = setStyleProperty(styleKey, actualStyleValue)
            if (!isStyleProperty) {
                invokerProperty(styleKey, actualStyleValue)
            }
        }
    }

    /**
     * Attributes this class does not consume are passed to the reflective setter lookup.
     */
    override fun updateComponentAttrs(attrs: Map<String, Any?>) {
        for ((attrKey, attrVal) in attrs) {
            val isAttrProperty = setAttrProperty(attrKey, attrVal)
            if (!isAttrProperty) {
                invokerProperty(attrKey, attrVal)
            }
        }
    }

    override fun updateStyleByPseudo(styles: Map<String, Any?>) {
        proxy.updateStylesByPseudo(this, styles)
    }

    /**
     * Returns true for every key handled here, even when the value is unusable, so such keys never
     * reach the reflective path. Border width keys only set the flags, and the actual widths come
     * from the layout data at render finish.
     */
    open fun setStyleProperty(styleKey: String?, styleValue: Any?): Boolean {
        if (styleKey == null) {
            return false
        }
        when (styleKey) {
            "borderTopLeftRadius", "borderTopRightRadius", "borderBottomLeftRadius", "borderBottomRightRadius", "borderRadius" -> {
                setBorderRadius(styleKey, UniUtil.value2px(styleValue))
                decorateRenderState = true
                return true
            }
            "backgroundColor" -> {
                setBackgroundColor(UniUtil.getString(styleValue))
                return true
            }
            "backgroundImage" -> {
                setBackgroundImage(UniUtil.getString(styleValue))
                return true
            }
            "borderColor","borderRightColor", "borderTopColor", "borderBottomColor", "borderLeftColor" -> {
                setBorderColor(styleKey, UniUtil.getString(styleValue))
                decorateRenderState = true
                return true
            }
            "borderRightStyle", "borderTopStyle", "borderBottomStyle", "borderLeftStyle", "borderStyle" -> {
                setBorderStyle(styleKey, UniUtil.getString(styleValue))
                borderWidthChanged = true
                decorateRenderState = true
                return true
            }
            "overflow" -> {
                UniUtil.getString(styleValue)?.let {
                    if (mHostView is IOverflowView) {
                        (mHostView as IOverflowView).setOverflow(it)
                    }
                }
                return true
            }
            "opacity" -> {
                if (styleValue != null) {
                    setOpacity(UniUtil.getFloat(styleValue, 1.0f))
                }
                return true
            }
            "position" -> {
                UniUtil.getString(styleValue)?.let {
                    setComponentPosition(it)
                }
                return true
            }
            "visibility" -> {
                UniUtil.getString(styleValue)?.let {
                    setVisibility(it)
                }
                return true
            }
            "zIndex" -> {
                if (styleValue != null) {
                    setZIndex(UniUtil.getInt(styleValue))
                }
                return true
            }
            "borderRightWidth", "borderTopWidth", "borderBottomWidth", "borderLeftWidth", "borderWidth" -> {
                borderWidthChanged = true
                decorateRenderState = true
                return true
            }
            "boxShadow" -> {
                clearBoxShadow()
                // A changed box shadow clears the old layers and forces a remeasure using the
                // current layout values, so the enlarged frame and padding are recomputed right
                // away.
                measureAndDecorate(componentData.layoutX.toInt(), componentData.layoutY.toInt(), componentData.layoutWidth.toInt(), componentData.layoutHeight.toInt(), true)
                decorateRenderState = true
                return true
            }
        }
        return false
    }

    /**
     * 设置背景颜色
     * @param color
     */
    open fun setBackgroundColor(color: String?) {
        // Does nothing for an empty color string. A color value of 0 with no existing border
        // drawable creates no drawable.
        if (!TextUtils.isEmpty(color) && getSupportBackground()) {
            val colorValue = ResourceUtils.getColor(color!!)
            if (isRippleEnabled()) {
                mRippleBackground = prepareBackgroundRipple()
                if (mRippleBackground != null) {
                    mHostView?.background = getBackgroundDrawable()
                    return
                }
            }
            // Installs the composed background only when the view has none, so an existing
            // background is not replaced here.
            if (mHostView != null &&
                mHostView?.background == null) {
                mHostView?.background = getBackgroundDrawable()
            }
            if (colorValue != 0 || mBackgroundDrawable != null) {
                getOrCreateBorder().backgroundColor = colorValue
                // Check the host view whether is already applied the background.
                if (mHostView?.background is LayerDrawable) {
                    mHostView?.background?.invalidateSelf()
                }
            }
        }
    }

    private fun prepareBackgroundRipple(): Drawable? {
        return null
    }

    private fun isRippleEnabled(): Boolean {
        return false
    }

    open fun setAttrProperty(attrKey: String?, attrVal: Any?): Boolean {
        if (attrKey == null) {
            return false
        }
        when (attrKey) {
            "hoverClass" -> {
                hoverClass(UniUtil.getMap(attrVal))
                return true
            }
            "hoverStartTime" -> {
                hoverStartTime(UniUtil.getInt(attrVal))
                return true
            }
            "hoverStayTime" -> {
                hoverStayTime(UniUtil.getInt(attrVal))
                return true
            }
            "hoverStopPropagation" -> {
                hoverStopPropagation(UniUtil.getBoolean(attrVal, false))
                return true
            }
            "androidLayerType" -> {
                // Consumed here only so it stays off the reflective path; the layer type itself is
                // applied by setAndroidLayerType when the view is bound.
                return true
            }
        }
        return false
    }

    fun setStyleWidth(width: Float) {
        proxy.setStyleWidth(this, width)
    }

    fun setStyleHeight(height: Float) {
        proxy.setStyleHeight(this, height)
    }

    /**
     * "software" and "hardware" select those layer types, and any other value selects
     * LAYER_TYPE_NONE. For a WebViewComponent the type is set on the inner web view rather than on
     * the host view.
     */
    private fun setAndroidLayerType() {
        if (!isSetLayerType()) {
            return
        }
        if (componentData.attrsMap.has("androidLayerType")) {
            val hostView = if (this is WebViewComponent) {
                this.getHostView()?.mWebView
            } else {
                getHostView()
            }
            hostView?.setLayerType(when (componentData.attrsMap["androidLayerType"]) {
                "software" -> View.LAYER_TYPE_SOFTWARE
                "hardware" -> View.LAYER_TYPE_HARDWARE
                else -> View.LAYER_TYPE_NONE
            }, null)
        }
    }

    open fun isSetLayerType() : Boolean{
        return true
    }

    fun dispatchEvent(type: String, value: UniEvent) {
        componentData.dispatchEvent(type, value)
    }

    fun dispatchEvent(type: String, value: Any? = null) {
        componentData.dispatchEvent(type, value)
    }

    fun getComponentById(componentId: String): IComponent? {
        return proxy.getComponentById(componentId)
    }

    /**
     * update the box shadow
     */
    private fun updateBoxShadow(layoutWidth: Int, layoutHeight: Int) {
        // Skips work for a missing boxShadow value, for a non-positive size, or when the cached
        // data already matches the same text, size and radii. The quality defaults to 0.4 when no
        // shadowQuality is given.
        val shadowText = componentData.styleMap["boxShadow"] ?: return
        if (!getSupportBoxShadow() ||
            layoutWidth <= 0 ||
            layoutHeight <= 0
        ) {
            return
        }

        val quality = componentData.styleMap["shadowQuality"] as Float? ?: 0.4f

        var cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        // Corner radii come from the border drawable only when it has radii, so a square box uses
        // eight zeros.
        if(getOrCreateBorder().hasCornerRadii()) {
            cornerRadii = mBackgroundDrawable!!.getCornerRadiiArray()
        }
        if(mBoxShadowData != null && mBoxShadowData!!.matchesShadow(shadowText.toString(), layoutWidth, layoutHeight, cornerRadii)) {
            //不需要更新，直接返回
            return
        }

        val shadows = BoxShadowBuilder.build(layoutWidth, layoutHeight,
            shadowText.toString(), cornerRadii, DesignScale.getDesignWidth(), quality) ?: return

        mBoxShadowData = shadows

        var boxShadowDrawable = BoxShadowBuilder.createDrawable(shadows, mContext?.resources)
        var insetBoxShadowDrawable = BoxShadowBuilder.createInsetDrawable(shadows)

        // clearBoxShadow sets mBoxShadowData to null, so the new data is assigned again after the
        // clear. The background is rebuilt only when a border drawable existed before the clear.
        if(boxShadowDrawable != null || insetBoxShadowDrawable != null) {
            val originalBackground = mBackgroundDrawable
            clearBoxShadow()

            mBoxShadowData = shadows
            mBoxShadowDrawable = boxShadowDrawable
            mInsetBoxShadowDrawable = insetBoxShadowDrawable

            if(originalBackground != null) {
                mHostView?.background = getBackgroundDrawable()
            }

            // Passes the shadow data to the border drawable as insets, so the border is drawn
            // inside the enlarged frame.
            getOrCreateBorder().setInsets(shadows)
        }
    }

    /**
     * Rebuilds the shadow for the current layout size when shadow data exists. Otherwise it makes
     * sure leftover shadow layers are removed.
     */
    private fun updateShadowIfNeed() {
        if (mBoxShadowData != null) {
            if (mHostView != null) {
                updateBoxShadow(getLayoutWidth(), getLayoutHeight())
            }
        } else {
            clearBoxShadow()
        }
    }

    /**
     * Creating the drawable also installs the composed background right away, so later color or
     * border changes become visible without another call.
     */
    open fun getOrCreateBorder() : BorderDrawable {
        if (mBackgroundDrawable == null) {
            mBackgroundDrawable = BorderDrawable()
            mHostView?.background = getBackgroundDrawable()
        }
        return mBackgroundDrawable!!
    }

    open fun setBorderColor(key : String?, borderColor: String?) {
        if (!TextUtils.isEmpty(borderColor) && getSupportBorder()) {
            // Int.MIN_VALUE is used as the default to detect an unparsable color, in which case
            // the edge color is left unchanged.
            val colorValue = ResourceUtils.getColor(borderColor!!, Int.MIN_VALUE)
            if (colorValue != Int.MIN_VALUE && key != null) {
                val edge = when(key) {
                    "borderColor" -> FlexNodeStyle.Edge.EDGE_ALL
                    "borderRightColor" -> FlexNodeStyle.Edge.EDGE_RIGHT
                    "borderTopColor" -> FlexNodeStyle.Edge.EDGE_TOP
                    "borderBottomColor" -> FlexNodeStyle.Edge.EDGE_BOTTOM
                    "borderLeftColor" -> FlexNodeStyle.Edge.EDGE_LEFT
                    else -> {
                        return
                    }
                }
                getOrCreateBorder().setEdgeColor(edge, colorValue)
            }
        }
    }

    open fun setBorderStyle(key : String?, borderStyle: String?) {
        if (!TextUtils.isEmpty(borderStyle) && getSupportBorder() && key != null) {
            val edge = when(key) {
                "borderStyle" -> FlexNodeStyle.Edge.EDGE_ALL
                "borderRightStyle" -> FlexNodeStyle.Edge.EDGE_RIGHT
                "borderTopStyle" -> FlexNodeStyle.Edge.EDGE_TOP
                "borderBottomStyle" -> FlexNodeStyle.Edge.EDGE_BOTTOM
                "borderLeftStyle" -> FlexNodeStyle.Edge.EDGE_LEFT
                else -> {
                    return
                }
            }

            getOrCreateBorder().setEdgeStyle(edge, borderStyle!!)
        }
    }

    /**
     * Negative radii and unknown keys are ignored. "borderRadius" sets all four corners at once.
     */
    open fun setBorderRadius(key : String?, borderRadius: Float) {
        if (borderRadius >= 0 && getSupportBorder() && key != null) {
            val corner = when(key) {
                "borderRadius" -> FlexStyleShorthand.CORNER.ALL
                "borderTopLeftRadius" -> FlexStyleShorthand.CORNER.BORDER_TOP_LEFT
                "borderTopRightRadius" -> FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT
                "borderBottomLeftRadius" -> FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT
                "borderBottomRightRadius" -> FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT
                else -> {
                    return
                }
            }

            getOrCreateBorder().setCornerRadius(corner, borderRadius)
        }
    }

    open fun setBorderWidth(key : String?, borderWidth: Float) {
        if (borderWidth >= 0 && getSupportBorder() && key != null) {
            val edge = when(key) {
                "borderWidth" -> FlexNodeStyle.Edge.EDGE_ALL
                "borderRightWidth" -> FlexNodeStyle.Edge.EDGE_RIGHT
                "borderTopWidth" -> FlexNodeStyle.Edge.EDGE_TOP
                "borderBottomWidth" -> FlexNodeStyle.Edge.EDGE_BOTTOM
                "borderLeftWidth" -> FlexNodeStyle.Edge.EDGE_LEFT
                else -> {
                    return
                }
            }

            getOrCreateBorder().setEdgeWidth(edge, borderWidth)
        }
    }

    private fun setBackgroundImage(bgImage: String?) {
        if(getSupportBackground()) {
            getOrCreateBorder().setBackgroundImage(bgImage)
        }
    }

    fun setOpacity(opacity: Float) {
        if (mHostView == null) {
            return
        }
        // Values outside 0..1 are ignored, as is a value equal to the current alpha.
        if (0.0 <= opacity && opacity <= 1.0 && mHostView!!.alpha != opacity) {
            if (mHostView != null) {
                mHostView!!.alpha = opacity
            }
        }
    }

    /**
     * Moving out of fixed returns the view to its component parent, and moving into fixed hands it
     * to the page's fixed layer. In both cases the z-index is reapplied, because drawing order is
     * kept per container. Both moves happen only when hostToParent is set.
     */
    private fun setComponentPosition(position: String) {
        val realHostView = getHostView() ?: return
        if (isHostToFixedLayout && componentData.hostToParent && position != "fixed") {
            isHostToFixedLayout = false
            mParent?.addSubView(realHostView, -1)
            getZIndex()?.let { setZIndex(it) }
        }

        if (position == "fixed") {
            if (componentData.hostToParent && !isHostToFixedLayout) {
                isHostToFixedLayout = true
                // add view to PageProxy's FixedLayout
                proxy.moveFixedView(realHostView)
                getZIndex()?.let { setZIndex(it) }
            }
        } else if (position == "sticky") {
            setSticky(position)
        }
    }

    private fun setSticky(position: String) {
        if (position == "sticky") {
            val scroller = getParentScroller()
            scroller?.bindStickStyle(this)
        }
    }

    /**
     * "hidden" maps to GONE, so the view also gives up its layout space. Any other string is
     * stored but leaves the view untouched.
     */
    open fun setVisibility(visibility: String) {
        hostViewVisibility = visibility
        val hostViewRef = getHostView()
        if (hostViewRef != null) {
            if (TextUtils.equals(visibility, "visible")) {
                hostViewRef.visibility = View.VISIBLE
            } else if (TextUtils.equals(visibility, "hidden")) {
                hostViewRef.visibility = View.GONE
            } else {
                return
            }
        }
    }

    /**
     * Applies or resets the hover handler's styles through the component data. It does nothing
     * when no hover handler exists.
     */
    override fun setHoverClassStatus(status: Boolean) {
        mHover?.let {
            val styles = it.getHoverStyles()
            if (status) {
                componentData.setHoverStyle(styles)
            } else {
                componentData.resetHoverStyle(styles)
            }
        }
    }

    /**
     * Null or empty styles release the hover handler and make the view non-clickable unless a
     * click event exists. Non-empty styles create the handler or merge into it, make the view
     * clickable and register the hover event.
     */
    private fun hoverClass(styles: Map<String, Any?>?) {
        if (styles == null || styles.isEmpty()) {
            if (!containsEvent("click")) {
                mHostView?.isClickable = false
            }
            if(mHover != null) {
                mHover?.release()
                mHover = null
            }
        } else {
            if (mHover == null) {
                mHover = HoverGestureHandler(this, styles as Map<Any, Any>)
            } else {
                mHover?.mergeStyles(styles as Map<Any, Any>)
            }
            mHostView?.isClickable = true
            if (!containsEvent("view_hover_event")) {
                addEvent("view_hover_event")
            }
        }
    }

    /**
     * hoverStartTime, hoverStayTime and hoverStopPropagation each create a style-less hover
     * handler when needed, so timing attributes work whichever order they arrive in.
     */
    open fun hoverStartTime(delay: Int) {
        if(mHover == null) {
            mHover = HoverGestureHandler(this)
        }
        mHover?.setHoverStartDelay(delay)
    }

    open fun hoverStayTime(delay: Int) {
        if (mHover == null) {
            mHover = HoverGestureHandler(this)
        }
        mHover?.setHoverStopDelay(delay)
    }

    private fun hoverStopPropagation(enable: Boolean) {
        if (mHover == null) {
            mHover = HoverGestureHandler(this)
        }
        if (!containsEvent("view_hover_event")) {
            addEvent("view_hover_event")
        }
        mHover?.setReceiveTouch(enable)
    }

    /**
     * The flag is also passed up the parent chain, so every ancestor's hover handler gets the same
     * setting.
     */
    override fun setHoverReceiveTouch(receiveTouch: Boolean) {
        mHover?.setHoverEnabled(receiveTouch)
        mParent?.setHoverReceiveTouch(receiveTouch)
    }

    open fun getHover(): HoverGestureHandler? {
        return mHover
    }

    override fun getHoverClass(): HoverGestureHandler? {
        return mHover
    }

    override fun isDestroyed(): Boolean {
        return isDestroyed
    }

    override fun getPageProxy(): PageProxy {
        return proxy
    }

    /**
     * Returns the window position relative to the page render container. If the container is null,
     * the offsets stay 0 and the window position is returned. It returns null when the component
     * is display none or has no view.
     */
    fun getViewLocation(): IntArray? {
        if(componentData.isDisplayNone) {
            return null
        }

        getHostView()?.let {
            val location = IntArray(2)
            val transLatePos = IntArray(2)
            it.getLocationInWindow(location)
            val parent = proxy.renderContainerView
            parent?.getLocationInWindow(transLatePos)

            val absoluteX = location[0] - transLatePos[0]
            val absoluteY = location[1] - transLatePos[1]
            return intArrayOf(absoluteX, absoluteY)
        }
        return null
    }

    /**
     * Queues the transform and its origin. While a transition is animating transform, non-pseudo
     * updates are skipped so the transition keeps control of the transform. A missing transform
     * key queues nothing.
     */
    private fun parseTransformAnimation(style: Map<String, Any?>, usePseudoStyle: Boolean = false) {
        if(!style.containsKey("transform")) {
            return
        }

        if(mUniTransition != null && mUniTransition!!.propertyList.isNotEmpty()) {
            if(mUniTransition!!.isAnimating) {
                if(mUniTransition!!.propertyList.contains("transform")) {
                    if(!usePseudoStyle) {
                        // If the transition animation is enabled, priority use the transition's styles.
                        return
                    }
                }
            }
        }
        val animationStyles = Map<String, Any?>(2)
        animationStyles.put("transform", style["transform"] as Any)
        animationStyles.put("transformOrigin", style["transformOrigin"])
        if (animations == null) {
            animations = ConcurrentLinkedQueue()
        }
        animations!!.add(Pair(getId(), animationStyles))
    }

    /**
     * Starts an animator for each queued entry with a non-empty id, keeping only the last one in
     * transformAnimation, and then empties the queue. It uses the same transition guard as
     * parseTransformAnimation.
     */
    private fun startAnimation(usePseudoStyle: Boolean = false) {
        if(mUniTransition != null && mUniTransition!!.propertyList.isNotEmpty()) {
            if(mUniTransition!!.isAnimating) {
                if(mUniTransition!!.propertyList.contains("transform")) {
                    if(!usePseudoStyle) {
                        // If the transition animation is enabled, priority use the transition's styles.
                        return
                    }
                }
            }
        }
        animations?.let {
            for ((id, value) in it) {
                if(!TextUtils.isEmpty(id)) {
                    val animation = createAnimationBean(value)
                    if (animation != null) {
                        transformAnimation = TransformAnimator(getId(), animation, this)
                        transformAnimation!!.start()
                    }
                }
            }
            it.clear()
        }
    }

    private fun invalidateAll(condition : () -> Boolean) {
        if(condition()) {
            mHostView?.background?.invalidateSelf()
        }
    }

    override fun setLayoutRTL(isLayoutRTL: Boolean) {
        this.isLayoutRTL = isLayoutRTL
    }

    private fun invokerProperty(propertyName: String, propertyValue: Any?) {
        // if is exist attribute function field, then call setter
        val invoker: Invoker = mHolder?.a(propertyName) ?: return
        try {
            val parameterTypes: Array<Type?>? = invoker.parameterTypes
            if (parameterTypes == null || parameterTypes.size != 1) {
                LogUtils.e("[Component] setX method only one parameter\uff1a$invoker")
                return
            }
            // A non-null value is converted to the parameter type before the call, while a null
            // value calls the invoker with no argument.
            if (propertyValue != null) {
                val type = parameterTypes[0]
                invoker.invoke(this, if (type != null) ReflectionUtils.parseArgument(type, propertyValue) else null)
            } else {
                invoker.invoke(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts the new view at the old view's index in the same parent. The new view is first detached
     * from any previous parent, because a view can have only one parent.
     */
    override fun replaceHostView(hostView: View?) {
        if (hostView != null) {
            try {
                if (hostView.parent != null) {
                    (hostView.parent as ViewGroup).removeView(hostView)
                }
                mContext = proxy.context
                if (mHostView?.parent != null) {
                    val parent = mHostView?.parent as ViewGroup
                    val index = parent.indexOfChild(mHostView)
                    parent.removeView(mHostView)
                    parent.addView(hostView, index)
                }
                if (hostView is IComponentView) {
                    hostView.setComponentData(componentData)
                }
                if(hostView is GestureObservable) {
                    if(mGestureDetector != null) {
                        hostView.registerGesture(mGestureDetector)
                    }else {
                        hostView.registerGesture(null)
                    }
                }
                // Reset the original background.
                mBackgroundDrawable = null
                // The background drawables are reset together with mBoxShadowDrawable left as is,
                // so the next getOrCreateBorder call creates a fresh drawable for the new view.
                mRippleBackground = null
                mHostView = hostView as T
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setMeasureFunction(function: ComponentMeasureFunction) {
        componentData.setMeasureFunction(function)
    }

    override fun isRenderFinish(): Boolean {
        return isRenderFinish
    }

    override fun setRenderFinish(isRenderFinish: Boolean) {
        this.isRenderFinish = isRenderFinish
    }

    override fun isLayoutRTL(): Boolean {
        return isLayoutRTL
    }

    override fun isPreRemove(): Boolean {
        return isPreRemove
    }

    override fun setPreRemove(isPreRemove: Boolean) {
        this.isPreRemove = isPreRemove
    }

    override fun bindHolder(holder: IComponentHolder) {
        mHolder = holder
    }

    /**
     * Styles are applied before attributes, and events are registered last, once the view state is
     * in place. The attributes are iterated over a copy of the map.
     */
    override fun bindData(replace: Boolean) {
        updateComponentStyles(componentData.styleMap, replace)
        updateComponentAttrs(Map(componentData.attrsMap))
        addEvent(componentData.events)
    }

    /**
     * Returns false when there is no view or no bitmap could be captured. Otherwise it returns the
     * result of saving the bitmap to the given path.
     */
    override fun takeScreenshot(savePath: String): Boolean {
        getHostView()?.let {
            ViewUtils.takeScreenshot(it)?.let { bitmap ->
                return UniUtil.saveBitmapToFile(bitmap, savePath, true)
            }
        }
        return false
    }

    override fun setId(id: String) {
        this.id = id
    }

    override fun setZIndex(zIndex: Int?) {
        this.zIndex = zIndex
    }

    override fun getAndroidView(): View? {
        return mHostView
    }
}
