/*
 * Declares the app's Retrofit endpoints as suspend functions, each turning one backend route into
 * a typed wrapper (BaseResponse, BaseListResponse or OlaBaseResponse) that coroutine callers
 * await. Which host a call reaches is set by annotations rather than by the path alone: Retrofit
 * tags every request with an Invocation, and BaseUrlRedirectInterceptor reads BaseUrlRedirect from
 * that method to swap the host, while CancelTagInterceptor reads CancelTag the same way. A method
 * without BaseUrlRedirect goes to the server-supplied host when one is set, a basePath value must
 * be a key of the baseUrlRedirect map, and an empty basePath leaves the URL as built, which the
 * @Url methods use to reach full addresses.
 */
package com.prisania.lpnativelib.net

import com.prisania.lpnativelib.entity.AddressBean
import com.prisania.lpnativelib.entity.AddressInfo
import com.prisania.lpnativelib.entity.AgeListInfo
import com.prisania.lpnativelib.entity.AggregationData
import com.prisania.lpnativelib.entity.Birthday
import com.prisania.lpnativelib.entity.ConfigNet
import com.prisania.lpnativelib.entity.ExpressBasicInfo
import com.prisania.lpnativelib.entity.ExpressDetailsInfo
import com.prisania.lpnativelib.entity.HomeCategry
import com.prisania.lpnativelib.entity.HomeMainData
import com.prisania.lpnativelib.entity.HomePageLevelData
import com.prisania.lpnativelib.entity.KidProfile
import com.prisania.lpnativelib.entity.LevelDataNet
import com.prisania.lpnativelib.entity.LevelDatas
import com.prisania.lpnativelib.entity.MediaResource
import com.prisania.lpnativelib.entity.MiddleGroundGuestLoginData
import com.prisania.lpnativelib.entity.MiddleGroundLoginData
import com.prisania.lpnativelib.entity.OrderDetailsData
import com.prisania.lpnativelib.entity.OrderListData
import com.prisania.lpnativelib.entity.OrderListParams
import com.prisania.lpnativelib.entity.PaymentResult
import com.prisania.lpnativelib.entity.PreviewOrder
import com.prisania.lpnativelib.entity.ProductData
import com.prisania.lpnativelib.entity.ProductPaymentParam
import com.prisania.lpnativelib.entity.RequestBindGuestData
import com.prisania.lpnativelib.entity.RequestStudyHistoryData
import com.prisania.lpnativelib.entity.RequestUpdate
import com.prisania.lpnativelib.entity.SimpleLevel
import com.prisania.lpnativelib.entity.StoreBannerList
import com.prisania.lpnativelib.entity.StudyHistoryData
import com.prisania.lpnativelib.entity.StudyPathCardPicture
import com.prisania.lpnativelib.entity.StudyPathRequest
import com.prisania.lpnativelib.entity.ThemeListData
import com.prisania.lpnativelib.entity.UpdateInfo
import com.prisania.lpnativelib.entity.UserInfo
import com.prisania.lpnativelib.entity.VideoDataNet
import com.prisania.lpnativelib.entity.VipInfo
import com.prisania.lpnativelib.entity.WikiGuideData
import com.prisania.lpnativelib.net.annotation.AddMiddleToken
import com.prisania.lpnativelib.net.annotation.BaseUrlRedirect
import com.prisania.lpnativelib.net.annotation.CancelTag
import com.prisania.lpnativelib.net.annotation.SaveMiddleToken
import com.prisania.lpnativelib.net.entity.BaseListResponse
import com.prisania.lpnativelib.net.entity.BaseResponse
import com.prisania.lpnativelib.net.entity.OlaBaseResponse

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    /**
     * 修改生日日期
     */
    @POST("/v1/home/birthday")
    suspend fun commitBirthday(@Body params: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 获取首页展示信息
     */
    @GET("/v1/home/index")
    suspend fun fetchHomeMainData(): BaseResponse<HomeMainData>

    /**
     * 获取商店Banner列表
     */
    @GET("v1/home/index")
    suspend fun fetchStoreBanner(): BaseResponse<StoreBannerList>

    /**
     * 获取首页列表数据
     */
    @POST("/v1/home/get_level_list")
    suspend fun fetchLevelListInfo(@Body data: HashMap<String, Long>): BaseListResponse<HomePageLevelData>

    /**
     * 获取首页列表数据
     */
    @POST("/v1/home/get_level_list")
    suspend fun fetchLevelListInfoByAge(@Body data: HashMap<String, Int>): BaseResponse<LevelDatas>


    /**
     * 检查App Update
     */
    @POST("/v1/publish/latest")
    @BaseUrlRedirect(basePath = "NetUrl.APP_UPDATE_HOST")
    suspend fun fetchUpdateInfo(@Body body: RequestUpdate): BaseResponse<UpdateInfo>

    /**
     * 游客绑定
     */
    @POST("/uis/ns/account/udc-login-register-bind")
    @SaveMiddleToken
    @Headers("X-USER-API-VERSION:3")
    @BaseUrlRedirect(basePath = "NetUrl.MIDDLE_GROUND_HOST")
    suspend fun doLogin(@Body body: HashMap<String, String>): OlaBaseResponse<MiddleGroundLoginData>

    /**
     * 答题路由 传参的key是key,路由的评估结果的目标键 key answer
     */
    @POST("v1/study_path/route")
    suspend fun fetchStudyPath(@Body params: HashMap<String, Any>): BaseResponse<StudyPathRequest>

    /**
     * 获取所有的等级pojo对象
     */
    @GET("/v1/home/level_list_simple")
    suspend fun fetchSimpleLevelList(): BaseListResponse<SimpleLevel>

    /**
     * 获取匹配 初级/中级/高级的图片
     * 注意,返回值为列表数据,根据result描述为初级/中级/高级
     */
    @GET("/v1/home/get_type_pic")
    @Headers("Cache-Control:max-age=2000000,public")
    suspend fun fetchCardPicture(): BaseListResponse<StudyPathCardPicture>


    /**
     * 获取游戏资料
     */
    @GET("/v1/home/baike_guide")
    suspend fun fetchWikiGuide(): BaseResponse<WikiGuideData>

    /**
     * 获取课程音频的url
     */
    @POST("v1/course/audio_play_url")
    suspend fun fetchAudioUrl(@Body params: HashMap<String, Int>): BaseResponse<MediaResource>

    /**
     * 根据视频id获取url地址
     */
    @POST("v1/course/video_play_url")
    @CancelTag
    suspend fun fetchVideoUrl(@Body params: HashMap<String, Int>): BaseResponse<MediaResource>


    /**
     * 获取视频列表
     */
    @POST("v1/course/video_list")
    suspend fun fetchVideoData(@Body params: HashMap<String, Any>): BaseListResponse<Any>

    /**
     * 获取音频列表
     */
    @POST("v1/course/audio_list")
    suspend fun fetchAudioData(@Body params: HashMap<String, Any>): BaseListResponse<Any>

    /**
     * 根据条件获取视频或音频的聚合列表
     */
    @POST("/v1/course/search_card")
    suspend fun fetchVideoOrAudioListByCondition(@Body params: HashMap<String, Int>): BaseResponse<AggregationData>

    /**
     * 获取视频或音频的主题筛选列表
     */
    @POST("/v1/course/search_card_param")
    suspend fun fetchVideoOrAudioThemeList(@Body params: HashMap<String, Int>): BaseResponse<ThemeListData>

    /**
     * 上报当前播放进度 kvId/playRecord/recordType/recordMode
     */
    @POST("/v1/record/add")
    suspend fun uploadMediaRecord(@Body params: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 数据合并
     */
    @POST("/v1/record/merge")
    suspend fun bindGuestRecord(@Body body: RequestBindGuestData): BaseResponse<Any>

    /**
     * 获取等级配置
     * 参数 levelId
     */
    @POST("/v1/study_path/knowledge_system")
    suspend fun fetchLevelInfoDetail(@Body params: HashMap<String, Any>): BaseResponse<LevelDataNet>

    /**
     * 拉取等级对应的视频列表
     * 参数 levelId
     */
    @POST("/v1/study_path/get_video_list_by_level")
    suspend fun fetchVideoListByLevelInfo(@Body params: HashMap<String, Int>): BaseListResponse<VideoDataNet>

    /**
     * 拉取最近学习记录 App端特有
     * 需要登录
     */
    @POST("/v1/user_center/recent_learning")
    @AddMiddleToken
    suspend fun fetchStudyHistory(@Body param: RequestStudyHistoryData): BaseResponse<StudyHistoryData>

    /**
     * 领取对应的VIP
     * level Int 1 监护人     2 体验会员  3 游客会员
     * targetUid 监护人的Uid
     */
    @POST("/v1/user_center/receive_vip")
    @AddMiddleToken
    suspend fun fetchFreeVip(@Body params: HashMap<String, Long>): BaseResponse<Any>

    /**
     * 获取VIP类型
     */
    @POST("/v1/user_center/vip_status")
    @AddMiddleToken
    suspend fun fetchUserCharacter(@Body params: HashMap<String, Long>): BaseResponse<Any>

    /**
     * 获取某人的生日date 查看子女的uid
     */
    @POST("/v1/home/get_user_info")
    suspend fun fetchUserBirthdayByUid(@Body params: HashMap<String, Any>): BaseResponse<Birthday>

    /**
     * 图像网络地址中取回AppStore或者GooglePlay的地址
     */
    @BaseUrlRedirect(basePath = "")
    @GET
    suspend fun fetchAppStore(@Url url: String): Any

    /**
     * 获取基础配置信息
     */
    @GET("/v1/home/base_config")
    suspend fun fetchBaseConfig(): BaseResponse<ConfigNet>


    /**
     * 根据首页标签和内容标签获取对应的内容列表
     * kvId 分类id
     * tagId 标签id
     */
    suspend fun fetchContentByTag(@Query("kvId") id: Long, @Query("tagId") tag: Int): BaseResponse<List<HomeCategry>>


    /**
     * 获取商品详情信息
     */
    @GET("shop-api/ns/app/sale-goods/info")
    @BaseUrlRedirect(basePath = "NetUrl.OLA_HOST")
    @Headers("Cache-Control:max-age=2000000,public")
    suspend fun fetchProductDetails(@Query("id") id: Int): OlaBaseResponse<ProductData>

    /**
     * 获取具体的商品图片,空域的图片信息
     */
    @GET
    @BaseUrlRedirect(basePath = "")
    suspend fun fetchProductDetailsPicture(@Url url: String): Any

    /**
     * App 获取AppKeeper的商品信息列表
     */
    @POST("shop-api/ns/app/sale-goods/batch-info")
    @BaseUrlRedirect(basePath = "NetUrl.OLA_HOST")
    @Headers("Cache-Control:max-age=2000000,public")
    suspend fun fetchListProductDetails(@Body params: List<Int>): OlaBaseResponse<List<ProductData>>

    /**
     * App 获取订单详情信息
     */
    @AddMiddleToken
    @BaseUrlRedirect(basePath = "NetUrl.OLA_HOST")
    @GET("shop-api/s/app/order/v2/info")
    suspend fun fetchOrderDetails(@Query("orderNo") orderNo: String): OlaBaseResponse<OrderDetailsData>

    /**
     * App 更新用户的Token以及用户信息
     */
    @AddMiddleToken
    @BaseUrlRedirect(basePath = "NetUrl.MIDDLE_GROUND_HOST")
    @POST("/uis/s/account/refresh")
    @Headers("X-USER-API-VERSION:3")
    suspend fun refreshUserData(@Body body: HashMap<String, String>): OlaBaseResponse<UserInfo>

    /**
     * App 创建游客账户
     */
    @SaveMiddleToken
    @BaseUrlRedirect(basePath = "NetUrl.MIDDLE_GROUND_HOST")
    @POST("/guest/login")
    suspend fun guestLogin(@Body params: HashMap<String, String>): BaseResponse<MiddleGroundGuestLoginData>

    /**
     * 获取地址列表
     * 注意,这个地址的参数是区域编号, "43000"为湖南 "430100"为长沙,这个编号每次实际值都不固定
     */
    @GET("/shop-api/ns/app/area/list-by-pid")
    @Headers("x-unity-version:2019.4.32f1c1")
    @BaseUrlRedirect(basePath = "NetUrl.OLA_HOST")
    suspend fun fetchAddressBean(@Query("pid") code: String): OlaBaseResponse<List<AddressBean>>

    /**
     * 添加一条用户新地址
     */
    @AddMiddleToken
    @Headers("x-unity-version:2019.4.32f1c1")
    @BaseUrlRedirect(basePath = "NetUrl.OLA_HOST")
    @POST("/shop-api/s/app/address/add-addr")
    suspend fun addAddress(@Body param: AddressInfo): OlaBaseResponse<AddressInfo>

    /**
     * 更新一个用户的地址
     */
    @AddMiddleToken
    @BaseUrlRedirect(basePath = "NetUrl.OLA_HOST")
    @POST("/shop-api/s/app/address/update-addr")
    suspend fun updateAddress(@Body param: AddressInfo): OlaBaseResponse<Any>

    /**
     * 跟新用户默认地址
     */
    @AddMiddleToken
    @BaseUrlRedirect(basePath = "NetUrl.OLA_HOST")
    @POST("/shop-api/s/app/address/default-addr")
    suspend fun updateDefaultAddress(@Query("id") id: Int): OlaBaseResponse<String>

    /**
     * 删除一个用户地址
     */
    @AddMiddleToken
    @BaseUrlRedirect(basePath = "NetUrl.OLA_HOST")
    @POST("/shop-api/s/app/address/delete-addr")
    suspend fun deleteAddress(@Query("id") id: Int): OlaBaseResponse<Any>

    /**
     * 更新用户的昵称信息
     */
    @AddMiddleToken
    @BaseUrlRedirect(basePath = "NetUrl.MIDDLE_GROUND_HOST")
    @POST("/s/kid/update")
    suspend fun updateKidsInfo(@Body kidInfo: KidProfile): OlaBaseResponse<KidProfile>

    /**
     * 获取用户的地址列表
     */
    @AddMiddleToken
    @BaseUrlRedirect(basePath = "NetUrl.OLA_HOST")
    @GET("/shop-api/s/app/address/list")
    @Headers("x-unity-version:2019.4.32f1c1")
    suspend fun fetchAddressInfo(): OlaBaseResponse<List<AddressInfo>>

    /**
     * 生成对应的支付订单
     */
    @AddMiddleToken
    @BaseUrlRedirect(basePath = "NetUrl.OLA_HOST")
    @POST("shop-api/s/app/order/v2/preview")
    suspend fun createOrder(@Body params: HashMap<String, Any>): OlaBaseResponse<PreviewOrder>

    /**
     * 获取对应的支付参数
     */
    @AddMiddleToken
    @BaseUrlRedirect(basePath = "NetUrl.OLA_HOST")
    @POST("shop-api/s/app/order/v2/pay")
    suspend fun fetchPayParam(@Body params: HashMap<String, Any>): OlaBaseResponse<ProductPaymentParam>

    /**
     * 商品物流状态
     * orderNo 订单编号
     */
    @AddMiddleToken
    @BaseUrlRedirect(basePath = "NetUrl.OLA_HOST")
    @GET("shop-api/s/app/order/v2/logistics")
    suspend fun fetchExpressBasic(@Query("orderNo") orderNo: String): OlaBaseResponse<ExpressBasicInfo>

    /**
     * 商品物流状态
     * expressCode 快递公司Id
     * expressNo 快递订单号
     */
    @AddMiddleToken
    @BaseUrlRedirect(basePath = "NetUrl.OLA_HOST")
    @GET("shop-api/s/app/order/v2/logistics-express")
    suspend fun fetchExpressDetails(
        @Query("expressCode") expressCode: String,
        @Query("expressNo") expressNo: String
    ): OlaBaseResponse<ExpressDetailsInfo>

    /**
     * 获取已经购买的VIP列表信息
     */
    @AddMiddleToken
    @BaseUrlRedirect(basePath = "NetUrl.MIDDLE_GROUND_HOST")
    @POST("/s/resources/all")
    suspend fun getVipInfo(@Body body: HashMap<String, String>): OlaBaseResponse<List<VipInfo>>

    /**
     * 查询支付订单状态
     */
    @AddMiddleToken
    @BaseUrlRedirect(basePath = "NetUrl.OLA_HOST")
    @GET("shop-api/s/app/order/v2/payment/status")
    suspend fun queryPaymentStatus(@Query("orderNo") orderNo: String): OlaBaseResponse<PaymentResult>

    /**
     * 获取订单列表
     */
    @AddMiddleToken
    @BaseUrlRedirect(basePath = "NetUrl.OLA_HOST")
    @POST("shop-api/s/app/order/v2/page")
    suspend fun fetchOrderList(@Body params: OrderListParams): OlaBaseResponse<OrderListData>

    /**
     * 获取年龄分段列表
     */
    @Deprecated("年龄分段已经取消，此接口已经无法调用，及时清理并删除")
    @GET("/v1/home/age_level_list")
    suspend fun fetchAgeInfoList(): BaseResponse<AgeListInfo>

}
