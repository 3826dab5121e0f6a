// Stand-in for the ad/analytics/risk SDK layer (ad networks and servers not available): shows no ad. Grants the reward at once.
package com.brivatec.gremorelib.outmanager;

import android.app.Activity;

public class OutRewardAdProcessor {
    public static void showRewardAd(Activity activity, String key, Runnable callback) {
        callback.run();
    }
}
