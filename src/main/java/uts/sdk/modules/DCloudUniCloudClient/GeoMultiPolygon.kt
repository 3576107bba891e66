/*
 * Pushes a MultiPolygon Stage holding the polygons through geoStages and keeps the resulting JSON
 * as a Geometry.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf

open class GeoMultiPolygon(polygons: UTSArray<GeoPolygon>) : Geometry(geoStages.push(Stage("MultiPolygon", utsArrayOf(polygons))).toJSON())
