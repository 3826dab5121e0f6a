// Stand-in for the ad/analytics/risk SDK layer (ad networks and servers not available): shows no ad.
package com.brivatec.gremorelib.outmanager;

import android.app.Activity;
import android.view.ViewGroup;

public class OutNativeProcessor {
    public static void showNativeAd(Activity activity, ViewGroup container, String key) {
    }
}
