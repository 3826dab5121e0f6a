package com.brivatec.gremorelib.risk.event;

public class TrackEvents {
    public static final String app_crash = "app_crash";
    public static final String splash_progress_start = "splash_progress_start";
    public static final String gm_init_success = "gm_init_success";
    public static final String splash_progress_end = "splash_progress_end";
    public static final String enter_home_page = "enter_home_page";
    public static final String agree_privacy = "agree_privacy";
    public static final String disagree_privacy1 = "disagree_privacy1";
    public static final String disagree_privacy2 = "disagree_privacy2";
}
