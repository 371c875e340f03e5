/*
 * Declares the Retrofit endpoints of the backend. Each method POSTs a form-encoded body and
 * returns a coroutine Deferred that the caller awaits to get the parsed response model. Every call
 * sends a "token" form field, and most also send a username and sometimes a password. Three calls
 * send data outside the form body: getPreviousChat puts the chat id into the URL path, search puts
 * its filters into the query string, and getTradeIdeas adds a request header.
 */
package com.selrotor.retrofitManager

import com.selrotor.model.category.CategoryResponse
import com.selrotor.model.chat.ChatResponse
import com.selrotor.model.login.LoginModel
import com.selrotor.model.search.SearchSetting
import com.selrotor.model.setting.SettingResponse
import com.selrotor.model.trade.TradeResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiInterface {

    /**
     * Sends credentials plus device details. The server receives capitalised "Username" and
     * "Password" field names here, while every other endpoint uses lowercase names.
     */
    @FormUrlEncoded
    @POST("users/login")
    fun login(
        @Field("token") hashKey: String?,@Field("Username") userName: String,
        @Field("Password") password: String?,@Field("deviceToken") token: String?,
        @Field("deviceType") type: String?,@Field("myDevice") device: String?,
        @Field("myOS") os: String?,@Field("myAppVersion") ver: String?
    ): Deferred<LoginModel>

    @FormUrlEncoded
    @POST("users/getmynotificationsettings/v2")
    fun getSetting(
        @Field("token") token: String?,@Field("username") userName: String?,
        @Field("password") password: String?
    ): Deferred<SettingResponse>

    /**
     * Retrofit sends the AlertTypes list as one repeated "AlertTypes" field per element. A null
     * list or a null String argument leaves that field out of the body.
     */
    @FormUrlEncoded
    @POST("users/setmynotificationsettings")
    fun updateSetting(
        @Field("token") token: String?,@Field("username") userName: String?,
        @Field("password") password: String?,
        @Field("phoneSubscription") phConf: Boolean,
        @Field("emailSubscription") mailConf: Boolean,
        @Field("AlertTypes") aleList: List<String>?
    ): Deferred<SettingResponse>

    @FormUrlEncoded
    @POST("categories")
    fun getCategory(
        @Field("token") hashKey: String?
    ): Deferred<CategoryResponse>

    @FormUrlEncoded
    @POST("users/searchtradesparams")
    fun getSearchSetting(
        @Field("token") hashKey: String?
    ): Deferred<SearchSetting>

    /**
     * The chatId value is substituted into the URL path. Retrofit rejects a null path value with
     * an exception before any request is made.
     */
    @FormUrlEncoded
    @POST("previousmessages/{chatId}")
    fun getPreviousChat(
        @Field("token") hashKey: String?,
        @Field("username") userName: String?,
        @Path("chatId") chatId: String?
    ) : Deferred<ChatResponse>

    /**
     * Credentials travel in the form body, while the filters are appended to the URL. Any null
     * filter is dropped from the query string, and non-encoded values are URL-encoded by Retrofit.
     */
    @FormUrlEncoded
    @POST("users/searchtrades")
    fun search(
        @Field("token") hashKey: String?,
        @Field("username") userName: String?,
        @Field("password") password: String?,
        @Query("name") name: String?,
        @Query("time") time: String?,
        @Query(value = "selectsymbol", encoded = false) symbol: String?,
        @Query("buy") tradeStatus: String?,
        @Query("page") page: String?,
        @Query("category") category:String?
    ) : Deferred<TradeResponse>

    /**
     * The myToken value travels as an HTTP header rather than a form field.
     */
    @FormUrlEncoded
    @POST("users/view")
    fun getTradeIdeas(
        @Header("myToken") myToken: String?,
        @Field("token") hashKey: String?,
        @Field("username") userName: String?,
        @Field("password") password: String?,
        @Field("category") category: String?
    ) : Deferred<TradeResponse>

}
