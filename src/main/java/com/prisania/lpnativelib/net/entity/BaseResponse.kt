package com.prisania.lpnativelib.net.entity

/**
 * The server's envelope {code, message, data}; code 200 is success.
 */
open class BaseResponse<T> {
    var code: Int = 0
    var message: String? = null
    var data: T? = null

    open fun checkSuccess(): Boolean = code == 200

    /**
     * data when the response succeeded, else null.
     */
    val successData: T?
        get() = if (checkSuccess()) data else null
}
