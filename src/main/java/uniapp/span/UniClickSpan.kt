/*
 * A clickable text span that holds optional text, url and data strings. On click it passes all
 * three, in that order, to the optional callback supplied at construction.
 */
package uniapp.span

import android.text.style.ClickableSpan
import android.view.View

class UniClickSpan constructor(
    text: String? = null,
    url: String? = null,
    data: String? = null,
    clickAction: Function3<String?, String?, String?, Unit>? = null
) : ClickableSpan() {
    val text: String?
    val url: String?
    val data: String?
    val clickAction: Function3<String?, String?, String?, Unit>?

    init {
        this.text = text
        this.url = url
        this.data = data
        this.clickAction = clickAction
    }

    override fun onClick(widget: View) {
        // With no callback, a click does nothing.
        this.clickAction?.invoke(text, url, data)
    }
}
