/*
 * Non-reactive JSON data with an id, a title and an image URL, each marked as not null.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ItemData1(
    @JsonNotNull
    open var id: Number,
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var img_url: String
) : UTSObject()
