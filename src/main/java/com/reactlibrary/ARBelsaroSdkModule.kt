/*
 * Converts plain Kotlin maps and arrays into React Native bridge WritableMap and WritableArray
 * values. writableMapOf and writableArrayOf dispatch on each value's runtime type and recurse into
 * nested arrays and maps. Before recursing, they pass nested values through mapToJsonMap or
 * mapToJsonArray, so null entries and non-String keys are dropped.
 */
package com.reactlibrary

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap

fun writableMapOf(values: Map<String, Any>): WritableMap {
    val writableMap = Arguments.createMap()

    for ((key, value) in values) {
        // Only String, Int, Double, Boolean, Array and Map are accepted. A Long, a Float or a List
        // (only Array<*> matches) throws IllegalArgumentException, and the partly filled map is
        // never returned.
        when (value) {
            is String -> writableMap.putString(key, value)
            is Int -> writableMap.putInt(key, value)
            is Double -> writableMap.putDouble(key, value)
            is Boolean -> writableMap.putBoolean(key, value)
            is Array<*> -> writableMap.putArray(key, writableArrayOf(mapToJsonArray(value)))
            is Map<*, *> -> writableMap.putMap(key, writableMapOf(mapToJsonMap(value)))
            else -> throw IllegalArgumentException("Unsupported value type ${value::class.java.name} for key [$key]")
        }
    }

    return writableMap
}

fun writableArrayOf(values: List<Any>): WritableArray {
    val writableArray = Arguments.createArray()
    for (value in values) {
        // The same type dispatch as writableMapOf, pushing elements in their list order.
        when (value) {
            is String -> writableArray.pushString(value)
            is Int -> writableArray.pushInt(value)
            is Boolean -> writableArray.pushBoolean(value)
            is Double -> writableArray.pushDouble(value)
            is Array<*> -> writableArray.pushArray(writableArrayOf(mapToJsonArray(value)))
            is Map<*, *> -> writableArray.pushMap(writableMapOf(mapToJsonMap(value)))
            else -> throw IllegalArgumentException("Unsupported type ${value::class.java.name}")
        }
    }

    return writableArray
}
// Keeps only entries with a String key and a non-null value.
fun mapToJsonMap(value: Map<*, *>): Map<String, Any> = value
    .mapNotNull { (key, value) ->
        (key as? String ?: return@mapNotNull null) to (value ?: return@mapNotNull null)
    }
    .toMap()
// Drops null elements.
fun mapToJsonArray(values: Array<*>): List<Any> = values
    .mapNotNull { it ?: return@mapNotNull null }
    .toList()
