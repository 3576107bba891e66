/*
 * Makes each geometry a UTSJSONObject built from the JSON it is given.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject

open class Geometry(arg: UTSJSONObject) : UTSJSONObject(arg)
