/*
 * Declares a PlayTimer subclass that passes index 2 unless the caller supplies another.
 */
package com.prisania.lpnativelib.entity

class TSongTimer(index: Int = 2): PlayTimer(index)
