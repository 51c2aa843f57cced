/*
 * Declares a PlayTimer subclass that passes index 30 unless the caller supplies another.
 */
package com.prisania.lpnativelib.entity

class ThirtiethTimer(index: Int = 30): PlayTimer(index)
