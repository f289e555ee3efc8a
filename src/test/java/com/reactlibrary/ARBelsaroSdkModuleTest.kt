/*
 * Checks that writableMapOf and writableArrayOf turn nested Kotlin maps and arrays into values
 * that read back as plain collections, and that they refuse unsupported types.
 */
package com.reactlibrary

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ARBelsaroSdkModuleTest {

    @Test
    fun convertsNestedValuesDroppingNullsAndNonStringKeys() {
        val map = writableMapOf(
            mapOf(
                "s" to "text", "i" to 7, "d" to 2.5, "b" to true,
                "m" to mapOf("kept" to 1, "gone" to null, 3 to "non-string key"),
                "a" to arrayOf("x", null, mapOf("n" to false)),
            )
        ).toHashMap()

        assertEquals(
            hashMapOf(
                "s" to "text", "i" to 7, "d" to 2.5, "b" to true,
                "m" to hashMapOf("kept" to 1),
                "a" to arrayListOf("x", hashMapOf("n" to false)),
            ),
            map
        )
        assertTrue(map["i"] is Int && map["d"] is Double)
        // The Int and Double keep their types. A nested array inside a list becomes a nested
        // ArrayList.
        assertEquals(arrayListOf(1, 0.5, "y", arrayListOf(true)), writableArrayOf(listOf(1, 0.5, "y", arrayOf(true))).toArrayList())
    }

    @Test
    fun rejectsLongFloatAndListNamingTheType() {
        // Long, Float and List must each fail with IllegalArgumentException, and the message must
        // name the type. The message also serves as the assertion message.
        for ((value, type) in listOf(1L to "java.lang.Long", 1f to "java.lang.Float", listOf(1) to "List")) {
            val e = assertThrows(IllegalArgumentException::class.java) { writableMapOf(mapOf("k" to value)) }
            assertTrue(e.message, e.message!!.contains(type))
        }
        assertThrows(IllegalArgumentException::class.java) { writableArrayOf(listOf(2L)) }
    }
}
