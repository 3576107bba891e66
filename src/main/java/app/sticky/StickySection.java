/*
 * Section data reached through StickyHeader.getStickySection: an index, a header and a flag.
 */
package app.sticky;

public interface StickySection {

    //Section应该固定的索引
    int getIndex();
    //最后一个
    StickyHeader getLastStickyHeader();

    /**
     *
     * 如果我在吸顶状态，列表滚动的时候，是否推吸顶的下一个组件离开吸顶形态
     * */
    boolean getPushPinnedHeader();
}
