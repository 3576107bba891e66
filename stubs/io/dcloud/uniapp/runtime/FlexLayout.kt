// Stand-in for the framework's flexbox engine (the framework is not served): a plain CSS flexbox over
// the element tree. Sizes are border-box px. It handles flex-direction (and reverse), flex-wrap,
// justify-content, align-items/self/content (stretch included), flex grow/shrink/basis with min and
// max, px and % lengths, padding, border and margin per edge (auto margins centre), relative,
// absolute and fixed positions, display none, scroll containers (unbounded along the main axis),
// grids of columns (waterflow), and leaves sized by their measure function.
package io.dcloud.uniapp.runtime

import io.dcloud.uniapp.dom.flexbox.CSSBoxSizing
import io.dcloud.uniapp.dom.flexbox.CssBorderStyle
import io.dcloud.uniapp.dom.flexbox.FlexAlign
import io.dcloud.uniapp.dom.flexbox.FlexBoxConfig
import io.dcloud.uniapp.dom.flexbox.FlexCSSDirection
import io.dcloud.uniapp.dom.flexbox.FlexJustify
import io.dcloud.uniapp.dom.flexbox.FlexMeasureMode
import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle.Display
import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle.Edge
import io.dcloud.uniapp.dom.flexbox.FlexOverflow
import io.dcloud.uniapp.dom.flexbox.FlexPositionType
import io.dcloud.uniapp.dom.flexbox.FlexUnit
import io.dcloud.uniapp.dom.flexbox.FlexValue
import io.dcloud.uniapp.dom.flexbox.FlexWrap
import kotlin.math.max
import kotlin.math.min

internal object FlexLayout {
    private val EXACTLY = FlexMeasureMode.EXACTLY
    private val AT_MOST = FlexMeasureMode.AT_MOST
    private val UNDEFINED = FlexMeasureMode.UNDEFINED
    private const val LEFT = 0
    private const val TOP = 1
    private const val RIGHT = 2
    private const val BOTTOM = 3

    /** The sizes measured in one pass, by node and constraints. */
    private class Measured(val aw: Float, val wm: FlexMeasureMode, val ah: Float, val hm: FlexMeasureMode, val ow: Float, val oh: Float, val size: Long)

    private val measured = HashMap<UniElementImpl, MutableList<Measured>>()
    private var pageWidth = 0f
    private var pageHeight = 0f

    /** A measure result: width and height in one value. */
    fun pack(width: Float, height: Float): Long =
        (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(height).toLong() and 0xffffffffL)

    fun widthOf(size: Long): Float = java.lang.Float.intBitsToFloat((size ushr 32).toInt())

    fun heightOf(size: Long): Float = java.lang.Float.intBitsToFloat(size.toInt())

    /**
     * Lays out node's tree: the root at the page's size, any other node again at the size it has,
     * where it is.
     */
    fun calculate(node: UniElementImpl) {
        pageWidth = node.pageNode.styleWidth
        pageHeight = node.pageNode.styleHeight
        measured.clear()
        val parent = node.parent
        if (parent == null) {
            layout(node, pageWidth, EXACTLY, pageHeight, EXACTLY, pageWidth, pageHeight, true)
            setFrame(node, 0f, 0f, pageWidth, pageHeight)
        } else if (!node.mLayoutWidth.isNaN() && !node.mLayoutHeight.isNaN()) {
            layout(node, node.mLayoutWidth, EXACTLY, node.mLayoutHeight, EXACTLY, parent.getLayoutContentWidth(), parent.getLayoutContentHeight(), true)
        }
        measured.clear()
        clean(node)
    }

    private fun clean(node: UniElementImpl) {
        node.dirty = false
        node.descendantDirty = false
        for (child in node.mChildren) clean(child)
    }

    private fun setFrame(node: UniElementImpl, x: Float, y: Float, w: Float, h: Float) {
        if (node.dirty || !same(node.mLayoutX, x) || !same(node.mLayoutY, y) || !same(node.mLayoutWidth, w) || !same(node.mLayoutHeight, h)) {
            node.hasNewLayout = true
        }
        node.mLayoutX = x
        node.mLayoutY = y
        node.mLayoutWidth = w
        node.mLayoutHeight = h
    }

    private fun same(a: Float, b: Float) = if (a.isNaN() || b.isNaN()) a.isNaN() && b.isNaN() else kotlin.math.abs(a - b) < 0.01f

