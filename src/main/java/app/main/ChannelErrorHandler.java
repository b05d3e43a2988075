/*
 * Publishes a failed channel request on the view model's channel state, with the throwable's
 * message behind a fixed prefix and a line break.
 */
package app.main;

import app.util.StringHelper;

import io.reactivex.functions.Consumer;

public final class ChannelErrorHandler implements Consumer<Throwable> {
    public final HomeViewModel viewModel;

    public ChannelErrorHandler(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public void accept(Throwable th) {
        String message = StringHelper.appendErrorMessage(th, StringHelper.newBuilderChecked("ប្រតិបត្តិការមិនជោគជ័យ\n", th, "it"));
        // Mask 207 keeps every field except isUserPro, set false, and errorUser, which receives
        // the message.
        this.viewModel.mutableStateChannel.setValue(MainDataViewState.copy$default(this.viewModel.requireStateChannel(), false, null, null, false, false, message, null, false, 207));
    }
}
