/*
 * Feedback request fields: eventID defaults to "FeedbackEvent", userId to empty, and the others
 * start null.
 */
package com.dalvono.flashlightjiguang.beans

class ReqFeedBackBean {
    public var userId: String = ""
    public var packageName: String? = null
    public var eventID: String = "FeedbackEvent"
    public var info3: String? = null

    public var versionName: String? = null
    public var token: String? = null
}
