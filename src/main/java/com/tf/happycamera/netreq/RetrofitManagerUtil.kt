/*
 * Builds Retrofit service proxies that share one lazily created OkHttp client, using RxJava2 call
 * adapting, a scalars converter plus any registered converter factories, and optional body
 * logging. The chainable add methods collect interceptors and converter factories. Interceptors
 * must be added before httpClient or getInstance is first used, because the lazy block reads that
 * list only once. Each getInstance call builds a new Retrofit against the current baseUrl.
 */
package com.tf.happycamera.netreq

import android.util.Log
import app.util.AppConfig2
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.HashMap
import java.util.concurrent.TimeUnit
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitManagerUtil {

    var mDebug = AppConfig2.debug
    private val interceptors: MutableList<Interceptor> = mutableListOf()
    private val converterFactories: MutableList<Converter.Factory> = mutableListOf()

    /**
     * A system property can replace the default base URL, but in debug mode getInstance overwrites
     * this value on every call.
     */
    var baseUrl = System.getProperty("happycamera.baseUrl") ?: "https://api.service.example:23000/"

    val httpClient: OkHttpClient
        get() = okHttpClient

    /**
     * Interceptors run in the order they were registered, and the logger is added last, so it logs
     * requests after the other interceptors have changed them.
     */
    private val okHttpClient by lazy {
        val logInterceptor = HttpLoggingInterceptor {
            Log.e("HttpLog=====",it)
        }.apply {
            level = if (mDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }

        OkHttpClient.Builder().apply {
            interceptors.forEach {
                addInterceptor(it)
            }

            addInterceptor(logInterceptor)
            retryOnConnectionFailure(true)
        }.connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

    }

    fun addInterceptor(interceptor: Interceptor): RetrofitManagerUtil {

        interceptors.add(interceptor)
        return this
    }

    fun addConverterFactory(factory: Converter.Factory): RetrofitManagerUtil {

        converterFactories.add(factory)
        return this
    }

    fun <T> getInstance(service: Class<T>): T {
        if (mDebug) {
            baseUrl = "https://api.service.example:22000/"//测试地址
        }
        // Retrofit picks the first converter factory that accepts a type, so the scalars converter
        // takes String and primitive bodies before any factory added later.
        val builder = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())

        converterFactories.forEach {
            builder.addConverterFactory(it)
        }

        val retrofit = builder.client(okHttpClient)
            .baseUrl(baseUrl)
            .build()

        return retrofit.create(service)
    }

    private val services = HashMap<String, Any>()
}
