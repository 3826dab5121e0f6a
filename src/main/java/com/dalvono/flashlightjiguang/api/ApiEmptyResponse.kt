/*
 * Result case for a response that carried no body at all.
 */
package com.dalvono.flashlightjiguang.api

class ApiEmptyResponse<T: Any?> : GenericApiResponse<T>()
