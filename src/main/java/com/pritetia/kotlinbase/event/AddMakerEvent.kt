/*
 * Carries a map marker with its title, description and id.
 */
package com.pritetia.kotlinbase.event

import com.amap.api.maps2d.model.Marker

data class AddMakerEvent(
        var title: String="",
        var desc: String="",
        var marker: Marker?=null,
        var id: Int=0
)
