/*
 * Builds UniversityRepositoryImpl over a reflective ApiInterface in which every call returns a
 * Deferred that has already failed. It checks that failures become ErrorMessage texts and that a
 * cleared UniConfigViewModel publishes no error. It then checks the data-binding mapper: a chat
 * row gets its binding, a layout without binding gets null, and untagged or mistagged views are
 * rejected.
 */
package com.selrotor

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.selrotor.databinding.ItemChatBindingImpl
import com.selrotor.retrofitManager.ApiInterface
import com.selrotor.retrofitManager.UniversityRepositoryImpl
import com.selrotor.util.UseCaseResult
import com.selrotor.viewModel.UniConfigViewModel
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

/** Error mapping of the repository and the tag rules of the data-binding mapper. */
class RulesTest : AppTest() {
    /**
     * The proxy ignores method and arguments, so every API call fails the same way: a null body
     * gives IOException down, any other body an HttpException with status 401 and that body.
     */
    private fun repo(body: String?) = UniversityRepositoryImpl(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiInterface::class.java)) { _, _, _ ->
        CompletableDeferred<Any>().apply { completeExceptionally(body?.let { HttpException(Response.error<Any>(401, it.toResponseBody())) } ?: IOException("down")) }
    } as ApiInterface)

    @Test
    fun errorMessages() = runBlocking {
        // Worked cases: a JSON body yields its message field m, the raw text Unauthorized is kept
        // as is, an empty body gives an empty message, and no body gives the IOException's text
        // down.
        for ((body, m) in listOf("{\"message\":\"m\"}" to "m", "Unauthorized" to "Unauthorized", "" to "", null to "down")) {
            // Null arguments are fine because the proxy never reads them.
            assertEquals(m, (repo(body).getTradeIdeas(null, null, null, null, null) as UseCaseResult.ErrorMessage).message)
            assertEquals(m, (repo(body).getCategory(null) as UseCaseResult.ErrorMessage).message)
        }
    }

    @Test
    fun clearedViewModelPublishesNothing() {
        val store = ViewModelStore()
        val vm = ViewModelProvider(store, viewModelFactory { initializer { UniConfigViewModel(repo(null)) } })[UniConfigViewModel::class.java]
        // The request starts and the store is cleared at once, before the failed Deferred is
        // handled.
        vm.getCategory("")
        store.clear()
        // Eight rounds of idling and 25 ms sleeps, 200 ms in all, give the failure time to arrive;
        // showError must still be unset.
        repeat(8) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertNull(vm.showError.value)
    }

    @Test
    fun bindingTags() {
        val inf = LayoutInflater.from(app)
        // The inflated item_chat comes back as the concrete chat binding.
        assertTrue(DataBindingUtil.inflate<ViewDataBinding>(inf, R.layout.item_chat, null, false) is ItemChatBindingImpl)
        // activity_main has no binding, so DataBindingUtil returns null.
        assertNull(DataBindingUtil.inflate<ViewDataBinding>(inf, R.layout.activity_main, null, false))
        val m = DataBinderMapperImpl()
        val v = View(app)
        // A view without a tag makes the mapper throw a RuntimeException with this message.
        assertEquals("view must have a tag", assertThrows(RuntimeException::class.java) { m.getDataBinder(null, v, R.layout.item_chat) }.message)
        v.tag = "layout/item_category_0"
        // A tag for item_category does not match item_chat's layout id and is rejected.
        assertThrows(IllegalArgumentException::class.java) { m.getDataBinder(null, v, R.layout.item_chat) }
        assertEquals(0, m.getLayoutId(null))
        // 0 means no layout was found, both for null and for the item_chat tag.
        assertEquals(0, m.getLayoutId("layout/item_chat"))
    }
}
