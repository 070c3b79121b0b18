/*
 * Result parser for the sensor update request, typed as Any.
 */
package com.pritetia.kotlinbase.ui

import com.pritetia.kotlinbase.parser.BaseResultParser

class SensorParser : BaseResultParser<Any>()
