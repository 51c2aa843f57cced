package com.prisania.lpnativelib.entity

/**
 * Carried in LogoutEventData as the reason for a logout.
 */
enum class LogoutType {
    /** 主动登出 */
    NORMAL,

    /** Token 过期 */
    TOKEN_EXPIRED,

    /** 其他设备登录，当前设备已离线 */
    LOGIN_ON_OTHER_DEVICE
}
