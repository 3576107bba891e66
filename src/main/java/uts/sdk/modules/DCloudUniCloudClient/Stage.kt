/*
 * Holds a method name and, when given, its parameter list passed through parseStageParam; a null
 * list leaves `$param` null.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray

open class Stage {
    open var `$method`: String;
    open var `$param`: UTSArray<Any>? = null;
    constructor(`$method`: String, `$param`: UTSArray<Any?>? = null) {
        this.`$method` = `$method`
        if (`$param` != null) {
            this.`$param` = parseStageParam(`$param`) as UTSArray<Any>
        }
    }
}
