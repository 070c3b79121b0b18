/*
 * Mutable, Serializable data class holding one record's lake, date and station fields.
 */
package com.pritetia.kotlinbase.event

import java.io.Serializable

data class WriteDataIntentData(var id:String,var upLake:String,var upLakeId:Int,var upDate:String,var upPinci:String,var upReport:String,var upStaPois: MutableSet<String>) : Serializable
