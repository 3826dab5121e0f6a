/*
 * Data holder pairing a tool's display name with its icon resource.
 */
package com.dalvono.flashlightjiguang.beans

data class MenuToolBean(
    var name: String,
    var resId: Int
) {
}
