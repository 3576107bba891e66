/*
 * Holds three optional, mutable strings, ref, src and href, each defaulting null.
 */
package io.dcloud.uniapp.runtime

import io.dcloud.uts.UTSObject

class UniRichTextItemClickEventDetail(var ref: String? = null, var src: String? = null, var href: String? = null) : UTSObject() {
}
