/*
 * Holds one birthday date as a string in its birthday_date field.
 */
package com.prisania.lpnativelib.entity

data class Birthday(val birthday_date: String)
