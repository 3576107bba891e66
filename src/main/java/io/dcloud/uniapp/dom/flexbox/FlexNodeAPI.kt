package io.dcloud.uniapp.dom.flexbox

import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle.Display
import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle.Edge

/**
 * Flex 节点接口
 * 定义了 Flex 布局节点应该具有的所有属性和方法
 */
interface FlexNodeAPI<FlexNodeType : FlexNodeAPI<FlexNodeType>> {
    
    /**
     * 获取节点数据
     * @return 任意类型的数据
     */
    fun getData(): Any?
    
    /**
     * 设置节点数据
     * @param data 任意类型的数据
     */
    fun setData(data: Any?)
    
    /**
     * 计算 Flex 布局
     * 根据当前的样式和父容器约束，计算节点的实际位置和尺寸
     */
    fun calculateLayout()
    
    /**
     * 标记节点为脏，需要重新测量
     */
    fun dirty()
    
    /**
     * 检查节点是否为脏状态
     * @return 如果节点需要重新测量则返回 true
     */
    fun isDirty(): Boolean
    
    /**
     * 检查节点的子节点是否有脏状态
     * @return 如果子节点需要重新测量则返回 true
     */
    fun isDescendantDirty(): Boolean
    
    /**
     * 检查节点是否有新的布局
     * @return 如果布局已更新则返回 true
     */
    fun hasNewLayout(): Boolean
    
    /**
     * 标记布局已查看，不再是新的布局
     */
    fun markLayoutSeen()
    
    /**
     * 获取子节点数量
     * @return 当前节点包含的子节点数量
     */
    fun getChildCount(): Int
    
    /**
     * 根据索引获取子节点
     * @param index 子节点的索引位置
     * @return 指定位置的子节点类型
     */
    fun getChildAt(index: Int): FlexNodeType
    
    /**
     * 在指定索引位置添加子节点
     * @param child 要添加的子节点
     * @param index 插入位置的索引
     */
    fun addChildAt(child: FlexNodeType, index: Int)
    
    /**
     * 移除指定索引位置的子节点
     * @param index 要移除的子节点索引
     * @return 被移除的子节点
     */
    fun removeChildAt(index: Int): FlexNodeType
    
    /**
     * 获取节点的父节点
     * @return 父节点，如果没有则返回 null
     */
    fun getParent(): FlexNodeType?
    
    /**
     * 查找子节点的索引
     * @param child 要查找的子节点
     * @return 子节点的索引
     */
    fun indexOf(child: FlexNodeType): Int
    
    /**
     * 获取声明的样式宽度
     * @return 样式中设置的宽度值
     */
    fun getStyleWidth(): Float
    
    /**
     * 获取声明的样式高度
     * @return 样式中设置的高度值
     */
    fun getStyleHeight(): Float
    
    /**
     * 获取计算后的布局宽度
     * @return 布局计算后的实际宽度
     */
    fun getLayoutWidth(): Float
    
    /**
     * 获取计算后的布局高度
     * @return 布局计算后的实际高度
     */
    fun getLayoutHeight(): Float
    
    /**
     * 获取布局的水平位置
     * @return 布局计算后的 X 坐标
     */
    fun getLayoutX(): Float
    
    /**
     * 获取布局的垂直位置
     * @return 布局计算后的 Y 坐标
     */
    fun getLayoutY(): Float
    
    /**
     * 检查是否定义了测量函数
     * @return 如果定义了测量函数则返回 true
     */
    fun isMeasureDefined(): Boolean
    
    /**
     * 设置测量函数
     * 用于自定义节点的尺寸计算逻辑
     * @param measureFunction 测量函数
     */
    fun setMeasureFunction(measureFunction: MeasureFunction?)
    
    /**
     * 方向
     */
    fun getLayoutDirection(): FlexDirection
    /**
     * getStyleDirection returns the declared direction; getLayoutDirection returns the one
     * resolved during layout.
     */
    fun getStyleDirection(): FlexDirection
    fun setDirection(direction: FlexDirection)
    
    /**
     * 弹性方向
     */
    fun getFlexDirection(): FlexCSSDirection
    fun setFlexDirection(flexDirection: FlexCSSDirection)
    
    /**
     * 换行方式
     */
    fun getWrap(): FlexWrap
    fun setWrap(flexWrap: FlexWrap)
    
    /**
     * 主轴对齐方式
     */
    fun getJustifyContent(): FlexJustify
    fun setJustifyContent(justifyContent: FlexJustify)
    
    /**
     * 子项对齐方式
     */
    fun getAlignContent(): FlexAlign
    fun setAlignContent(alignContent: FlexAlign)
    
    /**
     * 子项对齐方式
     */
    fun getAlignItems(): FlexAlign
    fun setAlignItems(alignItems: FlexAlign)
    
    /**
     * 自身对齐方式
     */
    fun getAlignSelf(): FlexAlign
    fun setAlignSelf(alignSelf: FlexAlign)
    
