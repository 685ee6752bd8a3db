package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient, which no registry here serves. It works on
 * the device's own location service: each startLocation takes the newest last known fix from
 * Android's LocationManager and its province, city, district and address from Android's Geocoder,
 * and hands the result to the listener at once. Without a listener it hands nothing.
 */
public class AMapLocationClient {

    private final Context mContext;
    private AMapLocationListener mListener;

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    /** One fix is taken per start, whatever the option says. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    /** Nothing keeps running between starts. */
    public void stopLocation() {
    }

    public void startLocation() {
        if (null == mListener) return;
        mListener.onLocationChanged(locate());
    }

    private AMapLocation locate() {
        if (!granted(Manifest.permission.ACCESS_COARSE_LOCATION) && !granted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return new AMapLocation(AMapLocation.NO_PERMISSION, "缺少定位权限");
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (null != fix && (null == newest || fix.getTime() > newest.getTime())) newest = fix;
        }
        if (null == newest) {
            return new AMapLocation(AMapLocation.NO_FIX, "暂无定位结果");
        }
        AMapLocation location = new AMapLocation(newest);
        try {
            List<Address> found = new Geocoder(mContext).getFromLocation(newest.getLatitude(), newest.getLongitude(), 1);
            if (null != found && !found.isEmpty()) {
                Address address = found.get(0);
                location.province = address.getAdminArea();
                location.city = address.getLocality();
                location.district = address.getSubLocality();
                location.address = address.getAddressLine(0);
            }
        } catch (IOException e) {
            // No geocoding service on the device: the fix is handed on without an address.
        }
        return location;
    }

    private boolean granted(String permission) {
        return mContext.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
