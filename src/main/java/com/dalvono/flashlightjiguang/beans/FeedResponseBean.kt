package com.dalvono.flashlightjiguang.beans

/**
 * Feedback service answer; retCode 1 means success.
 */
class FeedResponseBean {
    var retCode: Int = 0
    var retMsg: String? = null
}
