/*
 * Typed getters and setters over SpUtils storage for the guide flag, token, guest-login flag, user
 * and guest ids, silence flag and video definition, with each pair sharing one private key.
 */
package com.prisania.lpnativelib.helper

import com.prisania.lpnativelib.util.SpUtils

object SpHelper {
    private const val IS_FINISHED_GUIDE = "IS_FINISHED_GUIDE"
    private const val MIDDLE_GROUND_TOKEN_KEY = "MIDDLE_GROUND_TOKEN_KEY"
    private const val IS_GUEST_LOGIN_KEY = "IS_GUEST_LOGIN_KEY"

    //visitor id
    private const val GUEST_ID_KEY = "GUEST_ID_KEY"

    //线上 user id
    private const val UID_KEY = "UID_KEY"
    //是否无音消
    private const val SP_KEY_IS_SILENCE = "SP_KEY_IS_SILENCE"

    /**
     * Reads storage on every access; the value is not cached.
     */
    val isFinishedGuide: Boolean
        get() = SpUtils.getBoolean(IS_FINISHED_GUIDE)

    fun saveFinishedGuide(finish: Boolean) {
        SpUtils.put(IS_FINISHED_GUIDE, finish)
    }

    //  MIDDLE_GROUND_TOKEN_KEY
    fun saveMiddleToken(token: String) {
        SpUtils.put(MIDDLE_GROUND_TOKEN_KEY, token)
    }

    fun getMiddleToken(): String {
        return SpUtils.getString(MIDDLE_GROUND_TOKEN_KEY)
    }

    /**
     * With nothing stored, the user counts as a guest.
     */
    fun isGuestLogin(): Boolean {
        return SpUtils.getBoolean(IS_GUEST_LOGIN_KEY, true)
    }

    fun saveIsGuestLogin(isGuestLogin: Boolean) {
        SpUtils.put(IS_GUEST_LOGIN_KEY, isGuestLogin)
    }

    fun getUid(): Long {
        return SpUtils.getLong(UID_KEY)
    }

    fun saveUid(uid: Long) {
        SpUtils.put(UID_KEY, uid)
    }

    fun saveGuestId(guestId: Long) {
        SpUtils.put(GUEST_ID_KEY, guestId)
    }

    fun getGuestId(): Long {
        return SpUtils.getLong(GUEST_ID_KEY)
    }

    //存储是否无音消
    fun saveIsSilence(isSilence:Boolean){
        SpUtils.put(SP_KEY_IS_SILENCE,isSilence)
    }

    //获取是否无音消
    fun isSilence():Boolean{
        return SpUtils.getBoolean(SP_KEY_IS_SILENCE)
    }

    /**
     * Saved values are found only while this key string stays the same.
     */
    private const val SP_KEY_PLAY_DEFINITION = "PlayDefinition"
    //存储课程播放视频清晰度
    fun savePlayDefinition(definition:Int){
        SpUtils.put(SP_KEY_PLAY_DEFINITION,definition)
    }

    //获取课程播放视频清晰度
    fun getPlayDefinition():Int{
        // Returns 2 when no definition has been saved.
        return SpUtils.getInt(SP_KEY_PLAY_DEFINITION, 2)
    }
}
