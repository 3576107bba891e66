/*
 * Pushes a MultiLineString Stage holding the lines through geoStages and keeps the resulting JSON
 * as a Geometry.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf

open class GeoMultiLineString(lines: UTSArray<GeoLineString>) : Geometry(geoStages.push(Stage("MultiLineString", utsArrayOf(lines))).toJSON())
