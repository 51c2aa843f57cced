/*
 * Declares the integer codes 1 to 4 as top-level constants.
 */
package com.prisania.lpnativelib.entity

const val FD = 1

const val SD : Int = 2

const val HD : Int = 3

const val OD : Int = 4
