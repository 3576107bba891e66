// Stand-in for the framework's UniEditText (the framework is not served): the edit text of inputs,
// told when the soft keyboard shows or hides.
package io.dcloud.uniapp.ui.view.input

import android.content.Context
import android.widget.EditText

open class UniEditText(context: Context) : EditText(context) {
    interface KeyboardHeightChangeListener {
        /** The keyboard is shown (true) or hidden, with its height in px. */
        fun a(shown: Boolean, height: Int)
    }

    var keyboardHeightChangeListener: KeyboardHeightChangeListener? = null
}
