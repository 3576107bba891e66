/*
 * Holds a response envelope: numeric code, message and timestamp, plus an optional untyped data
 * payload.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DefaultRes (
    @JsonNotNull
    open var code: Number,
    @JsonNotNull
    open var message: String,
    @JsonNotNull
    open var timestamp: Number,
    open var data: Any? = null
) : UTSObject() {
}
