/*
 * Publishes a failed results request on the view model's main state, with the throwable's message
 * behind a fixed prefix and a line break.
 */
package app.main;

import app.sollario.state.SollaRioViewState;

import app.util.StringHelper;

import io.reactivex.functions.Consumer;

public final class ResultsErrorHandler implements Consumer<Throwable> {
    public final HomeViewModel viewModel;

    public ResultsErrorHandler(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public void accept(Throwable th) {
        String message = StringHelper.appendErrorMessage(th, StringHelper.newBuilderChecked("ប្រតិបត្តិការមិនជោគជ័យ\n", th, "it"));
        // Mask 49 matches the failure branch of ResultsSuccessHandler, so both failure paths pass
        // the same mask.
        this.viewModel.mutableState.setValue(SollaRioViewState.copy$default(this.viewModel.requireState(), false, false, false, message, null, null, 49));
    }
}
