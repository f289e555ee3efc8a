/*
 * Stand-in for React Native's bridge types (com.facebook.react.bridge): the real package needs
 * React Native's native library, which doesn't load on the JVM. It holds only the members that
 * com.reactlibrary's converters call, backed by a plain map and list.
 */
package com.facebook.react.bridge

/**
 * Creates the map and array that the converters fill.
 */
object Arguments {
    @JvmStatic
    fun createMap(): WritableMap = WritableMap()

    @JvmStatic
    fun createArray(): WritableArray = WritableArray()
}

/**
 * A map of typed values; nested maps and arrays stay WritableMap and WritableArray.
 */
class WritableMap {
    private val values = LinkedHashMap<String, Any?>()

    fun putString(key: String, value: String?) { values[key] = value }
    fun putInt(key: String, value: Int) { values[key] = value }
    fun putDouble(key: String, value: Double) { values[key] = value }
    fun putBoolean(key: String, value: Boolean) { values[key] = value }
    fun putArray(key: String, value: WritableArray?) { values[key] = value }
    fun putMap(key: String, value: WritableMap?) { values[key] = value }

    /** The content as plain maps and lists, as React Native's ReadableMap.toHashMap gives it. */
    fun toHashMap(): HashMap<String, Any?> = values.mapValuesTo(HashMap()) { (_, v) -> plain(v) }
}

/**
 * A list of typed values; nested maps and arrays stay WritableMap and WritableArray.
 */
class WritableArray {
    private val values = ArrayList<Any?>()

    fun pushString(value: String?) { values.add(value) }
    fun pushInt(value: Int) { values.add(value) }
    fun pushDouble(value: Double) { values.add(value) }
    fun pushBoolean(value: Boolean) { values.add(value) }
    fun pushArray(value: WritableArray?) { values.add(value) }
    fun pushMap(value: WritableMap?) { values.add(value) }

    /** The content as plain maps and lists, as React Native's ReadableArray.toArrayList gives it. */
    fun toArrayList(): ArrayList<Any?> = values.mapTo(ArrayList()) { plain(it) }
}

private fun plain(value: Any?): Any? = when (value) {
    is WritableMap -> value.toHashMap()
    is WritableArray -> value.toArrayList()
    else -> value
}
