/*
 * Carries a required router string and an optional payload, which stays null when the constructor
 * omits it.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class RequestParam : UTSObject {
    @JsonNotNull
    open var router: String
    open var data: Any? = null
    constructor(router: String, data: Any? = null) : super() {
        this.router = router
        this.data = data
    }
}
