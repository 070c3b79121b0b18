/*
 * One-method callback: done receives the selected StationDetail.
 */
package com.pritetia.kotlinbase.listener

import com.pritetia.kotlinbase.event.StationDetail

interface StationSelectListener {
    fun done(station: StationDetail)
}
