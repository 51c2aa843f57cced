package com.prisania.lpnativelib.net.entity

/**
 * The server's envelope {code, message, data}; code 0 is success.
 */
open class BaseResponse<T> {
    var code: Int = -1
    var message: String? = null
    var data: T? = null

    open fun checkSuccess(): Boolean = code == 0

    /**
     * data when the response succeeded, else null.
     */
    val successData: T?
        get() = if (checkSuccess()) data else null
}
