/*
 * Drives WriteDataDetailActivity under Robolectric and checks how it fills, validates, caches and
 * uploads indicator values. The screen is either opened directly with a SKIP_TYPE and a "data"
 * extra or reached through the entry steps inherited from WriteDataSteps. Each indicator is a
 * child of ll_write_data_container holding point rows, each row with an upper and a lower
 * EditText, and the helpers find, fill and read these. Uploads are checked by posting to the
 * backend's findPage endpoint with the signed-in token. The tests therefore depend on that
 * backend's records, such as id 51, and on the CACHE_WRITEDATA draft they share in SPUtils.
 */
package com.pritetia.kotlinbase.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pritetia.kotlinbase.constant.SKIP_TYPE
import com.pritetia.kotlinbase.constant.SKIP_TYPE_CACHE
import com.pritetia.kotlinbase.event.WriteDataIntentData
import com.pritetia.kotlinbase.util.CACHE_WRITEDATA
import com.pritetia.kotlinbase.util.CommonUtils
import com.weilan.watermap.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import rxhttp.wrapper.param.RxHttp

class WriteDataDetailTest : WriteDataSteps() {
    /**
     * Child order follows indicator order: child 0's values land in the waterTemperature column
     * and child 1's in dddb, as the row assertions below show.
     */
    private fun WriteDataDetailActivity.zb(i: Int): View = findViewById<ViewGroup>(R.id.ll_write_data_container).getChildAt(i)
    private fun View.points() = findViewById<ViewGroup>(R.id.ll_zb_container)
    private fun View.edt(p: Int, id: Int) = points().getChildAt(p).findViewById<EditText>(id)
    /**
     * Reads point by point, upper before lower, so two points give [up0, down0, up1, down1].
     */
    private fun View.values() = (0 until points().childCount).flatMap { listOf(edt(it, R.id.edt_up), edt(it, R.id.edt_down)) }.map { it.text.toString() }
    /**
     * Needs at least two strings. It fills whatever row is last after the click, so if the add is
     * refused at the sampling-point limit, it overwrites the existing last point instead.
     */
    private fun View.add(vararg v: String) {
        click(findViewById(R.id.btn_zb_add))
        edt(points().childCount - 1, R.id.edt_up).setText(v[0])
        edt(points().childCount - 1, R.id.edt_down).setText(v[1])
    }

