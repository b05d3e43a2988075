/*
 * Builds an admin form for creating a highlight from a date, a title and a URL, and sends it
 * through the API service held by a news view model. The date field and the submit button both get
 * the nested click listener, which picks its action from an index: 0 shows a date picker that
 * opens on the shared calendar, and 1 reads the three fields and starts a create request. The
 * request's result and error go to HighlightCreateConsumer and HighlightCreateErrorConsumer, each
 * given the view model. When the view model's LiveData reports isLoginSuccess, the observer here
 * clears the form. Both actions read rootView, so onCreateView must have run first.
 */
package com.midazo.kunkhmer.screen.news

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.news.ui.HighlightAdminDateListener
import app.news.ui.HighlightCreateConsumer
import app.news.ui.HighlightCreateErrorConsumer
import app.news.ui.NewsViewModel
import app.news.ui.NewsViewState
import app.news.ui.copy
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.app.App
import com.midazo.kunkhmer.remote.CreateHighlightRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

class HighlightAdminFragment : Fragment() {
    /**
     * Assigned in onCreateView and read by the submit action. Accessing it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var highlightViewModel: NewsViewModel
    // Public fields: HighlightAdminDateListener (Java) reads rootView, calendar and dateFormat.
    @JvmField
    var rootView: View? = null
    /**
     * Holds the moment at which the fragment was constructed, and the date picker opens on its
     * year, month and day.
     */
    @JvmField
    val calendar: Calendar = Calendar.getInstance()
    /**
     * The quoted +0000 is literal text, so every formatted value carries that offset whatever time
     * zone the formatter renders the fields in.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS+0000")

    companion object {
        // Base listener index: INITIAL_CODE opens the date picker and INITIAL_CODE + 1 submits.
        const val INITIAL_CODE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_highlight_admin, container, false)

        // A new instance is built each time the view is created, rather than fetched from a
        // ViewModelProvider, so each new view starts with fresh state.
        highlightViewModel = NewsViewModel(App.apiService, App.prefHelper)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // callback only runs while rootView belongs to a live view. A value of another type fails
        // the cast with ClassCastException.
        highlightViewModel.stateLiveData.observe(viewLifecycleOwner, Observer {
            val newsViewState = it as NewsViewState
            if (newsViewState.isLoginSuccess) {

                Toast.makeText(context, "Create Success...", Toast.LENGTH_LONG).show()

                // After a success the date, title and URL fields are emptied for the next entry.
                rootView!!.findViewById<TextView>(R.id.til_date).setText("")
                rootView!!.findViewById<AppCompatEditText>(R.id.et_title).setText("")
                rootView!!.findViewById<AppCompatEditText>(R.id.et_url).setText("")

            }
        })


        rootView!!.findViewById<TextView>(R.id.til_date).setOnClickListener(
            HighlightClickListener(
                INITIAL_CODE,
                this@HighlightAdminFragment
            )
        )

        // Handle form submission
        rootView!!.findViewById<Button>(R.id.submitButton).setOnClickListener(
            HighlightClickListener(
                INITIAL_CODE + 1,
                this@HighlightAdminFragment
            )
        )

        // Prefills the title and URL with fixed text, which the observer clears after a successful
        // create.
        rootView!!.findViewById<AppCompatEditText>(R.id.et_title)!!
            .setText("Marco (Kun Khmer) Vs Leo (Muay Thai)")
        rootView!!.findViewById<AppCompatEditText>(R.id.et_url)!!
            .setText("https://youtu.be/K9sHyZE5BmI")

        return rootView!!
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * index selects the action: 0 opens the date picker and 1 submits. Any other value throws.
     */
    class HighlightClickListener(
        private val index: Int,
        private val fragment: HighlightAdminFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                0 -> {
                    with(fragment) {
                        // Calendar.MONTH is zero-based, and DatePickerDialog takes its month the
                        // same way, so the value passes through unchanged. For example, the
                        // twelfth month is 11 in both.
                        val year = calendar.get(Calendar.YEAR)
                        val month = calendar.get(Calendar.MONTH)
                        val day = calendar.get(Calendar.DAY_OF_MONTH)

                        // The picked date goes to HighlightAdminDateListener, which receives this
                        // fragment.
                        DatePickerDialog(
                            requireContext(),
                            HighlightAdminDateListener(this),
                            year,
                            month,
                            day
                        ).show()
                    }
                }

                1 -> {
                    with(fragment) {
                        val state = highlightViewModel.state
                        // Using ?. followed by !! still throws NullPointerException if rootView is
                        // null or the view is missing.
                        val title =
                            rootView?.findViewById<AppCompatEditText>(R.id.et_title)!!.text.toString()
                        val date =
                            rootView?.findViewById<TextView>(R.id.til_date)!!.text.toString()
                        val url =
                            rootView?.findViewById<AppCompatEditText>(R.id.et_url)!!.text.toString()

                        // The state holder must already have a value, because !! throws if it has
                        // none.
                        val currentState = state.value!!

                        if (!currentState.isProgress) {
                            val request = CreateHighlightRequest(title, date, url)
                            // The state is set to in progress before subscribing, so a second tap
                            // during the request fails the check above.
                            // A new request clears the last one's outcome, so the screen reports
                            // only this one.
                            state.value = highlightViewModel.getState().copy(
                                isProgress = true,
                                isLoginSuccess = false,
                                error = null,
                            )

                            // The call runs on an IO thread and its result is delivered on the
                            // main thread, so the consumers can update UI state. If nothing
                            // arrives within 60 seconds, the stream fails with a TimeoutException,
                            // which goes to the error consumer.
                            val disposable = highlightViewModel.apiService
                                .createHighlight(request)
                                .timeout(60, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    HighlightCreateConsumer(
                                        highlightViewModel
                                    ), HighlightCreateErrorConsumer(
                                        highlightViewModel
                                    )
                                )

                            // Keeps the subscription in the view model's composite so it can be
                            // disposed along with the others held there.
                            highlightViewModel.compositeDisposable.add(disposable)
                        }
                    }
                }

                else -> throw NullPointerException()
            }
        }
    }
}
