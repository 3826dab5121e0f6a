package com.brivatec.gremorelib.oututils;

import android.app.Application;
import android.content.pm.PackageManager;

import com.brivatec.gremorelib.outmanager.StepProcessor;

public class AppUtils {
    public static String getAppVersionName() {
        Application app = StepProcessor.getApp();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
