package app.tabbar;

/**
 * How a tab bar lays out its items: in a row (a bar along the bottom) or in a column (a bar along
 * the side).
 */
public enum TabDirection {
    HORIZONTAL,
    VERTICAL
}
