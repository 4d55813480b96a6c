package cn.renvofen.util

import org.junit.Assert.assertEquals
import org.junit.Test

class UtilsTest {

    @Test
    fun autoRenameAddsSizeAndDateBeforeTheLastDotElseAtTheEnd() {
        assertEquals("a.b_10_5.mp4", Utils.autoRename("a.b.mp4", 10, 5))
        assertEquals("clip_10_5", Utils.autoRename("clip", 10, 5))
    }
}
