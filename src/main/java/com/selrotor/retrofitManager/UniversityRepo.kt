/*
 * Repository contract that callers use instead of ApiInterface directly. It has one suspend
 * function per endpoint, with getSearchParam matching getSearchSetting and searchTrade matching
 * search. Each function returns the same response model as its endpoint, wrapped in UseCaseResult,
 * so callers deal with a result object instead of awaiting a Deferred.
 */
package com.selrotor.retrofitManager

import com.selrotor.model.category.CategoryResponse
import com.selrotor.model.chat.ChatResponse
import com.selrotor.model.login.LoginModel
import com.selrotor.model.search.SearchSetting
import com.selrotor.model.setting.SettingResponse
import com.selrotor.model.trade.TradeResponse
import com.selrotor.util.UseCaseResult

interface UniversityRepo {

    suspend fun login(
        idKey: String?,userName: String,
        password: String?,deviceToken: String?,
        deviceType: String?,deviceName: String?,
        sdkVersion: String?,versionName: String?
    ): UseCaseResult<LoginModel>

    suspend fun getSetting(
        idKey: String?, userName: String?,
        password: String?
    ): UseCaseResult<SettingResponse>

    suspend fun updateSetting(
        idKey: String?, userName: String?,
        password: String?,
        mobile: Boolean,
        email: Boolean,
        chatList: List<String>?
    ): UseCaseResult<SettingResponse>

    suspend fun getCategory(
        idKey: String?
    ): UseCaseResult<CategoryResponse>

    suspend fun getSearchParam(
        idKey: String?
    ): UseCaseResult<SearchSetting>

    suspend fun getPreviousChat(
        idKey: String?,userName: String?,chatId: String?
    ): UseCaseResult<ChatResponse>

    /**
     * pageNumber is an Int here, but ApiInterface.search takes the page as a String query value,
     * so an implementation must convert it before the call.
     */
    suspend fun searchTrade(
        idKey: String?,
        userName: String?,
        password: String?,
        master: String?,time: String?,
        symbol: String?,tradeStatus: String?,
        pageNumber: Int,
        category: String?
    ): UseCaseResult<TradeResponse>

    suspend fun getTradeIdeas(
        deviceToken: String?,
        token: String?,
        userName: String?,
        password: String?,
        category: String?
    ): UseCaseResult<TradeResponse>

}
