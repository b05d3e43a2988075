/*
 * Builds the admin screen. It inflates the layout, finds the navigation host fragment in it, and
 * binds the bottom navigation view to that host's NavController, so picking a tab navigates to its
 * destination.
 */
package com.midazo.kunkhmer.app

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.base.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midazo.kunkhmer.R

/** The admin side: the five create sections under a bottom navigation. */
class AdminActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin)
        // The cast throws if the layout has no NavHostFragment under this id, which is why
        // setContentView must run first.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        NavigationUI.setupWithNavController(findViewById<BottomNavigationView>(R.id.nav_view), navHost.navController)
    }
}
