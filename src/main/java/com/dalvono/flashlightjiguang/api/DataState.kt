/*
 * Bundles the UI state of one load: a loading flag, plus an optional message and data, each
 * wrapped in Event.
 */
package com.dalvono.flashlightjiguang.api

data class DataState<T>(
    var message: Event<String>? = null,
    var loading: Boolean = false,
    var data: Event<T>? = null
) {
    override fun toString(): String {
        return "DataState(message=$message,loading=$loading,data=$data)"
    }

    companion object {
        /**
         * Only the message is set, so loading stays false and data stays null.
         */
        fun <T> error(message: String): DataState<T> {
            return DataState(Event(message))
        }

        fun <T> loading(isLoading: Boolean): DataState<T> {
            return DataState(loading = isLoading)
        }

        /**
         * Both arguments default to null and pass through Event's factory methods, and loading
         * stays false.
         */
        fun <T> data(
            message: String? = null,
            data: T? = null
        ): DataState<T> {
            return DataState(
                message = Event.messageEvent(message),
                data = Event.dataEvent(data)
            )
        }

    }


}
