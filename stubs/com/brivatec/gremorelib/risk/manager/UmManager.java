// Stand-in for the ad/analytics/risk SDK layer (ad networks and servers not available): shows no ad.
package com.brivatec.gremorelib.risk.manager;

public class UmManager {
    public static void init() {
    }
}
