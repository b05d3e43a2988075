/*
 * Base ViewModel whose subclasses share one container for Rx subscriptions, cleared when the
 * ViewModel is cleared.
 */
package app.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {
    val compositeDisposable = CompositeDisposable()

    /**
     * Clear the composite disposable
     */
    override fun onCleared() {
        compositeDisposable.clear()
    }
}
