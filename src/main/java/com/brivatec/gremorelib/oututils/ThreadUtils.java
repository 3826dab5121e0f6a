package com.brivatec.gremorelib.oututils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
