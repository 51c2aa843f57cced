package com.prisania.lpnativelib.talusercenter.data

/**
 * A failed sign-in call; msg is shown to the user when present.
 */
data class ErrorResp(val msg: String?)
