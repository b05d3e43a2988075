/*
 * Declares the app's HTTP calls for Retrofit: each method pairs a verb and a path with its request
 * parts. Each method returns an RxJava Single that emits one converted response or an error.
 * Requests send either an @Body object, a multipart form or no body. Responses become the imported
 * response types, except getFighterImage, which returns the raw body. Fighter, product and news
 * creation each come as overload pairs, with and without a file part, that share one path.
 */
package com.midazo.kunkhmer.remote.service

import com.midazo.kunkhmer.extension.CurrentUserResponse
import com.midazo.kunkhmer.remote.BettingResponse
import com.midazo.kunkhmer.remote.BettingTypeResponse
import com.midazo.kunkhmer.remote.ButtonResponse
import com.midazo.kunkhmer.remote.ChangePwd
import com.midazo.kunkhmer.remote.ChangePwdResponse
import com.midazo.kunkhmer.remote.ChannelResponse
import com.midazo.kunkhmer.remote.CreateBetting
import com.midazo.kunkhmer.remote.CreateEventRequest
import com.midazo.kunkhmer.remote.CreateEventResponse
import com.midazo.kunkhmer.remote.CreateFighterResponse
import com.midazo.kunkhmer.remote.CreateHighlightRequest
import com.midazo.kunkhmer.remote.CreateHighlightResponse
import com.midazo.kunkhmer.remote.CreateLivesRequest
import com.midazo.kunkhmer.remote.CreateLivesResponse
import com.midazo.kunkhmer.remote.CreateMatchRequest
import com.midazo.kunkhmer.remote.CreateMatchResponse
import com.midazo.kunkhmer.remote.CreateNewsResponse
import com.midazo.kunkhmer.remote.CreateProductResponse
import com.midazo.kunkhmer.remote.CurrentResponse
import com.midazo.kunkhmer.remote.EventResponse
import com.midazo.kunkhmer.remote.FighterResponse
import com.midazo.kunkhmer.remote.HighlightResponse
import com.midazo.kunkhmer.remote.LivesResponse
import com.midazo.kunkhmer.remote.LoginRequest
import com.midazo.kunkhmer.remote.LoginResponse
import com.midazo.kunkhmer.remote.MatchesResponse
import com.midazo.kunkhmer.remote.NewsDetailResponse
import com.midazo.kunkhmer.remote.NewsResponse
import com.midazo.kunkhmer.remote.ProductResponse
import com.midazo.kunkhmer.remote.ReportBody
import com.midazo.kunkhmer.remote.ReportDepositResponse
import com.midazo.kunkhmer.remote.ReportOneResponse
import com.midazo.kunkhmer.remote.ReportThreeResponse
import com.midazo.kunkhmer.remote.ReportTwoResponse
import com.midazo.kunkhmer.remote.ReportWithdrawResponse
import com.midazo.kunkhmer.remote.ResultsResponse
import com.midazo.kunkhmer.remote.TodayResponse
import com.midazo.kunkhmer.remote.UserResponse
import com.midazo.kunkhmer.remote.WeightResponse

