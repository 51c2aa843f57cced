package com.prisania.lpnativelib.talusercenter.data

/**
 * A sign-in call that succeeded; the SDK's text is not used.
 */
class StringResp
