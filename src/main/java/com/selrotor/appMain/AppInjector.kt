/*
 * Builds the Koin module graph and the HTTP stack behind it. createHttpClient makes an
 * OkHttpClient with logging and cookie capture. createWebService wraps that client in Retrofit,
 * and appModules registers the resulting ApiInterface as one shared instance. That instance feeds
 * newly made repositories and view models. createHttpClient gets its Android context from Koin, so
 * androidContext must be set in startKoin before the ApiInterface is first resolved.
 */
package com.selrotor.appMain

import android.content.Context
import android.util.Log

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.selrotor.retrofitManager.ApiInterface
import com.selrotor.retrofitManager.UniversityRepo
import com.selrotor.retrofitManager.UniversityRepositoryImpl
import com.selrotor.util.PrefStore
import com.selrotor.viewModel.UniConfigViewModel

import java.util.HashSet
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

val appModules = module {
    single {
        val client =  createHttpClient(androidContext())
        // The base URL is read from the selrotor.api system property, falling back to the built-in
        // default when the property is unset.
        createWebService<ApiInterface>(client,RxJava2CallAdapterFactory.create(),System.getProperty("selrotor.api", "https://api.example/"))
    }
    // factory, unlike single, makes a new object on every get(), all sharing the one ApiInterface.
    factory<UniversityRepo>{UniversityRepositoryImpl(get())}
    factory { UniConfigViewModel(get()) }
}

fun createHttpClient(androidContext: Context): OkHttpClient {
    val logging = HttpLoggingInterceptor()
    // BODY logs headers and full bodies, and the two redacted headers are printed masked.
    logging.level = HttpLoggingInterceptor.Level.BODY
    logging.redactHeader("Cookie")
    logging.redactHeader("Set-Cookie")
    val headerAuthorizationInterceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().build())
    }
    val headerInterceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().build())
    }
    // Saves the cookies sent by the server
    val receivedCookiesInterceptor = Interceptor { chain ->
        val originalResponse = chain.proceed(chain.request())
        // The set drops repeated identical Set-Cookie lines from one response.
        val cookies: HashSet<String> = HashSet()
        for (cookie in originalResponse.headers("Set-Cookie")) {
            cookies.add(cookie)
        }
        // A response with no cookies leaves the stored set as it was rather than clearing it.
        if (cookies.isNotEmpty()) {
            PrefStore(androidContext).setData("cookies",cookies)
        }
        Log.e("ReceivedCookiesInterceptor", "Received ${cookies.size} cookies")
        originalResponse
    }
    val okHttpClient = OkHttpClient.Builder()
    okHttpClient.readTimeout(300, TimeUnit.SECONDS)
    // Application interceptors run in the order added, so the cookie interceptor sits nearest the
    // network and sees each response first.
    okHttpClient.addInterceptor(headerAuthorizationInterceptor)
    okHttpClient.addInterceptor(logging)
    okHttpClient.addInterceptor(headerInterceptor)
    okHttpClient.addInterceptor(receivedCookiesInterceptor)
    return okHttpClient.build()
}

inline fun <reified T> createWebService(
    okHttpClient: OkHttpClient,
    factory: CallAdapter.Factory,
    baseUrl: String
)
        : T {
    // Call adapter factories are tried in the order added, so the coroutine adapter gets first
    // pick of each return type, then the RxJava2 one.
    val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .addCallAdapterFactory(factory)
        .client(okHttpClient)
        .build()
    // reified T is what lets the inline function hand the interface class to Retrofit.
    return retrofit.create(T::class.java)
}
