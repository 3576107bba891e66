/*
 * A plain title and image URL pair; it extends UTSObject, so it has no reactive wrapper.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class PropData(
    @JsonNotNull
    var title: String,
    @JsonNotNull
    var img_url: String
) : UTSObject()
