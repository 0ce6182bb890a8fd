/*
 * Parses a category JSON with Gson into ClassData, writes it to a Parcel and reads it back. Both
 * copies must give the same values, so each snake_case server key, such as file_url, is_free or
 * video_size, lands on its camelCase property and survives the parcel round trip.
 */
package com.obvinix.function.beans

import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassDataTest {

    /**
     * config is a JSON object encoded inside a string, so it is parsed a second time at the end of
     * the test.
     */
    private val json = """{"rank":2,"s_id":"c1","country":"all",
        "title":{"key_name":"love","translate":{"en":"Love","cn":"爱"}},
        "detail":[{"s_id":"t1","version":"3","duration":6,"is_free":1,"width":720,"height":1280,
          "preview_url":"http://127.0.0.1:8080/p/t1.jpg","file_url":"http://127.0.0.1:8080/f/t1.pag",
          "video_url":"http://127.0.0.1:8080/v/t1.mp4","json_url":"http://127.0.0.1:8080/j/t1.json",
          "size":{"preview_size":10,"video_size":2048,"file_size":4096},"mark":0,
          "config":"{\"onlyImage\":1}","title":{"key_name":"t1","translate":{"en":"Kiss"}}}]}"""

    @Test
    fun serverKeysReadUnderTheCodesNamesAndSurviveAParcel() {
        val read = Gson().fromJson(json, ClassData::class.java)
        val parcel = Parcel.obtain()
        read.writeToParcel(parcel, 0)
        // Rewinds the parcel so that createFromParcel reads from the first byte written.
        parcel.setDataPosition(0)
        val back = ClassData.createFromParcel(parcel)
        parcel.recycle()
        // The same assertions run on the parsed object and on its parcel copy.
        for (data in listOf(read, back)) {
            assertEquals("Love", data.title?.translate?.en)
            val t = data.detail!!.single()
            assertEquals("http://127.0.0.1:8080/f/t1.pag", t.fileUrl)
            assertEquals("http://127.0.0.1:8080/v/t1.mp4", t.videoUrl)
            assertEquals("http://127.0.0.1:8080/p/t1.jpg", t.previewUrl)
            assertEquals("http://127.0.0.1:8080/j/t1.json", t.jsonUrl)
            assertEquals(1, t.isFree)
            assertEquals(4096L, t.size?.fileSize)
            assertEquals(2048L, t.size?.videoSize)
            assertEquals(1280, t.height)
            assertEquals("Kiss", t.title?.translate?.en)
            assertEquals(1, Gson().fromJson(t.config, ConFigData::class.java).onlyImage)
        }
    }
}
