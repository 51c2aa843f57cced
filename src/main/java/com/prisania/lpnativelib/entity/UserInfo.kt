package com.prisania.lpnativelib.entity

import java.util.ArrayList

/**
 * 用户信息。
 */
data class UserInfo(
    val id:Long,
    val createTime: String,
    val birthday: String,
    val name:String,
    val gender:String,
    val email:String,
    val phoneNumber:String,
    val userLoginIdentifier:String,
    val isSuspended:Boolean,
    val kidProfileDatas:ArrayList<KidProfile>,
    var expireTime:Long,
    var isExpired:Boolean
) {

}
