package com.pritetia.kotlinbase.ui

import app.widget.parser.BaseResultParser

/**
 * Parses the update response; its result value is not used, hence Any.
 */
class SensorParser : BaseResultParser<Any>()
