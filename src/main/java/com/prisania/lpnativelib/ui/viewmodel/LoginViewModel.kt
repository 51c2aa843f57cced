/*
 * Runs the app's sign-in flows and publishes their results to the UI through LiveData. One-tap
 * phone login and SMS-code login both pass a TokenResp to loginMiddleGround, which trades it for a
 * backend login and then calls refreshUserData. That refresh loads the profile and VIP list, sets
 * expiry fields, and hands the user to UserInfoManager. Guest login, binding guest records to a
 * new account, auto-login and logout are handled here too, and each result is reported with
 * postValue on isLoginSuccess or the base class's isLoading.
 */
package com.prisania.lpnativelib.ui.viewmodel

import android.app.Activity
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.appContext
import com.prisania.lpnativelib.base.BaseViewModel
import com.prisania.lpnativelib.entity.LogoutEventData
import com.prisania.lpnativelib.entity.LogoutType
import com.prisania.lpnativelib.entity.RequestBindGuestData
import com.prisania.lpnativelib.entity.VipInfo
import com.prisania.lpnativelib.helper.SpHelper
import com.prisania.lpnativelib.helper.UserInfoManager
import com.prisania.lpnativelib.net.EventViewModel
import com.prisania.lpnativelib.sensorsdata.TrackEvents
import com.prisania.lpnativelib.talusercenter.TalUCApi
import com.prisania.lpnativelib.talusercenter.data.ErrorResp
import com.prisania.lpnativelib.talusercenter.data.LoginModel
import com.prisania.lpnativelib.talusercenter.data.StringResp
import com.prisania.lpnativelib.talusercenter.impl.TalSDK
import com.prisania.lpnativelib.talusercenter.impl.TalUserSession
import com.prisania.lpnativelib.talusercenter.listener.ResultCall
import com.prisania.lpnativelib.util.EasyLog
import com.prisania.lpnativelib.util.EncryptUtils
import com.tal.user.fusion.config.TalAccShareLoginConfig
import com.tal.user.fusion.entity.TalAccErrorMsg
import com.tal.user.fusion.entity.TalAccResp.CheckPhoneNumberLogin
import com.tal.user.fusion.entity.TalAccResp.TokenResp
import com.tal.user.fusion.http.TalAccApiCallBack
import com.tal.user.fusion.listener.TalAccQuickLoginListener
import com.tal.user.fusion.util.TalAccToastUtil
import com.tal.user.fusion.util.TalDeviceUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class LoginViewModel : BaseViewModel() {
  /**
   * Fallback resourceId, matched in refreshUserData only when no VIP entry has targetVipSourceId.
   */
  private val targetVipSourceId2 = 187

  private val targetVipSourceId = -1

  /**
   * A doLogin reply code that is not a success code; it sends the flow to bindGuestData with the
   * returned id.
   */
  private val newUserResponse = 3000

  /**
   * Posts null both when the check fails and when the SDK returns no result, so observers always
   * get a value.
   */
  val phoneNumberLoginInfo = MutableLiveData<CheckPhoneNumberLogin?>()

  val isSendValidationCodeSuccess = MutableLiveData<Boolean>()

  /**
   * Posted as true only from refreshUserData (when postLoginStatus is set) and from guestLogin;
   * the other paths post false.
   */
  val isLoginSuccess = MutableLiveData<Boolean>()

  /**
   * Turns loading on, and leaves it on after a token arrives; refreshUserData is what turns it off
   * again.
   */
  fun quickLogin(activity: Activity) {
    isLoading().postValue(true)
    TalSDK.get()
      .originalApi.phoneNumberLogin(
      activity,
      getTalAccShareLoginConfig(), object : TalAccQuickLoginListener {
        override fun onLoginSuccess(tokenResp: TokenResp?) {
          loginMiddleGround(tokenResp)
        }

        override fun onLoginFail(error: TalAccErrorMsg?) {
          isLoading().postValue(false)
          isLoginSuccess.postValue(false)
        }
      }
    )
  }

  private fun loginMiddleGround(tokenResp: TokenResp?) {
    viewModelScope.launch {
      val bundleId = appContext.packageName ?: ""
      flowRequest {
        // A null token posts a failed login and emits nothing, so the collect block below never
        // runs.
        if (tokenResp == null) {
          isLoginSuccess.postValue(false)
          return@flowRequest
        }
        val params = hashMapOf<String, String>()
        params["clientId"] = TalSDK.get().clientId
        params["loginCode"] = tokenResp.code
        params["bundleId"] = bundleId
        emit(service.doLogin(params))
      }.loading {
        isLoginSuccess.postValue(false)
      }.collect {
        // There are three outcomes: success refreshes the profile, newUserResponse binds guest
        // data first, and anything else fails the login.
        if (it.checkSuccess()) {
          refreshUserData()
        } else if (it.code == newUserResponse) {
          // This code path needs data to be present, because the non-null assertion throws if it
          // is missing.
          bindGuestData(SpHelper.getGuestId(), it.data!!.id)
        } else {
          isLoginSuccess.postValue(false)
        }
      }
    }
  }

  /**
   * Passing false refreshes the profile silently, leaving isLoginSuccess and the login tracking
   * untouched; doAutoLogin and bindGuestData use the default of true.
   */
  fun refreshUserData(
    postLoginStatus: Boolean = true
  ) {
    viewModelScope.launch {
      isLoading().postValue(true)
      flowRequest {
        val params = hashMapOf<String, String>()
        params["bundleId"] = appContext.packageName
        emit(service.refreshUserData(params))
      }.map {
        val params = hashMapOf<String, String>()
        params["bundleId"] = appContext.packageName
        val vipInfo = service.getVipInfo(params)
        var currentUseProduct: VipInfo? = null
        vipInfo.data?.let { list ->
          // Prefer the primary VIP resource, fall back to the secondary one.
          currentUseProduct = list.firstOrNull {
            it.resourceId == targetVipSourceId
          } ?: list.firstOrNull {
            it.resourceId == targetVipSourceId2
          }
          // The analytics VIP type comes from the first entry's first product code, and
          // runCatching absorbs an empty productCodes list; if vipInfo.data is null, neither
          // branch runs.
          if (list.isEmpty().not()) {
            runCatching {
              TrackEvents.updateVipType(list.first().productCodes.first())
            }
          } else {
            TrackEvents.updateVipType("free")
          }
        }
        // Example: VIP entries with resourceIds 187 and -1 pick the -1 entry, even if it comes
        // second; with neither present the user is stored as expired with expireTime 0.
        if (currentUseProduct != null) {
          it.data?.also { data ->
            data.expireTime = currentUseProduct?.expiryTime ?: 0L
            data.isExpired = currentUseProduct?.expired ?: true
          }
        } else {
          it.data?.apply {
            expireTime = 0
            isExpired = true
          }
        }
        it
      }.catch {
        isLoading().postValue(false)
        if (postLoginStatus) {
          isLoginSuccess.postValue(false)
        }
      }.collect {
        isLoading().postValue(false)
        // A response without data counts as a failed login instead of publishing an empty user.
        it.data?.apply {
          UserInfoManager.postUserInfo(this, this.id, false)
          if (postLoginStatus) {
            isLoginSuccess.postValue(true)
            TrackEvents.updateLogin(true)
          }
        } ?: run {
          if (postLoginStatus) isLoginSuccess.postValue(false)
        }
      }
    }
  }

  /**
   * Does not touch isLoading; on error it shows the server message, or the bundled string when
   * there is none.
   */
  fun sendValidationCode(activity: Activity, phoneNumber: String) {
    TalUserSession.get()
      .sendSmsCode(activity, phoneNumber, object : ResultCall<StringResp>() {
        override fun onSuccess(data: StringResp) {
          isSendValidationCodeSuccess.postValue(true)
        }

        override fun onError(error: ErrorResp?) {
          isSendValidationCodeSuccess.postValue(false)
          TalAccToastUtil.showToast(
            appContext, error?.msg ?: appContext.getString(
              R.string.lpnative_send_validation_code_failed
            )
          )
        }
      })
  }

  fun loginByCode(activity: Activity, phoneNumber: String, validationCode: String) {
    isLoading().postValue(true)
    TalUserSession.get().loginByCode(
      activity, LoginModel(
        phoneNumber,
        validationCode
      ), object : ResultCall<TokenResp>() {
        // Loading is cleared here, before loginMiddleGround runs, and refreshUserData switches it
        // back on later.
        override fun onSuccess(data: TokenResp) {
          EasyLog.DEFAULT.d(data)
          isLoading().postValue(false)
          loginMiddleGround(data)
        }

        // Only the toast reports this failure; isLoginSuccess is not posted on this path.
        override fun onError(error: ErrorResp?) {
          EasyLog.DEFAULT.d(error?.msg)
          TalAccToastUtil.showToast(
            appContext, error?.msg ?: appContext.getString(
              R.string.lpnative_login_failed_failed
            )
          )
          isLoading().postValue(false)
        }
      }
    )
  }

  fun getPhoneNumberLoginInfo(activity: Activity) {
    TalUCApi.getTalSdk().getOriginalApi()
      .checkPhoneNumberLoginAvailable(activity, object : TalAccApiCallBack<CheckPhoneNumberLogin?>() {
        override fun onSuccess(phoneNumberLogin: CheckPhoneNumberLogin?) {
          phoneNumberLogin?.let { phoneNumberLoginInfo.postValue(it) } ?: run {
            phoneNumberLoginInfo.postValue(null)
          }
        }

        override fun onError(resp: TalAccErrorMsg?) {
          phoneNumberLoginInfo.postValue(null)
        }
      })
  }

  /**
   * Styles the one-tap login page: the button and agreement colors, a 23dp button radius converted
   * to pixels, and the agreement links it shows.
   */
  private fun getTalAccShareLoginConfig(): TalAccShareLoginConfig {
    return TalAccShareLoginConfig()
      .setBtnLoginColor(Color.parseColor("#f13232"))
      .setBtnLoginRadius(TalDeviceUtils.Dp2Px(appContext, 23f))
      .setPrivacyProtocolUrl("http://203.0.113.1/")
      .setChildrenAgreementUrl("http://wwww.baidu.com")
      .setUserProtocolUrl("http://203.0.113.1/?alreay=exist")
      .setProtocolColor(Color.parseColor("#f13232"))
  }

  /**
   * A null guestId requests a new guest; otherwise the given id is sent to log back in as that
   * guest.
   */
  fun guestLogin(guestId: String? = null) {
    viewModelScope.launch {
      flowRequest {
        val params = hashMapOf<String, String>()
        params["bundleId"] = appContext.packageName
        params["timestamp"] = System.currentTimeMillis().toString()
        if (guestId != null) {
          params["guestId"] = guestId
        }
        // The signature is computed over the parameters before sign is added, so sign itself is
        // not covered. If middleGroundSign returns null, the request is sent without a signature.
        EncryptUtils.middleGroundSign(params)?.apply {
          params["sign"] = this
        }
        EasyLog.DEFAULT.d(params)
        emit(service.guestLogin(params))
      }.catch {
        isLoginSuccess.postValue(false)
      }.collect {
        it.data?.apply {
          // Publishes a null user keyed by the guest id with the guest flag set, and stores the id
          // so that bindGuestData can later move its records.
          UserInfoManager.postUserInfo(null, this.guestId, true)
          isLoginSuccess.postValue(true)
          TrackEvents.updateLogin(true)
          SpHelper.saveGuestId(this.guestId)
        } ?: run {
          isLoginSuccess.postValue(false)
        }
      }
    }
  }

  /**
   * On success the stored guest id is reset to 0 so the same guest is not bound again.
   * refreshUserData then runs whether or not the bind succeeded.
   */
  private fun bindGuestData(guestId: Long, userId: Long) {
    viewModelScope.launch {
      flowRequest {
        // uid is the account the records go to, tmp_uid the guest they come from.
        emit(service.bindGuestRecord(RequestBindGuestData(1005166, userId, guestId)))
      }.loading().collect {
          if (it.checkSuccess()) {
            SpHelper.saveGuestId(0)
          }
          refreshUserData()
        }
    }
  }

  /**
   * A stored guest session logs back in as that guest; any other case just refreshes the signed-in
   * user's profile.
   */
  fun doAutoLogin() {
    if (SpHelper.isGuestLogin()) {
      // toULong reads the stored Long as unsigned, so for example -1 is sent as
      // 18446744073709551615.
      guestLogin(SpHelper.getUid().toULong().toString())
    } else {
      refreshUserData()
    }
  }

  /**
   * The returned LiveData is new on each call and is set to true right after the global logout
   * event is posted; it does not wait for anything that handles that event.
   */
  fun logout(): MutableLiveData<Boolean> {
    val logoutState = MutableLiveData<Boolean>()
    EventViewModel.getGlobalEventViewModel().postLogoutEvent(LogoutEventData(LogoutType.NORMAL,"logout"))
    logoutState.postValue(true)
    TrackEvents.updateLogin(false)
    return logoutState
  }

  companion object {
    /**
     * The prefix ends with the dptoken query key, so callers append the token value directly.
     */
    const val DELETE_ACCOUNT_URL = "https://h5.example/ca-pages-h5/pre/delete_account?dptoken="
  }
}
