package com.brivatec.gremorelib.utils;

import com.brivatec.gremorelib.outmanager.StepProcessor;

public class AdLogUtils {
    public static void Log(String tag, String msg) {
        if (StepProcessor.isDebug()) {
            android.util.Log.d(tag, msg);
        }
    }
}
