// Stand-in for AMap's location SDK (com.amap.api.location): no location provider here, so no fix arrives.
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }
    public void startLocation() { }
    public void onDestroy() { }
}
