/*
 * Holds level data as parsed from the network and turns it into LevelData through transform. A
 * null level_info_pic becomes an empty string there. Every other field passes through unchanged.
 */
package com.prisania.lpnativelib.entity

data class LevelDataNet(
        val id: Int,
        val level_name: String?,
        val subject_knowledge_count: Int,
        val subject_knowledge_desc: String?,
        val baike_knowledge_count: Int,
        val baike_knowledge_desc: String?,
        val level_info_pic: String?,
        val radar_chart: List<RadarData>? = arrayListOf(),
        val video_list: List<Any>? = arrayListOf()
) {
    val videoList: List<VideoDataImpl> = arrayListOf()

    fun transform(): LevelData {
        return LevelData(id, level_name, level_info_pic ?: "", subject_knowledge_count, subject_knowledge_desc, baike_knowledge_count, baike_knowledge_desc, radar_chart, videoList = videoList)
    }
}
