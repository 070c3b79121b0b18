/*
 * Holds the POIs given at construction. addToMap creates one marker per POI and remembers it,
 * removeFromMap removes the remembered markers, and zoomToSpan fits the camera around the POI
 * positions.
 */
package com.pritetia.kotlinbase.bean

import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.LatLngBounds
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.services.core.PoiItem

/**
 * 搜索结果的标记：每个POI一个标记，标题为名称，内容为地址
 */
class PoiOverlay(private val aMap: AMap?, private val pois: List<PoiItem>) {

    /**
     * Calling addToMap twice adds a second marker per POI; removeFromMap clears both sets, since
     * all of them are kept here.
     */
    private val markers = mutableListOf<Marker>()

    fun addToMap() {
        for (poi in pois) {
            markers.add(
                aMap!!.addMarker(
                    MarkerOptions()
                        .position(latLng(poi))
                        .title(poi.title)
                        .snippet(poi.snippet)
                )
            )
        }
    }

    fun removeFromMap() {
        for (marker in markers) {
            marker.remove()
        }
        markers.clear()
    }

    /**
     * 移动地图使所有POI可见
     */
    fun zoomToSpan() {
        // An empty list leaves the camera unmoved.
        if (pois.isEmpty()) {
            return
        }
        val builder = LatLngBounds.Builder()
        for (poi in pois) {
            builder.include(latLng(poi))
        }
        // The 5 is the padding in pixels around the bounds.
        aMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 5))
    }

    private fun latLng(poi: PoiItem) = LatLng(poi.latLonPoint.latitude, poi.latLonPoint.longitude)
}
