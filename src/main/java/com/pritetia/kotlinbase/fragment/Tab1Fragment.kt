/*
 * Shows a 2D map tab where the user can search places and place three kinds of markers: saved user
 * markers loaded from the server, lakes and stations. Each marker made by addMaker stores its id
 * in period and its MakerType as the marker object, and onMarkerClick branches on that type to
 * open a popup or a detail screen. Typing fetches suggestion tips, and the search button runs a
 * POI search whose results replace everything on the map. A map tap in add mode opens a popup, and
 * the sticky AddMakerEvent it leads to is handled in dataEvent using the last tapped position. The
 * fragment forwards its lifecycle calls to the MapView and stays registered on EventBus from
 * onCreate to onDestroy.
 */
package com.pritetia.kotlinbase.fragment

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import butterknife.BindView
import butterknife.OnClick
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.SuggestionCity
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import app.image.transform.callback.MonitorNavigator
import com.pritetia.kotlinbase.listener.LakeSelectListener
import com.pritetia.kotlinbase.listener.MarkerActionListener
import com.pritetia.kotlinbase.listener.StationSelectListener
import com.pritetia.kotlinbase.parser.BaseResultParser
import com.pritetia.kotlinbase.util.CommonUtils
import com.pritetia.kotlinbase.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.pritetia.kotlinbase.app.BaseFragment
import com.pritetia.kotlinbase.bean.MakerType
import com.pritetia.kotlinbase.bean.PoiOverlay
import com.pritetia.kotlinbase.event.AddMakerEvent
import com.pritetia.kotlinbase.event.BiaojiBean
import com.pritetia.kotlinbase.event.LakeDetail
import com.pritetia.kotlinbase.event.Position
import com.pritetia.kotlinbase.event.StationDetail
import com.pritetia.kotlinbase.myview.AddOrUpdateMakerPop
import com.pritetia.kotlinbase.myview.LakeSelectPop
import com.pritetia.kotlinbase.myview.MapSelectPopup
import com.pritetia.kotlinbase.myview.StationPop
import com.pritetia.kotlinbase.myview.StationSelectPop
import com.pritetia.kotlinbase.network.RxHttpScope
import com.pritetia.kotlinbase.ui.LakeDetailActivity
import com.pritetia.kotlinbase.ui.StationDetailActivity
import com.weilan.watermap.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * Handles map marker clicks, custom info windows, keyword text changes, POI search results and
 * input tips through its own callbacks, so `this` is passed to each map and search API.
 */
