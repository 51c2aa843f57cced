/*
 * The phone number and SMS code that loginByCode sends to the sign-in SDK.
 */
package com.prisania.lpnativelib.talusercenter.data

data class LoginModel(val phone: String, val code: String)
