// Stand-in for AndroidX Core KTX's androidx.core.net Uri extensions: a file's file:// Uri.
package androidx.core.net

import android.net.Uri
import java.io.File

fun File.toUri(): Uri = Uri.fromFile(this)
