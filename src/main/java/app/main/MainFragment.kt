package app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.helper.AppPreferences
import com.google.gson.GsonBuilder
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.remote.User

class MainFragment : Fragment() {
    val layoutRes: Int = R.layout.fragment_main

    // --- Fragment lifecycle ---
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieve current user's information from preferences
        val prefs = AppPreferences.preferences
        // getString returns null when "user_key" has never been stored, and that null goes
        // straight into fromJson below.
        val json = prefs.getString("user_key", null)
        // Gson returns null for null JSON, so user is null unless a user was saved before this
        // fragment is created.
        val user = GsonBuilder().create().fromJson(json, User::class.java)
    }

    // Inflate the layout for this fragment
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false lets the fragment manager attach the view itself; true would attach it
        // twice.
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bottom navigation switches the sections inside the navigation host.
        val navHost = childFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        NavigationUI.setupWithNavController(view.findViewById<BottomNavigationView>(R.id.nav_view), navHost.navController)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
