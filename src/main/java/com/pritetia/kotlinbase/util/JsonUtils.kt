/*
 * Converts objects to and from JSON text through one shared Gson instance.
 */
package com.pritetia.kotlinbase.util

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    fun objectToJson(any: Any?): String = gson.toJson(any)

    fun <T> jsonToBean(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)
}
