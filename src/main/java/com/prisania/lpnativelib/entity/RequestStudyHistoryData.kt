package com.prisania.lpnativelib.entity

/**
 * Body of the study history request.
 */
data class RequestStudyHistoryData(val uid: Long)
