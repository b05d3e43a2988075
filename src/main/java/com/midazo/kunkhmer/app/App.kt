/*
 * Builds the app-wide singletons once in onCreate: the shared preferences, one OkHttp client, the
 * Retrofit ApiService on that client, and one SocketService whose events go to a single
 * ChatViewModel. Other code reaches them through the companion's static properties, which must not
 * be read before onCreate has run.
 */
package com.midazo.kunkhmer.app

import android.app.Application
import app.chat.AuthHeaderInterceptor
import app.chat.ChatViewModel
import app.chat.UnauthorizedInterceptor
import app.helper.AppPreferences
import app.helper.PrefHelper
import com.midazo.kunkhmer.remote.service.ApiService
import com.midazo.kunkhmer.remote.service.SocketService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class App : Application() {

    companion object {
        /**
         * Used only when the "kunkhmer.server" system property is unset.
         */
        private const val DEFAULT_SERVER = "http://203.0.113.10:30827"

        /** The one server address (REST, socket and images); the system property "kunkhmer.server" overrides it. */
        @JvmStatic
        val server: String
            get() = System.getProperty("kunkhmer.server", DEFAULT_SERVER)!!

        /**
         * Reading this or the two properties below before onCreate throws
         * UninitializedPropertyAccessException, since they are lateinit.
         */
        @JvmStatic
        lateinit var apiService: ApiService

        @JvmStatic
        lateinit var prefHelper: PrefHelper

        @JvmStatic
        lateinit var repository: ChatViewModel
    }

    override fun onCreate() {
        super.onCreate()
        // Uses the same file name as PrefHelper, so both read and write one preferences store.
        AppPreferences.preferences = getSharedPreferences(PrefHelper.PREFS_NAME, MODE_PRIVATE)
        prefHelper = PrefHelper(this)
        // Application interceptors run in the order added: the auth one sees each request first
        // and each response last, and the unauthorized one sees the request after it.
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthHeaderInterceptor(prefHelper))
            .addInterceptor(UnauthorizedInterceptor(this, prefHelper))
            .build()
        apiService = Retrofit.Builder()
            .baseUrl(server)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
        // Created first because ChatViewModel takes it; the view model is registered as its
        // listener only after it exists.
        val socketService = SocketService()
        repository = ChatViewModel(apiService, prefHelper, socketService)
        socketService.addListener(repository)
    }
}
