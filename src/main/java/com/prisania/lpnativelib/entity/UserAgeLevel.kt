/*
 * Bundles a user's age info, level info and birthday text into one value.
 */
package com.prisania.lpnativelib.entity

data class UserAgeLevel(
    val age_info: AgeInfo,
    val level_info: SimpleLevel,
    val birthday_date:String
)
