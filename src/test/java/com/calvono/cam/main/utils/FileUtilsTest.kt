package com.calvono.cam.main.utils

import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {

    @Test
    fun cacheDirectoryIsTheExternalOneElseTheAppsOwn() {
        val ctx = RuntimeEnvironment.getApplication()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        assertEquals(ctx.externalCacheDir!!.absolutePath, FileUtils.getExternalCacheDirectory(ctx))
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED)
        assertEquals(ctx.cacheDir.absolutePath, FileUtils.getExternalCacheDirectory(ctx))
    }
}