    /**
     * 定位类型
     */
    fun getPositionType(): FlexPositionType
    fun setPositionType(positionType: FlexPositionType)
    
    /**
     * 溢出处理方式
     */
    fun getOverflow(): FlexOverflow
    fun setOverflow(overflow: FlexOverflow)
    
    /**
     * 显示方式
     */
    fun getDisplay(): Display
    /**
     * getLayoutDisplay is the display value used in layout, and can differ from the declared
     * getDisplay.
     */
    fun getLayoutDisplay(): Display
    fun setDisplay(display: Display)
    
    /**
     * 盒子模型
     */
    fun getBoxSizing(): CSSBoxSizing
    fun setBoxSizing(boxSizing: CSSBoxSizing)
    
    /**
     * 弹性基础
     */
    fun getFlexBasis(): FlexValue
    /**
     * Each setter picks a unit: setFlexBasis takes points, setFlexBasisPercent a percentage, and
     * setFlexBasisAuto means auto.
     */
    fun setFlexBasis(flexBasis: Float)
    fun setFlexBasisAuto()
    fun setFlexBasisPercent(flexBasis: Float)
    
    /**
     * 设置 flex 值
     * @param flex flex 值
     */
    fun setFlex(flex: Float)
    
    /**
     * 调试
     */
    fun setDebugData(key: String?, value: String?)
    
    /**
     * 判断这两个值是否相等
     */
    fun valuesEqual(f1: Float, f2: Float): Boolean
    
    /**
     * 获取 flex-grow 值
     * @return flex-grow 值
     */
    fun getFlexGrow(): Float
    
    /**
     * 设置 flex-grow 值
     * @param flexGrow flex-grow 值
     */
    fun setFlexGrow(flexGrow: Float)
    
    /**
     * 获取 flex-shrink 值
     * @return flex-shrink 值
     */
    fun getFlexShrink(): Float
    
    /**
     * 设置 flex-shrink 值
     * @param flexShrink flex-shrink 值
     */
    fun setFlexShrink(flexShrink: Float)
    
    /**
     * 获取边框宽度
     * @param edgeType 边缘位置
     * @return 边框宽度值
     */
    fun getBorder(edgeType: Edge): Float
    
    /**
     * 设置边框宽度
     * @param edgeType 边缘位置
     * @param border 边框宽度值
     */
    fun setBorder(edgeType: Edge, border: Float)
    
    /**
     * 获取边框样式
     * @param edgeType 边缘位置
     * @return CSS 边框样式
     */
    fun getBorderStyle(edgeType: Edge): CssBorderStyle
    
    /**
     * 设置边框样式
     * @param edgeType 边缘位置
     * @param borderStyle CSS 边框样式
     */
    fun setBorderStyle(edgeType: Edge, borderStyle: CssBorderStyle)
    
    /**
     * 获取边距
     * @param edgeType 边缘位置
     * @return 边距值
     */
    fun getMargin(edgeType: Edge): Float
    
    /**
     * 设置边距
     * @param edgeType 边缘位置
     * @param margin 边距值
     */
    fun setMargin(edgeType: Edge, margin: Float)
    
    /**
     * 设置边距为百分比
     * @param edgeType 边缘位置
     * @param margin 百分比值
     */
    fun setMarginPercent(edgeType: Edge, margin: Float)
    
    /**
     * 设置边距为自动
     * @param edgeType 边缘位置
     */
    fun setMarginAuto(edgeType: Edge)
    
    /**
     * 获取内边距
     * @param edgeType 边缘位置
     * @return 内边距值
     */
    fun getPadding(edgeType: Edge): Float
    
    /**
     * 设置内边距
     * @param edgeType 边缘位置
     * @param padding 内边距值
     */
    fun setPadding(edgeType: Edge, padding: Float)
    
    /**
     * 设置内边距为百分比
     * @param edgeType 边缘位置
     * @param padding 百分比值
     */
    fun setPaddingPercent(edgeType: Edge, padding: Float)
    
    /**
     * 获取位置偏移
     * @param edgeType 边缘位置
     * @return 位置偏移值
     */
    fun getPosition(edgeType: Edge): Float
    
    /**
     * 设置位置偏移
     * @param edgeType 边缘位置
     * @param position 位置偏移值
     */
    fun setPosition(edgeType: Edge, position: Float)
    
    /**
     * 设置位置偏移为百分比
     * @param edgeType 边缘位置
     * @param position 百分比值
     */
    fun setPositionPercent(edgeType: Edge, position: Float)
    
    /**
     * 设置是否忽略原点的内边距和边框
     * @param ignore 是否忽略
     */
    fun setOriginIgnorePaddingAndBorder(ignore: Boolean)
    
    /**
     * 获取是否忽略原点的内边距和边框
     * @return 是否忽略
     */
    fun getOriginIgnorePaddingAndBorder(): Boolean
    
    /**
     * 获取布局内容宽度（不包含内边距和边框）
     * @return 布局内容宽度
     */
    fun getLayoutContentWidth(): Float
    
