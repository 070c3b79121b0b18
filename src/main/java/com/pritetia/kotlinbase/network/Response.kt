/*
 * Generic envelope pairing a string code and message with a typed payload.
 */
package com.pritetia.kotlinbase.network

data class Response <T>(var code:String,var message: String ,var data:T)
