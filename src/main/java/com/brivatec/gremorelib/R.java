package com.brivatec.gremorelib;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int alpha_05_black;
        public static final int alpha_05_white;
        public static final int alpha_10_black;
        public static final int alpha_10_white;
        public static final int alpha_15_black;
        public static final int alpha_15_white;
        public static final int alpha_20_black;
        public static final int alpha_20_white;
        public static final int alpha_25_black;
        public static final int alpha_25_white;
        public static final int alpha_30_black;
        public static final int alpha_30_white;
        public static final int alpha_35_black;
        public static final int alpha_35_white;
        public static final int alpha_40_black;
        public static final int alpha_40_white;
        public static final int alpha_45_black;
        public static final int alpha_45_white;
        public static final int alpha_50_black;
        public static final int alpha_50_white;
        public static final int alpha_55_black;
        public static final int alpha_55_white;
        public static final int alpha_60_black;
        public static final int alpha_60_white;
        public static final int alpha_65_black;
        public static final int alpha_65_white;
        public static final int alpha_70_black;
        public static final int alpha_70_white;
        public static final int alpha_75_black;
        public static final int alpha_75_white;
        public static final int alpha_80_black;
        public static final int alpha_80_white;
        public static final int alpha_85_black;
        public static final int alpha_85_white;
        public static final int alpha_90_black;
        public static final int alpha_90_white;
        public static final int alpha_95_black;
        public static final int alpha_95_white;
        public static final int black;
        public static final int colorAccent;
        public static final int colorBlueBg;
        public static final int colorGra;
        public static final int colorPrimary;
        public static final int colorPrimaryDark;
        public static final int color_0060FF;
        public static final int color_0091FF;
        public static final int color_00B66F;
        public static final int color_07A36A;
        public static final int color_0AA009;
        public static final int color_0BA473;
        public static final int color_0BA674;
        public static final int color_0BAC79;
        public static final int color_0BAF7C;
        public static final int color_0EC189;
        public static final int color_0F77FF;
        public static final int color_158BFF;
        public static final int color_1A95FD;
        public static final int color_1EBA82;
        public static final int color_2182F3;
        public static final int color_21C782;
        public static final int color_30AA6E;
        public static final int color_31ABFF;
        public static final int color_333333;
        public static final int color_346BF9;
        public static final int color_3675E4;
        public static final int color_4165DD;
        public static final int color_4177FB;
        public static final int color_444444;
        public static final int color_4A8FF2;
        public static final int color_555555;
        public static final int color_55F888;
        public static final int color_5665dc;
        public static final int color_5FB7FF;
        public static final int color_60B8FF;
        public static final int color_61A8AC;
        public static final int color_666666;
        public static final int color_67BBFF;
        public static final int color_6A78FF;
        public static final int color_6EC0FF;
        public static final int color_70_transparent;
        public static final int color_7E8AFF;
        public static final int color_999999;
        public static final int color_AAAAAA;
        public static final int color_AAB2F5;
        public static final int color_B5B5B5;
        public static final int color_B5B8BE;
        public static final int color_C6C8CB;
        public static final int color_CFCFCF;
        public static final int color_EA2F2F;
        public static final int color_EF4B89;
        public static final int color_F07C38;
        public static final int color_F2F4F7;
        public static final int color_F6F8F7;
        public static final int color_F75735;
        public static final int color_FA3F54;
        public static final int color_FA9A17;
        public static final int color_FAFAFA;
        public static final int color_FD351A;
        public static final int color_FD8A1A;
        public static final int color_FF1A1A;
        public static final int color_FF2A00;
        public static final int color_FF2F2F;
        public static final int color_FF757FFF;
        public static final int color_FF955E;
        public static final int color_FFA06E;
        public static final int color_FFC31A;
        public static final int color_FFDE47;
        public static final int color_FFF5F8FF;
        public static final int color_FFFAFA;
        public static final int color_background;
        public static final int color_background_out_app;
        public static final int color_comm;
        public static final int color_dedede;
        public static final int color_f0f0f0;
        public static final int color_f6f6f6;
        public static final int color_ffbfc2ed;
        public static final int color_half_transparent;
        public static final int color_transparent;
        public static final int dimgray;
        public static final int gold;
        public static final int gray;
        public static final int green;
        public static final int light_blue_200;
        public static final int light_blue_50;
        public static final int light_blue_600;
        public static final int light_blue_900;
        public static final int purple_200;
        public static final int purple_500;
        public static final int purple_700;
        public static final int teal_200;
        public static final int teal_700;
        public static final int white;

        static {
            alpha_05_black = 2131034149;
            alpha_05_white = 2131034150;
            alpha_10_black = 2131034151;
            alpha_10_white = 2131034152;
            alpha_15_black = 2131034153;
            alpha_15_white = 2131034154;
            alpha_20_black = 2131034155;
            alpha_20_white = 2131034156;
            alpha_25_black = 2131034157;
            alpha_25_white = 2131034158;
            alpha_30_black = 2131034159;
            alpha_30_white = 2131034160;
            alpha_35_black = 2131034161;
            alpha_35_white = 2131034162;
            alpha_40_black = 2131034163;
            alpha_40_white = 2131034164;
            alpha_45_black = 2131034165;
            alpha_45_white = 2131034166;
            alpha_50_black = 2131034167;
            alpha_50_white = 2131034168;
            alpha_55_black = 2131034169;
            alpha_55_white = 2131034170;
            alpha_60_black = 2131034171;
            alpha_60_white = 2131034172;
            alpha_65_black = 2131034173;
            alpha_65_white = 2131034174;
            alpha_70_black = 2131034175;
            alpha_70_white = 2131034176;
            alpha_75_black = 2131034177;
            alpha_75_white = 2131034178;
            alpha_80_black = 2131034179;
            alpha_80_white = 2131034180;
            alpha_85_black = 2131034181;
            alpha_85_white = 2131034182;
            alpha_90_black = 2131034183;
            alpha_90_white = 2131034184;
            alpha_95_black = 2131034185;
            alpha_95_white = 2131034186;
            black = 2131034207;
            colorAccent = 2131034269;
            colorBlueBg = 2131034270;
            colorGra = 2131034271;
            colorPrimary = 2131034273;
            colorPrimaryDark = 2131034274;
            color_0060FF = 2131034275;
            color_0091FF = 2131034276;
            color_00B66F = 2131034277;
            color_07A36A = 2131034278;
            color_0AA009 = 2131034279;
            color_0BA473 = 2131034280;
            color_0BA674 = 2131034281;
            color_0BAC79 = 2131034282;
            color_0BAF7C = 2131034283;
            color_0EC189 = 2131034284;
            color_0F77FF = 2131034285;
            color_158BFF = 2131034286;
            color_1A95FD = 2131034287;
            color_1EBA82 = 2131034288;
            color_2182F3 = 2131034289;
            color_21C782 = 2131034290;
            color_30AA6E = 2131034291;
            color_31ABFF = 2131034292;
            color_333333 = 2131034293;
            color_346BF9 = 2131034294;
            color_3675E4 = 2131034295;
            color_4165DD = 2131034296;
            color_4177FB = 2131034297;
            color_444444 = 2131034298;
            color_4A8FF2 = 2131034299;
            color_555555 = 2131034300;
            color_55F888 = 2131034301;
            color_5665dc = 2131034302;
            color_5FB7FF = 2131034303;
            color_60B8FF = 2131034304;
            color_61A8AC = 2131034305;
            color_666666 = 2131034306;
            color_67BBFF = 2131034307;
            color_6A78FF = 2131034308;
            color_6EC0FF = 2131034309;
            color_70_transparent = 2131034310;
            color_7E8AFF = 2131034311;
            color_999999 = 2131034312;
            color_AAAAAA = 2131034313;
            color_AAB2F5 = 2131034314;
            color_B5B5B5 = 2131034315;
            color_B5B8BE = 2131034316;
            color_C6C8CB = 2131034317;
            color_CFCFCF = 2131034318;
            color_EA2F2F = 2131034319;
            color_EF4B89 = 2131034320;
            color_F07C38 = 2131034321;
            color_F2F4F7 = 2131034322;
            color_F6F8F7 = 2131034323;
            color_F75735 = 2131034324;
            color_FA3F54 = 2131034325;
            color_FA9A17 = 2131034326;
            color_FAFAFA = 2131034327;
            color_FD351A = 2131034328;
            color_FD8A1A = 2131034329;
            color_FF1A1A = 2131034330;
            color_FF2A00 = 2131034331;
            color_FF2F2F = 2131034332;
            color_FF757FFF = 2131034333;
            color_FF955E = 2131034334;
            color_FFA06E = 2131034335;
            color_FFC31A = 2131034336;
            color_FFDE47 = 2131034337;
            color_FFF5F8FF = 2131034338;
            color_FFFAFA = 2131034339;
            color_background = 2131034340;
            color_background_out_app = 2131034341;
            color_comm = 2131034342;
            color_dedede = 2131034343;
            color_f0f0f0 = 2131034344;
            color_f6f6f6 = 2131034345;
            color_ffbfc2ed = 2131034346;
            color_half_transparent = 2131034347;
            color_transparent = 2131034348;
            dimgray = 2131034441;
            gold = 2131034456;
            gray = 2131034457;
            green = 2131034458;
            light_blue_200 = 2131034535;
            light_blue_50 = 2131034538;
            light_blue_600 = 2131034540;
            light_blue_900 = 2131034543;
            purple_200 = 2131035085;
            purple_500 = 2131035089;
            purple_700 = 2131035091;
            teal_200 = 2131035171;
            teal_700 = 2131035177;
            white = 2131035238;
        }

        private color() {
        }
    }

    public static final class drawable {
        public static final int shape_agree;
        public static final int shape_cancel;
        public static final int shape_privacy_dialog;
        public static final int shape_privacy_dialog_new;
        public static final int shape_toast;
        public static final int utils_toast_bg;

        static {
            shape_agree = 2131165719;
            shape_cancel = 2131165720;
            shape_privacy_dialog = 2131165721;
            shape_privacy_dialog_new = 2131165722;
            shape_toast = 2131165724;
            utils_toast_bg = 2131165771;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static final int a1j;
        public static final int btn_agree;
        public static final int btn_cancel;
        public static final int btn_exit;
        public static final int dz1;
        public static final int l48;
        public static final int layer_content;
        public static final int layer_low;
        public static final int layer_scroll;
        public static final int ocz;
        public static final int ocz1;
        public static final int ref_text2;
        public static final int ref_text3;
        public static final int ske;
        public static final int tv_content;
        public static final int tv_desc;
        public static final int tv_title;
        public static final int tv_toast;

        static {
            a1j = 2131230755;
            btn_agree = 2131230869;
            btn_cancel = 2131230870;
            btn_exit = 2131230872;
            dz1 = 2131230982;
            l48 = 2131231758;
            layer_content = 2131231760;
            layer_low = 2131231761;
            layer_scroll = 2131231763;
            ocz = 2131231916;
            ocz1 = 2131231917;
            ref_text2 = 2131231988;
            ref_text3 = 2131231989;
            ske = 2131232053;
            tv_content = 2131232198;
            tv_desc = 2131232200;
            tv_title = 2131232224;
            tv_toast = 2131232225;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_policy_new;
        public static final int dialog_policy_v3;
        public static final int dialog_retention_v3;
        public static final int toast_view;

        static {
            dialog_policy_new = 2131427421;
            dialog_policy_v3 = 2131427422;
            dialog_retention_v3 = 2131427423;
            toast_view = 2131427687;
        }

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_aq;
        public static final int ic_start_ruo;
        public static final int ic_start_user;
        public static final int privacy1;
        public static final int privacy2;
        public static final int privacy_top;

        static {
            ic_aq = 2131558409;
            ic_start_ruo = 2131558452;
            ic_start_user = 2131558453;
            privacy1 = 2131558470;
            privacy2 = 2131558471;
            privacy_top = 2131558472;
        }

        private mipmap() {
        }
    }

    public static final class string {
        public static final int adspark_app_id;
        public static final int adspark_app_key;
        public static final int gremore_app_id;
        public static final int interstitial_code_2_id;
        public static final int interstitial_code_id;
        public static final int native_code_2_id;
        public static final int native_code_id;
        public static final int retention_tips;
        public static final int reward_code_id;
        public static final int risk_interstitial_code_id;
        public static final int risk_native_code_id;
        public static final int risk_reward_code_id;
        public static final int risk_splash_code_id;
        public static final int splash_code_2_id;
        public static final int splash_code_id;
        public static final int str_desc_policy;
        public static final int str_js_sm;
        public static final int str_welecome;
        public static final int str_ys_hint;
        public static final int str_ys_sm;
        public static final int um_app_key;

        static {
            adspark_app_id = 2131820571;
            adspark_app_key = 2131820572;
            gremore_app_id = 2131820598;
            interstitial_code_2_id = 2131820604;
            interstitial_code_id = 2131820605;
            native_code_2_id = 2131820728;
            native_code_id = 2131820729;
            retention_tips = 2131820749;
            reward_code_id = 2131820750;
            risk_interstitial_code_id = 2131820751;
            risk_native_code_id = 2131820752;
            risk_reward_code_id = 2131820753;
            risk_splash_code_id = 2131820754;
            splash_code_2_id = 2131820771;
            splash_code_id = 2131820772;
            str_desc_policy = 2131820780;
            str_js_sm = 2131820785;
            str_welecome = 2131820795;
            str_ys_hint = 2131820796;
            str_ys_sm = 2131820797;
            um_app_key = 2131820863;
        }

        private string() {
        }
    }

    public static final class style {
        public static final int policy_dialog;

        static {
            policy_dialog = 2131887226;
        }

        private style() {
        }
    }

    public static final class xml {
        public static final int bd_file_paths;
        public static final int file_paths;
        public static final int gdt_file_path;
        public static final int mb_provider_paths;
        public static final int network_config;
        public static final int pangle_file_paths;
        public static final int sigmob_provider_paths;

        static {
            bd_file_paths = 2132017153;
            file_paths = 2132017155;
            gdt_file_path = 2132017156;
            mb_provider_paths = 2132017158;
            network_config = 2132017159;
            pangle_file_paths = 2132017161;
            sigmob_provider_paths = 2132017162;
        }

        private xml() {
        }
    }
}