    /**
     * The border-box size of node under the constraints, with ow and oh the sizes that its
     * percentages refer to. With perform, its children are placed too.
     */
    private fun layout(node: UniElementImpl, aw: Float, wm: FlexMeasureMode, ah: Float, hm: FlexMeasureMode, ow: Float, oh: Float, perform: Boolean): Long {
        if (!perform) {
            measured[node]?.firstOrNull { same(it.aw, aw) && it.wm == wm && same(it.ah, ah) && it.hm == hm && same(it.ow, ow) && same(it.oh, oh) }?.let { return it.size }
        }
        val pad = FloatArray(4) { resolve(edgeValue(node.padding, it), ow, 0f) }
        val bor = FloatArray(4) { borderOf(node, it) }
        if (perform) {
            pad.copyInto(node.layoutPadding)
            bor.copyInto(node.layoutBorder)
        }
        val size = when {
            node.measureFunction != null -> measureLeaf(node, aw, wm, ah, hm, ow, oh, pad, bor)
            node.gridCount > 0 -> layoutGrid(node, aw, wm, ah, hm, ow, oh, pad, bor, perform)
            else -> layoutFlex(node, aw, wm, ah, hm, ow, oh, pad, bor, perform)
        }
        if (!perform) measured.getOrPut(node) { ArrayList(2) }.add(Measured(aw, wm, ah, hm, ow, oh, size))
        return size
    }

    private fun measureLeaf(node: UniElementImpl, aw: Float, wm: FlexMeasureMode, ah: Float, hm: FlexMeasureMode, ow: Float, oh: Float, pad: FloatArray, bor: FloatArray): Long {
        val pbH = pad[LEFT] + pad[RIGHT] + bor[LEFT] + bor[RIGHT]
        val pbV = pad[TOP] + pad[BOTTOM] + bor[TOP] + bor[BOTTOM]
        if (wm == EXACTLY && hm == EXACTLY) return pack(aw, ah)
        val innerW = if (wm == UNDEFINED) Float.NaN else max(0f, aw - pbH)
        val innerH = if (hm == UNDEFINED) Float.NaN else max(0f, ah - pbV)
        val result = node.measureFunction.measure(node, innerW, wm, innerH, hm)
        var w = if (wm == EXACTLY) aw else widthOf(result) + pbH
        var h = if (hm == EXACTLY) ah else heightOf(result) + pbV
        if (wm == AT_MOST) w = min(w, aw)
        if (hm == AT_MOST) h = min(h, ah)
        if (wm != EXACTLY) w = clamp(w, size(node.minWidth, ow, node, true), size(node.maxWidth, ow, node, true), pbH)
        if (hm != EXACTLY) h = clamp(h, size(node.minHeight, oh, node, false), size(node.maxHeight, oh, node, false), pbV)
        return pack(w, h)
    }

    /** One flex item during the layout of its parent. */
    private class Item(val node: UniElementImpl) {
        val margin = FloatArray(4)
        val autoMargin = BooleanArray(4)
        var styleMain = Float.NaN
        var styleCross = Float.NaN
        var minMain = Float.NaN
        var maxMain = Float.NaN
        var minCross = Float.NaN
        var maxCross = Float.NaN
        var pbMain = 0f
        var pbCross = 0f
        var stretch = false
        var base = 0f
        var hypo = 0f
        var main = 0f
        var cross = 0f
        var crossExact = false
        var frozen = false
        var mainPos = 0f
        var crossPos = 0f
    }

    private class Line {
        val items = ArrayList<Item>()
        var cross = 0f
        var offset = 0f
    }

