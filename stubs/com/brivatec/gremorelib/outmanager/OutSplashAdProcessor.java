// Stand-in for the ad/analytics/risk SDK layer (ad networks and servers not available): shows no ad.
package com.brivatec.gremorelib.outmanager;

import android.app.Activity;
import android.view.ViewGroup;

import com.brivatec.gremorelib.outmanager.listener.ISplashListener;

public class OutSplashAdProcessor {
    private static final OutSplashAdProcessor INSTANCE = new OutSplashAdProcessor();
    private boolean splashLoadEnd;

    public static OutSplashAdProcessor getInstance() {
        return INSTANCE;
    }

    public void resetAdFlag() {
        splashLoadEnd = false;
    }

    public void checkSplashAd(Activity activity, ViewGroup parentView, ISplashListener listener) {
    }

    public boolean isSplashLoadEnd() {
        return splashLoadEnd;
    }

    public void setSplashLoadEnd() {
        splashLoadEnd = true;
    }
}