    /**
     * 获取布局内容高度（不包含内边距和边框）
     * @return 布局内容高度
     */
    fun getLayoutContentHeight(): Float
    /**
     * 销毁节点，释放资源
     */
    public fun destroy()
    /**
     * 设置 padding
     * @param edgeType 边缘位置
     * @param padding 内边距值
     * @return 如果是函数值则返回 true
     */
    fun setPaddingFunction(edgeType: Edge, padding: String?): Boolean
    
    /**
     * 设置 margin
     * @param edgeType 边缘位置
     * @param padding 边距值
     * @return 如果是函数值则返回 true
     */
    fun setMarginFunction(edgeType: Edge, padding: String?): Boolean
    
    /**
     * 设置 position
     * @param edgeType 边缘位置
     * @param padding 位置偏移值
     * @return 如果是函数值则返回 true
     */
    fun setPositionFunction(edgeType: Edge, padding: String?): Boolean
    
    /**
     * @param color css color 属性
     */
    fun setStyleBackgroundColor(color: String)
    
    /**
     * 设置高度
     * @param styleHeight 高度
     */
    fun setStyleHeight(styleHeight:Float)
    
    /** 设置高度
     * @param percent 百分比值
     */
    fun setStyleHeightPercent(percent: Float)
    /** 设置宽度
     * @param styleWidth 宽度
     */
    fun setStyleWidth(styleWidth: Float)
    
    /** 设置宽度
     * @param percent 百分比值
     */
    fun setStyleWidthPercent(percent: Float)
    /** 设置宽度
     * @param padding calc(100% - 12px)
     */
    fun setStyleWidthFunction(padding: String?): Boolean;
    
    /** 设置高度
     * @param padding calc(100% - 12px)
     */
    fun setStyleHeightFunction(padding: String?): Boolean;
    
    /**
     * 设置最大宽度
     * @param styleMaxWidth 最大宽度值
     */
    fun setStyleMaxWidth(styleMaxWidth: Float)
    /**
     * 设置最小高度
     * @param styleMinHeight 最小高度值
     */
    fun setStyleMinHeight(styleMinHeight: Float)
    /**
     * 设置最小宽度
     * @param styleMinWidth 最小宽度值
     */
    fun setStyleMinWidth(styleMinWidth: Float)
    /**
     * 设置最大高度
     * @param styleMaxHeight 最大高度值
     */
    fun setStyleMaxHeight(styleMaxHeight: Float)
    
    /**
     * 获取最大宽度
     * @return 最大宽度值
     */
    fun getStyleMaxWidth(): Float
    /**
     * 获取最小高度
     * @return 最小高度值
     */
    fun getStyleMinHeight(): Float
    /**
     * 获取最小宽度
     * @return 最小宽度值
     */
    fun getStyleMinWidth(): Float
    /**
     * 获取最大高度
     * @return 最大高度值
     */
    fun getStyleMaxHeight(): Float
    
    /**
     * 获取指定边的原始内边距
     * @param edgeType 边缘位置
     * @return 内边距值
     */
    fun getStylePadding(edgeType: Edge): Float
    
    /**
     * 获取指定边的原始位置
     * @param edgeType 边缘位置
     * @return 位置值
     */
    fun getStylePosition(edgeType: Edge): Float
    
    /**
     * 获取指定边的原始边框宽度
     * @param edgeType 边缘位置
     * @return 边框宽度
     */
    fun getStyleBorderWidth(edgeType: Edge): Float
    
    /**
     * 获取指定边的原始外边距
     * @param edgeType 边缘位置
     * @return 外边距值
     */
    fun getStyleMargin(edgeType: Edge): Float
    
    /**
     * 是否为网格子项布局
     */
    fun isGridItemLayout(): Boolean
    
    /**
     * 设置是否为网格子项布局
     * @param gridItemLayout 是否为网格子项
     */
    fun setGridItemLayout(gridItemLayout: Boolean)
    
    /**
     * 设置网格布局参数
     * @param padding 内边距
     * @param crossAxisCount 交叉轴方向的数量
     * @param mainAxisGap 主轴方向间距
     * @param crossAxisGap 交叉轴方向间距
     */
    fun setGridLayout(padding: FloatArray, crossAxisCount: Int, mainAxisGap: Float, crossAxisGap: Float)
    
    /**
     * 测量函数接口
     * 用于为特定节点提供自定义的尺寸计算逻辑
     */
    interface MeasureFunction {
        /**
         * 执行测量计算
         * @param node 要测量的节点
         * @param width 宽度约束值
         * @param widthMode 宽度测量模式
         * @param height 高度约束值
         * @param heightMode 高度测量模式
         * @return 测量结果，通常包含计算出的宽度和高度
         */
        fun measure(
            node: FlexNodeAPI<*>,
            width: Float,
            widthMode: FlexMeasureMode,
            height: Float,
            heightMode: FlexMeasureMode
        ): Long
    }
}
