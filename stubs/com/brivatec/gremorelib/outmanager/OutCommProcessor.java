// Stand-in for the ad/analytics/risk SDK layer (ad networks and servers not available): shows no ad.
package com.brivatec.gremorelib.outmanager;

public class OutCommProcessor {
    public static String getSsid() {
        return "";
    }
}
