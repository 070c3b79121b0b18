/*
 * Holds a mutable longitude/latitude pair whose toString emits a JSON object.
 */
package com.pritetia.kotlinbase.event

data class Position
(
    var lng: Double,
	var lat: Double
) {
    // JSON form, e.g. {"lng":1.0,"lat":2.0}
    override fun toString(): String {
        return "{\"lng\":$lng,\"lat\":$lat}"
    }
}
