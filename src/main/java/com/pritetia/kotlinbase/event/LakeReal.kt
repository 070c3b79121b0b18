/*
 * Holds one sampling site's type, name and position, linked by ids to its water body.
 */
package com.pritetia.kotlinbase.event

data class LakeReal (
    var type: Int,
    var name: String,
    var position: String,
    var waterBodyId: Int, // 水体id
    var siteId: Int, // 采样点id
)
