/*
 * Groups guide videos, knowledge statistics and a level description into one value.
 */
package com.prisania.lpnativelib.entity

data class WikiGuideData(
    val guide_video: List<GuideVideo>,
    val knowledge_stat: List<KnowledgeStat>,
    val level_desc: String
)
