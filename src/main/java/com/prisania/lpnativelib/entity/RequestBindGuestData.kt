/*
 * Groups app_id, uid and tmp_uid into one value.
 */
package com.prisania.lpnativelib.entity

data class RequestBindGuestData(
    val app_id: Int,
    val uid: Long,
    val tmp_uid: Long
)
