package com.brivatec.gremorelib.config;

public class AppConfig {
    // 基础URL
    public static final String BASE_URL = "https://app.example";

    // 测试基础URL
    public static final String TEST_URL = "https://app.example";

    public static final String USER_URL = "http://app.example/PrivacyPolicy/04tjiguang_s/user_policy.html";
    public static final String PRIVACY_URL = "http://app.example/PrivacyPolicy/04tjiguang_s/privacy_policy.html";
}
