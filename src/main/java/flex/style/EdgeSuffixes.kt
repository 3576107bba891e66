package flex.style

/**
 * The side names that follow an edge property's prefix, as in "marginTop".
 */
fun getFlexEdgeSuffixes(): List<String> = listOf("Top", "Right", "Bottom", "Left")