    private fun layoutFlex(node: UniElementImpl, aw: Float, wm: FlexMeasureMode, ah: Float, hm: FlexMeasureMode, ow: Float, oh: Float, pad: FloatArray, bor: FloatArray, perform: Boolean): Long {
        val isRow = node.mFlexDirection == FlexCSSDirection.ROW || node.mFlexDirection == FlexCSSDirection.ROW_REVERSE
        val reverse = node.mFlexDirection == FlexCSSDirection.ROW_REVERSE || node.mFlexDirection == FlexCSSDirection.COLUMN_REVERSE
        val pbH = pad[LEFT] + pad[RIGHT] + bor[LEFT] + bor[RIGHT]
        val pbV = pad[TOP] + pad[BOTTOM] + bor[TOP] + bor[BOTTOM]
        val innerW = if (wm == EXACTLY) max(0f, aw - pbH) else Float.NaN
        val innerH = if (hm == EXACTLY) max(0f, ah - pbV) else Float.NaN
        val availW = if (wm == UNDEFINED) Float.NaN else max(0f, aw - pbH)
        val availH = if (hm == UNDEFINED) Float.NaN else max(0f, ah - pbV)
        val scroll = node.isScrollContainer()
        val fills = node.fillsChildren()
        val mainInner = if (isRow) innerW else innerH
        val crossInner = if (isRow) innerH else innerW
        val mainAvail = if (isRow) availW else availH
        val crossAvail = if (isRow) availH else availW
        val wrapLines = node.mWrap != FlexWrap.NO_WRAP && !scroll

        val items = ArrayList<Item>()
        val absolutes = ArrayList<UniElementImpl>()
        for (child in node.mChildren) {
            if (child.isVirtualNode()) continue
            if (child.mDisplay == Display.DISPLAY_NONE) {
                if (perform) setFrame(child, 0f, 0f, 0f, 0f)
                continue
            }
            if (child.mPositionType == FlexPositionType.ABSOLUTE || child.mPositionType == FlexPositionType.FIXED) {
                absolutes.add(child)
                continue
            }
            items.add(item(node, child, isRow, innerW, innerH, fills))
        }

        // The flex base and hypothetical main sizes.
        for (it in items) {
            val basis = it.node.mFlexBasis
            it.base = when {
                fills && !mainInner.isNaN() -> mainInner
                basis.unit == FlexUnit.POINT -> basis.value
                basis.unit == FlexUnit.PERCENT && !mainInner.isNaN() -> mainInner * basis.value / 100f
                !it.styleMain.isNaN() -> it.styleMain
                else -> mainOf(measure(it, isRow, Float.NaN, UNDEFINED, crossInner, crossAvail, wrapLines, innerW, innerH), isRow)
            }
            it.base = max(it.base, it.pbMain)
            it.hypo = clamp(it.base, it.minMain, it.maxMain, it.pbMain)
        }

        // Lines, and the main sizes in each.
        val lines = ArrayList<Line>()
        val lineLimit = if (!mainInner.isNaN()) mainInner else mainAvail
        var line = Line()
        var used = 0f
        for (it in items) {
            val outer = it.hypo + it.margin.mainSum(isRow)
            if (wrapLines && line.items.isNotEmpty() && !lineLimit.isNaN() && used + outer > lineLimit + 0.01f) {
                lines.add(line)
                line = Line()
                used = 0f
            }
            line.items.add(it)
            used += outer
        }
        if (line.items.isNotEmpty() || lines.isEmpty()) lines.add(line)
        for (l in lines) {
            val outer = l.items.sumOf { (it.hypo + it.margin.mainSum(isRow)).toDouble() }.toFloat()
            val available = when {
                fills -> Float.NaN
                scroll -> if (!mainInner.isNaN() && outer < mainInner) mainInner else Float.NaN
                !mainInner.isNaN() -> mainInner
                !mainAvail.isNaN() && outer > mainAvail -> mainAvail
                else -> Float.NaN
            }
            if (available.isNaN()) {
                for (it in l.items) it.main = it.hypo
            } else {
                resolveFlexible(l, available, isRow, crossInner, crossAvail, wrapLines, innerW, innerH)
            }
        }

        // Cross sizes, with the main sizes settled.
        val crossKnown = !wrapLines && !crossInner.isNaN()
        for (l in lines) {
            for (it in l.items) {
                val cm = it.margin.crossSum(isRow)
                when {
                    !it.styleCross.isNaN() -> {
                        it.cross = it.styleCross
                        it.crossExact = true
                    }
                    it.stretch && crossKnown -> {
                        it.cross = clamp(crossInner - cm, it.minCross, it.maxCross, it.pbCross)
                        it.crossExact = true
                    }
                    else -> {
                        val limit = if (!crossInner.isNaN()) crossInner else crossAvail
                        val mode = if (limit.isNaN()) UNDEFINED else AT_MOST
                        val size = if (isRow) layout(it.node, it.main, EXACTLY, max(0f, limit - cm), mode, innerW, innerH, false)
                        else layout(it.node, max(0f, limit - cm), mode, it.main, EXACTLY, innerW, innerH, false)
                        it.cross = clamp(if (isRow) heightOf(size) else widthOf(size), it.minCross, it.maxCross, it.pbCross)
                    }
                }
            }
            l.cross = l.items.maxOfOrNull { it.cross + it.margin.crossSum(isRow) } ?: 0f
        }

        // The container's own size.
        val contentMain = lines.maxOfOrNull { l -> l.items.sumOf { (it.main + it.margin.mainSum(isRow)).toDouble() }.toFloat() } ?: 0f
        val contentCross = lines.sumOf { it.cross.toDouble() }.toFloat()
        var w = if (wm == EXACTLY) aw else (if (isRow) contentMain else contentCross) + pbH
        var h = if (hm == EXACTLY) ah else (if (isRow) contentCross else contentMain) + pbV
        if (wm == AT_MOST) w = min(w, aw)
        if (hm == AT_MOST) h = min(h, ah)
        if (wm != EXACTLY) w = clamp(w, size(node.minWidth, ow, node, true), size(node.maxWidth, ow, node, true), pbH)
        if (hm != EXACTLY) h = clamp(h, size(node.minHeight, oh, node, false), size(node.maxHeight, oh, node, false), pbV)
        if (!perform) return pack(w, h)

        val finalInnerW = max(0f, w - pbH)
        val finalInnerH = max(0f, h - pbV)
        val finalMain = if (isRow) finalInnerW else finalInnerH
        val finalCross = if (isRow) finalInnerH else finalInnerW

        // Lines across the cross axis.
        if (!wrapLines && lines.size == 1) {
            lines[0].cross = finalCross
        } else {
            val free = finalCross - lines.sumOf { it.cross.toDouble() }.toFloat()
            var lead = 0f
            var between = 0f
            when (node.mAlignContent) {
                FlexAlign.CENTER -> lead = free / 2
                FlexAlign.FLEX_END -> lead = free
                FlexAlign.SPACE_BETWEEN -> if (lines.size > 1 && free > 0) between = free / (lines.size - 1)
                FlexAlign.SPACE_AROUND -> if (free > 0) { between = free / lines.size; lead = between / 2 }
                FlexAlign.STRETCH -> if (free > 0) { for (l in lines) l.cross += free / lines.size }
                else -> {}
            }
            var offset = lead
            for (l in lines) {
                l.offset = offset
                offset += l.cross + between
            }
        }

        // Stretched items take their line's cross size.
        for (l in lines) for (it in l.items) {
            if (it.stretch && !it.crossExact) {
                it.cross = clamp(l.cross - it.margin.crossSum(isRow), it.minCross, it.maxCross, it.pbCross)
            }
        }

        // Positions along the main axis (from the leading edge) and across.
        val leadPb = if (isRow) (if (reverse) pad[RIGHT] + bor[RIGHT] else pad[LEFT] + bor[LEFT]) else (if (reverse) pad[BOTTOM] + bor[BOTTOM] else pad[TOP] + bor[TOP])
        val crossPb = if (isRow) pad[TOP] + bor[TOP] else pad[LEFT] + bor[LEFT]
        val mStart = if (isRow) (if (reverse) RIGHT else LEFT) else (if (reverse) BOTTOM else TOP)
        val mEnd = if (isRow) (if (reverse) LEFT else RIGHT) else (if (reverse) TOP else BOTTOM)
        val cStart = if (isRow) TOP else LEFT
        val cEnd = if (isRow) BOTTOM else RIGHT
        for (l in lines) {
            var free = finalMain - l.items.sumOf { (it.main + it.margin.mainSum(isRow)).toDouble() }.toFloat()
            val autos = l.items.sumOf { (if (it.autoMargin[mStart]) 1 else 0) + (if (it.autoMargin[mEnd]) 1 else 0) }
            var autoSize = 0f
            if (free > 0 && autos > 0) {
                autoSize = free / autos
                free = 0f
            }
            var lead = 0f
            var between = 0f
            val n = l.items.size
            if (!(scroll && free < 0)) when (node.mJustifyContent) {
                FlexJustify.CENTER -> lead = free / 2
                FlexJustify.FLEX_END -> lead = free
                FlexJustify.SPACE_BETWEEN -> if (n > 1 && free > 0) between = free / (n - 1)
                FlexJustify.SPACE_AROUND -> if (free > 0) { between = free / n; lead = between / 2 }
                FlexJustify.SPACE_EVENLY -> if (free > 0) { between = free / (n + 1); lead = between }
                else -> {}
            }
            var pos = leadPb + lead
            for (it in l.items) {
                pos += if (it.autoMargin[mStart]) autoSize else it.margin[mStart]
                it.mainPos = pos
                pos += it.main + (if (it.autoMargin[mEnd]) autoSize else it.margin[mEnd]) + between
                val align = if (it.node.mAlignSelf == FlexAlign.AUTO) node.mAlignItems else it.node.mAlignSelf
                val freeCross = l.cross - it.cross - it.margin[cStart] - it.margin[cEnd]
                val offset = when {
                    it.autoMargin[cStart] && it.autoMargin[cEnd] -> freeCross / 2
                    it.autoMargin[cStart] -> freeCross
                    it.autoMargin[cEnd] -> 0f
                    align == FlexAlign.CENTER -> freeCross / 2
                    align == FlexAlign.FLEX_END -> freeCross
                    else -> 0f
                }
                it.crossPos = crossPb + l.offset + it.margin[cStart] + offset
            }
        }

        for (it in items) {
            val cw = if (isRow) it.main else it.cross
            val ch = if (isRow) it.cross else it.main
            var x = if (isRow) (if (reverse) w - it.mainPos - it.main else it.mainPos) else it.crossPos
            var y = if (isRow) it.crossPos else (if (reverse) h - it.mainPos - it.main else it.mainPos)
            val child = it.node
            val left = resolve(edgeValue(child.position, LEFT), finalInnerW, Float.NaN)
            val right = resolve(edgeValue(child.position, RIGHT), finalInnerW, Float.NaN)
            val top = resolve(edgeValue(child.position, TOP), finalInnerH, Float.NaN)
            val bottom = resolve(edgeValue(child.position, BOTTOM), finalInnerH, Float.NaN)
            if (!left.isNaN()) x += left else if (!right.isNaN()) x -= right
            if (!top.isNaN()) y += top else if (!bottom.isNaN()) y -= bottom
            it.margin.copyInto(child.layoutMargin)
            layout(child, cw, EXACTLY, ch, EXACTLY, finalInnerW, finalInnerH, true)
            setFrame(child, x, y, cw, ch)
        }
        for (child in absolutes) layoutAbsolute(node, child, w, h, pad, bor, isRow)
        return pack(w, h)
    }

