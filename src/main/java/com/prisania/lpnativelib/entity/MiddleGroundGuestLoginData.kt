/*
 * Holds a single Long guestId for a guest login.
 */
package com.prisania.lpnativelib.entity

data class MiddleGroundGuestLoginData(
        val guestId: Long
)