class Tab1Fragment : BaseFragment<String>(), AMap.OnMarkerClickListener, AMap.InfoWindowAdapter,
    TextWatcher, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {
    //高德地图
    @BindView(R.id.mapView)
    lateinit var mapView: MapView
    private var aMap: AMap? = null


    @BindView(R.id.edt_keyWord)
    lateinit var edt_keyWord: AutoCompleteTextView //搜索

    private lateinit var poiSearch: PoiSearch
    private lateinit var query: PoiSearch.Query

    /**
     * Holds the last accepted result of doSearchQuery. onPoiSearched sets it only when the
     * result's query matches the current query.
     */
    private var poiResult: PoiResult? = null // poi返回的结果
    /**
     * Limits both the suggestion tips and the POI search to this city.
     */
    private val currCity: String = "武汉"//武汉

    //记录地图上已有的河湖和站点
    private var mapLakes: MutableMap<Int, LakeDetail> = mutableMapOf<Int, LakeDetail>()
    /**
     * Lakes and stations are keyed by their id, which is also stored as the marker period.
     * onMarkerClick uses that period to find the record again. Adding the same id twice overwrites
     * the entry.
     */
    private var mapStations: MutableMap<Int, StationDetail> = mutableMapOf<Int, StationDetail>()

    /**
     * Set on every map tap and read by dataEvent when a new marker is created, so a new marker
     * lands where the map was last tapped.
     */
    private lateinit var currLatLng: LatLng//添加标记位置
    override val layoutId: Int get() = R.layout.tab1_fragment

    override fun initView(view: View?, savedInstanceState: Bundle?) {

        //地图
        mapView.onCreate(savedInstanceState) // 此方法必须重写
        initGDMap()

    }

    /**
     * The map type comes from the value MapSelectPopup stores under its ditutype key. Anything
     * other than the normal type, including a satellite value, gives the satellite map.
     */
    private fun initGDMap() {
        aMap = mapView.map
        //设置地图样式

        if (SPUtils.getInstance().getInt(MapSelectPopup.ditutype, AMap.MAP_TYPE_NORMAL) == AMap.MAP_TYPE_NORMAL) {
            aMap!!.mapType = AMap.MAP_TYPE_NORMAL//默认地图
        } else {
            aMap!!.mapType = AMap.MAP_TYPE_SATELLITE//卫星地图
        }
        var latLng = LatLng(30.522631, 114.355477)

        // Opens at a fixed centre with zoom 11. addMaker later moves the camera to each marker it
        // adds at the same zoom.
        aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11f))

        edt_keyWord.addTextChangedListener(this)

        aMap!!.setOnMarkerClickListener(this)
        aMap!!.setInfoWindowAdapter(this)

        // A tap always records the position. The add-marker popup opens only while add mode is on.
        aMap!!.setOnMapClickListener(object : AMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng) {
                currLatLng = latLng
                //正在添加标记
                if (startAddMaker) {
                    //添加标记
                    XPopup.Builder(mActivity)
                        .asCustom(AddOrUpdateMakerPop(context = mActivity!!, mLatLng = latLng))
                        .show()
                }
            }
        })
    }

    /**
     * Toggled by the marker button. dataEvent turns it off again once a marker event arrives.
     */
    private var startAddMaker = false//开始标记
    @OnClick(R.id.iv_biaoji)
    fun bioaji() {
        startAddMaker = !startAddMaker
        updateBiaojiStatus()
    }

    /**
     * Uses view!!, so it may only run while the fragment has a view, as it does from onResume and
     * from the click handlers.
     */
    fun updateBiaojiStatus() {
        if (startAddMaker) {
            view!!.findViewById<ImageButton>(com.pritetia.kotlinbase.R.id.iv_biaoji)
                .setImageResource(R.mipmap.biaoji_clicked)
        } else {
            view!!.findViewById<ImageButton>(com.pritetia.kotlinbase.R.id.iv_biaoji)
                .setImageResource(R.mipmap.biaoji_text)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy. The sticky AddMakerEvent can therefore
        // reach dataEvent even if it was posted before this fragment subscribed.
        EventBus.getDefault().register(this)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Markers from addMaker carry their MakerType; search results carry none and only show
        // their info window.
        var makerType = marker.`object` as MakerType?
        when (makerType) {
            // Saved user markers open an action popup. Edit reopens the add/update popup with this
            // marker, and delete calls the server.
            MakerType.NORMAL -> {
                XPopup.Builder(mActivity)
                    .asCustom(StationPop(mActivity!!, marker, object : MarkerActionListener {
                        override fun edit() {
                            XPopup.Builder(mActivity)
                                .asCustom(
                                    AddOrUpdateMakerPop(
                                        context = mActivity!!,
                                        mMarker = marker
                                    )
                                )
                                .show()
                        }

                        override fun del() {

                            RxHttpScope().launch {

                                // The server id is the marker period, so a marker must have been
                                // added with the id the server knows for the delete to target the
                                // right record.
                                RxHttp.postJson("/phone/map/tab/delete?id=${marker.period}")
                                    .toParser(object : BaseResultParser<Any>() {}).await()

                                // This runs only after await returns without throwing, so a failed
                                // request leaves the marker on the map.
                                marker.remove()
                                ToastUtils.showShort("标记删除成功")
                            }
                        }

                    }))
                    .show()

            }

            // Looks up the lake by the marker period and passes the whole LakeDetail to the detail
            // screen.
            MakerType.LAKE -> {
                MonitorNavigator.newIntent(mActivity)
                    .putSerializable("data", mapLakes[marker.period])
                    .to(LakeDetailActivity::class.java)
                    .launch()
            }

            // The key and the stored id are the same station.id, so this passes the period value
            // on. The !! throws if the station is no longer in the map.
            MakerType.STATION -> {
                MonitorNavigator.newIntent(mActivity)
                    .putInt("id", mapStations[marker.period]!!.id)
                    .to(StationDetailActivity::class.java)
                    .launch()
            }
            // Manual markers and search-result markers with no type fall through to the info
            // window below.
            MakerType.HANDS, null -> {}
        }
        marker.showInfoWindow()
        // Returning false leaves the click unconsumed, so the map's default marker handling also
        // runs.
        return false;
    }

    /**
     * Builds the whole info window from the marker title and snippet. Because a view is returned
     * here, getInfoContents is not used for these markers.
     */
    override fun getInfoWindow(marker: Marker): View? {
        val view = layoutInflater.inflate(R.layout.show_poi, null)
        val title = view.findViewById<TextView>(R.id.title)
        title.text = marker.title
        val snippet = view.findViewById<TextView>(R.id.snippet)
        snippet.text = marker.snippet
        return view
    }

    override fun getInfoContents(marker: Marker?): View? {
        return null
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Each edit to the keyword box starts an asynchronous tips request. onGetInputtips turns the
     * returned names into the dropdown list.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        //设置搜索 事件
        val string = s.toString()
        // Trims characters up to and including space from both ends. For "  lake " left goes to 2,
        // right stops at 5, and the result is "lake". An all-blank input leaves left past right,
        // which gives an empty string and no request.
        var left = 0
        var right: Int = string.length - 1
        var change = true
        //截取首位字符
        while (left <= right) {
            // While change is true the left edge is scanned. After the first non-blank character
            // the right edge is scanned instead.
            var c = string.get(if (change) left else right)
            var isEmpty = c <= ' '//ascii 0-32
            if (change) {
                if (isEmpty) {
                    left++
                } else {
                    change = false
                }
            } else {
                if (isEmpty) {
                    right--
                } else {
                    break
                }
            }
        }
        string.subSequence(left, right + 1).toString()?.let {
            if (it.length > 0) {
                val inputquery = InputtipsQuery(it, currCity);

                val inputTips = Inputtips(mActivity, inputquery);
                //添加搜索监听
                inputTips.setInputtipsListener(this);
                inputTips.requestInputtipsAsyn();
            }
        }
    }

    /**
     * Replaces query and poiSearch on every call. onPoiSearched compares against this newest
     * query.
     */
    fun doSearchQuery(keyWord: String) {

        // 第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query = PoiSearch.Query(keyWord, "", currCity)

        query.pageSize = 20// 设置每页最多返回多少条poiitem
        query.pageNum = 1//设置查询页码

        // cityLimit keeps results inside currCity only. Only the first page of up to 20 items is
        // requested.
        query.cityLimit = true

        poiSearch = PoiSearch(mActivity, query)
        poiSearch.setOnPoiSearchListener(this)

        poiSearch.searchPOIAsyn()
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * Only rCode 1000 is handled as success. Any other code is shown to the user as a raw number.
     */
    override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {

        if (rCode == 1000) {
            if (poiResult != null && poiResult.query != null) {
                var query = poiResult.query
                // Results whose query is not the current one are dropped silently, so a late reply
                // to an earlier search cannot replace newer results.
                if (query == this.query) {
                    this.poiResult = poiResult
                    val poiItems: ArrayList<PoiItem> = this.poiResult!!.pois // 取得第一页的poiitem数据
                    val suggestionCities = this.poiResult!!.searchSuggestionCitys
                    if (poiItems != null && poiItems.isNotEmpty()) {
                        // Clearing the map removes every marker, including saved, lake and station
                        // markers. mapLakes and mapStations keep their entries.
                        aMap!!.clear()
                        val poiOverlay = PoiOverlay(aMap, poiItems)
                        poiOverlay.removeFromMap()
                        poiOverlay.addToMap()
                        poiOverlay.zoomToSpan()

                    } else if (suggestionCities != null && suggestionCities.isNotEmpty()) {
                        // Reached only when there are no POIs but the service suggests other
                        // cities.
                        showSuggestCity(suggestionCities)
                    } else {
                        ToastUtils.showShort("没有查询到数据")
                    }
                }
            } else {
                ToastUtils.showShort("没有查询到数据")
            }
        } else {
            ToastUtils.showShort(rCode)
        }
    }

    /**
     * An empty keyword only shows a toast, and no search is made.
     */
    @OnClick(R.id.iv_search)
    fun search1(view: View) {
        var key = edt_keyWord.text.toString()
        if (key.length > 0) {
            doSearchQuery(key)
        } else {
            ToastUtils.showShort("请输入关键字")
        }

    }

    override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {

    }

    /**
     * Appends each city's name, city code and ad code after the heading and shows them all in one
     * short toast.
     */
    private fun showSuggestCity(cities: List<SuggestionCity>) {
        var infomation = "推荐城市\n"
        for (i in cities.indices) {
            infomation += ("城市名称:" + cities.get(i).cityName + "城市区号:" + cities
                .get(i).cityCode + "城市编码:" + cities.get(i).adCode).trimIndent()
        }
        ToastUtils.showShort(infomation)
    }
    //        新增标记
    @OnClick(R.id.iv_zhandian)
    fun zhandian() {
        // The chosen station is recorded before its coordinates are checked, so it stays in
        // mapStations even when no marker is drawn.
        XPopup.Builder(mActivity)
            .asCustom(StationSelectPop(mActivity!!, object :
                StationSelectListener {
                override fun done(station: StationDetail) {
                    //记录已添加的站点
                    mapStations.put(station.id, station)
                    // centralPoint is read as "lng,lat": "114.3,30.5" gives LatLng(30.5, 114.3),
                    // since LatLng takes latitude first. One without a comma gets no marker.
                    var split = station.centralPoint.split(",")
                    // The station name is passed as both title and snippet. The station id becomes
                    // the marker period used by onMarkerClick.
                    if (split.size > 1) {
                        addMaker(
                            MakerType.STATION,
                            station.name,
                            station.name,
                            LatLng(split[1].toDouble(), split[0].toDouble()),
                            station.id
                        ) {
                            ToastUtils.showShort("站点标记成功")
                        }
                    }

                }

            })).show()
    }

    @OnClick(R.id.iv_hehuzhan)
    fun lakeSelect() {
        XPopup.Builder(mActivity)
            .asCustom(LakeSelectPop(mActivity!!, object : LakeSelectListener {
                override fun done(lake: LakeDetail) {
                    // The lake uses its position field as the marker snippet.
                    mapLakes.put(lake.id, lake)

                    // A lake with no centralPoint, or one without a comma, is still recorded in
                    // mapLakes but gets no marker.
                    lake.centralPoint?.let {
                        var split = it.split(",")
                        if (split.size > 1) addMaker(
                            MakerType.LAKE,
                            lake.name,
                            lake.position,
                            LatLng(split[1].toDouble(), split[0].toDouble()),
                            lake.id
                        ) {
                            ToastUtils.showShort("河湖标记成功")
                        }
                    }

                }

            }))
            .show()
    }

    /**
     * Shows the map-type chooser to the left of the type button. It receives aMap so it can change
     * the map type directly.
     */
    @OnClick(R.id.iv_type)
    fun type() {
        XPopup.Builder(context)
            .offsetY(20)
            .popupPosition(PopupPosition.Left)//左边
            .hasShadowBg(false) // 去掉半透明背景
            .atView(view!!.findViewById<ImageButton>(com.pritetia.kotlinbase.R.id.iv_type))
            .asCustom(MapSelectPopup(requireContext(), aMap))
            .show()
    }

    /**
     * Starts two independent requests. The first draws the saved markers, and the second refreshes
     * the shared lake and river cache.
     */
    override fun getData() {
        RxHttpScope().launch {
            var apiResult =
                RxHttp.get("/phone/map/tab/getAll")
                    .toParser(object : BaseResultParser<List<BiaojiBean>>() {}).await()
            // Each item's position field is a JSON string parsed into Position. A record that
            // fails to parse makes the !! below throw.
            apiResult?.forEach {
                // addMaker moves the camera for every marker, so after loading the view ends on
                // the last saved marker.
                var position = JsonUtils.jsonToBean(it.position, Position::class.java)
                addMaker(
                    MakerType.NORMAL, it.tabName, it.tabRemark,
                    LatLng(position!!.lat, position.lng), it.id
                ) {
                    LogUtils.e(
                        it
                    )
                }
            }

        }

        // This scope is tied to mContext as a LifecycleOwner, so mContext must be one.
        RxHttpScope(mContext as LifecycleOwner).launch {
            var apiResult =
                RxHttp.get("/phone/map/water/body/getAll")
                    .toParser(object : BaseResultParser<List<LakeDetail>>() {}).await()
            // The cache is cleared and then refilled from the new list, so it holds only the
            // latest server data.
            CommonUtils.cacheLakeRiver.clear()
            CommonUtils.cacheLakeRiver.addAll(apiResult)

        }
    }


    /**
     * Draws a marker from an inflated layout turned into a bitmap. The default id is the current
     * time in seconds cut down to Int, and it is used when the caller gives no server id.
     */
    @SuppressLint("InflateParams")
    fun addMaker(
        makerType: MakerType = MakerType.NORMAL,
        title: String,
        desc: String,
        latLng: LatLng,
        id: Int = (System.currentTimeMillis() / 1000).toInt(),
        after: () -> Unit
    ) {
        //自定义marker
        var markerView = layoutInflater.inflate(R.layout.map_maker, null);
        var tv_desc = markerView.findViewById<TextView>(R.id.tv_desc)//标题
        // The title view is set to GONE before it is filled and styled.
        tv_desc.visibility = View.GONE
        var iv_maker = markerView.findViewById<ImageView>(R.id.iv_maker)//icon
        tv_desc.text = title
        when (makerType) {
            MakerType.NORMAL -> {
                tv_desc.setPadding(5, 3, 5, 3)
                tv_desc.setBackground(mActivity!!.resources.getDrawable(R.drawable.corner_blue))
                tv_desc.setTextColor(mActivity!!.resources.getColor(R.color.text_white))
                iv_maker.setImageResource(R.mipmap.biaoji_unknow)

            }

            MakerType.LAKE -> {
                tv_desc.setTypeface(null, Typeface.BOLD);
                tv_desc.setTextColor(mActivity!!.resources.getColor(R.color.text_lake))
                iv_maker.setImageResource(R.mipmap.hehu_cor)
            }

            MakerType.STATION -> {
                tv_desc.setTypeface(null, Typeface.BOLD);
                tv_desc.setTextColor(mActivity!!.resources.getColor(R.color.text_station))
                iv_maker.setImageResource(R.mipmap.coordinate)
            }

            else -> {
                iv_maker.setImageResource(R.mipmap.biaoji_unknow)
            }
        }


        //地图标记信息
        var bitmap = CommonUtils.convertViewToBitmap(markerView)

        // A centre anchor of 0.5, 0.5 puts the middle of the bitmap on latLng. period carries the
        // id that onMarkerClick and the delete request read back.
        var marker = aMap!!.addMarker(
            MarkerOptions()
                .anchor(0.5f, 0.5f) //锚点位于中心
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .position(latLng)
                .title(title)
                .snippet(desc)
                .period(id)

        )
        // onMarkerClick reads this type back from the marker object. Markers added by other code
        // have no object and are treated as null.
        marker.setObject(makerType)
        aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11f))

        // The callback runs synchronously after the marker is placed and the camera has moved.
        after()
    }


    //添加标记事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun dataEvent(event: AddMakerEvent) {

        // Any marker event ends add mode and resets the button icon.
        startAddMaker = false
        updateBiaojiStatus()


        //修改的需要删除旧的
        event.marker?.let {


            // An edit removes the old marker and adds a new one at the same position, under the
            // id the server saved it with.
            event.marker?.remove()

            // The position is taken from the old marker object. Calling remove() does not stop its
            // position from being read.
            addMaker(
                MakerType.NORMAL,
                event.title,
                event.desc,
                event.marker!!.position,
                event.id
            ) {
                ToastUtils.showShort("标记已更新")
            }
        } ?: let {
            // This branch runs only when event.marker is null, because the first block returns
            // Unit and never null. The new marker uses the last tapped position.
            addMaker(MakerType.NORMAL, event.title, event.desc, currLatLng, event.id) {

                ToastUtils.showShort("标记成功")
            }
        }

    }

    /**
     * Each success builds a fresh adapter from the tip names and sets it on the keyword box. Any
     * code other than 1000 is shown as a toast.
     */
    override fun onGetInputtips(tipList: MutableList<Tip>, rcode: Int) {
        if (rcode == 1000) {// 正确返回
            val listString: MutableList<String> = ArrayList()
            for (i in tipList.indices) {
                listString.add(tipList[i].name)
            }
            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.route_inputs, listString
            )
            edt_keyWord.setAdapter(adapter)
            adapter.notifyDataSetChanged()
        } else {
            ToastUtils.showShort(rcode)
        }
    }

    /**
     * The icon is refreshed here so it matches startAddMaker after the view is recreated.
     */
    override fun onResume() {
        super.onResume()
        mapView.onResume()

        updateBiaojiStatus()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    /**
     * The MapView is destroyed before the EventBus unregistration, so no sticky event is delivered
     * to this fragment after onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