    /** An item's margins and its style sizes, resolved against the container's inner size. */
    private fun item(parent: UniElementImpl, child: UniElementImpl, isRow: Boolean, innerW: Float, innerH: Float, fills: Boolean): Item {
        val it = Item(child)
        for (side in 0 until 4) {
            val value = edgeValue(child.margin, side)
            it.autoMargin[side] = value?.unit == FlexUnit.AUTO
            it.margin[side] = resolve(value, innerW, 0f)
        }
        val pbH = pb(child, innerW, true)
        val pbV = pb(child, innerW, false)
        val w = if (fills) innerW else size(child.width, innerW, child, true)
        val h = if (fills) innerH else size(child.height, innerH, child, false)
        it.styleMain = if (isRow) w else h
        it.styleCross = if (isRow) h else w
        it.minMain = size(if (isRow) child.minWidth else child.minHeight, if (isRow) innerW else innerH, child, isRow)
        it.maxMain = size(if (isRow) child.maxWidth else child.maxHeight, if (isRow) innerW else innerH, child, isRow)
        it.minCross = size(if (isRow) child.minHeight else child.minWidth, if (isRow) innerH else innerW, child, !isRow)
        it.maxCross = size(if (isRow) child.maxHeight else child.maxWidth, if (isRow) innerH else innerW, child, !isRow)
        it.pbMain = if (isRow) pbH else pbV
        it.pbCross = if (isRow) pbV else pbH
        val align = if (child.mAlignSelf == FlexAlign.AUTO) parent.mAlignItems else child.mAlignSelf
        val cStart = if (isRow) TOP else LEFT
        val cEnd = if (isRow) BOTTOM else RIGHT
        it.stretch = align == FlexAlign.STRETCH && it.styleCross.isNaN() && !it.autoMargin[cStart] && !it.autoMargin[cEnd]
        if (!it.styleCross.isNaN()) it.styleCross = clamp(it.styleCross, it.minCross, it.maxCross, it.pbCross)
        return it
    }

