// Stand-in for the ad/analytics/risk SDK layer (ad networks and servers not available): shows no ad.
package com.brivatec.gremorelib;

import android.app.Activity;

import com.brivatec.gremorelib.utils.AdLogUtils;

public class AdManager {
    public static final int AD_CLOSE_LEVEL = 0;

    public static void forceSetOpen(int level, String reason) {
        AdLogUtils.Log("AdManager", "forceSetOpen " + level + " " + reason);
    }

    public static void initAdSpark(Activity activity, String channel, IAdSparkResult result) {
    }

    public static void checkInitSdk(IAdListener listener) {
    }

    public static boolean isHasSetShowYs() {
        return false;
    }

    public static boolean isNormalAdOpen() {
        return false;
    }
}
