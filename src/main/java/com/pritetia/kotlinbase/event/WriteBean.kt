/*
 * Holds one record of text fields and nullable float readings in a mutable serializable data
 * class, so it can be copied, compared and passed whole.
 */
package com.pritetia.kotlinbase.event

import java.io.Serializable

/**
 * A Float argument left out of the constructor defaults to -1f, not null; null appears only when
 * passed or assigned explicitly, and equals compares every field.
 */
data class WriteBean(
  var waterCourse: String = "",
  var qsdIndex: String = "",
  var position: String = "",
  var waterTemperature: Float? = -1f,
  var dddb: Float? = -1f,
  var water_do: Float? = -1f,
  var permanganate: Float? = -1f,
  var cod: Float? = -1f,
  var bod5: Float? = -1f,
  var nh3_n: Float? = -1f,
  var tp: Float? = -1f,
  var tn: Float? = -1f,
  var cu: Float? = -1f,
  var zn: Float? = -1f,
  var f: Float? = -1f,
  var se: Float? = -1f,
  var water_as: Float? = -1f,
  var hg: Float? = -1f,
  var cd: Float? = -1f,
  var cr6: Float? = -1f,
  var pb: Float? = -1f,
  var cn: Float? = -1f,
  var vp: Float? = -1f,
  var petroleum: Float? = -1f,
  var las: Float? = -1f,
  var sulfide: Float? = -1f,
  var fcb: Float? = -1f
) : Serializable
