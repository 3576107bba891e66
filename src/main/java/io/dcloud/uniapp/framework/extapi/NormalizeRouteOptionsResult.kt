/*
 * Result holding an error message and a URL, both required non-null.
 */
package io.dcloud.uniapp.framework.extapi

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class NormalizeRouteOptionsResult(
    @JsonNotNull
    var errMsg: String,
    @JsonNotNull
    var url: String,
) : UTSObject()
