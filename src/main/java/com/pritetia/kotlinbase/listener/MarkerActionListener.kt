package com.pritetia.kotlinbase.listener

/**
 * The edit and delete actions of a map marker's popup.
 */
interface MarkerActionListener {
    fun edit()
    fun del()
}
