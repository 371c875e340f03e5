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
        password: String?,token: String?,
        type: String?,device: String?,
        os: String?,ver: String?
    ): UseCaseResult<LoginModel>

    suspend fun getSetting(
        token: String?, userName: String?,
        password: String?
    ): UseCaseResult<SettingResponse>

    suspend fun updateSetting(
        token: String?, userName: String?,
        password: String?,
        phon: Boolean,
        conf: Boolean,
        list: List<String>?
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

    suspend fun searchTrade(
        idKey: String?,
        userName: String?,
        password: String?,
        ac: String?,time: String?,
        symbol: String?,tStatus: String?,
        page: Int,
        categpry: String?
    ): UseCaseResult<TradeResponse>

    suspend fun getTradeIdeas(
        tokan: String?,
        idKey: String?,
        userName: String?,
        password: String?,
        categpry: String?
    ): UseCaseResult<TradeResponse>

}
