/*
 * Static helpers for map features. One picks a random coordinate in a square around a given point.
 * The others probe device state: whether the GPS provider is on, whether Wi-Fi is connected, and
 * the mock-location setting. The Wi-Fi and GPS checks return false on any exception.
 */
package com.drasafen;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.math.BigDecimal;

public class UtileMap {

    public static final int CONST_RANDOM_SEARCH_RADIUS = 10;
    private static int m_PoiCount = 0;
    public static int m_ContactCount = 1;
    public static int m_Count = 1;
    public static int n_ClickRadius = 400;
    public static int n_SearchRadius = 600;
    public static int n_RefreshRadius = 400;

    /**
     * 在给定坐标附近随机生成一点坐标，返回"经度,纬度"
     */
    public static String randomLonLat(double gdLong, double gdlant, int randomRadius) {
        Log.e("appstore", "==" + gdlant + "==" + gdLong);
        //随机范围（度）
        double size = randomRadius / 10000.0;
        // size is in degrees, randomRadius / 10000, so CONST_RANDOM_SEARCH_RADIUS 10 gives 0.001;
        // v and v1 are the low corners of a square of side 2 * size.
        double v = gdLong - size;
        double v1 = gdlant - size;
        // Math.random() is in [0, 1), so lon1 lies in [gdLong - size, gdLong + size); for example
        // gdLong 116.4 with size 0.001 gives 116.399 up to 116.401. Latitude is drawn the same way
        // on its own.
        double lon1 = (gdLong + size - v) * Math.random() + v;
        String lonStr = new BigDecimal(lon1).setScale(6, BigDecimal.ROUND_HALF_UP).toString();  //取6位小数

        double lat1 = (gdlant + size - v1) * Math.random() + v1;
        String latStr = new BigDecimal(lat1).setScale(6, BigDecimal.ROUND_HALF_UP).toString();  //取6位小数

        Log.e("appstore", "==" + latStr + "==" + lonStr);
        // Longitude comes first in the result, while the log line above prints latitude first.
        return lonStr + "," + latStr;
    }

    public static boolean isOpenGPS(Activity activity) {
        try {
            LocationManager alm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if (alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断wifi是否连接
     */
    public static boolean isWifiConnected(Activity activity) {
        try {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // getNetworkInfo returns null on a device with no Wi-Fi type; the resulting exception
            // is caught and gives false.
            return info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 手机当前是否允许模拟位置信息
     * @return 允许时，返回true
     */
    public static boolean isAllowMockLocation(Activity context) {
        boolean canMockPosition = Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
        // The setting only counts on API 22 and below; newer versions get false whatever it holds.
        if(Build.VERSION.SDK_INT <= 22){
            return canMockPosition;
        }else {
            return false;
        }
    }

    /**
     * 手机允许模拟位置信息时，返回true
     */
    public static boolean isUseMockLocation(Activity context, double longitude,double latitude) {
        // The result comes from the mock-location setting alone, through isAllowMockLocation.
        return isAllowMockLocation(context);
    }
}
