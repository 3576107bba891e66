package edge.style

/**
 * The border-style values that BorderDrawable draws; its per-edge store keeps the ordinals.
 */
enum class BorderStyle {
    SOLID, DOTTED, DASHED
}
