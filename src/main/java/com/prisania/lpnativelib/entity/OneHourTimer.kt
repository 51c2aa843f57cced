/*
 * PlayTimer subtype whose index defaults to 60 and is passed straight through.
 */
package com.prisania.lpnativelib.entity

class OneHourTimer(index: Int = 60) : PlayTimer(index)
