/*
 * Lets an admin create a match between two fighters. On view creation it builds a
 * FighterViewModel, observes its state and starts one fighter-list request. When that list
 * arrives, it fills both spinners. A ClickHandler with an action code is attached to each of three
 * views: the date field, the submit button and the create-fighter link. Submit sends the date,
 * title, description and the two selected ids as a CreateMatchRequest. Both requests run only
 * while the state's isProgress flag is false, so a running request is not started twice.
 */
package com.midazo.kunkhmer.screen.fighter

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.app.App
import com.midazo.kunkhmer.remote.CreateMatchRequest
import app.fighter.listeners.CreateMatchResponseConsumer
import app.fighter.listeners.copy
import app.fighter.listeners.FighterDateSetListener
import app.fighter.listeners.FighterErrorConsumer
import app.fighter.listeners.FighterResponseConsumer
import app.fighter.listeners.FighterViewModel
import app.fighter.listeners.FighterViewState
import app.fighter.listeners.FirstFighterSelectListener
import app.fighter.listeners.MatchErrorConsumer
import app.fighter.listeners.SecondFighterSelectListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

class FighterAdminFragment: Fragment() {

    lateinit var rootView: View
    lateinit var fighterViewModel: FighterViewModel
    /**
     * Read on submit. Before a selection has stored a value, the id is sent empty.
     */
    @JvmField var selectedFighter1Id: String = ""
    @JvmField var selectedFighter2Id: String = ""


    /**
     * Created with the instance, so it holds the current time until something changes it. The date
     * picker reads its year, month and day each time it opens, so any later update to it changes
     * where the picker starts.
     */
    @JvmField val calendar = Calendar.getInstance()
    /**
     * 'T' is quoted and "+0000" holds no pattern letters, so both are written as literal text. The
     * output always ends in +0000; no real zone offset is computed.
     */
    @JvmField val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS+0000")

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        rootView = inflater.inflate(R.layout.fragment_fighter_admin, container, false)

        // Each run of onCreateView builds a new view model over the shared App.apiService and
        // App.prefHelper.
        fighterViewModel = FighterViewModel(App.apiService, App.prefHelper)

        // The observer is bound to the view lifecycle, so it stops receiving states once the view
        // is destroyed.
        fighterViewModel.liveState.observe(viewLifecycleOwner, { state: FighterViewState ->
            // The bar shown on submit is hidden once no request is running, whatever its outcome.
            if (!state.isProgress) {
                rootView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.GONE
            }
            // Only the three text fields are cleared here. The spinners and the stored fighter ids
            // keep their values, so the next submit sends the same pair unless a new selection is
            // made.
            if (state.isCreatedMatch) {
                Toast.makeText(context, "Create Success...", Toast.LENGTH_LONG)
                        .show()
                this.requireView().findViewById<ProgressBar>(R.id.loadingProgressBar)
                        .visibility = View.GONE
                rootView.findViewById<AppCompatEditText>(R.id.et_date).setText("")
                rootView.findViewById<AppCompatEditText>(R.id.et_title).setText("")
                rootView.findViewById<AppCompatEditText>(R.id.et_desc).setText("")
            }
            if (state.isGetFighters) {
                // A state with isGetFighters set must also carry fightersData; a null list throws
                // here.
                val fighters = state.fightersData!!

                // Spinner 1
                val fightersOne =
                        fighters.map { fighter -> fighter.name }
                // The names are mapped in list order, so spinner position i names fighters[i].
                // That match is what lets the listener turn a position back into a fighter.
                val spinnerAdapter = ArrayAdapter(requireContext(),
                        android.R.layout.simple_spinner_item, fightersOne)
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                val spinnerFighter1 = rootView.findViewById<AppCompatSpinner>(R.id.spinner_fighter_1)
                spinnerFighter1.adapter = spinnerAdapter
                spinnerFighter1.onItemSelectedListener =
                        FirstFighterSelectListener(this, fighters)

                // Spinner 2
                val fightersTwo =
                        fighters.map { fighter -> fighter.name }
                // The second spinner gets its own adapter over its own copy of the names, so the
                // two spinners are never tied to one adapter.
                val spinnerAdapterTwo = ArrayAdapter(requireContext(),
                        android.R.layout.simple_spinner_item, fightersTwo)
                spinnerAdapterTwo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                val spinnerFighter2 = rootView.findViewById<AppCompatSpinner>(R.id.spinner_fighter_2)
                spinnerFighter2.adapter = spinnerAdapterTwo
                spinnerFighter2.onItemSelectedListener =
                        SecondFighterSelectListener(this, fighters)
            }
        })

