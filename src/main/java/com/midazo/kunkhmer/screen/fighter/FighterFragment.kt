/*
 * Shows matches under five day tabs. It builds a FighterViewModel, asks it to load matches and
 * observes its state. When a state has isLoginSuccess set and carries matches, five tabs are built
 * and a tab listener receives the matches. It then selects the "Today" tab.
 */
package com.midazo.kunkhmer.screen.fighter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.app.App
import app.fighter.listeners.FighterTabSelectedListener
import app.fighter.listeners.FighterViewModel
import app.fighter.listeners.FighterViewState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FighterFragment: Fragment() {

    lateinit var rootView: View
    lateinit var fighterViewModel: FighterViewModel

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_fighter, container, false)

        fighterViewModel = FighterViewModel(App.apiService, App.prefHelper)
        fighterViewModel.loadMatches()

        fighterViewModel.liveState.observe(viewLifecycleOwner, { state: FighterViewState ->
            when {
                state.isLoginSuccess -> {
                    state.matchesData?.let { matches ->
                        // The outer tabs name the days two days before and after today.
                        val day = SimpleDateFormat("EEE dd MMM", Locale.getDefault())
                        val twoDaysAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -2) }
                        for (tabTitle in listOf(day.format(twoDaysAgo.time),
                                "Yesterday",
                                "Today",
                                "Tomorrow",
                                day.format(twoDaysAgo.apply { add(Calendar.DAY_OF_YEAR, 4) }.time))) {
                            val newTab =
                                rootView.findViewById<TabLayout>(R.id.tabLayout)
                                    .newTab()
                            newTab.text = tabTitle
                            rootView.findViewById<TabLayout>(R.id.tabLayout)
                                .addTab(newTab, rootView.findViewById<TabLayout>(R.id.tabLayout).tabCount == 0)
                        }
                        // The listener is added after the tabs, so the automatic selection of tab
                        // 0 never reaches it. Selecting index 2 then moves the selection away from
                        // tab 0, and the listener receives it.
                        rootView.findViewById<TabLayout>(R.id.tabLayout)
                            .addOnTabSelectedListener(FighterTabSelectedListener(this, matches))
                        rootView.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)?.select()
                    }
                }
            }
        } )

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
