package com.brivatec.gremorelib.oututils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivatec.gremorelib.outmanager.StepProcessor;

public class SPUtils {
    private static final String SP_NAME = "gremore_sp";
    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SPUtils getInstance() {
        return new SPUtils(StepProcessor.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE));
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
