/*
 * Publishes a failed user request on the view model's event state, with the throwable's message
 * behind a fixed prefix and a line break.
 */
package app.main;

import app.util.StringHelper;

import io.reactivex.functions.Consumer;

public final class UserErrorHandler implements Consumer<Throwable> {
    public final HomeViewModel viewModel;

    public UserErrorHandler(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public void accept(Throwable th) {
        String message = StringHelper.appendErrorMessage(th, StringHelper.newBuilderChecked("ប្រតិបត្តិការមិនជោគជ័យ\n", th, "it"));
        // The base state is read from mutableEvents itself; mask 207 changes only isUserPro, to
        // false, and errorUser.
        this.viewModel.mutableEvents.setValue(MainDataViewState.copy$default((MainDataViewState) StringHelper.requireLiveDataValue(this.viewModel.mutableEvents, "_stateUser.value!!"), false, null, null, false, false, message, null, false, 207));
    }
}
