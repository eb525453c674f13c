/*
 * Tracks the device position for the game activity. It asks for coarse and fine location
 * permission, seeds the stored fix from the last known GPS or network location, then registers a
 * GPS listener that keeps replacing it. RequestPermissions starts the flow and calls initLocation
 * directly when both permissions are already held; otherwise the host must forward the permission
 * result to onRequestPermissionsResult. The listener, updateLocation and the two getters share the
 * location field. A Handler on the constructing thread re-runs initLocation every five seconds
 * from onResume while it keeps failing, and onDestroy cancels that retry and the listener.
 */
package com.drasafen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sdk.define.PlatFromDefine;

public class LocationHelper {

    public static final String TAG = "LocationHelper";
    private LocationManager locationManager;
    private Location location;
    private Activity activity;
    private boolean isLocationEnable = false;
    /**
     * Bound to the constructing thread's Looper, so retry posts run on that thread, which must
     * have a Looper.
     */
    private Handler mHandler;

    /**
     * Passed to requestLocationUpdates: an update at most every 10 s (10 * 1000 ms) and only after
     * moving at least 1 metre.
     */
    float minDistance = 1;
    long minTime = 10 * 1000;

    public LocationHelper(Context context) {
        // Permission checks, requests and toasts use this game activity, not the context passed
        // in.
        activity = PlatFromDefine.getGameActivity();
        mHandler = new Handler(Looper.myLooper());
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 通过定位权限获取用户的经纬度
     */
    public void  RequestPermissions(Context context) {
        // The dialog is only a prompt; the permission check below runs whatever the user picks,
        // and initLocation can still fall back to the network fix.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(context)
                    .setTitle("开启位置服务")
                    .setMessage("本应用需要开启位置服务，是否前往设置界面开启？")
                    .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }

        // Both permissions must be granted to skip the request; code 100 must match the check in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    100);
        } else {
            initLocation();
        }
    }

    /**
     * Only onLocationChanged acts: each new fix replaces the stored location through
     * updateLocation.
     */
    public final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            updateLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Callers must hold the permission first; a SecurityException or any other failure lands in
     * the catch, so mRefresh tries again.
     */
    @SuppressLint("MissingPermission")
    void initLocation() {
        Log.i(TAG, "权限已取得，开始获取经纬度");
        try {
            //获取最近一次已知的GPS位置
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (location == null) {
                //GPS位置获取失败的情况下，尝试使用网络定位
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // Set before registering, so the retry stops even when both last-known fixes are null;
            // a throw from requestLocationUpdates resets it in the catch.
            isLocationEnable = true;

            updateLocation(location);

            // 绑定监听，有4个参数
            // 参数1，设备：有GPS_PROVIDER和NETWORK_PROVIDER两种
            // 参数2，位置信息更新周期，单位毫秒
            // 参数3，位置变化最小距离：当位置距离变化超过此值时，将更新位置信息
            // 参数4，监听
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, listener);
        } catch (Exception e) {
            isLocationEnable = false;
            e.printStackTrace();
        }
    }

    // 记录并输出经纬度
    private void updateLocation(Location location) {
        // A null fix only logs this text and keeps the earlier location, so the getters keep the
        // last good value.
        String locationStr = "无法获取经纬度信息";
        if (location != null) {
            this.location = location;
            locationStr = "纬度：" + location.getLatitude() + "\n"
                    + "经度：" + location.getLongitude();

            Log.i(TAG, "显示结果 = " + locationStr);
        }
        Log.i(TAG, "updateLocation: "+locationStr);
    }

    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // Only the first result, coarse location in request order, decides; an empty array, as
            // from a cancelled request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLocation();
            } else {
                Toast.makeText(activity, "权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns 0 while no fix has been stored yet; getLongitude below works the same way.
     */
    public double getLatitude(){
        if(location != null) {
            return location.getLatitude();
        }
        return 0;
    }
    public double getLongitude(){
        if(location != null) {
            return location.getLongitude();
        }
        return 0;
    }


    /**
     * Removing the pending retry first keeps repeated resumes from stacking loops; one attempt
     * runs now and the retry chain starts 100 ms later.
     */
    protected void onResume() {
        mHandler.removeCallbacks(mRefresh);
        initLocation();
        mHandler.postDelayed(mRefresh, 100);
    }

    // 定位未成功时每5秒重试一次
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            // Reposts itself only while initLocation keeps failing; once isLocationEnable is true
            // the chain ends.
            if (!isLocationEnable) {
                initLocation();
                mHandler.postDelayed(this, 5000);
            }
        }
    };

    protected void onDestroy() {
        // A pending retry would otherwise register updates after destroy that are never removed.
        mHandler.removeCallbacks(mRefresh);
        try {
            // Unregisters the shared listener so no more fixes reach updateLocation; any failure
            // is only logged.
            locationManager.removeUpdates(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
