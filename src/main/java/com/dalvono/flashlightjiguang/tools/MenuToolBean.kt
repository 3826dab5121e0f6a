package com.dalvono.flashlightjiguang.tools

/**
 * Equality and hashCode come from name and resId, and both can change.
 */
data class MenuToolBean(
    var name: String,
    var resId: Int
) {
}
