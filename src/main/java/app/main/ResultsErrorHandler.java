package app.main;

import app.sollario.state.SollaRioViewState;

import app.util.StringHelper;

import f.o.s;

import g.a.x.g_2;

public final class ResultsErrorHandler<T> implements g_2 {
    public final HomeViewModel viewModel;

    public ResultsErrorHandler(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        // The fixed prefix ends in a newline, so the throwable's text starts on a new line.
        String message = StringHelper.appendThrowableMessage(th, StringHelper.newBuilderForThrowable("ប្រតិបត្តិការមិនជោគជ័យ\n", th, "it"));
        s<SollaRioViewState> state = this.viewModel.mutableState;
        HomeViewModel homeViewModel = this.viewModel;
        // Mask 49 matches the failure branch of ResultsSuccessHandler.
        state.i(SollaRioViewState.copy$default(HomeViewModel.requireState(homeViewModel), false, false, false, message, null, null, 49));
    }
}
