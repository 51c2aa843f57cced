/*
 * Defines integer type codes 1 and 2, which Java callers reach through the class
 * StudyHistoryDataKt.
 */
@file:JvmName("StudyHistoryDataKt")

package com.prisania.lpnativelib.entity

const val TYPE_VIDEO = 1

const val TYPE_AUDIO = 2
