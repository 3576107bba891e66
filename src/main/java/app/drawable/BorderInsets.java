package app.drawable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The room around a box that its drawable leaves free, as shadows need: the drawable's bounds are
 * larger than the box by these totals, split evenly between opposite sides. Box shadows keep here
 * what they were built from: the shadow text, the box size and its corner radii, and the shadows.
 */
public class BorderInsets {
    private final int horizontal;
    private final int vertical;
    private final String text;
    private final int boxWidth;
    private final int boxHeight;
    private final float[] cornerRadii;
    private final List<Shadow> shadows;

    /** One shadow of a box-shadow list, in px. */
    public static final class Shadow {
        public final float offsetX;
        public final float offsetY;
        public final float blur;
        public final float spread;
        public final int color;
        public final boolean inset;

        public Shadow(float offsetX, float offsetY, float blur, float spread, int color, boolean inset) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.blur = blur;
            this.spread = spread;
            this.color = color;
            this.inset = inset;
        }
    }

    public BorderInsets(int horizontal, int vertical) {
        this(horizontal, vertical, "", 0, 0, new float[8], Collections.<Shadow>emptyList());
    }

    public BorderInsets(int horizontal, int vertical, String text, int boxWidth, int boxHeight, float[] cornerRadii, List<Shadow> shadows) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.text = text;
        this.boxWidth = boxWidth;
        this.boxHeight = boxHeight;
        this.cornerRadii = cornerRadii;
        this.shadows = shadows;
    }

    public int horizontalInset() {
        return horizontal;
    }

    public int verticalInset() {
        return vertical;
    }

    public int getHorizontalMargin() {
        return horizontal;
    }

    public int getVerticalMargin() {
        return vertical;
    }

    /** The drawable's width: the box and the room on both sides. */
    public int getWidth() {
        return boxWidth + horizontal;
    }

    public int getHeight() {
        return boxHeight + vertical;
    }

    public int getBoxWidth() {
        return boxWidth;
    }

    public int getBoxHeight() {
        return boxHeight;
    }

    public float[] getCornerRadii() {
        return cornerRadii;
    }

    public List<Shadow> getShadows() {
        return shadows;
    }

    /** Built from the same shadow text for the same box. */
    public boolean matchesShadow(String text, int width, int height, float[] cornerRadii) {
        return this.text.equals(text) && boxWidth == width && boxHeight == height && Arrays.equals(this.cornerRadii, cornerRadii);
    }
}
