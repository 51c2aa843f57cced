/*
 * Lists three kinds of user-center content: account, study history and about.
 */
package com.prisania.lpnativelib.ui.usercenter

enum class ContentType {
    ACCOUNT,
    STUDY_HISTORY,
    ABOUT,
}
