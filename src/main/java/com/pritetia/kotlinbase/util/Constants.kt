package com.pritetia.kotlinbase.util

/**
 * Keys of the stored preferences (SPUtils default instance).
 */
object Constants {
    const val TOKEN = "token"
    const val USERNAME = "username"
    const val USERROLE = "userrole"
}

/**
 * Key of the one locally kept draft of a manual water-quality entry.
 */
const val CACHE_WRITEDATA = "cache_writedata"
