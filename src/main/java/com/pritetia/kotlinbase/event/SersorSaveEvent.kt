/*
 * Carries a single mutable string, param1, which may be omitted at construction.
 */
package com.pritetia.kotlinbase.event

data class SersorSaveEvent(
    var param1: String = ""
)
