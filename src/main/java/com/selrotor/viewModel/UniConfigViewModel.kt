/*
 * Runs repository requests off the main thread and publishes their outcomes as LiveData for the UI
 * to observe. Each request method follows the same path: it sets showLoading to true and launches
 * a coroutine on the Main dispatcher. The repository call runs inside withContext(Dispatchers.IO).
 * Back on Main, it clears showLoading and routes the UseCaseResult: Success data goes to that
 * request's own LiveData, while Error and ErrorMessage text go to the shared showError. All
 * coroutines are children of one job, so onCleared cancels every request still in flight.
 */
package com.selrotor.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selrotor.model.category.CategoryResponse
import com.selrotor.model.chat.ChatResponse
import com.selrotor.model.login.LoginModel
import com.selrotor.model.search.SearchSetting
import com.selrotor.model.setting.SettingResponse
import com.selrotor.model.trade.TradeResponse
import com.selrotor.retrofitManager.UniversityRepo
import com.selrotor.util.SingleLiveEvent
import com.selrotor.util.UseCaseResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The class is its own CoroutineScope, so the bare launch calls below pick up coroutineContext and
 * its job.
 */
open class UniConfigViewModel(private val universityRepo: UniversityRepo) : ViewModel(),
    CoroutineScope {
    /**
     * This is the parent of every coroutine launched here. Once it is cancelled, any later launch
     * starts an already-cancelled child.
     */
    private val job: CompletableJob = Job()
    /**
     * Main is required because MutableLiveData.value must be set on the main thread, and each
     * launch body resumes here after its IO block.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    /**
     * The loading flag is shared by every request. If two requests overlap, the first to finish
     * sets it to false while the other is still running.
     */
    val showLoading: MutableLiveData<Boolean> = MutableLiveData()
    val loginResponse: MutableLiveData<LoginModel> = MutableLiveData()
    val categoryResponse: MutableLiveData<CategoryResponse> = MutableLiveData()
    val searchSettingResponse: MutableLiveData<SearchSetting> = MutableLiveData()
    val tradeResponse: MutableLiveData<TradeResponse> = MutableLiveData()
    val chatResponse: MutableLiveData<ChatResponse> = MutableLiveData()
    val settingResponse: MutableLiveData<SettingResponse> = MutableLiveData()
    val updateResponse: MutableLiveData<SettingResponse> = MutableLiveData()
    /**
     * Both failure shapes land here. For Error it receives Throwable.message, which can be null.
     */
    val showError: SingleLiveEvent<String> = SingleLiveEvent()

    override fun onCleared() {
        super.onCleared()
        // After cancellation, a pending withContext throws CancellationException when it resumes.
        // No result or loading change is then posted.
        job.cancel()
    }

    fun login(
        idKey: String,
        userName: String,
        password: String,
        deviceToken: String?,
        deviceType: String,
        deviceName: String?,
        sdkVersion: String,
        versionName: String
    ) {
        // The flag is set synchronously, before the coroutine starts, so the caller must be on the
        // main thread.
        showLoading.value = true
        launch {
            // The IO switch keeps the repository call off the main thread. Its return value is the
            // only thing carried back to Main.
            val result = withContext(Dispatchers.IO) {
                universityRepo.login(
                    idKey,
                    userName,
                    password,
                    deviceToken,
                    deviceType,
                    deviceName,
                    sdkVersion,
                    versionName
                )
            }
            // Loading is cleared before the result is dispatched, so observers see loading end
            // before they see the data or error.
            showLoading.value = false
            when (result) {
                is UseCaseResult.Success -> {
                    // Each success replaces the previous LoginModel rather than merging with it.
                    loginResponse.value = result.data
                }
                is UseCaseResult.Error -> {
                    showError.value = result.exception.message
                }
                is UseCaseResult.ErrorMessage -> {
                    showError.value = result.message
                }
            }
        }
    }

    /**
     * This follows the same flow as login, with the result landing in categoryResponse.
     */
    fun getCategory(idKey: String) {
        showLoading.value = true
        launch {
            val result = withContext(Dispatchers.IO) {
                universityRepo.getCategory(idKey)
            }
            showLoading.value = false
            when (result) {
                is UseCaseResult.Success -> {
                    categoryResponse.value = result.data
                }
                is UseCaseResult.Error -> {
                    showError.value = result.exception.message
                }
                is UseCaseResult.ErrorMessage -> {
                    showError.value = result.message
                }
            }
        }
    }

    /**
     * The result lands in chatResponse. The userName may be null and is passed through unchanged.
     */
    fun getPreviousChat(idKey: String, userName: String?, chatId: String) {
        showLoading.value = true
        launch {
            val result = withContext(Dispatchers.IO) {
                universityRepo.getPreviousChat(idKey, userName, chatId)
            }
            showLoading.value = false
            when (result) {
                is UseCaseResult.Success -> {
                    chatResponse.value = result.data
                }
                is UseCaseResult.Error -> {
                    showError.value = result.exception.message
                }
                is UseCaseResult.ErrorMessage -> {
                    showError.value = result.message
                }
            }
        }
    }

    /**
     * A fetched SettingResponse goes to settingResponse, which is kept separate from the result of
     * updateSetting.
     */
    fun getSetting(idKey: String, userName: String?, password: String?) {
        showLoading.value = true
        launch {
            val result = withContext(Dispatchers.IO) {
                universityRepo.getSetting(idKey, userName, password)
            }
            showLoading.value = false
            when (result) {
                is UseCaseResult.Success -> {
                    settingResponse.value = result.data
                }
                is UseCaseResult.Error -> {
                    showError.value = result.exception.message
                }
                is UseCaseResult.ErrorMessage -> {
                    showError.value = result.message
                }
            }
        }
    }

    /**
     * The chatList and flags go to the repository in the given order. The reply is posted to
     * updateResponse rather than settingResponse, so a fetch and an update can be observed apart
     * even though they share a type.
     */
    fun updateSetting(
        idKey: String, userName: String?, password: String?,
        mobile: Boolean, email: Boolean, chatList: List<String>
    ) {
        showLoading.value = true
        launch {
            val result = withContext(Dispatchers.IO) {
                universityRepo.updateSetting(
                    idKey,
                    userName, password, mobile, email, chatList
                )
            }
            showLoading.value = false
            when (result) {
                is UseCaseResult.Success -> {
                    // An observer of settingResponse does not see this value. A caller wanting
                    // refreshed settings must observe updateResponse or call getSetting again.
                    updateResponse.value = result.data
                }
                is UseCaseResult.Error -> {
                    showError.value = result.exception.message
                }
                is UseCaseResult.ErrorMessage -> {
                    showError.value = result.message
                }
            }
        }
    }


    /**
     * The result lands in searchSettingResponse, following the same loading and error path as the
     * other requests.
     */
    fun getSearchParam(idKey: String) {
        showLoading.value = true
        launch {
            val result = withContext(Dispatchers.IO) {
                universityRepo.getSearchParam(idKey)
            }
            showLoading.value = false
            when (result) {
                is UseCaseResult.Success -> {
                    searchSettingResponse.value = result.data
                }
                is UseCaseResult.Error -> {
                    showError.value = result.exception.message
                }
                is UseCaseResult.ErrorMessage -> {
                    showError.value = result.message
                }
            }
        }
    }

    /**
     * The pageNumber is only forwarded, and no paging state is kept here. Each page replaces
     * tradeResponse instead of being appended, for example page 2 overwrites page 1.
     */
    fun searchTrade(
        idKey: String, userName: String?, password: String?,
        master: String?, time: String?,
        symbol: String?, tradeStatus: String?,
        pageNumber: Int, category: String?
    ) {
        showLoading.value = true
        launch {
            val result = withContext(Dispatchers.IO) {
                universityRepo.searchTrade(
                    idKey,
                    userName,
                    password,
                    master,
                    time,
                    symbol,
                    tradeStatus,
                    pageNumber,
                    category
                )
            }
            showLoading.value = false
            when (result) {
                is UseCaseResult.Success -> {
                    // This LiveData is shared with getTradeIdeas.
                    tradeResponse.value = result.data
                }
                is UseCaseResult.Error -> {
                    showError.value = result.exception.message
                }
                is UseCaseResult.ErrorMessage -> {
                    showError.value = result.message
                }
            }
        }
    }

    /**
     * This writes the same tradeResponse as searchTrade. If both are in flight, whichever finishes
     * last determines the value observers end up with.
     */
    fun getTradeIdeas(
        deviceToken: String?, token: String,
        userName: String?, password: String?,
        category: String?
    ) {
        showLoading.value = true
        launch {
            val result = withContext(Dispatchers.IO) {
                universityRepo.getTradeIdeas(
                    deviceToken, token, userName,
                    password, category
                )
            }
            showLoading.value = false
            when (result) {
                is UseCaseResult.Success -> {
                    tradeResponse.value = result.data
                }
                is UseCaseResult.Error -> {
                    // The failure handling is identical to the other requests, so the UI cannot
                    // tell from showError which request failed.
                    showError.value = result.exception.message
                }
                is UseCaseResult.ErrorMessage -> {
                    showError.value = result.message
                }
            }
        }
    }
}
