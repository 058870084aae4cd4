/*
 * Lets the user pick one of the installed external map apps to navigate to a destination.
 * showNavAddress checks three known package names and shows an action sheet with the labels of
 * those installed. It then maps the tapped label to a launcher that fires an ACTION_VIEW intent
 * with that app's URI scheme. The public coordinate-only overloads launch the same apps with a
 * fixed destination label instead of an address.
 */
package com.solmeren.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.solmeren.widget.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressNavUtils {

    /**
     * These are the package names probed by getNavList, each paired in order with the display
     * label below it.
     */
    private static final String PACKAGE_NAV_BAIDU = "com.baidu.BaiduMap";
    private static final String PACKAGE_NAV_GAODE = "com.autonavi.minimap";
    private static final String PACKAGE_NAV_TENCENT = "com.tencent.map";

    public static final String NAV_BAIDU = "百度地图";
    public static final String NAV_GAODE = "高德地图";
    public static final String NAV_TENCENT = "腾讯地图";

    public static void showNavAddress(final Context context, final String address, final double llat, final double llon) {
        // The list order sets the sheet order, so a tapped position indexes straight into it. For
        // example, with the first app absent and the other two installed, position 0 is NAV_GAODE.
        final List<String> mNavs = getNavList(context);
        // If no map app is installed, only a toast is shown and no sheet opens.
        if (mNavs.size() == 0) {
            ToastUtil.show(context, "请安装地图进行导航");
        } else {
            new AlertView.Builder().setContext(context)
                    .setDestructive(mNavs.toArray(new String[0]))
                    .setCancelText("取消")
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Positions of -1 or at or beyond the list size are ignored.
                            if (mNavs != null && position != -1 && position < mNavs.size()) {
                                String nav = mNavs.get(position);
                                // Dispatch compares label text, so a label equal to none of the
                                // three constants launches nothing.
                                if (NAV_BAIDU.equals(nav)) {
                                    navBaidu(context, address, llat, llon);
                                } else if (NAV_GAODE.equals(nav)) {
                                    navGaode(context, address, llat, llon);
                                } else if (NAV_TENCENT.equals(nav)) {
                                    navTencent(context, address, llat, llon);
                                }
                            }
                        }
                    }).setStyle(AlertView.Style.ActionSheet).build().show();
        }
    }

    /**
     * The three packages are checked in a fixed order, so the labels always come back in that
     * order. An empty list means none is installed.
     */
    public static List<String> getNavList(Context context) {
        List<String> navs = new ArrayList<>();
        if(isPackageInstalled(context,PACKAGE_NAV_BAIDU)){
            navs.add(NAV_BAIDU);
        }
        if(isPackageInstalled(context,PACKAGE_NAV_GAODE)){
            navs.add(NAV_GAODE);
        }
        if(isPackageInstalled(context,PACKAGE_NAV_TENCENT)){
            navs.add(NAV_TENCENT);
        }
        return navs;
    }

    /**
     * A NameNotFoundException means the package is not installed; it is logged and mapped to
     * false.
     */
    public static boolean isPackageInstalled(Context con, String packagename) {
        boolean pkgInstalled;
        try {
            pkgInstalled = (con.getPackageManager().getPackageInfo(
                    packagename, 0) != null);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            pkgInstalled = false;
        }
        return pkgInstalled;
    }

    /**
     * The address goes into the URI encoded, the coordinates unchanged. The start point is left
     * blank, and coordinates go in as "lat,lon", e.g. 31.2,121.5.
     */
    private static boolean navTencent(Context context, String address, double llat, double llon) {
        Intent naviIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "qqmap://map/routeplan?type=drive&from="
                        + "" + "&fromcoord=" + ""
                        + "&to=" + Uri.encode(address) + "&tocoord="
                        + llat + "," + llon
                        + "&policy=0&referer=" + "appName"));
        context.startActivity(naviIntent);
        return false;
    }

    private static boolean navGaode(Context context, String address, double llat, double llon) {
        // The start coordinates are left empty and the start name is a fixed label. The address is
        // URI-encoded, while the coordinates go in as Java's default double text, e.g. dlat=31.2.
        Intent naviIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication="
                + "appName" + "&slat=" + "" + "&slon=" + ""
                + "&sname=我的位置&dlat=" + llat + "&dlon="
                + llon + "&dname=" + Uri.encode(address) + "&dev=0&t=7"));
        context.startActivity(naviIntent);
        return false;
    }

    private static boolean navBaidu(Context context, String address, double llat, double llon) {
        // This uses the geocoder path with location and address, unlike the route paths of the
        // other two launchers.
        Intent naviIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/geocoder"
                +"?location="+ llat + "," + llon + "&address="+Uri.encode(address)));
        // startActivity throws ActivityNotFoundException when no installed app handles the URI.
        // The coordinate-only overloads can be called without first checking getNavList.
        context.startActivity(naviIntent);
        return false;
    }

    /**
     * This public variant builds the same URI minus the address parameter, and showNavAddress
     * never calls it.
     */
    public static boolean navBaidu(Context context, double llat, double llon) {
        Intent naviIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/geocoder"
                +"?location="+ llat + "," + llon));
        context.startActivity(naviIntent);
        return false;
    }

    public static boolean navGaode(Context context, double llat, double llon) {
        // It matches the private navGaode but uses a fixed destination label in place of an
        // encoded address.
        Intent naviIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication="
                + "appName" + "&slat=" + "" + "&slon=" + ""
                + "&sname=" + "我的位置" + "&dlat=" + llat + "&dlon="
                + llon + "&dname=" + "目的地" + "&dev=0&t=7"));
        context.startActivity(naviIntent);
        return false;
    }

    public static boolean navTencent(Context context, double llat, double llon) {
        // It matches the private navTencent but uses a fixed, unencoded destination label instead
        // of the address.
        Intent naviIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "qqmap://map/routeplan?type=drive&from="
                        + "" + "&fromcoord=" + ""
                        + "&to=" + "目的地" + "&tocoord="
                        + llat + "," + llon
                        + "&policy=0&referer=" + "appName"));
        context.startActivity(naviIntent);
        return false;
    }
}
