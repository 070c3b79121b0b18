package com.pritetia.kotlinbase.constant

/**
 * Extra key telling WriteDataDetailActivity where it was opened from, and its values. History is 1,
 * the value read when the extra is missing.
 */
const val SKIP_TYPE = "skip_type"
const val SKIP_TYPE_HISTORY = 1
const val SKIP_TYPE_WRITE = 2
const val SKIP_TYPE_CACHE = 3
