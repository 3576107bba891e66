/*
 * Pushes a MultiPoint Stage holding the points through geoStages and keeps the resulting JSON as a
 * Geometry.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf

open class GeoMultiPoint(points: UTSArray<GeoPoint>) : Geometry(geoStages.push(Stage("MultiPoint", utsArrayOf(points))).toJSON())
