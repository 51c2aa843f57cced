/*
 * Study-path card variant holding only an id and two counts.
 */
package com.prisania.lpnativelib.entity

data class MilepostSelfCard(
    val id:Int,
    val wikiNum:Int,
    val interdisciplinaryNum:Int
):StudyPathCard()
