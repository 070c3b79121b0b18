// Small replacement for AMap's place search SDK (its web service can't be reached here): the place table PoiSearch and Inputtips search.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers keyword searches from a fixed list of 28 places, 21 of them in Wuhan, where AMap's
 * search queries its web service. find keeps the places whose name or address contains the
 * keyword, in table order, and filters them by city with Place.inCity. Inputtips calls find once
 * for the query's city and once with no city, to put that city's places first.
 */
public final class PlaceTable {

    public static final class Place {
        public final String name;
        public final String address;
        public final String cityName;
        public final String cityCode;
        public final String adCode;
        public final double lat;
        public final double lng;

        Place(String name, String address, String cityName, String cityCode, String adCode, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.cityName = cityName;
            this.cityCode = cityCode;
            this.adCode = adCode;
            this.lat = lat;
            this.lng = lng;
        }

        /** An empty city means the whole country; a city is given by name ("武汉" or "武汉市"), city code or adcode. */
        boolean inCity(String city) {
            return city == null || city.isEmpty() || cityName.startsWith(city) || city.equals(cityCode) || city.equals(adCode);
        }

        public PoiItem toPoiItem() {
            return new PoiItem(new LatLonPoint(lat, lng), name, address);
        }
    }

    private static Place wuhan(String name, String address, double lat, double lng) {
        return new Place(name, address, "武汉市", "027", "420100", lat, lng);
    }

    private static final Place[] PLACES = {
            wuhan("东湖风景区", "武汉市武昌区沿湖大道16号", 30.5577, 114.4131),
            wuhan("东湖听涛景区", "武汉市武昌区沿湖大道", 30.5612, 114.3851),
            wuhan("东湖磨山景区", "武汉市洪山区磨山", 30.5479, 114.4238),
            wuhan("沙湖公园", "武汉市武昌区沙湖路", 30.5722, 114.3270),
            wuhan("南湖", "武汉市洪山区南湖大道", 30.4982, 114.3421),
            wuhan("汤逊湖", "武汉市江夏区文化大道", 30.4107, 114.3742),
            wuhan("墨水湖公园", "武汉市汉阳区墨水湖北路", 30.5433, 114.2290),
            wuhan("月湖公园", "武汉市汉阳区琴台路", 30.5563, 114.2600),
            wuhan("后官湖", "武汉市蔡甸区知音湖大道", 30.5081, 114.1370),
            wuhan("金银湖公园", "武汉市东西湖区金银湖路", 30.6582, 114.2131),
            wuhan("黄鹤楼", "武汉市武昌区蛇山西山坡特1号", 30.5446, 114.3025),
            wuhan("武汉长江大桥", "武汉市武昌区临江大道", 30.5497, 114.2886),
            wuhan("汉口江滩", "武汉市江岸区沿江大道", 30.5872, 114.3010),
            wuhan("武昌江滩", "武汉市武昌区临江大道", 30.5601, 114.3081),
            wuhan("武汉大学", "武汉市武昌区八一路299号", 30.5401, 114.3655),
            wuhan("华中科技大学", "武汉市洪山区珞喻路1037号", 30.5130, 114.4140),
            wuhan("湖北省博物馆", "武汉市武昌区东湖路160号", 30.5621, 114.3652),
            wuhan("光谷广场", "武汉市洪山区珞喻路", 30.5061, 114.3992),
            wuhan("武汉站", "武汉市洪山区白云路", 30.6071, 114.4241),
            wuhan("汉口站", "武汉市江汉区发展大道", 30.6182, 114.2561),
            wuhan("武汉天河国际机场", "武汉市黄陂区机场大道", 30.7838, 114.2123),
            new Place("西湖风景区", "杭州市西湖区龙井路1号", "杭州市", "0571", "330100", 30.2460, 120.1450),
            new Place("玄武湖公园", "南京市玄武区玄武巷1号", "南京市", "025", "320100", 32.0752, 118.7952),
            new Place("太湖鼋头渚", "无锡市滨湖区鼋渚路1号", "无锡市", "0510", "320200", 31.5201, 120.2292),
            new Place("岳阳楼", "岳阳市岳阳楼区洞庭北路", "岳阳市", "0730", "430600", 29.3780, 113.0940),
            new Place("滇池海埂公园", "昆明市西山区海埂路", "昆明市", "0871", "530100", 24.9520, 102.6690),
            new Place("外滩", "上海市黄浦区中山东一路", "上海市", "021", "310100", 31.2402, 121.4905),
            new Place("天安门广场", "北京市东城区东长安街", "北京市", "010", "110100", 39.9040, 116.3976),
    };

    private PlaceTable() {
    }

    /** Places whose name or address holds the keyword, in table order, within the city. */
    public static List<Place> find(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        for (Place place : PLACES) {
            if ((place.name.contains(keyword) || place.address.contains(keyword)) && place.inCity(city)) {
                found.add(place);
            }
        }
        return found;
    }
}