    /** The item's border-box size with its main axis under (main, mainMode), measured only. */
    private fun measure(it: Item, isRow: Boolean, main: Float, mainMode: FlexMeasureMode, crossInner: Float, crossAvail: Float, wrapLines: Boolean, innerW: Float, innerH: Float): Long {
        val cm = it.margin.crossSum(isRow)
        val cross: Float
        val crossMode: FlexMeasureMode
        when {
            !it.styleCross.isNaN() -> { cross = it.styleCross; crossMode = EXACTLY }
            it.stretch && !wrapLines && !crossInner.isNaN() -> { cross = clamp(crossInner - cm, it.minCross, it.maxCross, it.pbCross); crossMode = EXACTLY }
            else -> {
                val limit = if (!crossInner.isNaN()) crossInner else crossAvail
                cross = if (limit.isNaN()) Float.NaN else max(0f, limit - cm)
                crossMode = if (limit.isNaN()) UNDEFINED else AT_MOST
            }
        }
        return if (isRow) layout(it.node, main, mainMode, cross, crossMode, innerW, innerH, false)
        else layout(it.node, cross, crossMode, main, mainMode, innerW, innerH, false)
    }

    private fun mainOf(size: Long, isRow: Boolean) = if (isRow) widthOf(size) else heightOf(size)

