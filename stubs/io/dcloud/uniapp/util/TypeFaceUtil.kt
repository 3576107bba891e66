// Stand-in for the framework's TypeFaceUtil (the framework is not served): a text paint's
// typeface from a font file or family, with the weight and style of the text.
package io.dcloud.uniapp.util

import android.graphics.Paint
import android.graphics.Typeface
import java.io.File

object TypeFaceUtil {
    private val fileFaces = HashMap<String, Typeface>()

    /**
     * fontWeight is Typeface.BOLD or a CSS weight (600 and above are bold), fontStyle is
     * Typeface.ITALIC or not; -1 keeps what the paint has. A font file wins over a family.
     * Bold and italic that the face lacks are faked.
     */
    fun apply(paint: Paint, fontWeight: Int, fontStyle: Int, fontFamily: String?, fontPath: String?) {
        val old = paint.typeface?.style ?: Typeface.NORMAL
        val bold = if (fontWeight == -1) old and Typeface.BOLD != 0 else fontWeight == Typeface.BOLD || fontWeight >= 600
        val italic = if (fontStyle == -1) old and Typeface.ITALIC != 0 else fontStyle == Typeface.ITALIC
        val style = (if (bold) Typeface.BOLD else 0) or (if (italic) Typeface.ITALIC else 0)
        val base = fontPath?.let { fileFace(it) } ?: fontFamily?.let { loaded[it] ?: Typeface.create(it, Typeface.NORMAL) } ?: paint.typeface
        val face = Typeface.create(base, style)
        paint.typeface = face
        val missing = style and face.style.inv()
        paint.isFakeBoldText = missing and Typeface.BOLD != 0
        paint.textSkewX = if (missing and Typeface.ITALIC != 0) -0.25f else 0f
    }

    private val loaded = HashMap<String, Typeface>()

    /**
     * Loads the font of options.source (a path of the app, such as "/static/a.ttf" in the assets,
     * a file, or url("...") around either) under options.family, into fonts and for apply.
     */
    fun loadFontFaceImpl(options: io.dcloud.uniapp.appframe.NativeLoadFontFaceOptions, fonts: MutableMap<*, *>) {
        val path = options.source.trim().removePrefix("url(").removeSuffix(")").trim('"', '\'', ' ')
        val context = io.dcloud.uts.UTSAndroid.getAppContext()
        val face = try {
            when {
                File(path).isFile -> Typeface.createFromFile(path)
                context != null -> Typeface.createFromAsset(context.assets, path.removePrefix("/"))
                else -> null
            }
        } catch (e: RuntimeException) {
            null
        }
        if (face == null) {
            options.fail?.invoke("loadFontFace:fail font not found: $path")
            return
        }
        loaded[options.family] = face
        @Suppress("UNCHECKED_CAST")
        (fonts as MutableMap<Any?, Any?>)[options.family] = face
        options.success?.invoke()
    }

    @Synchronized
    private fun fileFace(path: String): Typeface? = fileFaces[path] ?: try {
        File(path).takeIf { it.isFile }?.let { Typeface.createFromFile(it) }?.also { fileFaces[path] = it }
    } catch (e: RuntimeException) {
        null
    }
}
