package com.dalvono.flashlightjiguang.api

object ApiConstants {
    /**
     * A var, so the base address can be replaced at runtime.
     */
    var BASE_GET_RECHARGE: String = "http://service.example"
}