    /**
     * Grows or shrinks the line's items to fill available (CSS "resolving flexible lengths"). In a
     * column an item does not shrink below its content, unless it has a min-height or hides its
     * overflow.
     */
    private fun resolveFlexible(line: Line, available: Float, isRow: Boolean, crossInner: Float, crossAvail: Float, wrapLines: Boolean, innerW: Float, innerH: Float) {
        val items = line.items
        val growing = items.sumOf { (it.hypo + it.margin.mainSum(isRow)).toDouble() } < available
        val floor = FloatArray(items.size)
        for ((i, it) in items.withIndex()) {
            val flex = if (growing) it.node.mFlexGrow else it.node.mFlexShrink
            it.frozen = flex <= 0f || growing && it.base > it.hypo || !growing && it.base < it.hypo
            it.main = it.hypo
            floor[i] = it.minMain
            if (!growing && !isRow && !it.frozen && it.minMain.isNaN() && it.node.mOverflow == FlexOverflow.VISIBLE && !it.node.isScrollContainer()) {
                val content = mainOf(measure(it, isRow, Float.NaN, UNDEFINED, crossInner, crossAvail, wrapLines, innerW, innerH), isRow)
                floor[i] = if (it.styleMain.isNaN()) content else min(content, it.styleMain)
            }
        }
        repeat(items.size + 1) {
            if (items.all { it.frozen }) return
            var remaining = available
            for (it in items) remaining -= (if (it.frozen) it.main else it.base) + it.margin.mainSum(isRow)
            val total = items.filter { !it.frozen }.sumOf { (if (growing) it.node.mFlexGrow else it.node.mFlexShrink * it.base).toDouble() }.toFloat()
            var violation = 0f
            val violations = FloatArray(items.size)
            for ((i, it) in items.withIndex()) {
                if (it.frozen) continue
                val share = if (total <= 0f) 0f else if (growing) it.node.mFlexGrow / total else it.node.mFlexShrink * it.base / total
                val target = it.base + remaining * share
                val clamped = clamp(target, floor[i], it.maxMain, it.pbMain)
                violations[i] = clamped - target
                violation += violations[i]
                it.main = clamped
            }
            for ((i, it) in items.withIndex()) {
                if (it.frozen) continue
                if (violation == 0f || violation > 0f && violations[i] > 0f || violation < 0f && violations[i] < 0f) it.frozen = true
            }
        }
    }

