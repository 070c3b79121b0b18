/*
 * Drives the map tab of MainActivity under Robolectric against the backend replacement. It covers
 * the saved markers, the map-type popup, mark mode with adding, editing and deleting, the station
 * and lake pickers, and keyword search. Each test signs in through start and waits for the two
 * saved markers and the lake cache. It then taps through the map view's own touch handling and
 * reads the results back from the AMap's on-screen markers. Popups are found as direct children of
 * the activity's content view, and the server's stored markers are checked separately with raw
 * OkHttp calls that carry the saved token.
 */
package com.pritetia.kotlinbase.fragment

import android.graphics.Point
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonObject
import com.pritetia.kotlinbase.AppTest
import com.pritetia.kotlinbase.event.LakeDetail
import com.pritetia.kotlinbase.myview.AddOrUpdateMakerPop
import com.pritetia.kotlinbase.myview.LakeSelectPop
import com.pritetia.kotlinbase.myview.MapSelectPopup
import com.pritetia.kotlinbase.myview.StationPop
import com.pritetia.kotlinbase.myview.StationSelectPop
import com.pritetia.kotlinbase.ui.LakeDetailActivity
import com.pritetia.kotlinbase.ui.MainActivity
import com.pritetia.kotlinbase.ui.StationDetailActivity
import com.pritetia.kotlinbase.util.CommonUtils
import com.weilan.watermap.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import rxhttp.wrapper.param.RxHttp
import java.util.concurrent.TimeUnit

class MapTabTest : AppTest() {
    /**
     * Some tests rebuild this controller to see what survives a restart. close only tears it down
     * if start got as far as building it.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * These are getters rather than stored values, so after main is replaced they follow the new
     * activity, fragment and map.
     */
    private val act get() = main.get()
    /**
     * Assumes the map tab fragment is the first fragment the manager holds.
     */
    private val tab get() = act.supportFragmentManager.fragments[0] as Tab1Fragment
    private val map: AMap get() = tab.mapView.map
    /** The map lists only the markers on screen: zoomed out over Wuhan, that is all of them. */
    private fun markers(): Map<String, Marker> {
        // Zoom 3 around this point keeps every test marker on screen. Because associateBy keys the
        // markers by title, two markers with the same title would leave only the last.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(30.55, 114.35), 3f))
        return map.mapScreenMarkers.associateBy { it.title }
    }

    /** Signed in, MainActivity opens on the map tab; waits for the saved markers and the lake cache. */
    private fun start() {
        // The token is stored before the activity is built, so the activity starts signed in.
        signIn()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Two is the count of saved markers in the backend data, and later tests compare against
        // this baseline.
        waitUntil { markers().size == 2 && CommonUtils.cacheLakeRiver.isNotEmpty() }
    }

    @After
    fun close() {
        // Flushes pending main-looper work before the activity is torn down.
        ShadowLooper.idleMainLooper()
        if (::main.isInitialized) main.pause().stop().destroy()
    }

    private inline fun <reified T : View> popup(): T? {
        val content = act.findViewById<ViewGroup>(android.R.id.content)
        // Only direct children of the content view are searched. The result is the first child of
        // type T, or null once the popup is dismissed.
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<T>().firstOrNull()
    }

