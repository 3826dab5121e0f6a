// Stand-in for the ad/analytics/risk SDK layer (ad networks and servers not available): shows no ad.
package com.brivatec.gremorelib.outmanager;

import android.app.Activity;

import com.brivatec.gremorelib.IShowListener;

public class OutIntAdProcessor {
    public static void showSingleIntAd(Activity activity, String key) {
    }

    public static void showTwoIntAd(Activity activity, String key) {
    }

    public static void showTwoIntAd(Activity activity, String key, IShowListener listener) {
        if (listener != null) {
            listener.onAdEnd();
        }
    }
}
