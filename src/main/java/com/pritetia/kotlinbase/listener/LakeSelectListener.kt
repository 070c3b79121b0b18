/*
 * One-method callback: done receives the selected LakeDetail.
 */
package com.pritetia.kotlinbase.listener

import com.pritetia.kotlinbase.event.LakeDetail

interface LakeSelectListener {
    fun done(lake: LakeDetail)
}
