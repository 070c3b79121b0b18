/*
 * Holds one water-body monitoring record, with its table text and WriteBean entries.
 */
package com.pritetia.kotlinbase.event

import java.io.Serializable

/**
 * Java serialization of this object also needs each WriteBean in the list to be serializable.
 */
data class HistoryWriteDataDto(
        var id: Int,
        var waterBodyId: Int,
        var monitoringTime: String,
        var monitoringFrequency: String,
        var reportNumber: String,
        var tableData: String,
        var tableHeader: String,
        var createTime: String,
        var updateTime: String,
        var waterBodyName: String,
        var list_PhoneWaterQualityDto: List<WriteBean>
):Serializable
