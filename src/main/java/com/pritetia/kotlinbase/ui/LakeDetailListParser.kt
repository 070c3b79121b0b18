/*
 * Declares the parser that turns a server result into a LakeDetail list.
 */
package com.pritetia.kotlinbase.ui

import com.pritetia.kotlinbase.parser.BaseResultParser
import com.pritetia.kotlinbase.event.LakeDetail

class LakeDetailListParser: BaseResultParser<List<LakeDetail>>()
