// Stand-in for the ad/analytics/risk SDK layer (ad networks and servers not available): shows no ad.
package com.brivatec.gremorelib.helper;

public class RiskFullIntShower {
    public static void closeAd() {
    }
}
