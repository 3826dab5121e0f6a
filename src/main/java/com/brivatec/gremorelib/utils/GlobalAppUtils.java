package com.brivatec.gremorelib.utils;

public class GlobalAppUtils {
    private static boolean animClose;

    public static void setAnimClose(boolean close) {
        animClose = close;
    }
}
