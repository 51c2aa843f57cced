/*
 * Carries a LogoutType reason together with a message for the logout.
 */
package com.prisania.lpnativelib.entity

data class LogoutEventData(val type: LogoutType, val msg: String)
