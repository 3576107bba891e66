/*
 * Pushes a Point Stage through geoStages with lat before lng and keeps the resulting JSON as a
 * Geometry.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.utsArrayOf

open class GeoPoint(lat: Number, lng: Number) : Geometry(geoStages.push(Stage("Point", utsArrayOf(lat, lng))).toJSON())
