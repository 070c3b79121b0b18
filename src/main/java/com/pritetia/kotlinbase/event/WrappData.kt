/*
 * Wraps a typed list in one data-class holder; not Serializable.
 */
package com.pritetia.kotlinbase.event

data class WrappData<T>(var list: List<T>)
