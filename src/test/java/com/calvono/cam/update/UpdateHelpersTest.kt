package com.calvono.cam.update

import android.graphics.Bitmap
import com.calvono.cam.Application.MyApplication
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpdateHelpersTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        MyApplication.ProductName = ""
        LiveUtils.getInstance(ctx).setListener(null)
        UpdateListViewUtils.setUpdateList(null)
    }

    @Test
    fun pariseJsonUnescapesOnlyTheTwoMainUrls() {
        val json = JSONObject("""{"id":"7","stream_url":"rtmp:\\/\\/a","secure_stream_url":"rtmps:\\/\\/b",
            "stream_secondary_urls":"c\\/d","secure_stream_secondary_urls":"e\\/f"}""")
        val r = JsonPariseUtils.getInstance(ctx).pariseJson(json)
        assertEquals(listOf("7", "rtmp://a", "rtmps://b", "c\\/d", "e\\/f"),
            listOf(r.id, r.stream_url, r.secure_stream_url, r.stream_secondary_urls, r.secure_stream_secondary_urls))
        json.remove("secure_stream_secondary_urls")
        assertNull(JsonPariseUtils.getInstance(ctx).pariseJson(json))
    }

    @Test
    fun sizeListsFollowTheProductAndPairByIndex() {
        val seen = listOf("Tactacam50", "Tactacam", "V50 Serial", "Other").map {
            MyApplication.ProductName = it
            val images = CameraSetParms.getCameraList().toList()
            val megapixels = SizeSubStrUtils.getInstance().getImageSize(images)
            assertEquals(images.size, megapixels.size)
            val videos = CameraSetParms.getVideoList()
            "${images[0]}=${megapixels[0]} ${images.last()}=${megapixels.last()} ${videos[0]} ${videos.size}"
        }
        assertEquals(listOf("4320x3240=14 1920x1080=2 3840x2160 15 10", "5200x3900=20 2048x1536=3 2704x1524 30 7",
            "5184*3888=20 2048*1536=3 3840x2160 60 8", "3648x2736=10 640x480=0 1920x1080 30 1"), seen)
    }

    @Test
    fun getNameFindsTheFirstFirmwareAsset() {
        val assets = AssetsUtils.getInstance(ctx)
        assertEquals("Tactacam50_2.bin", assets.getName(arrayOf("a_Tactacam50_1.bin", "Tactacam50_2.bin", "Tactacam50_3.bin")))
        assertNull(assets.getName(arrayOf("readme.txt")))
    }

    @Test
    fun listenersReceiveTheValue() {
        val got = mutableListOf<Any>()
        LiveUtils.getInstance(ctx).setListener { got += it }
        LiveUtils.getInstance(ctx).setLive(true)
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        UpdateListViewUtils.setUpdateList { got += it }
        UpdateListViewUtils.setListener(bitmap)
        assertEquals(listOf(true, bitmap), got)
    }
}
