// Stand-in for the ad/analytics/risk SDK layer (ad networks and servers not available): shows no ad.
package com.brivatec.gremorelib.risk.manager;

import android.app.Application;

import com.brivatec.gremorelib.risk.SaveInfoManager;
import com.brivatec.gremorelib.utils.AdLogUtils;

public class RiskManager {
    public static void init(Application application) {
    }

    public static void reportTrackLog(String event) {
        AdLogUtils.Log("RiskManager", event);
    }

    public static void reportTrackLog(String event, String text) {
        AdLogUtils.Log("RiskManager", event + ": " + text);
    }

    public static boolean isGetRiskConfig() {
        return true;
    }

    public static void startGetOaidTask() {
    }

    public static void setOriginOaidAndStartAdjustTask(String oaid, int times) {
    }

    public static void cancelAdjustTask() {
    }

    public static void checkAndStartAdjustTask(boolean force) {
    }

    public static void resetRiskInit() {
    }

    public static boolean needShowYsDialog() {
        return true;
    }

    public static boolean isAutoAgree() {
        return false;
    }

    public static boolean canGotoStartLoading() {
        return SaveInfoManager.isAgreePolicy();
    }
}