    /** Positioned children: against the parent's padding box, or the page's for fixed ones. */
    private fun layoutAbsolute(parent: UniElementImpl, child: UniElementImpl, w: Float, h: Float, pad: FloatArray, bor: FloatArray, isRow: Boolean) {
        val fixed = child.mPositionType == FlexPositionType.FIXED
        val boxL = if (fixed) 0f else bor[LEFT]
        val boxT = if (fixed) 0f else bor[TOP]
        val boxW = if (fixed) pageWidth else w - bor[LEFT] - bor[RIGHT]
        val boxH = if (fixed) pageHeight else h - bor[TOP] - bor[BOTTOM]
        val margin = FloatArray(4) { resolve(edgeValue(child.margin, it), boxW, 0f) }
        val left = resolve(edgeValue(child.position, LEFT), boxW, Float.NaN)
        val right = resolve(edgeValue(child.position, RIGHT), boxW, Float.NaN)
        val top = resolve(edgeValue(child.position, TOP), boxH, Float.NaN)
        val bottom = resolve(edgeValue(child.position, BOTTOM), boxH, Float.NaN)
        var cw = size(child.width, boxW, child, true)
        var ch = size(child.height, boxH, child, false)
        if (cw.isNaN() && !left.isNaN() && !right.isNaN()) cw = max(0f, boxW - left - right - margin[LEFT] - margin[RIGHT])
        if (ch.isNaN() && !top.isNaN() && !bottom.isNaN()) ch = max(0f, boxH - top - bottom - margin[TOP] - margin[BOTTOM])
        val pbH = pb(child, boxW, true)
        val pbV = pb(child, boxW, false)
        if (!cw.isNaN()) cw = clamp(cw, size(child.minWidth, boxW, child, true), size(child.maxWidth, boxW, child, true), pbH)
        if (!ch.isNaN()) ch = clamp(ch, size(child.minHeight, boxH, child, false), size(child.maxHeight, boxH, child, false), pbV)
        if (cw.isNaN() || ch.isNaN()) {
            val size = layout(
                child,
                if (cw.isNaN()) max(0f, boxW - margin[LEFT] - margin[RIGHT]) else cw, if (cw.isNaN()) AT_MOST else EXACTLY,
                if (ch.isNaN()) Float.NaN else ch, if (ch.isNaN()) UNDEFINED else EXACTLY,
                boxW, boxH, false
            )
            if (cw.isNaN()) cw = widthOf(size)
            if (ch.isNaN()) ch = heightOf(size)
        }
        val innerL = boxL + (if (fixed) 0f else pad[LEFT])
        val innerT = boxT + (if (fixed) 0f else pad[TOP])
        val innerW = boxW - (if (fixed) 0f else pad[LEFT] + pad[RIGHT])
        val innerH = boxH - (if (fixed) 0f else pad[TOP] + pad[BOTTOM])
        val alignCross = if (child.mAlignSelf == FlexAlign.AUTO) parent.mAlignItems else child.mAlignSelf
        val x = when {
            !left.isNaN() -> boxL + left + margin[LEFT]
            !right.isNaN() -> boxL + boxW - right - margin[RIGHT] - cw
            else -> innerL + margin[LEFT] + staticOffset(innerW - cw - margin[LEFT] - margin[RIGHT], isRow, parent.mJustifyContent, alignCross)
        }
        val y = when {
            !top.isNaN() -> boxT + top + margin[TOP]
            !bottom.isNaN() -> boxT + boxH - bottom - margin[BOTTOM] - ch
            else -> innerT + margin[TOP] + staticOffset(innerH - ch - margin[TOP] - margin[BOTTOM], !isRow, parent.mJustifyContent, alignCross)
        }
        margin.copyInto(child.layoutMargin)
        layout(child, cw, EXACTLY, ch, EXACTLY, boxW, boxH, true)
        setFrame(child, x, y, cw, ch)
    }

    /** Where a positioned child without offsets sits on one axis: as justify or align place it. */
    private fun staticOffset(free: Float, mainAxis: Boolean, justify: FlexJustify, align: FlexAlign): Float = if (mainAxis) {
        when (justify) {
            FlexJustify.CENTER, FlexJustify.SPACE_AROUND, FlexJustify.SPACE_EVENLY -> free / 2
            FlexJustify.FLEX_END -> free
            else -> 0f
        }
    } else {
        when (align) {
            FlexAlign.CENTER -> free / 2
            FlexAlign.FLEX_END -> free
            else -> 0f
        }
    }

    /** Columns of equal width; each child goes under the shortest column so far. */
    private fun layoutGrid(node: UniElementImpl, aw: Float, wm: FlexMeasureMode, ah: Float, hm: FlexMeasureMode, ow: Float, oh: Float, pad: FloatArray, bor: FloatArray, perform: Boolean): Long {
        val extra = node.gridPadding ?: FloatArray(4)
        val left = pad[LEFT] + bor[LEFT] + extra[LEFT]
        val top = pad[TOP] + bor[TOP] + extra[TOP]
        val pbH = left + pad[RIGHT] + bor[RIGHT] + extra[RIGHT]
        val pbV = top + pad[BOTTOM] + bor[BOTTOM] + extra[BOTTOM]
        val w = if (wm == UNDEFINED) pbH else aw
        val innerW = max(0f, w - pbH)
        val count = node.gridCount
        val columnWidth = max(0f, (innerW - node.gridCrossGap * (count - 1)) / count)
        val heights = FloatArray(count)
        val started = BooleanArray(count)
        for (child in node.mChildren) {
            if (child.isVirtualNode()) continue
            if (child.mDisplay == Display.DISPLAY_NONE) {
                if (perform) setFrame(child, 0f, 0f, 0f, 0f)
                continue
            }
            var column = 0
            for (i in 1 until count) if (heights[i] < heights[column]) column = i
            val styleHeight = size(child.height, Float.NaN, child, false)
            val ch = if (!styleHeight.isNaN()) styleHeight else heightOf(layout(child, columnWidth, EXACTLY, Float.NaN, UNDEFINED, columnWidth, Float.NaN, false))
            val y = heights[column] + if (started[column]) node.gridMainGap else 0f
            if (perform) {
                layout(child, columnWidth, EXACTLY, ch, EXACTLY, columnWidth, Float.NaN, true)
                setFrame(child, left + column * (columnWidth + node.gridCrossGap), top + y, columnWidth, ch)
            }
            heights[column] = y + ch
            started[column] = true
        }
        var h = if (hm == EXACTLY) ah else (heights.maxOrNull() ?: 0f) + pbV
        if (hm == AT_MOST) h = min(h, ah)
        return pack(w, h)
    }

