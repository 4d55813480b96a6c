/*
 * Pins the edge cases of three helpers. getValue falls back to the given default for an index
 * outside the list or an unknown property. sub gives an empty string unless both markers are
 * found. The resolution helpers map a size string to a name or to a number.
 */
package com.calvono.cam.Setting

import org.junit.Assert.assertEquals
import org.junit.Test

class SettingHelpersTest {

    @Test
    fun getValueReadsBelowTheLengthElseTheDefault() {
        // For 55042, indexes 0 and 9 give the first and last entries, while 10, -1 and property 1
        // give the default.
        assertEquals(listOf("5sec", "10min", "-", "5sec", "-"),
            listOf(0, 9, 10, -1).map { SettingsList.getValue(55042, it, "-") } + SettingsList.getValue(1, 0, "-"))
    }

    @Test
    fun subNeedsBothMarkers() {
        assertEquals("b", "a|b|c".sub("|", "|"))
        assertEquals("", "ab]".sub("[", "]"))
        assertEquals("", "a[b".sub("[", "]"))
    }

    @Test
    fun resolutionNames() {
        assertEquals("1080p", SettingItemBuilder.getResolutionBySize("1920x1080 30"))
        // An unmatched size comes back unchanged. The Int variant gives 0 when nothing follows the
        // size.
        assertEquals("7x7 30", SettingItemBuilder.getResolutionBySize("7x7 30"))
        assertEquals(1080, SettingItemBuilder.getResolutionBySizeInt("1920x1080 30"))
        assertEquals(0, SettingItemBuilder.getResolutionBySizeInt("1920x1080"))
    }
}
