// Stand-in for AMap's location SDK (com.amap.api.location): it hands on to the device's
// LocationManager, whose last known fix (GPS, then network) is delivered on the main thread;
// with none, error 12 (no location) is delivered.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }
    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    @SuppressWarnings("MissingPermission")
    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (last == null && manager != null) {
                last = manager.getLastKnownLocation(provider);
            }
        }
        AMapLocation location = last != null ? new AMapLocation(last) : new AMapLocation(12, "no location");
        AMapLocationListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onLocationChanged(location));
        }
    }

    public void stopLocation() { }
    public void onDestroy() { listener = null; }
}
