/*
 * Paints a view's background (a solid color or an image shader) and its border with per-edge
 * widths, colors and styles, optionally with rounded corners. Each draw first scales the requested
 * corner radii to fit the current bounds, then drawBorder chooses the rounded renderer when any
 * scaled radius is nonzero and the rectangular one otherwise. Setters update shared state (widths,
 * radii, colors, styles, insets), mark the geometry dirty and invalidate; updatePaths rebuilds the
 * cached paths and corner points only while dirty. getOutline, outlineProvider, buildClipPath and
 * getInnerCornerRadii reuse that geometry for shadows and content clipping. One Paint is shared by
 * every step, so each step resets the shader, path effect, style or anti-aliasing it changes.
 */
package edge.style

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.view.ViewOutlineProvider
import app.drawable.BorderInsets
import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle
import io.dcloud.uniapp.dom.flexbox.FlexStyleShorthand
import io.dcloud.uniapp.util.ResourceUtils
import io.dcloud.uniapp.util.ViewUtils
import java.util.Collections
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Every setter ends in invalidateSelf, so a change only becomes visible on the next draw; geometry
 * that depends on bounds is recomputed lazily rather than in the setters.
 */
class BorderDrawable : Drawable() {

    /**
     * Drawable alpha in the range 0..255. It is multiplied into the background color and into the
     * uniform rounded stroke color before they are painted.
     */
    private var alpha = 255
    /** Parent View ViewOutlineProvider */
    val outlineProvider: ViewOutlineProvider
    /**
     * Shared by fills, strokes and edge quads. drawRectBorder turns anti-aliasing off for its
     * quads and back on afterwards, so other steps always start with it enabled.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Widths keyed by FlexNodeStyle.Edge. The instance is created in init, and setEdgeWidth
     * recreates it if it is ever null; drawBorder draws nothing while it is null.
     */
    private var borderWidths: FlexStyleShorthand? = null
    /**
     * Radii exactly as requested through setCornerRadius, before any scaling. The outline provider
     * below Android R, getCornerRadiiArray and hasCornerRadii read these raw values.
     */
    private var cornerRadii: FlexStyleShorthand? = null
    /**
     * Copy of cornerRadii that fitCornerRadii shrinks so adjacent corners fit the box. Drawing,
     * hasRoundedCorners and updatePaths read this copy, never the raw radii.
     */
    private var scaledCorners: FlexStyleShorthand? = null
    /**
     * Created lazily by setEdgeColor; while it is null, getEdgeColor passes black as the default.
     */
    private var edgeColors: SparseIntArray? = null
    /**
     * Stores BorderStyle ordinals, which the STYLES array maps back to enum values; created lazily
     * by setEdgeStyle.
     */
    private var edgeStyles: SparseIntArray? = null
    /**
     * Set by the width, radius, color and insets setters and by onBoundsChange; updatePaths
     * rebuilds only while it is true and clears it first.
     */
    private var dirty = false
    /**
     * ARGB fill color. Paths do not depend on it, so the setter only invalidates and leaves dirty
     * alone.
     */
    var backgroundColor = 0
        set(value) {
            field = value
            invalidateSelf()
        }
    /**
     * Rebuilt from backgroundImage on every draw by createImageShader; getOpacity also reads it.
     */
    private var backgroundShader: Shader? = null
    /**
     * Null when no image is set or the given string is blank, in which case the background color
     * is used instead.
     */
    private var backgroundImage: String? = null

    /** Offset to cover anti-aliasing gap between fill and stroke */
    private val edgeOffset = 0.8f
    /**
     * Recomputed by updatePaths from the four outer radii. Below Android R the outline provider
     * uses it to choose between the top-left radius and a square outline.
     */
    var isUniformCorners = false
        private set
    /**
     * When set, drawBorder and addBorderPath shrink the box by half of each inset on every side.
     */
    private var insets: BorderInsets? = null

    /**
     * Inner vertices of the edge quads, recomputed by updatePaths. Each sits where the diagonal
     * from an outer corner meets the inner corner arc, so the seam between two differently colored
     * edges runs through the corner.
     */
    private var topLeftPoint = PointF()
    private var topRightPoint = PointF()
    private var bottomRightPoint = PointF()
    private var bottomLeftPoint = PointF()

    /**
     * A left value of -7890 means "not recorded". The first draw after a bounds change stores the
     * real bounds here; later draws copy them back before insetting, because bounds is changed in
     * place and insets would otherwise pile up. Example: bounds 0,0,100,50 with horizontal inset
     * 10 and vertical inset 4 become 5,2,95,48 on every draw.
     */
    private var lastBounds = Rect(-7890, -1, -1, -1)
    private var cachedSize = -1

    /**
     * Reused for each single-edge stroke in the rectangular renderer and reset before each edge.
     */
    private val strokePath = Path()

    /**
     * Inner boundary of the border ring. Clipping it out with DIFFERENCE keeps the edge quads from
     * spilling into the content area.
     */
    private var innerEdgePath = Path()
    /**
     * Fill area for the background: innerRect grown by edgeOffset, with the inner corner radii.
     */
    private var outerPath = Path()
    /**
     * Outer border box with the scaled outer radii. It clips every rounded draw and is the outline
     * path on Android R and later.
     */
    private var borderBoxPath = Path()
    /**
     * Border box whose radii are enlarged by half the EDGE_ALL width; getOutline uses it as a
     * convex path.
     */
    private var outlinePath = Path()
    /**
     * Runs along the middle of the border, so a single stroke of the border width covers the ring
     * from the outer edge to the inner edge.
     */
    private var strokeCenterPath = Path()

    /** Rect used for fill and corner math */
    private var innerRect = RectF()
    /**
     * Always the full bounds; the outer edge of the border.
     */
    private var borderRect = RectF()
    /**
     * Always the full bounds; it carries the enlarged outline radii.
     */
    private var outlineRect = RectF()
    /**
     * Bounds inset by half of each border width, giving the centre line of the stroke.
     */
    private var centerRect = RectF()

    /** Temporary reusable path for edge quads */
    private val scratchPath = Path()

    /**
     * All bits set, the identity for AND, so hidden edges do not affect the AND in
     * combineEdgeMasks. zeroMask plays the same role for OR.
     */
    private val fullMask = -1
    private var zeroMask = 0



