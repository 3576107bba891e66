/*
 * Static factories on the companion object turn coordinates and nested arrays into geometry
 * values. Each level builds on the one before it: points form line strings, line strings form
 * polygons, and the Multi variants group each kind.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray

open class UniCloudDBGeo {
    companion object {
        /**
         * Latitude comes first, then longitude, and both go to GeoPoint in that same order.
         */
        fun Point(lat:Number, lng:Number): GeoPoint {
            return GeoPoint(lat, lng)
        }
        fun LineString(points:UTSArray<GeoPoint>): GeoLineString {
            return GeoLineString(points)
        }
        fun Polygon(lines:UTSArray<GeoLineString>): GeoPolygon {
            return GeoPolygon(lines)
        }
        fun MultiPoint(points:UTSArray<GeoPoint>): GeoMultiPoint {
            return GeoMultiPoint(points)
        }
        fun MultiLineString(lines:UTSArray<GeoLineString>): GeoMultiLineString {
            return GeoMultiLineString(lines)
        }
        fun MultiPolygon(polygons:UTSArray<GeoPolygon>): GeoMultiPolygon {
            return GeoMultiPolygon(polygons)
        }
    }
}
