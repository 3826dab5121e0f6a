/*
 * Wraps the feedback response for the screen, and feedData defaults to null.
 */
package com.dalvono.flashlightjiguang.me

import com.dalvono.flashlightjiguang.beans.FeedResponseBean

data class AppViewState (
    var feedData:FeedResponseBean? = null,
)