    // ---- style values ----

    /** The value for one side: the side itself, then start/end, horizontal/vertical, then all. */
    private fun edgeValue(values: Array<FlexValue?>, side: Int): FlexValue? {
        values[side]?.let { return it }
        if (side == LEFT) values[Edge.EDGE_START.ordinal]?.let { return it }
        if (side == RIGHT) values[Edge.EDGE_END.ordinal]?.let { return it }
        values[if (side == LEFT || side == RIGHT) Edge.EDGE_HORIZONTAL.ordinal else Edge.EDGE_VERTICAL.ordinal]?.let { return it }
        return values[Edge.EDGE_ALL.ordinal]
    }

    fun edgeStyle(node: UniElementImpl, edge: Edge): CssBorderStyle? {
        val styles = node.borderStyle
        styles[edge.ordinal]?.let { return it }
        val side = edge.ordinal
        if (side <= BOTTOM) {
            styles[if (side == LEFT || side == RIGHT) Edge.EDGE_HORIZONTAL.ordinal else Edge.EDGE_VERTICAL.ordinal]?.let { return it }
        }
        return styles[Edge.EDGE_ALL.ordinal]
    }

    /** A border takes room unless its style is none. */
    private fun borderOf(node: UniElementImpl, side: Int): Float {
        val values = node.border
        var width = values[side]
        if (width.isNaN() && side == LEFT) width = values[Edge.EDGE_START.ordinal]
        if (width.isNaN() && side == RIGHT) width = values[Edge.EDGE_END.ordinal]
        if (width.isNaN()) width = values[if (side == LEFT || side == RIGHT) Edge.EDGE_HORIZONTAL.ordinal else Edge.EDGE_VERTICAL.ordinal]
        if (width.isNaN()) width = values[Edge.EDGE_ALL.ordinal]
        if (width.isNaN() || width <= 0f) return 0f
        val style = edgeStyle(node, Edge.values()[side]) ?: FlexBoxConfig.defaultBorderStyle
        return if (style == CssBorderStyle.BORDER_STYLE_NONE) 0f else width
    }

    private fun resolve(value: FlexValue?, reference: Float, defValue: Float): Float = when (value?.unit) {
        FlexUnit.POINT -> value.value
        FlexUnit.PERCENT -> if (reference.isNaN()) defValue else reference * value.value / 100f
        else -> defValue
    }

    /** The node's padding plus border on one axis. */
    private fun pb(node: UniElementImpl, ownerWidth: Float, horizontal: Boolean): Float {
        val a = if (horizontal) LEFT else TOP
        val b = if (horizontal) RIGHT else BOTTOM
        return resolve(edgeValue(node.padding, a), ownerWidth, 0f) + resolve(edgeValue(node.padding, b), ownerWidth, 0f) + borderOf(node, a) + borderOf(node, b)
    }

    /** A style size as a border-box size in px; NaN for auto or a percentage of an unknown size. */
    private fun size(value: FlexValue, reference: Float, node: UniElementImpl, horizontal: Boolean): Float {
        val v = resolve(value, reference, Float.NaN)
        if (v.isNaN() || node.mBoxSizing == CSSBoxSizing.BORDER_BOX) return v
        return v + pb(node, reference, horizontal)
    }

    private fun clamp(value: Float, minValue: Float, maxValue: Float, floor: Float): Float {
        var v = value
        if (!maxValue.isNaN() && v > maxValue) v = maxValue
        if (!minValue.isNaN() && v < minValue) v = minValue
        return max(v, floor)
    }

    private fun FloatArray.mainSum(isRow: Boolean) = if (isRow) this[LEFT] + this[RIGHT] else this[TOP] + this[BOTTOM]

    private fun FloatArray.crossSum(isRow: Boolean) = if (isRow) this[TOP] + this[BOTTOM] else this[LEFT] + this[RIGHT]
}
