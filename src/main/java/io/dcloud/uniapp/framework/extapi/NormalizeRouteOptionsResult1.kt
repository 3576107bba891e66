/*
 * Same two-field shape: error message and URL, both non-null for JSON.
 */
package io.dcloud.uniapp.framework.extapi

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class NormalizeRouteOptionsResult1(
    @JsonNotNull
    var errMsg: String,
    @JsonNotNull
    var url: String,
) : UTSObject()
