package com.pritetia.kotlinbase.ui

import com.pritetia.kotlinbase.event.SensorData
import app.common.core.parser.BaseResultParser

/**
 * Parses the response body into the list that getData awaits.
 */
class SensorDataListParser : BaseResultParser<List<SensorData>>()
