package com.dalvono.flashlightjiguang.api

/**
 * Content handed out once: later reads give null.
 */
class Event<T>(private val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    companion object {
        fun messageEvent(message: String?): Event<String>? = message?.let { Event(it) }

        fun <T> dataEvent(data: T?): Event<T>? = if (data == null) null else Event(data)
    }
}
