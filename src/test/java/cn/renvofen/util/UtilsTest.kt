/*
 * Checks Utils.autoRename: size and time go before the last dot, and a name with no dot comes back
 * unchanged.
 */
package cn.renvofen.util

import org.junit.Assert.assertEquals
import org.junit.Test

class UtilsTest {

    @Test
    fun autoRenameAddsSizeAndDateBeforeTheLastDotElseKeepsTheName() {
        assertEquals("a.b_10_5.mp4", Utils.autoRename("a.b.mp4", 10, 5))
        assertEquals("clip", Utils.autoRename("clip", 10, 5))
    }
}
