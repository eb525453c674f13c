/*
 * LinearLayout with no children, used as the game's content view. It holds one LocationHelper and
 * forwards permission requests, coordinates, and the activity's resume, destroy and
 * permission-result calls to it.
 */
package com.drasafen;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * The game activity's content view. It owns the activity's LocationHelper and passes the
 * activity's lifecycle on to it.
 */
public class MyLinelayout extends LinearLayout {

    /**
     * Set once in the constructor and never replaced; every forward relies on it.
     */
    private final LocationHelper locationHelper;

    public MyLinelayout(Context context) {
        super(context);
        // LocationHelper reads the game activity, so the activity must be registered first.
        locationHelper = new LocationHelper(context);
    }

    /**
     * getContext is the activity given to the constructor; the answer returns through
     * onRequestPermissionsResult.
     */
    public void RequestPermissions() {
        locationHelper.RequestPermissions(getContext());
    }

    public double getLongitude() {
        return locationHelper.getLongitude();
    }

    public double getlatitude() {
        return locationHelper.getLatitude();
    }

    public void onResume() {
        locationHelper.onResume();
    }

    public void onDestroy() {
        locationHelper.onDestroy();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
