/*
 * Holds one orderStr string, marked @JsonNotNull, as a plain non-reactive UTSObject.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class OrderInfo : UTSObject {
    @JsonNotNull
    var orderStr: String;
    constructor(orderStr: String) {
        this.orderStr = orderStr
    }
}
