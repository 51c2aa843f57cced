/*
 * Bundles a list of PathMilepost entries with the id of the studying card.
 */
package com.prisania.lpnativelib.entity

data class StudyPathRequest(
        val list: List<PathMilepost>,
        val studying_card_id: Int
)
