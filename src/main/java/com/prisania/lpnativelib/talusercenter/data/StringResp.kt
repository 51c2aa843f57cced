package com.prisania.lpnativelib.talusercenter.data

/**
 * A sign-in call that answers with a text only.
 */
data class StringResp(val msg: String?)