        // Load the fighters unless a request is already running
        if (!fighterViewModel.state.value!!.isProgress) {
            fighterViewModel.state.value =
                    fighterViewModel.getState().copy(isProgress = true)
            // The request runs on the io scheduler, and both consumers run on the main thread. If
            // no result arrives within 10 seconds, timeout sends a TimeoutException to
            // FighterErrorConsumer.
            fighterViewModel.compositeDisposable.add(
                    fighterViewModel.apiService.getFighters()
                            .timeout(10L, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(FighterResponseConsumer(fighterViewModel),
                                    FighterErrorConsumer(fighterViewModel)))
        }

        // Date
        rootView.findViewById<AppCompatEditText>(R.id.et_date)
                .setOnClickListener(ClickHandler(0, this))
        // Title and description are filled with the same preset text each time the view is
        // created.
        rootView.findViewById<AppCompatEditText>(R.id.et_title)
                .setText("Keo Rumchong VS Thiago Teixeira")
        rootView.findViewById<AppCompatEditText>(R.id.et_desc)
                .setText("Keo Rumchong VS Thiago Teixeira")

        // Submit
        rootView.findViewById<Button>(R.id.submitButton)
                .setOnClickListener(ClickHandler(1, this))

        // Open the create-fighter screen
        rootView.findViewById<TextView>(R.id.fighter_button).setOnClickListener(ClickHandler(2, this))
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * One listener class serves three views, and the action code picks the behaviour: 0 opens the
     * date picker, 1 submits and 2 navigates. Any other code throws.
     */
    class ClickHandler(private val action: Int, private val fragment: FighterAdminFragment) : View.OnClickListener {

        override fun onClick(view: View?) {
            when (action) {
                0 -> {
                    // Calendar.MONTH is zero-based, which is the form DatePickerDialog takes, so
                    // it is passed on unchanged.
                    val year = fragment.calendar.get(Calendar.YEAR)
                    val month = fragment.calendar.get(Calendar.MONTH)
                    val day = fragment.calendar.get(Calendar.DAY_OF_MONTH)
                    DatePickerDialog(fragment.requireContext(),
                            FighterDateSetListener(fragment),
                            year,
                            month,
                            day).show()
                }
                1 -> {
                    // The bar is shown before the isProgress check. It is hidden again only when
                    // the observer sees a state whose isProgress is false.
                    fragment.requireView().findViewById<ProgressBar>(R.id.loadingProgressBar)
                            .visibility = View.VISIBLE
                    val viewModel = fragment.fighterViewModel
                    // The date goes into the request exactly as the field's text holds it, with no
                    // parsing.
                    val date = fragment.rootView.findViewById<AppCompatEditText>(R.id.et_date)
                            .text.toString()
                    val title = fragment.rootView.findViewById<AppCompatEditText>(R.id.et_title)
                            .text.toString()
                    val desc = fragment.rootView.findViewById<AppCompatEditText>(R.id.et_desc)
                            .text.toString()
                    // The first fighter comes first, then the second. A spinner that never stored
                    // a selection gives an empty id.
                    val fighterId = listOf(fragment.selectedFighter1Id,
                            fragment.selectedFighter2Id)
                    // Create the match unless a request is already running
                    if (!viewModel.state.value!!.isProgress) {
                        // Resetting isCreatedMatch and error means that an earlier success or
                        // failure is not acted on again while this request runs.
                        viewModel.state.value =
                                viewModel.getState().copy(isProgress = true, isCreatedMatch = false, error = null)
                        val request = CreateMatchRequest(date, title, desc, fighterId)
                        viewModel.compositeDisposable.add(
                                viewModel.apiService.createMatch(request)
                                        .timeout(10L, TimeUnit.SECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(CreateMatchResponseConsumer(viewModel),
                                                MatchErrorConsumer(viewModel)))
                    }
                }
                2 -> {
                    // The nav controller is looked up through the activity's nav host.
                    Navigation.findNavController(fragment.requireActivity(),
                            R.id.nav_host_fragment_activity_main)
                            .navigate(R.id.navigation_create_fighter, null, null)
                }
                else -> throw NullPointerException()
            }
        }
    }
}