    /**
     * Type 2 is the new-entry mode that WriteDataTest sees the entry screen send. Type 1 opens a
     * history record given as JSON text, and SKIP_TYPE_CACHE with an empty string loads the saved
     * draft.
     */
    private fun open(type: Int, data: java.io.Serializable) = Robolectric.buildActivity(WriteDataDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WriteDataDetailActivity::class.java).putExtra(SKIP_TYPE, type).putExtra("data", data)).setup().get()

    /**
     * Two sampling points, so each indicator accepts at most two point rows; R1 is the report
     * number the resumed header shows later.
     */
    private fun entry() = open(2, WriteDataIntentData("", "东湖", 1, "2024-07-01 08:30", "每月一次", "R1", linkedSetOf("30.55,114.41", "30.56,114.41")))

    /** The records of 东湖 on the backend, newest first. */
    private fun records(): List<JsonObject> {
        // Page size 50 for water body 1, the lake that pickLake chooses.
        val body = """{"waterBodyId":1,"size":50}""".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(RxHttp.baseUrl + "phone/map/manual/data/findPage").header("token", CommonUtils.getToken()).post(body).build()
        // Throws if the call fails or the response has no body, so a test fails at once instead of
        // seeing no records.
        return JsonParser.parseString(OkHttpClient().newCall(request).execute().body!!.string()).asJsonObject["data"].asJsonArray.map { it.asJsonObject }
    }

    /**
     * Gives one string per stored row: waterCourse, qsdIndex, position, waterTemperature and dddb,
     * with "-" for an absent field. A point yields two rows; for example, point 1 with upper 21.5
     * and no dddb gives "上层 1#-1 30.55,114.41 21.5 -" followed by its "下层 1#-2" row.
     */
    private fun JsonObject.rows() = this["list_PhoneWaterQualityDto"].asJsonArray.map { r ->
        listOf("waterCourse", "qsdIndex", "position", "waterTemperature", "dddb").joinToString(" ") { r.asJsonObject[it]?.asString ?: "-" }
    }

    @Test
    fun uploadFromTheEntryPostsTheRecordAndCloses() {
        val entry = openEntry()
        fillAndConfirm(entry)
        val d = started(entry, WriteDataDetailActivity::class.java)
        // Expanding indicator 0 reveals its add button, which stays hidden while the indicator is
        // collapsed.
        click(d.zb(0).findViewById(R.id.tv_zb))
        d.zb(0).add("21.5", "19.5")
        click(d.findViewById(R.id.btn_upload))
        // The upload completes asynchronously, and the screen finishes only once it has.
        waitUntil { d.isFinishing }
        assertEquals("保存成功", toast())
        val r = records()[0]
        // The minute-precision time picked on the entry screen comes back with ":00" seconds, and
        // the report number is the one fillAndConfirm typed.
        assertEquals("2024-07-01 08:30:00 每月一次 DH-2024-07", listOf("monitoringTime", "monitoringFrequency", "reportNumber").joinToString(" ") { r[it].asString })
        // Only indicator 0 was filled, so dddb is absent in both rows.
        assertEquals(listOf("上层 1#-1 30.55,114.41 21.5 -", "下层 1#-2 30.55,114.41 19.5 -"), r.rows())
    }

    @Test
    fun twentyFourIndicatorsExpandAndTakeNoMorePointsThanSampled() {
        val d = entry()
        // Every indicator starts collapsed; the first click on its title expands it and reveals
        // its add button.
        assertEquals(24, d.findViewById<ViewGroup>(R.id.ll_write_data_container).childCount)
        for (i in 0 until 24) {
            val add = d.zb(i).findViewById<View>(R.id.btn_zb_add)
            assertEquals(View.GONE, add.visibility)
            click(d.zb(i).findViewById(R.id.tv_zb))
            assertEquals(View.VISIBLE, d.zb(i).points().visibility)
            assertEquals(View.VISIBLE, add.visibility)
        }
        // A second click on a title collapses it again.
        click(d.zb(5).findViewById(R.id.tv_zb))
        assertEquals(View.GONE, d.zb(5).points().visibility)
        // Three adds against two sampling points: the third is refused with a toast, and the count
        // stays at two.
        click(d.zb(0).findViewById(R.id.btn_zb_add))
        click(d.zb(0).findViewById(R.id.btn_zb_add))
        click(d.zb(0).findViewById(R.id.btn_zb_add))
        assertEquals("不能超过你设置的采水点个数", toast())
        assertEquals(2, d.zb(0).points().childCount)
    }

    @Test
    fun emptyFieldsStopSaveAndUpload() {
        val d = entry()
        d.zb(0).add("1", "2")
        d.zb(3).add("3", "")
        // Indicator 3's point has a blank lower value, so saving flags that field and writes no
        // draft; SPUtils returns the empty string for the still-absent key.
        click(d.findViewById(R.id.btn_saveLocal))
        assertEquals("请填写下层数据", d.zb(3).edt(0, R.id.edt_down).error)
        assertEquals("", SPUtils.getInstance().getString(CACHE_WRITEDATA))
        d.zb(3).edt(0, R.id.edt_down).setText("4")
        // A single space counts as empty too.
        d.zb(0).edt(0, R.id.edt_up).setText(" ")
        click(d.findViewById(R.id.btn_upload))
        assertEquals("请填写上层数据", d.zb(0).edt(0, R.id.edt_up).error)
        assertFalse(d.isFinishing)
        // a lone point is not a number either
        d.zb(0).edt(0, R.id.edt_up).setText(".")
        // Clearing the error first proves that the next save set it again.
        d.zb(0).edt(0, R.id.edt_up).error = null
        click(d.findViewById(R.id.btn_saveLocal))
        assertEquals("请填写上层数据", d.zb(0).edt(0, R.id.edt_up).error)
        assertEquals("", SPUtils.getInstance().getString(CACHE_WRITEDATA))
    }

    @Test
    fun saveKeepsOneDraftThatResumesAndItsUploadDrops() {
        // The upload at the end of this test needs the backend token.
        signIn()
        val d = entry()
        d.zb(0).add("1", "2")
        d.zb(0).add("3", "4")
        d.zb(1).add("7.1", "7.2")
        click(d.findViewById(R.id.btn_saveLocal))
        assertEquals("缓存成功,下次可点击恢复数据", toast())
        d.zb(0).edt(0, R.id.edt_up).setText("5")
        // The second save replaces the draft rather than adding one, as the ① label and the 5.0
        // value below show.
        click(d.findViewById(R.id.btn_saveLocal))

        // A freshly started entry screen reads the draft count into its resume label.
        val writing = Robolectric.buildActivity(WriteDataActivity::class.java).setup()
        val resume = writing.get().findViewById<TextView>(R.id.btn_resume)
        assertEquals("恢复本地数据 ①", resume.text.toString())
        click(resume)
        val r = started(writing.get(), WriteDataDetailActivity::class.java)
        assertEquals("东湖 2024-07-01 08:30 每月一次 R1", listOf(R.id.tv_lake, R.id.tv_date, R.id.tv_pinci, R.id.tv_reportNo)
            .joinToString(" ") { r.findViewById<TextView>(it).text })
        // Values come back as decimals (5 becomes 5.0), and the edit to 5 made after the first
        // save is the one kept.
        assertEquals(listOf("5.0", "2.0", "3.0", "4.0"), r.zb(0).values())
        assertEquals(listOf("7.1", "7.2"), r.zb(1).values())
        // Indicators that were never given a point come back with none.
        assertEquals(0, r.zb(2).points().childCount)

        click(r.findViewById(R.id.btn_upload))
        waitUntil { r.isFinishing }
        // A successful upload of a resumed draft deletes the draft.
        assertEquals("", SPUtils.getInstance().getString(CACHE_WRITEDATA))
        // Rows go point by point, upper before lower; dddb comes from indicator 1, which only had
        // values for point 1.
        assertEquals(listOf("上层 1#-1 30.55,114.41 5.0 7.1", "下层 1#-2 30.55,114.41 2.0 7.2", "上层 2#-1 30.56,114.41 3.0 -", "下层 2#-2 30.56,114.41 4.0 -"),
            records()[0].rows())
        // Pausing and resuming refreshes the label, which now shows no count.
        writing.pause().resume()
        assertEquals("恢复本地数据", resume.text.toString())
    }

    @Test
    fun historyRecordRestoresIntoItsPointsAndUploadUpdatesIt() {
        signIn()
        // A marker draft: the check that it is still "{}" after the upload shows that uploading a
        // history record leaves an unrelated draft alone.
        SPUtils.getInstance().put(CACHE_WRITEDATA, "{}")
        // Opens backend record 51 as JSON text, so the test needs that record to hold the values
        // asserted below.
        val d = open(1, records().first { it["id"].asInt == 51 }.toString())
        assertEquals("2024-05-10 09:00:00", d.findViewById<TextView>(R.id.tv_date).text)
        assertEquals(listOf("21.5", "19.8"), d.zb(0).values())
        assertEquals(listOf("7.6", "7.4"), d.zb(1).values())
        assertEquals(0, d.zb(3).points().childCount)
        d.zb(0).edt(0, R.id.edt_up).setText("22")
        click(d.findViewById(R.id.btn_upload))
        waitUntil { d.isFinishing }
        val r = records().first { it["id"].asInt == 51 }
        assertEquals("2024-05-10 09:00:00", r["monitoringTime"].asString)
        // The record is updated in place, keeping its id and monitoring time, and 22 comes back as
        // 22.0.
        assertEquals(listOf("上层 1#-1 30.556,114.402 22.0 7.6", "下层 1#-2 30.556,114.402 19.8 7.4"), r.rows())
        assertEquals("{}", SPUtils.getInstance().getString(CACHE_WRITEDATA))

        // cached from history and resumed, the record is still updated, not added again
        val count = records().size
        val h = open(1, records().first { it["id"].asInt == 51 }.toString())
        h.zb(1).edt(0, R.id.edt_up).setText("7.7")
        // This save replaces the marker draft with one made from record 51.
        click(h.findViewById(R.id.btn_saveLocal))
        // A draft made from a history record uploads as an update: the record count does not grow,
        // and record 51 shows both edits.
        val c = open(SKIP_TYPE_CACHE, "")
        click(c.findViewById(R.id.btn_upload))
        waitUntil { c.isFinishing }
        assertEquals(count, records().size)
        assertEquals("上层 1#-1 30.556,114.402 22.0 7.7", records().first { it["id"].asInt == 51 }.rows()[0])
    }
}
