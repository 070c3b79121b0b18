/*
 * Fixes the base result parser's result type to a list of SensorData records.
 */
package com.pritetia.kotlinbase.ui

import com.pritetia.kotlinbase.event.SensorData
import com.pritetia.kotlinbase.parser.BaseResultParser

class SensorDataListParser : BaseResultParser<List<SensorData>>()
