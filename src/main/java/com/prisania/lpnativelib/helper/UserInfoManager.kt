/*
 * Holds the signed-in user's profile in a LiveData and keeps login-related ids in storage. The uid
 * and guest flag are read through SpHelper, and the visitor and child ids through SpUtils.
 * postUserInfo saves the ids before publishing the profile, and the login and VIP checks read the
 * LiveData's current value.
 */
package com.prisania.lpnativelib.helper

import androidx.lifecycle.MutableLiveData
import com.prisania.lpnativelib.appContext
import com.prisania.lpnativelib.entity.UserInfo
import com.prisania.lpnativelib.util.SpUtils
import com.tencent.bugly.crashreport.CrashReport

object UserInfoManager {

    val userInfoLiveData = MutableLiveData<UserInfo?>()
    /**
     * The stored uid, as getUid() reads it.
     */
    val uid: Long
        @JvmName("uid") get() = getUid()
    fun setUid(value: Long) {
        SpHelper.saveUid(value)
    }

    fun getUid(): Long {
        return SpHelper.getUid()
    }

    fun isGusetLogin(): Boolean {
        return SpHelper.isGuestLogin()
    }

    fun setGusetLogin(value: Boolean) {
        SpHelper.saveIsGuestLogin(value)
    }

    /**
     * Only written here; getVisitorId reads storage, not this field.
     */
    private var visitorId = 0L
    fun setVisitorId(value: Long){
        visitorId = value
        SpUtils.put("visitorId", visitorId)
    }
    fun getVisitorId(): Long{
        // When no visitor id has been stored, this fixed default is returned.
        return SpUtils.getLong("visitorId", 1560078409291730946L)
    }

    private var childId = 0L
    fun setChildId(value: Long){
        childId = value
        SpUtils.put("childId", value)
    }
    fun getChildId(): Long {
        return SpUtils.getLong("childId", 0L)
    }

    fun fetchKvId() : Long {
        val id = getChildId()
        // Sign of the child id is computed but not used; the visitor id is always returned
        val sign = if (id < 0L) -1 else if (id == 0L) 0 else 1
        return getVisitorId()
    }

    /**
     * postValue delivers on the main thread later, so a checkLogin call made right after may still
     * see the previous value.
     */
    fun postUserInfo(userInfo: UserInfo?, id: Long, guestLogin: Boolean) {
        setGusetLogin(guestLogin)
        setUid(id)
        CrashReport.setDeviceId(appContext, UserInfoManager.getUid().toString())
        userInfoLiveData.postValue(userInfo)
    }

    fun checkLogin(): Boolean {
        return userInfoLiveData.value != null
    }

    /**
     * checkLogin runs first, so the !! is reached only when the value is non-null.
     */
    fun isVipAvailable(): Boolean = checkLogin() && !userInfoLiveData.value!!.isExpired
}