import io.reactivex.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ApiService {

    /**
     * Login is the only method here that declares a header; No-Authentication: true is added to
     * this request alone.
     */
    @POST("/v1/users/login")
    @Headers("No-Authentication: true")
    fun login(@Body loginRequest: LoginRequest) : Single<LoginResponse>

    @POST("/v1/users/get")
    fun getCurrentUser() : Single<CurrentUserResponse>

    /**
     * Paths that begin with a slash resolve from the host root and drop any path in the base URL;
     * for example, a base ending in api/ still yields /v1/match/getAll.
     */
    @GET("/v1/match/getAll")
    fun getMatches() : Single<MatchesResponse>

    @GET("/v1/fighter/getAll")
    fun getFighters() : Single<FighterResponse>

    @GET("/v1/highLight/getAll")
    fun getHighlights() : Single<HighlightResponse>

    @GET("/v1/live/getAll")
    fun getLives() : Single<LivesResponse>

    @GET("/v1/new/getAll")
    fun getNews() : Single<NewsResponse>

    /**
     * newsId is URL-encoded into the last segment; for example, getNewsDetail("42") requests
     * /v1/new/get/42.
     */
    @GET("/v1/new/get/{newsId}")
    fun getNewsDetail(@Path("newsId") newsId : String) : Single<NewsDetailResponse>

    /**
     * Unlike the other paths, this one has no leading slash, so it resolves relative to the base
     * URL's own path. The id sits before a fixed .jpeg suffix, so "abc" gives
     * fighter/image/abc.jpeg. The ResponseBody holds unconverted bytes, and the subscriber must
     * read or close it.
     */
    @GET("fighter/image/{imageId}.jpeg")
    fun getFighterImage(@Path("imageId") imageId : String) : Single<ResponseBody>

    @GET("/v1/event/getAll")
    fun getEvents() : Single<EventResponse>

    @GET("/v1/api/button")
    fun getButton() : Single<ButtonResponse>

    @GET("/v1/api/betting/current")
    fun getCurrentBetting(): Single<CurrentResponse>

    @GET("/v1/api/weight")
    fun getWeight(): Single<WeightResponse>

    @GET("/v1/api/type")
    fun getBettingType() : Single<BettingTypeResponse>

    @GET("/v1/api/channel")
    fun getChannel() : Single<ChannelResponse>

    @POST("/v1/api/betting")
    fun createBetting(@Body createBetting: CreateBetting) : Single<BettingResponse>

    @POST("/v1/api/user/changepassword")
    fun changePassword(@Body changePwd: ChangePwd) : Single<ChangePwdResponse>

    @GET("/v1/api/betting/today")
    fun getTodayReport() : Single<TodayResponse>

    /**
     * Posts to /v1/api/result/filter, not to a report path, although it shares ReportBody with the
     * three /v1/api/report POST calls.
     */
    @POST("/v1/api/result/filter")
    fun getReportTwo(@Body reportBetting: ReportBody) : Single<ReportTwoResponse>

    /**
     * The only report call without a ReportBody, so the filter the other report calls take cannot
     * narrow it.
     */
    @GET("/v1/api/report")
    fun getReportThree() : Single<ReportThreeResponse>

    @POST("/v1/api/report/betting")
    fun getReportOne(@Body reportBetting: ReportBody) : Single<ReportOneResponse>

    @POST("/v1/api/report/deposit")
    fun getReportDeposit(@Body reportBetting: ReportBody) : Single<ReportDepositResponse>

    @POST("/v1/api/report/withdraw")
    fun getReportWithdraw(@Body reportBetting: ReportBody) : Single<ReportWithdrawResponse>

    @GET("/v1/api/result")
    fun getResult() : Single<ResultsResponse>

    @GET("/v1/api/user")
    fun getUser() : Single<UserResponse>

    /**
     * The server sees the part names, not the parameter names: "high" is filled from `height`.
     */
    @Multipart
    @POST("/v1/fighter/create")
    fun createFighter(
        @Part("name") name : RequestBody,
        @Part("desc") desc : RequestBody,
        @Part("weight") weight : RequestBody,
        @Part("high") height : RequestBody,
        @Part("nationality") nationality : RequestBody,
        @Part file: MultipartBody.Part
    ) : Single<CreateFighterResponse>

    /**
     * Same endpoint and text parts as the overload above but with no file part; the caller picks
     * the variant by passing a file or leaving it out.
     */
    @Multipart
    @POST("/v1/fighter/create")
    fun createFighter(
        @Part("name") name : RequestBody,
        @Part("desc") desc : RequestBody,
        @Part("weight") weight : RequestBody,
        @Part("high") height : RequestBody,
        @Part("nationality") nationality : RequestBody
    ) : Single<CreateFighterResponse>

    @Multipart
    @POST("/v1/product/create")
    fun createProduct(
        @Part("name") name : RequestBody,
        @Part("desc") desc : RequestBody,
        @Part("price") price : RequestBody,
        @Part file: MultipartBody.Part
    ) : Single<CreateProductResponse>

    @GET("/v1/product/getAll")
    fun getProducts() : Single<ProductResponse>

    @POST("/v1/event/create")
    fun createEvent(@Body createEventRequest: CreateEventRequest) : Single<CreateEventResponse>

    @POST("/v1/highLight/create")
    fun createHighlight(@Body createHighlightRequest: CreateHighlightRequest) : Single<CreateHighlightResponse>

    @POST("/v1/live/create")
    fun createLives(@Body createLivesRequest: CreateLivesRequest) : Single<CreateLivesResponse>

    @POST("/v1/match/create")
    fun createMatch(@Body createMatchRequest: CreateMatchRequest) : Single<CreateMatchResponse>

    /**
     * Like fighters and products, this method and the next share one path and differ only in
     * whether an image part is attached.
     */
    @Multipart
    @POST("/v1/new/create")
    fun createNews(
        @Part("title") title: RequestBody,
        @Part("desc") desc: RequestBody,
        @Part file: MultipartBody.Part
    ) : Single<CreateNewsResponse>

    @Multipart
    @POST("/v1/new/create")
    fun createNews(
        @Part("title") title: RequestBody,
        @Part("desc") desc: RequestBody
    ) : Single<CreateNewsResponse>


    /**
     * The fileless partner of the createProduct above; it posts the same three named text parts to
     * /v1/product/create.
     */
    @Multipart
    @POST("/v1/product/create")
    fun createProduct(
        @Part("name") name : RequestBody,
        @Part("desc") desc : RequestBody,
        @Part("price") price : RequestBody
    ) : Single<CreateProductResponse>

}
