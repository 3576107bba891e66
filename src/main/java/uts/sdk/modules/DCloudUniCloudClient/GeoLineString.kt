/*
 * Pushes a LineString Stage holding the points through geoStages and keeps the resulting JSON as a
 * Geometry.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf

open class GeoLineString(points: UTSArray<GeoPoint>) : Geometry(geoStages.push(Stage("LineString", utsArrayOf(points))).toJSON())
