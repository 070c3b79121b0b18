/*
 * Declares the parser that turns the login response into a LoginBean.
 */
package com.pritetia.kotlinbase.ui

import com.pritetia.kotlinbase.parser.BaseResultParser
import com.pritetia.kotlinbase.event.LoginBean

class LoginBeanParser: BaseResultParser<LoginBean>()
