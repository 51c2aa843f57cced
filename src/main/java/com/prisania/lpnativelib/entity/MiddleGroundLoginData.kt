package com.prisania.lpnativelib.entity

/**
 * 返回数据实体
 */
data class MiddleGroundLoginData(
        val id: Long,
        val email: String,
        val phoneNumber: String,
        val isSuspended: Boolean
)
