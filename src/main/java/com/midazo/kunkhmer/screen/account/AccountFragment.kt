/*
 * Shows the signed-in user's account screen. The username comes from a user JSON cached in
 * preferences, while the member date and contact come from a fresh server call. Each view creation
 * builds a new AccountViewModel; unless it already shows progress, the fragment marks it in
 * progress and runs getCurrentUser on the IO scheduler with a 10-second timeout, handing the
 * outcome to the success and error consumers on the main thread. An observer on the view model's
 * state fills the detail fields once isLoginSuccess holds a user. Logout clears the preference
 * helper and restarts at the login screen, and onDestroyView clears pending requests.
 */
package com.midazo.kunkhmer.screen.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.helper.AppPreferences
import app.helper.PrefHelper
import app.account.AccountViewModel
import app.account.UserErrorConsumer
import app.account.UserSuccessConsumer
import com.google.gson.GsonBuilder
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.app.App
import com.midazo.kunkhmer.remote.User
import com.midazo.kunkhmer.screen.login.LoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class AccountFragment : Fragment() {
    lateinit var rootView: View
    lateinit var accountViewModel: AccountViewModel
    lateinit var sharePref: PrefHelper
    var user: User? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_account, container, false)

        val prefs = AppPreferences.preferences
        val userJson = prefs.getString("user_key", null)
        // Gson returns null for a null string, so user is null unless a user JSON is stored under
        // "user_key".
        user = GsonBuilder().create().fromJson(userJson, User::class.java)
        sharePref = App.prefHelper
        rootView.findViewById<TextView>(R.id.username_tv).text = user?.userName
        accountViewModel = AccountViewModel(App.apiService, App.prefHelper)
        // The !! requires the state to hold a value from the start. Setting isProgress before
        // subscribing means a repeat of this block skips the request while one is running.
        if (accountViewModel.mutableState.value!!.isProgress.not()) {
            accountViewModel.mutableState.value = accountViewModel.mutableState.value!!.copy(isProgress = true)
            accountViewModel.compositeDisposable.add(
                accountViewModel.apiService.getCurrentUser()
                    .timeout(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        UserSuccessConsumer(accountViewModel),
                        UserErrorConsumer(accountViewModel)
                    )
            )
        }
        // The observer is tied to the view lifecycle, so it stops receiving updates once the view
        // is destroyed.
        accountViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state.isLoginSuccess) {
                state.currentUser?.let {
                    // The server sends the creation time in UTC
                    val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                    parser.timeZone = TimeZone.getTimeZone("UTC")
                    val createdDate = parser.parse(it.createdAt)
                    // The UTC instant is re-rendered in the device zone, so 14:30 UTC shows as
                    // 16:30 on a device at UTC+2.
                    val sdf = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault())
                    sdf.timeZone = TimeZone.getDefault()
                    val formattedDate = sdf.format(createdDate)

                    rootView.findViewById<TextView>(R.id.member_tv).text = formattedDate
                    rootView.findViewById<TextView>(R.id.email_tv).text = it.email_or_phone
                    rootView.findViewById<TextView>(R.id.country_tv).text = "Cambodia"
                }
            }
        }
        rootView.findViewById<Button>(R.id.logout_btn).setOnClickListener {
            sharePref.clear()
            val intent = Intent(context, LoginActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK drops the current task's activities, so Back from the
                // login screen cannot return here.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is built with the view, so its requests end with it.
        accountViewModel.compositeDisposable.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

}
