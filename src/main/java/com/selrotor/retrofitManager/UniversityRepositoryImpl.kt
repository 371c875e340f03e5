/*
 * Wraps each ApiInterface call in a suspend function that awaits the call's result and returns it
 * as UseCaseResult: Success with the parsed body, or ErrorMessage with a text taken from the
 * failure. Two helpers shape the errors. extractExceptionMessage reads an HTTP error body into
 * ApiError, and the Throwable extension toUseCaseErrorMessage picks a message by exception type.
 * Most methods test for HttpException inline and fall back to the extension, while login and
 * getTradeIdeas send every failure straight to the extension.
 */
package com.selrotor.retrofitManager

import android.util.Log
import com.squareup.moshi.Moshi
import com.selrotor.model.ApiError
import com.selrotor.model.category.CategoryResponse
import com.selrotor.model.chat.ChatResponse
import com.selrotor.model.login.LoginModel
import com.selrotor.model.search.SearchSetting
import com.selrotor.model.setting.SettingResponse
import com.selrotor.model.trade.TradeResponse
import com.selrotor.util.UseCaseResult
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class UniversityRepositoryImpl(private val api: ApiInterface) : UniversityRepo {


    /**
     * Turns a failed response's error body into ApiError. A missing body, or any exception while
     * reading or parsing, gives ApiError(""). The result is nullable because the adapter's
     * fromJson can return null.
     */
    private fun extractExceptionMessage(exception: HttpException): ApiError? {
        Log.e("exception", exception.toString())
        return try {
            val moshi = Moshi.Builder().build()
            // The lenient adapter accepts JSON that strict parsing would reject, so a slightly
            // malformed server error can still be read.
            val adapter = moshi.adapter(ApiError::class.java).lenient()
            // The error body can only be read once
            val errorJson = exception.response()?.errorBody()?.string() ?: return ApiError("")
            Log.e("errorJson", errorJson)
            // Only text containing "{" is parsed as JSON. Plain text such as an HTML-free status
            // phrase is wrapped in ApiError as it stands, with no parsing attempt.
            if (errorJson.contains("{"))
                adapter.fromJson(errorJson) else ApiError(errorJson)
        } catch (e: Exception) {
            ApiError("")
        }
    }
    override suspend fun login(
        idKey:String?, userName: String, password: String?,
        deviceToken: String?, deviceType: String?,
        deviceName: String?, sdkVersion:
        String?, versionName: String?
    ): UseCaseResult<LoginModel> {
        return try {
            val response = api.login(idKey,
                userName,
                password,
                deviceToken,
                deviceType,
                deviceName,
                sdkVersion,
                versionName).await()
            UseCaseResult.Success(response)
        } catch (e: Exception) {
            // HTTP failures here still reach extractExceptionMessage through the extension. There,
            // a missing message becomes "" rather than the text "null" produced by the inline
            // branches below.
            e.toUseCaseErrorMessage()
        }
    }

    override suspend fun getCategory(
        idKey: String?
    ) : UseCaseResult<CategoryResponse> {
       return try {
            val response = api.getCategory(idKey).await()
            UseCaseResult.Success(response)
        } catch (e: Exception) {
           // If extractExceptionMessage returns null or its message is null, the safe call yields
           // null and toString turns it into the literal text "null". Any non-HTTP exception goes
           // to the extension instead.
           if (e is HttpException) UseCaseResult.ErrorMessage(extractExceptionMessage(e)?.message.toString())
           else e.toUseCaseErrorMessage()
        }
    }

    override suspend fun getPreviousChat(
        idKey:String?,
        userName: String?,
        chatId: String?
    ): UseCaseResult<ChatResponse> {
        return try {
            val response = api.getPreviousChat(idKey,
                userName,
                chatId).await()
            UseCaseResult.Success(response)
        } catch (e: Exception) {

          // Same split as getCategory: HTTP errors use the parsed body, and everything else uses
          // the extension.
          if (e is HttpException) UseCaseResult.ErrorMessage(extractExceptionMessage(e)?.message.toString())
          else e.toUseCaseErrorMessage()
        }
    }

    override suspend fun getSetting(
        idKey: String?,
        userName: String?,
        password: String?
    ): UseCaseResult<SettingResponse> {
        return try {
            val response = api.getSetting(idKey,
                userName,
                password).await()
            UseCaseResult.Success(response)
        } catch (e: Exception) {
            if (e is HttpException) UseCaseResult.ErrorMessage(extractExceptionMessage(e)?.message.toString())
            else e.toUseCaseErrorMessage()
        }
    }

    override suspend fun updateSetting(
        idKey: String?,
        userName: String?,
        password: String?,
        mobile: Boolean,
        email: Boolean,
        chatList: List<String>?
    ): UseCaseResult<SettingResponse> {
        return try {
            val response = api.updateSetting(idKey,
                userName,
                password,mobile,email,chatList).await()
            UseCaseResult.Success(response)
        } catch (e: Exception) {
            if (e is HttpException) UseCaseResult.ErrorMessage(extractExceptionMessage(e)?.message.toString())
            else e.toUseCaseErrorMessage()
        }
    }

    override suspend fun getSearchParam(idKey: String?): UseCaseResult<SearchSetting> {
        return try {
            val response = api.getSearchSetting(idKey).await()
            UseCaseResult.Success(response)
        } catch (e: Exception) {

            if (e is HttpException) UseCaseResult.ErrorMessage(extractExceptionMessage(e)?.message.toString())
            else e.toUseCaseErrorMessage()
        }
    }

    override suspend fun searchTrade(idKey:String?,
                                     userName: String?,
                                     password: String?,
                                     master: String?,
                                     time: String?,
                                     symbol: String?,
                                     tradeStatus: String?,
                                     pageNumber: Int,
                                     category: String?): UseCaseResult<TradeResponse> {
        return try {
            val response = api.search(idKey,
                userName,
                password,
                master,
                time,
                symbol,
                tradeStatus,
                pageNumber.toString(),
                category
            ).await()
            UseCaseResult.Success(response)
        } catch (e: Exception) {

            if (e is HttpException) UseCaseResult.ErrorMessage(extractExceptionMessage(e)?.message.toString())
            else e.toUseCaseErrorMessage()
        }
    }

    /**
     * Passes its five arguments unchanged. Unlike the other methods, it has no inline
     * HttpException branch.
     */
    override suspend fun getTradeIdeas(deviceToken: String?, token: String?, userName: String?, password: String?,category:String?): UseCaseResult<TradeResponse> {
        return try {
            val response =api.getTradeIdeas(deviceToken, token, userName, password,category).await()
            UseCaseResult.Success(response)
        } catch (e: Exception) {

            e.toUseCaseErrorMessage()
        }
    }

    /**
     * Chooses the message by exception type. An HTTP error gives its parsed body message, or ""
     * when that is absent. A cancellation gives a fixed text. Anything else gives
     * localizedMessage, or "Unknown error" when that is null. It is a member extension, so it is
     * only callable inside this class.
     */
    fun Throwable.toUseCaseErrorMessage(): UseCaseResult.ErrorMessage {
        val message = when (this) {
            is HttpException -> (extractExceptionMessage(this)?.message?:"")
            is CancellationException -> {
                // Specific handling for cancellation exceptions
                "Request was cancelled"
            }
            else -> {
                // Generic error message
                this.localizedMessage ?: "Unknown error"
            }
        }
        return UseCaseResult.ErrorMessage(message)
    }
}