    /** ButterKnife takes one click per main-looper turn: idle after each. */
    private fun click(id: Int) {
        act.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun tap(v: View, x: Float, y: Float) {
        // A down and an up at the same point, 50 ms apart, make a tap.
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Advances the main looper by a second, so callbacks the tap scheduled with a delay also
        // run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** A tap on the map view at (x, y), as the finger gives it. */
    private fun tapMap(x: Int = 100, y: Int = 100): LatLng {
        tap(tab.mapView, x.toFloat(), y.toFloat())
        // Converts the tapped pixel before any camera move, so the caller can compare the result
        // with the position of the marker it created.
        return map.projection.fromScreenLocation(Point(x, y))
    }

    private fun tapMarker(m: Marker, above: Int = 0) {
        // Centres the camera on the marker at zoom 16, then taps its screen point. above moves the
        // tap up by that many pixels, for icons drawn above their anchor; for example, 20 taps 20
        // px higher.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(m.position, 16f))
        val p = map.projection.toScreenLocation(m.position)
        tap(tab.mapView, p.x.toFloat(), p.y.toFloat() - above)
    }

    /**
     * Reads the backend's stored markers directly, bypassing the app, with the token saved under
     * the "token" key.
     */
    private fun savedMarkers(): String = OkHttpClient().newCall(
        Request.Builder().url(RxHttp.baseUrl + "phone/map/tab/getAll")
            .header("token", SPUtils.getInstance().getString("token")).build()
    ).execute().body!!.string()

    /**
     * The resource the mark button currently shows tells whether mark mode is on.
     */
    private fun markIcon() = shadowOf(act.findViewById<ImageButton>(R.id.iv_biaoji).drawable).createdFromResId

    @Test
    fun openingTheTabShowsSavedMarkersFillsTheLakeCacheAndUsesTheSavedMapType() {
        // Stored before start, so the tab has to read the map type from preferences when it opens.
        SPUtils.getInstance().put("ditutype", AMap.MAP_TYPE_SATELLITE)
        start()
        val a = markers().getValue("取样点A")
        assertEquals("东湖湖心取样点", a.snippet)
        assertEquals(LatLng(30.556, 114.402), a.position)
        // period carries the marker's server id, here 41 and 42. The edit test compares it with
        // the id in the saved JSON.
        assertEquals(41, a.period)
        assertEquals(42, markers().getValue("排污口巡查").period)
        assertEquals(10, CommonUtils.cacheLakeRiver.size)
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.mapType)
        // Each button's label is the second child of the button's parent.
        assertEquals(listOf("河湖", "站点", "标记"), listOf(R.id.iv_hehuzhan, R.id.iv_zhandian, R.id.iv_biaoji)
            .map { ((act.findViewById<View>(it).parent as ViewGroup).getChildAt(1) as TextView).text.toString() })
    }

    @Test
    fun theTypeButtonSwitchesTheMapAndTheChoiceIsKept() {
        start()
        // With no stored type, the map starts as the normal map.
        assertEquals(AMap.MAP_TYPE_NORMAL, map.mapType)
        click(R.id.iv_type)
        val pop = popup<MapSelectPopup>()!!
        // The popup highlights the current type: the vector background is visible while the map is
        // normal.
        assertEquals(View.VISIBLE, pop.findViewById<View>(R.id.rb_vector_bg).visibility)
        pop.findViewById<View>(R.id.cl_3d).performClick()
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.mapType)
        // Advances 300 ms so the popup's dismissal completes before the check that it is gone.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertNull(popup<MapSelectPopup>())

        main.pause().stop().destroy()
        // A fresh MainActivity must read the satellite choice back from preferences.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.mapType)
        click(R.id.iv_type)
        val again = popup<MapSelectPopup>()!!
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.rb_3d_bg).visibility)
        again.findViewById<View>(R.id.cl_vector).performClick()
        assertEquals(AMap.MAP_TYPE_NORMAL, map.mapType)
        // The choice is stored as an int under the ditutype key.
        assertEquals(AMap.MAP_TYPE_NORMAL, SPUtils.getInstance().getInt("ditutype"))
    }

    /** The new marker and a loaded one are each edited, then deleted, under the id the server keeps them by. */
    @Test
    fun markModeAddsAMarkerThatCanThenBeEditedAndDeleted() {
        start()
        // Entering mark mode swaps the button to the clicked icon.
        click(R.id.iv_biaoji)
        assertEquals(R.mipmap.biaoji_clicked, markIcon())
        // The tapped position is what the new marker's position must equal later.
        val at = tapMap()
        val pop = popup<AddOrUpdateMakerPop>()!!
        // The card holding the fields must span at least 80% of the screen width.
        assertTrue((pop.findViewById<View>(R.id.edt_title).parent as View).width >= 0.8 * act.resources.displayMetrics.widthPixels)
        pop.findViewById<EditText>(R.id.edt_title).setText("新点")
        pop.findViewById<EditText>(R.id.edt_desc).setText("岸边")
        pop.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { markers().containsKey("新点") }
        assertEquals("岸边", markers().getValue("新点").snippet)
        assertEquals(at, markers().getValue("新点").position)
        assertNull(popup<AddOrUpdateMakerPop>())
        // Saving ends mark mode and reverts the icon, so the following map tap must open no popup.
        assertEquals(R.mipmap.biaoji_text, markIcon())
        tapMap(250, 250)
        assertNull("add mode ended", popup<AddOrUpdateMakerPop>())

        // Renames the new marker and a seeded one. Each rename must keep the server id, so the
        // stored row is updated rather than added again.
        for ((old, new) in listOf("新点" to "新点B", "取样点A" to "取样点B")) {
            val desc = markers().getValue(old).snippet
            // Expects an object whose id equals the marker's period, followed directly by its
            // tabName; this relies on id being serialised just before tabName.
            assertTrue(savedMarkers().contains("{\"id\":${markers().getValue(old).period},\"tabName\":\"$old\""))
            // Tapping a marker opens a StationPop that shows the marker's description.
            tapMarker(markers().getValue(old))
            val station = popup<StationPop>()!!
            assertEquals(desc, station.findViewById<TextView>(R.id.tv_station_detail).text.toString())
            station.findViewById<View>(R.id.ib_edit).performClick()
            val edit = popup<AddOrUpdateMakerPop>()!!
            assertEquals(desc, edit.findViewById<EditText>(R.id.edt_desc).text.toString())
            edit.findViewById<EditText>(R.id.edt_title).setText(new)
            edit.findViewById<View>(R.id.btn_confirm).performClick()
            waitUntil { markers().containsKey(new) }
            // The old title must be gone, which shows the edit replaced the marker instead of
            // adding a second one.
            assertEquals(null, markers()[old])
            assertTrue(savedMarkers().contains("{\"id\":${markers().getValue(new).period},\"tabName\":\"$new\""))

            tapMarker(markers().getValue(new))
            // The delete button on the StationPop removes the marker both from the map and from
            // the server.
            popup<StationPop>()!!.findViewById<View>(R.id.ib_del).performClick()
            waitUntil { !markers().containsKey(new) }
            assertTrue(!savedMarkers().contains(new))
        }
    }

    @Test
    fun cancellingTheLogoutPopupAddsNoMarker() {
        start()
        // The map tap is made outside mark mode, and cancelling logout from the third tab must
        // still leave the baseline of two markers.
        tapMap()
        click(R.id.tab3)
        click(R.id.logout)
        click(R.id.btn_cancel)
        assertEquals(2, markers().size)
    }

    @Test
    fun addingNeedsATitleAndADescriptionAndTheMarkButtonEndsAddMode() {
        start()
        click(R.id.iv_biaoji)
        tapMap()
        val pop = popup<AddOrUpdateMakerPop>()!!
        val title = pop.findViewById<EditText>(R.id.edt_title)
        val desc = pop.findViewById<EditText>(R.id.edt_desc)
        // Confirming with both fields empty stops at the title error first; the description error
        // appears only once a title is set.
        pop.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("请填写标题", title.error)
        title.setText("新点")
        pop.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("请填写描述", desc.error)
        // The sleep gives a request time to land, if one had been sent, before the counts are
        // checked.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(2, markers().size)
        assertTrue(!savedMarkers().contains("新点"))

        // Cancel closes the popup but leaves mark mode on. The mark button then switches it off,
        // the text icon returns, and map taps stop opening the popup.
        pop.findViewById<View>(R.id.btn_cancel).performClick()
        click(R.id.iv_biaoji)
        assertEquals(R.mipmap.biaoji_text, markIcon())
        tapMap()
        assertNull(popup<AddOrUpdateMakerPop>())
    }

    @Test
    fun chosenStationsAndLakesAreMarkedAndTheirMarkersOpenTheirDetails() {
        start()
        click(R.id.iv_zhandian)
        val rv = popup<StationSelectPop>()!!.findViewById<RecyclerView>(R.id.rv_lake)
        // The backend data holds two stations, so the popup lists two rows.
        waitUntil { rv.childCount == 2 }
        rv.getChildAt(0).performClick()
        assertEquals(LatLng(30.568, 114.39), markers().getValue("东湖监测站").position)
        // Advances 200 ms so the picker's dismissal completes.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertNull(popup<StationSelectPop>())
        tapMarker(markers().getValue("东湖监测站"))
        val station = shadowOf(act).nextStartedActivity
        assertEquals(StationDetailActivity::class.java.name, station.component!!.className)
        // A station marker opens StationDetailActivity with the station id, which is 11 for the
        // first row.
        assertEquals(11, station.getIntExtra("id", 0))

        click(R.id.iv_hehuzhan)
        val lakes = popup<LakeSelectPop>()!!.findViewById<RecyclerView>(R.id.rv_lake)
        waitUntil { lakes.childCount > 0 }
        // Row 1 of the lake list is the lake with id 2; its marker opens LakeDetailActivity with
        // that lake as a serialised LakeDetail.
        lakes.getChildAt(1).performClick()
        assertEquals(LatLng(30.576, 114.33), markers().getValue("沙湖").position)
        tapMarker(markers().getValue("沙湖"))
        val lake = shadowOf(act).nextStartedActivity
        assertEquals(LakeDetailActivity::class.java.name, lake.component!!.className)
        assertEquals(2, (lake.getSerializableExtra("data") as LakeDetail).id)

        // a station or lake whose central point has no comma is kept but gets no marker
        (db().getAsJsonArray("waterBodies").first { it.asJsonObject["id"].asInt == 12 } as JsonObject).addProperty("centralPoint", "")
        // Changes only the cached copy, and the popup is expected to list this entry as the third
        // row picked below.
        CommonUtils.cacheLakeRiver[2].centralPoint = "114.37"
        click(R.id.iv_zhandian)
        val again = popup<StationSelectPop>()!!.findViewById<RecyclerView>(R.id.rv_lake)
        waitUntil { again.childCount == 2 }
        // The second station row is id 12, whose point was blanked on the server a moment ago.
        again.getChildAt(1).performClick()
        click(R.id.iv_hehuzhan)
        popup<LakeSelectPop>()!!.findViewById<RecyclerView>(R.id.rv_lake).getChildAt(2).performClick()
        // The elvis checks in one assertion that neither the station nor the lake got a marker.
        assertEquals(null, markers()["南湖监测站"] ?: markers()["南湖"])
    }


    @Test
    fun searchPutsFoundPlacesOnTheMapAndTypingGivesTips() {
        start()
        click(R.id.iv_search)
        // Searching with an empty box only shows a toast.
        assertEquals("请输入关键字", toast())
        val box = tab.edt_keyWord
        box.setText("黄鹤")
        ShadowLooper.idleMainLooper()
        // Typing alone fetches input tips into the box's dropdown adapter.
        assertEquals(listOf("黄鹤楼"), (0 until box.adapter.count).map { box.adapter.getItem(it) })
        box.setText("东湖")
        click(R.id.iv_search)
        ShadowLooper.idleMainLooper()
        // Search results replace the saved markers: only the four places found remain on the map.
        assertEquals(setOf("东湖风景区", "东湖听涛景区", "东湖磨山景区", "湖北省博物馆"), markers().keys)
        val found = markers().getValue("东湖磨山景区")
        assertEquals("武汉市洪山区磨山", found.snippet)
        // drawn with the SDK's default icon, which stands above the point: a tap on it shows the window
        tapMarker(found, 20)
        assertTrue(found.isInfoWindowShown)
    }

    @Test
    fun aKeywordNotFoundInWuhanSuggestsCitiesOrSaysNothingFound() {
        start()
        tab.edt_keyWord.setText("玄武湖")
        click(R.id.iv_search)
        // A keyword found only in other cities shows a toast suggesting those cities.
        assertTrue(toast()!!.contains("南京市"))
        tab.edt_keyWord.setText("火星")
        click(R.id.iv_search)
        assertEquals("没有查询到数据", toast())
        // When nothing is found anywhere, a toast appears and the two saved markers stay in place.
        assertEquals(2, markers().size)
    }
}
