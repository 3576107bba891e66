// Stand-in for the app's backend, which can't be had, serving the paths of Api.kt on this machine: its pictures, videos (Motion-JPEG AVI) and multipart parsing.
package server

import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

internal object Media {
    /** An RGB colour computed from a seed (a template id), so that seeds are told apart. */
    fun color(seed: Int): Int {
        val h = Math.floorMod(seed * 47, 360) / 60.0
        val s = 0.5; val v = 0.9
        val c = v * s; val x = c * (1 - Math.abs(h % 2 - 1)); val m = v - c
        val (r, g, b) = when (h.toInt()) {
            0 -> Triple(c, x, 0.0); 1 -> Triple(x, c, 0.0); 2 -> Triple(0.0, c, x)
            3 -> Triple(0.0, x, c); 4 -> Triple(x, 0.0, c); else -> Triple(c, 0.0, x)
        }
        return (((r + m) * 255).toInt() shl 16) or (((g + m) * 255).toInt() shl 8) or ((b + m) * 255).toInt()
    }

    fun solidPng(rgb: Int, w: Int, h: Int): ByteArray {
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until h) for (x in 0 until w) img.setRGB(x, y, rgb)
        return encode(img, "png")
    }

    fun read(bytes: ByteArray): BufferedImage = ImageIO.read(ByteArrayInputStream(bytes)) ?: error("not a picture")

    fun encode(img: BufferedImage, format: String): ByteArray {
        val out = ByteArrayOutputStream()
        check(ImageIO.write(img, format, out)) { "no $format writer" }
        return out.toByteArray()
    }

    /**
     * The processed copy of a picture: scaled to at most maxSide, the centre 1/zoom of it, each pixel
     * turned by the style and then mixed with a fifth of the tint.
     */
    fun stylise(src: BufferedImage, style: String, tint: Int, maxSide: Int, zoom: Double = 1.0): BufferedImage {
        val scale = minOf(1.0, maxSide.toDouble() / maxOf(src.width, src.height))
        val w = maxOf(1, (src.width * scale).toInt()); val h = maxOf(1, (src.height * scale).toInt())
        val cw = src.width / zoom; val ch = src.height / zoom
        val x0 = (src.width - cw) / 2; val y0 = (src.height - ch) / 2
        val tr = tint shr 16 and 255; val tg = tint shr 8 and 255; val tb = tint and 255
        val out = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until h) for (x in 0 until w) {
            val sx = (x0 + (x + 0.5) * cw / w).toInt().coerceIn(0, src.width - 1)
            val sy = (y0 + (y + 0.5) * ch / h).toInt().coerceIn(0, src.height - 1)
            val c = src.getRGB(sx, sy); val a = c ushr 24
            var r = ((c shr 16 and 255) * a + 255 * (255 - a)) / 255.0
            var g = ((c shr 8 and 255) * a + 255 * (255 - a)) / 255.0
            var b = ((c and 255) * a + 255 * (255 - a)) / 255.0
            val l = 0.299 * r + 0.587 * g + 0.114 * b
            when (style) {
                "gray" -> { r = l; g = l; b = l }
                "sepia" -> { val r0 = r; val g0 = g; val b0 = b
                    r = 0.393 * r0 + 0.769 * g0 + 0.189 * b0; g = 0.349 * r0 + 0.686 * g0 + 0.168 * b0; b = 0.272 * r0 + 0.534 * g0 + 0.131 * b0 }
                "comic" -> { r = Math.round(r / 85) * 85.0; g = Math.round(g / 85) * 85.0; b = Math.round(b / 85) * 85.0 }
                "invert" -> { r = 255 - r; g = 255 - g; b = 255 - b }
                "warm" -> { r = r * 1.1 + 20; b *= 0.85 }
                "cool" -> { b = b * 1.1 + 20; r *= 0.85 }
            }
            val rr = (r * 0.8 + tr * 0.2).toInt().coerceIn(0, 255)
            val gg = (g * 0.8 + tg * 0.2).toInt().coerceIn(0, 255)
            val bb = (b * 0.8 + tb * 0.2).toInt().coerceIn(0, 255)
            out.setRGB(x, y, (rr shl 16) or (gg shl 8) or bb)
        }
        return out
    }

    // ---- Motion-JPEG AVI (RIFF 'AVI ', one video stream of JPEG frames, with an idx1 index) ----

    private fun le(vararg v: Int) = ByteArray(v.size * 4).also { for (i in v.indices) for (k in 0..3) it[i * 4 + k] = (v[i] shr (8 * k)).toByte() }
    private fun fcc(s: String) = s.toByteArray(Charsets.US_ASCII)
    private fun chunk(id: String, vararg parts: ByteArray): ByteArray {
        val body = parts.fold(ByteArray(0)) { a, p -> a + p }
        return fcc(id) + le(body.size) + body + ByteArray(body.size and 1)
    }
    private fun list(type: String, vararg parts: ByteArray) = chunk("LIST", fcc(type), *parts)
    private fun leInt(b: ByteArray, at: Int) = (0..3).fold(0) { a, k -> a or ((b[at + k].toInt() and 255) shl (8 * k)) }

    fun avi(frames: List<ByteArray>, w: Int, h: Int, fps: Int): ByteArray {
        val n = frames.size; val max = frames.maxOf { it.size }
        val avih = chunk("avih", le(1_000_000 / fps, max * fps, 0, 0x10, n, 0, 1, max, w, h, 0, 0, 0, 0))
        val strh = chunk("strh", fcc("vids"), fcc("MJPG"), le(0, 0, 0, 1, fps, 0, n, max, -1, 0, 0, w or (h shl 16)))
        val strf = chunk("strf", le(40, w, h, 1 or (24 shl 16)), fcc("MJPG"), le(w * h * 3, 0, 0, 0, 0))
        var offset = 4
        val index = frames.map { f -> le(0, 0x10, offset, f.size).also { fcc("00dc").copyInto(it); offset += 8 + f.size + (f.size and 1) } }
        return chunk("RIFF", fcc("AVI "), list("hdrl", avih, list("strl", strh, strf)),
            list("movi", *frames.map { chunk("00dc", it) }.toTypedArray()), chunk("idx1", *index.toTypedArray()))
    }

    /** The first video frame (a JPEG) of an AVI, or null. */
    fun firstFrame(avi: ByteArray): ByteArray? {
        var pos = indexOf(avi, fcc("movi"), 0).takeIf { it >= 0 }?.plus(4) ?: return null
        while (pos + 8 <= avi.size) {
            val size = leInt(avi, pos + 4)
            if (size < 0 || pos + 8 + size > avi.size) return null
            if (String(avi, pos, 4, Charsets.US_ASCII).endsWith("dc")) return avi.copyOfRange(pos + 8, pos + 8 + size)
            pos += 8 + size + (size and 1)
        }
        return null
    }

    // ---- multipart/form-data ----

    fun indexOf(hay: ByteArray, needle: ByteArray, from: Int): Int {
        outer@ for (i in from..hay.size - needle.size) {
            for (k in needle.indices) if (hay[i + k] != needle[k]) continue@outer
            return i
        }
        return -1
    }

    /** The parts of a multipart body by field name (the file part's bytes as sent). */
    fun multipart(body: ByteArray, contentType: String): Map<String, ByteArray> {
        val boundary = contentType.substringAfter("boundary=", "").substringBefore(';').trim().trim('"')
        val out = LinkedHashMap<String, ByteArray>()
        if (boundary.isEmpty()) return out
        val delim = fcc("--$boundary"); val crlf2 = fcc("\r\n\r\n")
        var i = indexOf(body, delim, 0)
        while (i >= 0) {
            val start = i + delim.size + 2
            val next = indexOf(body, delim, start)
            if (next < 0) break
            val head = indexOf(body, crlf2, start)
            if (head in start until next) {
                val name = Regex("(?<![A-Za-z])name=\"([^\"]*)\"").find(String(body, start, head - start, Charsets.UTF_8))?.groupValues?.get(1)
                if (name != null) out[name] = body.copyOfRange(head + 4, maxOf(head + 4, next - 2))
            }
            i = next
        }
        return out
    }
}
