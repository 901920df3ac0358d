/*
 * Null-safe emptiness check: true for a null list or one with no items.
 */
package com.valletro.aphrodite.common.utils

object CommonUtils {
    fun listIsEmpty(list: List<*>?): Boolean = list.isNullOrEmpty()
}
