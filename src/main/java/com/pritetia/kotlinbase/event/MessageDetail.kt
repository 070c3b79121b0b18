/*
 * Pairs a message's description text with its time, both kept as strings.
 */
package com.pritetia.kotlinbase.event

data class MessageDetail(var desc: String,
                         var time: String)