    /**
     * The three shorthand holders exist before any setter runs, so the non-null reads in
     * updatePaths and drawRoundedBorder do not fail on a fresh drawable.
     */
    init {
        borderWidths = FlexStyleShorthand(FlexStyleShorthand.TYPE.BORDER)
        cornerRadii = FlexStyleShorthand(FlexStyleShorthand.TYPE.BORDER)
        scaledCorners = FlexStyleShorthand(FlexStyleShorthand.TYPE.BORDER)


        // Meant to be installed on a view. From Android R an arbitrary path can be used, so it
        // takes the rounded border box; earlier versions fall back to one rounded rectangle.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Builds the paths on demand when nothing has been drawn yet, so the outline
                    // matches the border box.
                    if (borderBoxPath.isEmpty) updatePaths()
                    outline.setPath(borderBoxPath)
                } else {
                    // Uses the raw top-left radius only when all corners were last found equal,
                    // and 0 (a square outline) otherwise. isUniformCorners changes only inside
                    // updatePaths.
                    val radius =
                        if (isUniformCorners && cornerRadii != null) cornerRadii!!.get(FlexStyleShorthand.CORNER.BORDER_TOP_LEFT) else 0f
                    outline.setRoundRect(bounds, radius)
                }
            }
        }
    }

    /**
     * Order matters: rebuild paths, clip to the rounded box, fill, then draw the border. The
     * border is either one centred stroke when all edges match, or four quads clipped against the
     * inner edge. save/restore scopes both clips to this call.
     */
    private fun drawRoundedBorder(canvas: Canvas) {
        updatePaths()

        canvas.save()
        // Keeps the fill and the strokes inside the rounded outer corners.
        canvas.clipPath(borderBoxPath, Region.Op.INTERSECT)

        val fillColorWithAlpha = ViewUtils.multiplyColorAlpha(backgroundColor, alpha)
        // A shader takes priority over the color. The paint's alpha still modulates a shader, so
        // opaque black lets the image show at full strength; the drawable alpha is not applied to
        // it.
        backgroundShader = createImageShader(canvas)
        if (backgroundShader != null) {
            paint.color = Color.BLACK
            paint.shader = backgroundShader
            paint.style = Paint.Style.FILL
            canvas.drawPath(outerPath, paint)
            // Cleared so the border strokes that follow use a plain color.
            paint.shader = null
        } else if (Color.alpha(fillColorWithAlpha) != 0) {
            paint.color = fillColorWithAlpha
            paint.style = Paint.Style.FILL
            canvas.drawPath(outerPath, paint)
        }

        val widthLeft = borderWidths!![FlexNodeStyle.Edge.EDGE_LEFT]
        val widthTop = borderWidths!![FlexNodeStyle.Edge.EDGE_TOP]
        val widthRight = borderWidths!![FlexNodeStyle.Edge.EDGE_RIGHT]
        val widthBottom = borderWidths!![FlexNodeStyle.Edge.EDGE_BOTTOM]
        // Used only as a holder for four widths (left, top, right, bottom), not as a rectangle.
        val borderRatios = RectF(widthLeft, widthTop, widthRight, widthBottom)

        val leftColor = getEdgeColor(FlexNodeStyle.Edge.EDGE_LEFT)
        val topColor = getEdgeColor(FlexNodeStyle.Edge.EDGE_TOP)
        val rightColor = getEdgeColor(FlexNodeStyle.Edge.EDGE_RIGHT)
        val bottomColor = getEdgeColor(FlexNodeStyle.Edge.EDGE_BOTTOM)

        // When every width is 0 or less, only the fill is drawn.
        if (borderRatios.top > 0 || borderRatios.bottom > 0 || borderRatios.left > 0 || borderRatios.right > 0) {
            // The top edge is the reference; the border counts as uniform only when every width
            // and every color equals the top's.
            val allBorder = borderWidths!![FlexNodeStyle.Edge.EDGE_TOP]
            val allEdgeColor = getEdgeColor(FlexNodeStyle.Edge.EDGE_TOP)

            if (borderRatios.top == allBorder
                && borderRatios.bottom == allBorder
                && borderRatios.left == allBorder
                && borderRatios.right == allBorder
                && leftColor == allEdgeColor && topColor == allEdgeColor && rightColor == allEdgeColor && bottomColor == allEdgeColor
            ) {

                if (allBorder > 0) {
                    // The style comes from the EDGE_ALL entry, and the dash pattern is scaled to
                    // the stroke width.
                    applyDashEffect(allBorder, STYLES[getEdgeStyle(FlexNodeStyle.Edge.EDGE_ALL)])
                    paint.color = ViewUtils.multiplyColorAlpha(allEdgeColor, alpha)
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = allBorder
                    // strokeCenterPath lies half a width in from the bounds, so a stroke of width
                    // allBorder fills exactly the ring.
                    canvas.drawPath(strokeCenterPath, paint)
                    paint.pathEffect = null
                }
            } else {
                /** Draw individual border edges */
                paint.style = Paint.Style.FILL
                // Removes the inner area from the clip. The quads reach in to the corner points
                // and can overlap the content, but only the ring is painted.
                canvas.clipPath(innerEdgePath, Region.Op.DIFFERENCE)

                val left = borderRect.left
                val right = borderRect.right
                val top = borderRect.top
                val bottom = borderRect.bottom

                // Left quad: the outer left corners and the two left arc points. edgeOffset (0.8)
                // stretches it vertically so it overlaps its neighbours and leaves no anti-aliased
                // hairline at the seams; the top, right and bottom quads follow the same pattern.
                if (borderRatios.left > 0) {
                    drawEdgeQuad(
                        canvas,
                        leftColor,
                        left, top - edgeOffset,
                        topLeftPoint.x, topLeftPoint.y - edgeOffset,
                        bottomLeftPoint.x, bottomLeftPoint.y + edgeOffset,
                        left, bottom + edgeOffset
                    )
                }
                if (borderRatios.top > 0) {
                    drawEdgeQuad(
                        canvas,
                        topColor,
                        left - edgeOffset, top,
                        topLeftPoint.x - edgeOffset, topLeftPoint.y,
                        topRightPoint.x + edgeOffset, topRightPoint.y,
                        right + edgeOffset, top
                    )
                }
                if (borderRatios.right > 0) {
                    drawEdgeQuad(
                        canvas,
                        rightColor,
                        right, top - edgeOffset,
                        topRightPoint.x, topRightPoint.y - edgeOffset,
                        bottomRightPoint.x, bottomRightPoint.y + edgeOffset,
                        right, bottom + edgeOffset
                    )
                }
                if (borderRatios.bottom > 0) {
                    drawEdgeQuad(
                        canvas,
                        bottomColor,
                        left - edgeOffset, bottom,
                        bottomLeftPoint.x - edgeOffset, bottomLeftPoint.y,
                        bottomRightPoint.x + edgeOffset, bottomRightPoint.y,
                        right + edgeOffset, bottom
                    )
                }
            }
        }
        canvas.restore()
    }

    /**
     * Reads the raw radii and returns true if any corner is nonzero; returns false when no radii
     * exist.
     */
    fun hasBorderCorners(): Boolean {
        return cornerRadii?.let {
            it[FlexStyleShorthand.CORNER.BORDER_TOP_LEFT] != 0f ||
                    it[FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT] != 0f || it[FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT] != 0f ||
                    it[FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT] != 0f
        } ?: false
    }

    /**
     * Sized to the canvas, not to the bounds, and rebuilt on every call.
     */
    private fun createImageShader(canvas: Canvas): Shader? {
        if (backgroundImage != null) {
            return ResourceUtils.getShader(backgroundImage!!, canvas.width, canvas.height)
        }
        return null
    }

    /**
     * Applies insets to bounds in place, then dispatches. It relies on draw having run
     * fitCornerRadii just before, since hasRoundedCorners reads the scaled radii.
     */
    private fun drawBorder(canvas: Canvas) {
        if (insets != null) {
            var top = 0
            if (lastBounds.left != -7890) {
                bounds.set(lastBounds)
            } else {
                lastBounds.set(bounds)
            }
            if (insets!!.verticalInset() > 0) {
                // Half of the total inset goes to each side, because Rect.inset shrinks both
                // sides. Integer division means a vertical inset of 7 becomes 3 on the top and 3
                // on the bottom.
                top = insets!!.verticalInset() / 2
            }
            var left = 0
            if (insets!!.horizontalInset() > 0) {
                left = insets!!.horizontalInset() / 2
            }
            bounds.inset(left, top)
        }
        if (borderWidths == null) {
            return
        }
        if (hasRoundedCorners()) {
            drawRoundedBorder(canvas)
        } else {
            drawRectBorder(canvas)
        }
    }

    // ---------------- Rectangular Border ----------------
    private fun drawRectBorder(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        val fillColorWithAlpha = ViewUtils.multiplyColorAlpha(backgroundColor, alpha)
        backgroundShader = createImageShader(canvas)

        if (backgroundShader != null) {
            paint.color = Color.BLACK
            paint.shader = backgroundShader
            canvas.drawRect(bounds, paint)

            paint.shader = null
        } else if (Color.alpha(fillColorWithAlpha) != 0) {
            paint.color = fillColorWithAlpha
            canvas.drawRect(bounds, paint)
        }

        val leftWidth = borderWidths!![FlexNodeStyle.Edge.EDGE_LEFT]
        val topWidth = borderWidths!![FlexNodeStyle.Edge.EDGE_TOP]
        val rightWidth = borderWidths!![FlexNodeStyle.Edge.EDGE_RIGHT]
        val bottomWidth = borderWidths!![FlexNodeStyle.Edge.EDGE_BOTTOM]

        if (leftWidth > 0 || rightWidth > 0 || topWidth > 0 || bottomWidth > 0) {
            val leftColor = getEdgeColor(FlexNodeStyle.Edge.EDGE_LEFT)
            val topColor = getEdgeColor(FlexNodeStyle.Edge.EDGE_TOP)
            val rightColor = getEdgeColor(FlexNodeStyle.Edge.EDGE_RIGHT)
            val bottomColor = getEdgeColor(FlexNodeStyle.Edge.EDGE_BOTTOM)

            val left = bounds.left.toFloat()
            val top = bounds.top.toFloat()

            // Nonzero only when every edge with width of at least 1 has the same color. Example:
            // left, right and bottom 2px red, top 0: the top is ignored and red is returned. Mixed
            // colors, or a shared color of 0, go to the quad branch.
            val allEdgeColor = combineEdgeMasks(
                leftWidth.toInt(), topWidth.toInt(), rightWidth.toInt(), bottomWidth.toInt(),
                leftColor, topColor, rightColor, bottomColor
            )

            if (allEdgeColor != 0) {
                // A shared color with zero alpha but other bits set (such as 0x00FFFFFF) is
                // nonzero but draws nothing.
                if (Color.alpha(allEdgeColor) != 0) {
                    val right = bounds.right.toFloat()
                    val bottom = bounds.bottom.toFloat()

                    paint.color = allEdgeColor
                    paint.style = Paint.Style.STROKE
                    if (leftWidth > 0) {
                        strokePath.reset()
                        applyDashEffect(
                            leftWidth,
                            STYLES[getEdgeStyle(FlexNodeStyle.Edge.EDGE_LEFT)]
                        )
                        paint.strokeWidth = leftWidth
                        // The line is placed half a width inside, so the stroke covers exactly the
                        // edge. With left 0 and width 4, the line sits at x=2 and paints 0..4.
                        // Each line runs the full length, so the lines overlap at the corners.
                        strokePath.moveTo(left + leftWidth / 2, top)
                        strokePath.lineTo(left + leftWidth / 2, bottom)
                        canvas.drawPath(strokePath, paint)
                    }

                    if (topWidth > 0) {
                        strokePath.reset()
                        applyDashEffect(
                            topWidth,
                            STYLES[getEdgeStyle(FlexNodeStyle.Edge.EDGE_TOP)]
                        )
                        paint.strokeWidth = topWidth
                        strokePath.moveTo(left, top + topWidth / 2)
                        strokePath.lineTo(right, top + topWidth / 2)
                        canvas.drawPath(strokePath, paint)
                    }

                    if (rightWidth > 0) {
                        strokePath.reset()
                        applyDashEffect(
                            rightWidth,
                            STYLES[getEdgeStyle(FlexNodeStyle.Edge.EDGE_RIGHT)]
                        )
                        paint.strokeWidth = rightWidth
                        strokePath.moveTo(right - rightWidth / 2, top)
                        strokePath.lineTo(right - rightWidth / 2, bottom)
                        canvas.drawPath(strokePath, paint)
                    }

                    if (bottomWidth > 0) {
                        strokePath.reset()
                        applyDashEffect(
                            bottomWidth,
                            STYLES[getEdgeStyle(FlexNodeStyle.Edge.EDGE_BOTTOM)]
                        )
                        paint.strokeWidth = bottomWidth
                        strokePath.moveTo(left, bottom - bottomWidth / 2)
                        strokePath.lineTo(right, bottom - bottomWidth / 2)
                        canvas.drawPath(strokePath, paint)
                    }
                }
            } else {
                // Turned off so adjacent quads meet on exact pixel edges instead of blending into
                // a visible seam at the diagonals.
                paint.isAntiAlias = false
                val width = bounds.width()
                val height = bounds.height()
                val right = left + width
                val bottom = top + height

                // Each edge is a trapezoid whose ends follow the corner diagonals. With bounds
                // 0,0,100,50, left 4, top 2 and bottom 2, the left quad is (0,0), (4,2), (4,48),
                // (0,50).
                if (leftWidth > 0) {
                    drawEdgeQuad(
                        canvas, leftColor,
                        left, top,
                        left + leftWidth, top + topWidth,
                        left + leftWidth, bottom - bottomWidth,
                        left, bottom
                    )
                }

                if (topWidth > 0) {
                    drawEdgeQuad(
                        canvas, topColor,
                        left, top,
                        left + leftWidth, top + topWidth,
                        right - rightWidth, top + topWidth,
                        right, top
                    )
                }

                if (rightWidth > 0) {
                    drawEdgeQuad(
                        canvas, rightColor,
                        right, top,
                        right, bottom,
                        right - rightWidth, bottom - bottomWidth,
                        right - rightWidth, top + topWidth
                    )
                }

                if (bottomWidth > 0) {
                    drawEdgeQuad(
                        canvas, bottomColor,
                        left, bottom,
                        right, bottom,
                        right - rightWidth, bottom - bottomWidth,
                        left + leftWidth, bottom - bottomWidth
                    )
                }
                // Restored because the paint is shared with every other draw.
                paint.isAntiAlias = true
            }
        }
    }

    // ---------------- Edge Quads ----------------
    private fun drawEdgeQuad(
        canvas: Canvas,
        color: Int,
        x0: Float,
        y0: Float,
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        x3: Float,
        y3: Float
    ) {
        // Transparent edges are skipped entirely. The quad is closed back to its first point and
        // filled with the paint style the caller left set (FILL on both callers' quad paths).
        if (color == Color.TRANSPARENT) return
        paint.color = color
        scratchPath.reset()
        scratchPath.moveTo(x0, y0)
        scratchPath.lineTo(x1, y1)
        scratchPath.lineTo(x2, y2)
        scratchPath.lineTo(x3, y3)
        scratchPath.lineTo(x0, y0)
        canvas.drawPath(scratchPath, paint)
    }

    // ---------------- Helper Methods ----------------
    fun getEdgeColor(edge: FlexNodeStyle.Edge): Int {
        // The edge ordinal is the key, and black is passed as the default value.
        return EdgeStyles.getEdgeValue(edgeColors, edge.ordinal, Color.BLACK)
    }

    fun getEdgeStyle(edge: FlexNodeStyle.Edge): Int {
        // SOLID is passed as the default style ordinal.
        return EdgeStyles.getEdgeValue(edgeStyles, edge.ordinal, BorderStyle.SOLID.ordinal)
    }

    /** Returns the shared color when every visible edge has the same color, otherwise 0 */
    private fun combineEdgeMasks(
        leftWidth: Int, topWidth: Int, rightWidth: Int, bottomWidth: Int,
        leftColor: Int, topColor: Int, rightColor: Int, bottomColor: Int
    ): Int {
        // AND and OR of the included colors are equal only when every included color is bitwise
        // identical. Example: 0xFFFF0000 and 0xFF0000FF give AND 0xFF000000 and OR 0xFFFF00FF, so
        // the result is 0. Widths arrive truncated to Int, so an edge under 1px counts as hidden
        // here.
        val andColor = (if (leftWidth > 0) leftColor else fullMask) and
                (if (topWidth > 0) topColor else fullMask) and
                (if (rightWidth > 0) rightColor else fullMask) and
                (if (bottomWidth > 0) bottomColor else fullMask)
        val orColor = (if (leftWidth > 0) leftColor else zeroMask) or
                (if (topWidth > 0) topColor else zeroMask) or
                (if (rightWidth > 0) rightColor else zeroMask) or
                (if (bottomWidth > 0) bottomColor else zeroMask)
        return if (andColor == orColor) andColor else 0
    }

    /**
     * Builds a stamp path scaled to the width. DOTTED places a circle of diameter width every
     * 2×width, so gaps equal the dot size. DASHED places a 2×width by width bar every 3×width, so
     * width 4 gives 8px dashes with 4px gaps. ROTATE turns the stamp along vertical edges and
     * curves.
     */
    private fun applyDashEffect(width: Float, style: BorderStyle) {
        when (style) {
            BorderStyle.DOTTED -> {
                val path = Path()
                path.addCircle(0f, 0f, width / 2, Path.Direction.CW)
                paint.pathEffect =
                    PathDashPathEffect(path, width * 2f, 0f, PathDashPathEffect.Style.ROTATE)
            }
            BorderStyle.DASHED -> {
                val half = width / 2
                val path = Path()
                path.addRect(0f, -half, half * 4, half, Path.Direction.CW)
                paint.pathEffect =
                    PathDashPathEffect(path, half * 6, 0f, PathDashPathEffect.Style.ROTATE)
            }
            else -> {
                paint.pathEffect = null
            }
        }
    }

    // ---------------- Corner Radius ----------------
    fun setCornerRadius(position: FlexStyleShorthand.CORNER, radius: Float) {
        if (cornerRadii == null) cornerRadii = FlexStyleShorthand(FlexStyleShorthand.TYPE.BORDER)
        if (cornerRadii!![position] == radius && (position != FlexStyleShorthand.CORNER.ALL ||
                    radius == cornerRadii!![FlexStyleShorthand.CORNER.BORDER_TOP_LEFT] &&
                    radius == cornerRadii!![FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT] &&
                    radius == cornerRadii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT] &&
                    radius == cornerRadii!![FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT])
        ) {
            return
        }
        cornerRadii!![position] = radius
        dirty = true
        invalidateSelf()
    }

    /**
     * Eight floats (x and y per corner) in the top-left, top-right, bottom-right, bottom-left
     * order that Path.addRoundRect expects. Uses raw radii; all zeros when none are set.
     */
    fun getCornerRadiiArray(): FloatArray {
        val radii = FloatArray(8)
        cornerRadii?.apply {
            radii[0] = get(FlexStyleShorthand.CORNER.BORDER_TOP_LEFT)
            radii[1] = get(FlexStyleShorthand.CORNER.BORDER_TOP_LEFT)
            radii[2] = get(FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT)
            radii[3] = get(FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT)
            radii[4] = get(FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT)
            radii[5] = get(FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT)
            radii[6] = get(FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT)
            radii[7] = get(FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT)
        }
        return radii
    }

    /**
     * Scaled radius, or 0 when no scaled set exists.
     */
    private fun getCornerRadius(pos: FlexStyleShorthand.CORNER): Float {
        return if (scaledCorners != null) scaledCorners!![pos] else 0f
    }

    /**
     * The fallback is returned only when scaledCorners is null; otherwise the scaled value always
     * replaces it.
     */
    private fun getCornerRadiusOr(pos: FlexStyleShorthand.CORNER, fallback: Float): Float {
        var fallback = fallback
        if (scaledCorners != null) fallback = scaledCorners!![pos]
        return fallback
    }

    /**
     * Uses the scaled radii, so it is only current after fitCornerRadii has run for the present
     * bounds.
     */
    private fun hasRoundedCorners(): Boolean {
        return getCornerRadius(FlexStyleShorthand.CORNER.BORDER_TOP_LEFT) != 0f ||
                getCornerRadius(FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT) != 0f ||
                getCornerRadius(FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT) != 0f ||
                getCornerRadius(FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT) != 0f
    }

    /**
     * Reads the raw radii and returns true if any corner is nonzero; returns false when
     * cornerRadii is null.
     */
    fun hasCornerRadii(): Boolean {
        return cornerRadii?.let {
            it[FlexStyleShorthand.CORNER.BORDER_TOP_LEFT] != 0f ||
                    it[FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT] != 0f || it[FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT] != 0f ||
                    it[FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT] != 0f
        } ?: false
    }

    /** Performs the proportional scaling to fit corner radius within bounds */
    private fun fitCornerRadii(borderBox: RectF) {
        if (cornerRadii != null) {
            val radii = cornerRadii!!

            val borderRadiusRatio = computeRadiusScale(borderBox)
            if (scaledCorners == null) scaledCorners =
                FlexStyleShorthand(FlexStyleShorthand.TYPE.BORDER)
            val scaled = scaledCorners!!

            if (!borderRadiusRatio.isNaN() && borderRadiusRatio < 1) {
                scaled[FlexStyleShorthand.CORNER.BORDER_TOP_LEFT] =
                    radii[FlexStyleShorthand.CORNER.BORDER_TOP_LEFT] * borderRadiusRatio
                scaled[FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT] =
                    radii[FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT] * borderRadiusRatio
                scaled[FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT] =
                    radii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT] * borderRadiusRatio
                scaled[FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT] =
                    radii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT] * borderRadiusRatio
            } else {
                scaled[FlexStyleShorthand.CORNER.BORDER_TOP_LEFT] =
                    radii[FlexStyleShorthand.CORNER.BORDER_TOP_LEFT]
                scaled[FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT] =
                    radii[FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT]
                scaled[FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT] =
                    radii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT]
                scaled[FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT] =
                    radii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT]
            }
        }
    }

    /**
     * Computes the maximum scale factor to ensure corner radii fit within bounds.
     */
    private fun computeRadiusScale(borderBox: RectF): Float {
        val radii = cornerRadii!!
        val top = radii[FlexStyleShorthand.CORNER.BORDER_TOP_LEFT] + radii[FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT]
        val right =
            radii[FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT] + radii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT]
        val bottom =
            radii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT] + radii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT]
        val left =
            radii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT] + radii[FlexStyleShorthand.CORNER.BORDER_TOP_LEFT]
        val width = borderBox.width()
        val height = borderBox.height()
        val radiusWidth: MutableList<Float> = ArrayList(4)
        addRatio(radiusWidth, width, top)
        addRatio(radiusWidth, height, right)
        addRatio(radiusWidth, width, bottom)
        addRatio(radiusWidth, height, left)
        return if (radiusWidth.isEmpty()) Float.NaN else Collections.min(radiusWidth)
    }

    private fun addRatio(ratios: MutableList<Float>, a: Float, b: Float) {
        if (b != 0f) ratios.add(a / b)
    }

    /** Returns inner corner radii after subtracting borderWidths on each edge */
    fun getInnerCornerRadii(borderBox: RectF): FloatArray {
        fitCornerRadii(borderBox)
        if (scaledCorners == null) scaledCorners =
            FlexStyleShorthand(FlexStyleShorthand.TYPE.BORDER)
        val radii = scaledCorners!!
        var topLeft = radii[FlexStyleShorthand.CORNER.BORDER_TOP_LEFT]
        var topRight = radii[FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT]
        var bottomRight = radii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT]
        var bottomLeft = radii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT]
        borderWidths?.apply {
            topLeft = Math.max(topLeft - get(FlexNodeStyle.Edge.EDGE_TOP), 0f)
            topRight = Math.max(topRight - get(FlexNodeStyle.Edge.EDGE_TOP), 0f)
            bottomRight = Math.max(bottomRight - get(FlexNodeStyle.Edge.EDGE_BOTTOM), 0f)
            bottomLeft = Math.max(bottomLeft - get(FlexNodeStyle.Edge.EDGE_BOTTOM), 0f)
        }
        return floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
    }

    // ---------------- Utility ----------------
    fun buildClipPath(borderBox: RectF, contentClip: Path): Path {
        addBorderPath(0, 0, 0, 0, borderBox, contentClip)
        return contentClip
    }

    private fun addBorderPath(
        top: Int, right: Int,
        bottom: Int, left: Int,
        borderBox: RectF, path: Path?
    ) {
        // These locals shadow the top and left parameters only inside this block; the radii below
        // still subtract the parameters.
        if (insets != null) {
            var top = 0
            var left = 0
            if (insets!!.verticalInset() > 0) {
                top = insets!!.verticalInset() / 2
            }
            if (insets!!.horizontalInset() > 0) {
                left = insets!!.horizontalInset() / 2
            }
            borderBox.inset(left.toFloat(), top.toFloat())
        }
        if (cornerRadii != null) {
            fitCornerRadii(borderBox)
            if (scaledCorners == null) scaledCorners =
                FlexStyleShorthand(FlexStyleShorthand.TYPE.BORDER)
            val radii = scaledCorners!!
            val innerTopLeft = radii[FlexStyleShorthand.CORNER.BORDER_TOP_LEFT]
            val innerTopRight = radii[FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT]
            val innerBottomRight = radii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT]
            val innerBottomLeft = radii[FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT]

            // With the zero offsets passed by buildClipPath, these radii equal the scaled outer
            // radii.
            path?.addRoundRect(
                borderBox, floatArrayOf(
                    innerTopLeft - left, innerTopLeft - top,
                    innerTopRight - right, innerTopRight - top,
                    innerBottomRight - right, innerBottomRight - bottom,
                    innerBottomLeft - left, innerBottomLeft - bottom
                ), Path.Direction.CW
            )
        } else {
            // Without radii the clip is the content area inside the borders. Example: box
            // 0,0,100,50 with all widths 2 becomes 2,2,98,48.
            if (borderWidths != null) {
                val borderWidth = borderWidths!!
                val leftWidth = borderWidth[FlexNodeStyle.Edge.EDGE_LEFT]
                val topWidth = borderWidth[FlexNodeStyle.Edge.EDGE_TOP]
                val rightWidth = borderWidth[FlexNodeStyle.Edge.EDGE_RIGHT]
                val bottomWidth = borderWidth[FlexNodeStyle.Edge.EDGE_BOTTOM]
                borderBox.left += leftWidth
                borderBox.top += topWidth
                borderBox.right -= rightWidth
                borderBox.bottom -= bottomWidth
            }

            path?.addRect(borderBox, Path.Direction.CW)
        }
    }

    // ---------------- Edge Setters ----------------
    fun setEdgeColor(edge: FlexNodeStyle.Edge, color: Int) {
        if (edgeColors == null) {
            edgeColors = SparseIntArray(5)
            edgeColors?.put(FlexNodeStyle.Edge.EDGE_ALL.ordinal, Color.BLACK)
        }
        if (getEdgeColor(edge) == color) return
        EdgeStyles.setEdgeValue(edgeColors!!, edge.ordinal, color)
        dirty = true
        invalidateSelf()
    }

    /**
     * Matching is case-insensitive through uppercase(). A name that is not a BorderStyle throws
     * IllegalArgumentException, is ignored and leaves the stored styles unchanged.
     */
    fun setEdgeStyle(edge: FlexNodeStyle.Edge, style: String) {
        if (edgeStyles == null) {
            edgeStyles = SparseIntArray(5)
            edgeStyles?.put(FlexNodeStyle.Edge.EDGE_ALL.ordinal, DEFAULT_STYLE.ordinal)
        }
        try {
            val border = BorderStyle.valueOf(style.uppercase())
            val borderStyle = border.ordinal
            if (getEdgeStyle(edge) == borderStyle) return
            EdgeStyles.setEdgeValue(edgeStyles!!, edge.ordinal, borderStyle)
            invalidateSelf()
        } catch (_: IllegalArgumentException) {
        }
    }

    /**
     * edge must be non-null; null throws at the !! before anything is stored. An unchanged width
     * returns early without invalidating.
     */
    fun setEdgeWidth(edge: FlexNodeStyle.Edge?, width: Float) {
        if (borderWidths == null) borderWidths =
            FlexStyleShorthand(FlexStyleShorthand.TYPE.BORDER)
        if (borderWidths!![edge!!] == width) return
        borderWidths!![edge] = width
        dirty = true
        invalidateSelf()
    }

    /**
     * Null or whitespace-only input clears both the image and any cached shader. Any other string
     * is kept, and its shader is built during the next draw.
     */
    fun setBackgroundImage(image: String?) {
        var img = image
        if (img == null || TextUtils.isEmpty(img.trim())) {
            img = null
            backgroundShader = null
        }
        backgroundImage = img
        invalidateSelf()
    }

    /**
     * Marks the geometry dirty even when the same insets are passed again.
     */
    fun setInsets(insets: BorderInsets?) {
        this.insets = insets
        dirty = true
        invalidateSelf()
    }

    companion object {
        private val DEFAULT_STYLE = BorderStyle.SOLID

        /**
         * Stored style ordinals index into this array to get the enum value back; values() is
         * copied only once here.
         */
        private val STYLES = BorderStyle.values()

        /**
         * Intersects the line through (m0, m1) and (b0, b1) with the ellipse inscribed in the
         * box (x1, y1, x2, y2) and stores the point in [result] when it exists.
         */
        private fun computeArcPoint(
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float,
            m0: Float,
            m1: Float,
            b0: Float,
            b1: Float,
            result: PointF
        ) {
            // Works relative to the ellipse centre. t is the slope of the line through (m0, m1)
            // and (b0, b1), and h is that line's intercept. Putting y = t·x + h into the ellipse
            // equation gives a quadratic in x.
            val xMid = (x1 + x2) / 2f
            val yMid = (y1 + y2) / 2f

            val dx2 = m0 - xMid
            val dy2 = m1 - yMid

            val ra = abs(x2 - x1) / 2f
            val rb = abs(y2 - y1) / 2f
            val t = (b1 - yMid - dy2) / (b0 - xMid - dx2)
            val h = dy2 - dx2 * t
            val rbSq = rb * rb
            val raSq = ra * ra

            val denominator = raSq * t * t + rbSq
            val a1 = 2f * ra * ra * h * t
            val a2 = 2f * denominator

            // The minus root of the quadratic is chosen. A negative value under the root, or a
            // vertical line where t divides by zero, produces NaN or infinity, and result is left
            // unchanged.
            val offset = -a1 / a2 - sqrt(-(raSq * (h * h - rbSq)) / denominator + (a1 / a2).toDouble().pow(2.0))
            val x = offset + xMid
            val y = t * offset + h + yMid

            // Callers preset result to the inner rectangle corner, so that corner is the fallback
            // when no intersection exists.
            if (!x.isNaN() && !y.isNaN()) {
                result.x = x.toFloat()
                result.y = y.toFloat()
            }
        }
    }

    /**
     * Clears effects the shared paint may still hold, then fits the radii to the current bounds
     * before drawing, since drawBorder decides between rounded and square from the scaled radii.
     */
    override fun draw(canvas: Canvas) {
        paint.pathEffect = null
        paint.shader = null
        fitCornerRadii(RectF(bounds))
        drawBorder(canvas)
    }

    override fun getAlpha(): Int {
        return alpha
    }

    override fun setAlpha(alpha: Int) {
        if (alpha != this.alpha) {
            this.alpha = alpha
            invalidateSelf()
        }
    }

    override fun setColorFilter(filter: ColorFilter?) {
    }

    @Deprecated("This method is no longer used in graphics optimizations")
    override fun getOpacity(): Int {
        // Any background image is reported as OPAQUE whatever its pixels; otherwise opacity comes
        // from the background color with the drawable alpha applied.
        return if (backgroundShader == null && backgroundImage == null)
            ViewUtils.getOpacityFromColor(ViewUtils.multiplyColorAlpha(backgroundColor, alpha))
        else PixelFormat.OPAQUE
    }

    /**
     * With radii, fits them to the bounds, refreshes the paths if dirty and uses outlinePath, a
     * rounded rectangle and therefore convex. Without radii the outline is the plain bounds.
     */
    override fun getOutline(
        outline: Outline
    ) {
        if (cornerRadii != null) {
            fitCornerRadii(RectF(bounds))
            updatePaths()
            outline.setConvexPath(outlinePath)
        } else {
            outline.setRect(bounds)
        }
    }

    /**
     * Rebuilds every cached path and corner point from bounds, widths, colors and the scaled
     * radii. It must run after fitCornerRadii, because it reads scaledCorners.
     */
    private fun updatePaths() {
        if (!dirty) return
        dirty = false

        innerEdgePath.reset()
        outerPath.reset()
        borderBoxPath.reset()
        outlinePath.reset()
        strokeCenterPath.reset()

        innerRect.set(bounds)
        borderRect.set(bounds)
        outlineRect.set(bounds)
        centerRect.set(bounds)

        val borderWidth = borderWidths!!
        val leftWidth = borderWidth[FlexNodeStyle.Edge.EDGE_LEFT]
        val topWidth = borderWidth[FlexNodeStyle.Edge.EDGE_TOP]
        val rightWidth = borderWidth[FlexNodeStyle.Edge.EDGE_RIGHT]
        val bottomWidth = borderWidth[FlexNodeStyle.Edge.EDGE_BOTTOM]
        val borderRatios = RectF(leftWidth, topWidth, rightWidth, bottomWidth)

        val leftColor = getEdgeColor(FlexNodeStyle.Edge.EDGE_LEFT)
        val topColor = getEdgeColor(FlexNodeStyle.Edge.EDGE_TOP)
        val rightColor = getEdgeColor(FlexNodeStyle.Edge.EDGE_RIGHT)
        val bottomColor = getEdgeColor(FlexNodeStyle.Edge.EDGE_BOTTOM)

        // innerRect shrinks by the border widths only when all four edge colors have nonzero
        // alpha. Otherwise it stays at the bounds, so the fill covers the whole box.
        if (Color.alpha(leftColor) != 0 && Color.alpha(topColor) != 0
            && Color.alpha(rightColor) != 0 && Color.alpha(bottomColor) != 0
        ) {
            innerRect.top += borderRatios.top
            innerRect.bottom -= borderRatios.bottom
            innerRect.left += borderRatios.left
            innerRect.right -= borderRatios.right
        }

        centerRect.top += borderRatios.top * 0.5f
        centerRect.bottom -= borderRatios.bottom * 0.5f
        centerRect.left += borderRatios.left * 0.5f
        centerRect.right -= borderRatios.right * 0.5f

        // Outer radii.
        val outerRadius = getCornerRadius(FlexStyleShorthand.CORNER.ALL)
        // Each corner takes its scaled value; outerRadius is used only when no scaled set exists.
        val outerTopLeft = getCornerRadiusOr(FlexStyleShorthand.CORNER.BORDER_TOP_LEFT, outerRadius)
        val outerTopRight =
            getCornerRadiusOr(FlexStyleShorthand.CORNER.BORDER_TOP_RIGHT, outerRadius)
        val outerBottomLeft =
            getCornerRadiusOr(FlexStyleShorthand.CORNER.BORDER_BOTTOM_LEFT, outerRadius)
        val outerBottomRight =
            getCornerRadiusOr(FlexStyleShorthand.CORNER.BORDER_BOTTOM_RIGHT, outerRadius)

        isUniformCorners =
            outerTopLeft == outerTopRight && outerBottomLeft == outerBottomRight && outerTopLeft == outerBottomLeft

        // Inner radii.
        val innerTopLeft = Math.max(outerTopLeft - borderRatios.left, 0f)
        val innerTopLeftVer = Math.max(outerTopLeft - borderRatios.top, 0f)
        val innerTopRight = Math.max(outerTopRight - borderRatios.right, 0f)
        val innerTopRightVer = Math.max(outerTopRight - borderRatios.top, 0f)
        val innerBottomRight = Math.max(outerBottomRight - borderRatios.right, 0f)
        val innerBottomRightVer = Math.max(outerBottomRight - borderRatios.bottom, 0f)
        val innerBottomLeft = Math.max(outerBottomLeft - borderRatios.left, 0f)
        val innerBottomLeftVer = Math.max(outerBottomLeft - borderRatios.bottom, 0f)

        // Inner edge of the border.
        innerEdgePath.addRoundRect(
            innerRect,
            floatArrayOf(
                innerTopLeft, innerTopLeftVer,
                innerTopRight, innerTopRightVer,
                innerBottomRight, innerBottomRightVer,
                innerBottomLeft, innerBottomLeftVer
            ),
            Path.Direction.CW
        )

        // Path for the fill area (slightly expanded).
        outerPath.addRoundRect(
            RectF(
                innerRect.left - edgeOffset,
                innerRect.top - edgeOffset,
                innerRect.right + edgeOffset,
                innerRect.bottom + edgeOffset
            ),
            floatArrayOf(
                innerTopLeft, innerTopLeftVer,
                innerTopRight, innerTopRightVer,
                innerBottomRight, innerBottomRightVer,
                innerBottomLeft, innerBottomLeftVer
            ),
            Path.Direction.CW
        )

        // Outer corners are circular, using the same radius on both axes.
        borderBoxPath.addRoundRect(
            borderRect,
            floatArrayOf(
                outerTopLeft, outerTopLeft,
                outerTopRight, outerTopRight,
                outerBottomRight, outerBottomRight,
                outerBottomLeft, outerBottomLeft
            ),
            Path.Direction.CW
        )

        // Half the EDGE_ALL width is added to every outline radius.
        val outlineOffset =
            if (borderWidths != null) borderWidths!![FlexNodeStyle.Edge.EDGE_ALL] / 2f else 0f
        outlinePath.addRoundRect(
            outlineRect,
            floatArrayOf(
                outerTopLeft + outlineOffset, outerTopLeft + outlineOffset,
                outerTopRight + outlineOffset, outerTopRight + outlineOffset,
                outerBottomRight + outlineOffset, outerBottomRight + outlineOffset,
                outerBottomLeft + outlineOffset, outerBottomLeft + outlineOffset
            ),
            Path.Direction.CW
        )

        // Each radius is the larger of (outer − half width) and (outer ÷ width). Example: outer 10
        // with width 4 gives max(8, 2.5) = 8; outer 1 with width 4 gives max(−1, 0.25) = 0.25, so
        // the radius never goes negative.
        strokeCenterPath.addRoundRect(
            centerRect,
            floatArrayOf(
                Math.max(
                    outerTopLeft - borderRatios.left * 0.5f,
                    if (borderRatios.left > 0) outerTopLeft / borderRatios.left else 0f
                ),
                Math.max(
                    outerTopLeft - borderRatios.top * 0.5f,
                    if (borderRatios.top > 0) outerTopLeft / borderRatios.top else 0f
                ),
                Math.max(
                    outerTopRight - borderRatios.right * 0.5f,
                    if (borderRatios.right > 0) outerTopRight / borderRatios.right else 0f
                ),
                Math.max(
                    outerTopRight - borderRatios.top * 0.5f,
                    if (borderRatios.top > 0) outerTopRight / borderRatios.top else 0f
                ),
                Math.max(
                    outerBottomRight - borderRatios.right * 0.5f,
                    if (borderRatios.right > 0) outerBottomRight / borderRatios.right else 0f
                ),
                Math.max(
                    outerBottomRight - borderRatios.bottom * 0.5f,
                    if (borderRatios.bottom > 0) outerBottomRight / borderRatios.bottom else 0f
                ),
                Math.max(
                    outerBottomLeft - borderRatios.left * 0.5f,
                    if (borderRatios.left > 0) outerBottomLeft / borderRatios.left else 0f
                ),
                Math.max(
                    outerBottomLeft - borderRatios.bottom * 0.5f,
                    if (borderRatios.bottom > 0) outerBottomLeft / borderRatios.bottom else 0f
                )
            ),
            Path.Direction.CW
        )

        // Cache arc fit points
        topLeftPoint.x = innerRect.left
        topLeftPoint.y = innerRect.top

        // topLeftPoint was just preset to the inner corner. The line runs from the outer corner to
        // the inner corner and is intersected with the inner corner's ellipse, whose box spans
        // twice the inner radii.
        computeArcPoint(
            innerRect.left,
            innerRect.top,
            innerRect.left + 2 * innerTopLeft,
            innerRect.top + 2 * innerTopLeftVer,
            borderRect.left,
            borderRect.top,
            innerRect.left,
            innerRect.top,
            topLeftPoint
        )

        bottomLeftPoint.x = innerRect.left
        bottomLeftPoint.y = innerRect.bottom
        // Same construction for the bottom-left, with the ellipse box extending upward from the
        // inner bottom edge.
        computeArcPoint(
            innerRect.left,
            innerRect.bottom - 2 * innerBottomLeftVer,
            innerRect.left + 2 * innerBottomLeft,
            innerRect.bottom,
            borderRect.left,
            borderRect.bottom,
            innerRect.left,
            innerRect.bottom,
            bottomLeftPoint
        )

        topRightPoint.x = innerRect.right
        topRightPoint.y = innerRect.top
        // Same construction for the top-right, with the ellipse box extending leftward from the
        // inner right edge.
        computeArcPoint(
            innerRect.right - 2 * innerTopRight,
            innerRect.top,
            innerRect.right,
            innerRect.top + 2 * innerTopRightVer,
            borderRect.right,
            borderRect.top,
            innerRect.right,
            innerRect.top,
            topRightPoint
        )

        bottomRightPoint.x = innerRect.right
        bottomRightPoint.y = innerRect.bottom
        // Same construction for the bottom-right, with the ellipse box extending up and left from
        // the inner corner.
        computeArcPoint(
            innerRect.right - 2 * innerBottomRight,
            innerRect.bottom - 2 * innerBottomRightVer,
            innerRect.right,
            innerRect.bottom,
            borderRect.right,
            borderRect.bottom,
            innerRect.right,
            innerRect.bottom,
            bottomRightPoint
        )
    }

    /**
     * New bounds invalidate the cached geometry, and resetting lastBounds makes the next draw
     * record the new size before applying insets.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        dirty = true
        lastBounds.set(-7890, -1, -1, -1)
    }

}
