package app.drawable;

/**
 * The room around a box that its drawable leaves free, as shadows need: the drawable's bounds are
 * larger than the box by these totals, split evenly between opposite sides.
 */
public class BorderInsets {
    private final int horizontal;
    private final int vertical;

    public BorderInsets(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public int horizontalInset() {
        return horizontal;
    }

    public int verticalInset() {
        return vertical;
    }
}
