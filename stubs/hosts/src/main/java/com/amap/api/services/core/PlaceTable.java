// Part of the AMap stand-in (no SDK counterpart): the small table of places the stand-in's
// location, geocode, input-tip and POI searches answer from, in place of AMap's servers. Each
// place has its street address and administrative area (province, city with its phone-area city
// code, district with its adcode). A point within a query's radius of a place gets that place's
// full address; a point within AREA_RADIUS of one gets its district only; farther points get none.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class PlaceTable {
    /** Up to this distance (metres) from a place, a point lies in that place's district. */
    public static final double AREA_RADIUS = 20000;

    private static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            new Place("P0001", "雨花台软件谷", "科教文化服务;产业园区", "软件大道101号", "江苏省", "320000", "南京市", "025", "320100", "雨花台区", "320114", 31.9816, 118.7764),
            new Place("P0002", "南京南站", "交通设施服务;火车站", "玉兰路98号", "江苏省", "320000", "南京市", "025", "320100", "雨花台区", "320114", 31.9688, 118.7975),
            new Place("P0003", "新街口", "购物服务;商圈", "中山南路1号", "江苏省", "320000", "南京市", "025", "320100", "秦淮区", "320104", 32.0419, 118.7846),
            new Place("P0004", "南京站", "交通设施服务;火车站", "龙蟠路111号", "江苏省", "320000", "南京市", "025", "320100", "玄武区", "320102", 32.0875, 118.7973),
            new Place("P0005", "陆家嘴", "商务住宅;楼宇", "世纪大道100号", "上海市", "310000", "上海市", "021", "310100", "浦东新区", "310115", 31.2397, 121.4998),
            new Place("P0006", "人民广场", "风景名胜;公园广场", "人民大道120号", "上海市", "310000", "上海市", "021", "310100", "黄浦区", "310101", 31.2305, 121.4737),
            new Place("P0007", "西湖风景区", "风景名胜;风景名胜", "龙井路1号", "浙江省", "330000", "杭州市", "0571", "330100", "西湖区", "330106", 30.2431, 120.1508),
            new Place("P0008", "杭州东站", "交通设施服务;火车站", "天城路1号", "浙江省", "330000", "杭州市", "0571", "330100", "上城区", "330102", 30.2906, 120.2126),
            new Place("P0009", "天安门广场", "风景名胜;公园广场", "东长安街", "北京市", "110000", "北京市", "010", "110100", "东城区", "110101", 39.9055, 116.3976),
            new Place("P0010", "中关村", "商务住宅;产业园区", "中关村大街27号", "北京市", "110000", "北京市", "010", "110100", "海淀区", "110108", 39.9836, 116.3162)));

    private PlaceTable() {
    }

    public static List<Place> all() {
        return PLACES;
    }

    /** The place nearest to the point. */
    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : PLACES) {
            double d = distance(latitude, longitude, place.latitude, place.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The places whose name, street address, district or type holds the keyword (any case). */
    public static List<Place> search(String keyword) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        for (Place place : PLACES) {
            if (place.name.toLowerCase(Locale.ROOT).contains(key) || place.address.toLowerCase(Locale.ROOT).contains(key)
                    || place.district.contains(key) || place.type.contains(key)) {
                found.add(place);
            }
        }
        return found;
    }

    /**
     * Whether the place lies in the city, named as AMap takes it: a name ("南京市" or "南京"), a city
     * code ("025") or an adcode ("320100"). An empty city holds every place.
     */
    public static boolean inCity(Place place, String city) {
        if (city == null || city.trim().isEmpty()) {
            return true;
        }
        String c = city.trim();
        return place.city.equals(c) || place.city.startsWith(c) || place.cityCode.equals(c) || place.cityAdCode.equals(c);
    }

    /**
     * The formatted address: province, city (left out when it is the province, as for Shanghai),
     * district, and with {@code street} the street address and the place's name.
     */
    public static String formatAddress(Place place, boolean street) {
        StringBuilder sb = new StringBuilder(place.province);
        if (!place.city.equals(place.province)) {
            sb.append(place.city);
        }
        sb.append(place.district);
        if (street) {
            sb.append(place.address).append(place.name);
        }
        return sb.toString();
    }

    public static final class Place {
        public final String id;
        public final String name;
        public final String type;
        public final String address;
        public final String province;
        public final String provinceCode;
        public final String city;
        public final String cityCode;
        public final String cityAdCode;
        public final String district;
        public final String adCode;
        public final double latitude;
        public final double longitude;

        Place(String id, String name, String type, String address, String province, String provinceCode, String city,
              String cityCode, String cityAdCode, String district, String adCode, double latitude, double longitude) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.address = address;
            this.province = province;
            this.provinceCode = provinceCode;
            this.city = city;
            this.cityCode = cityCode;
            this.cityAdCode = cityAdCode;
            this.district = district;
            this.adCode = adCode;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public PoiItem toPoiItem() {
            PoiItem item = new PoiItem(id, new LatLonPoint(latitude, longitude), name, address);
            item.setProvinceName(province);
            item.setProvinceCode(provinceCode);
            item.setCityName(city);
            item.setCityCode(cityCode);
            item.setAdName(district);
            item.setAdCode(adCode);
            return item;
        }
    }
}
