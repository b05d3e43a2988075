package app.main;

import app.sollario.state.SollaRioViewState;

import app.util.StringHelper;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

public final class ResultsErrorHandler implements Consumer {
    public final HomeViewModel viewModel;

    public ResultsErrorHandler(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        // The fixed prefix ends in a newline, so the throwable's text starts on a new line.
        String message = StringHelper.appendErrorMessage(th, StringHelper.newBuilderChecked("ប្រតិបត្តិការមិនជោគជ័យ\n", th, "it"));
        MutableLiveData<SollaRioViewState> state = this.viewModel.mutableState;
        HomeViewModel homeViewModel = this.viewModel;
        // Mask 49 matches the failure branch of ResultsSuccessHandler.
        state.setValue(SollaRioViewState.copy$default(homeViewModel.requireState(), false, false, false, message, null, null, 49));
    }
}
