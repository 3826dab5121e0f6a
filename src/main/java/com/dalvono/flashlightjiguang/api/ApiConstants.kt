/*
 * Holds the HTTP API's base address as a mutable, app-wide value.
 */
package com.dalvono.flashlightjiguang.api

object ApiConstants {
    var BASE_URL: String = "http://service.example"
}
