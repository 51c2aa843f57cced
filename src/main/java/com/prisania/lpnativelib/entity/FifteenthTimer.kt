/*
 * A PlayTimer whose index defaults to 15; @JvmOverloads also gives Java a no-argument constructor.
 */
package com.prisania.lpnativelib.entity

class FifteenthTimer @JvmOverloads constructor(index:Int = 15): PlayTimer(index)
