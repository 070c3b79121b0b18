/*
 * Holds six required fields; position and image are kept as strings.
 */
package com.pritetia.kotlinbase.event

data class BiaojiBean(
        var id: Int,
        var tabName: String,
        var tabRemark: String,
        var position: String,
        var tabImg: String,
        var layerTreeId: Int
)
