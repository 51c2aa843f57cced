/*
 * Study-path card that pairs server card data with mutable view state. The three body vars sit
 * outside the constructor, so data-class equals, hashCode, copy and toString ignore them.
 */
package com.prisania.lpnativelib.entity

data class MilepostCard(
    val state: Int,
    val card_num: Int,
    val studyed_num: Int?,
    val card_type: Int,
    val english: Int,
    val id: Int,
    val math: Int,
    val name: String,
    val pic: String,
    val read_count: String,
    val type_name: String,
    val yuwen: Int
): StudyPathCard() {
    //路径卡片是否已经记入轨迹
    var tracked:Boolean =false
    //路径卡片是否这次最后看过
    var lastOpenId:Int=-1
    //路径卡片属于哪个段星球
    var milepostId:Int =-1

    /**
     * Stays false while lastOpenId keeps its -1 default, unless id is also -1.
     */
    fun lastOpen():Boolean{
        return lastOpenId==id
    }

    /**
     * A null studyed_num is reported as 0.
     */
    fun readNumber():Int{
        return studyed_num ?:0
    }

}
