package com.brivatec.gremorelib.risk;

import com.brivatec.gremorelib.oututils.SPUtils;

public class SaveInfoManager {
    private static final String KEY_AGREE_POLICY = "keyAgreePolicy";
    public static boolean isMainExist;

    public static boolean isAgreePolicy() {
        return SPUtils.getInstance().getBoolean(KEY_AGREE_POLICY, false);
    }

    public static void doAgreePolicy() {
        SPUtils.getInstance().put(KEY_AGREE_POLICY, true);
    }

    public static void setMainExist(boolean exist) {
        isMainExist = exist;
    }
}
