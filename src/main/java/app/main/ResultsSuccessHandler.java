package app.main;

import app.sollario.state.SollaRioViewState;

import app.util.StringHelper;

import com.midazo.kunkhmer.remote.ResultSummary;
import com.midazo.kunkhmer.remote.ResultsData;
import com.midazo.kunkhmer.remote.ResultsResponse;

import f.o.s;

import g.a.x.g_2;

import h.r.b.n_2;

import java.util.List;

public final class ResultsSuccessHandler<T> implements g_2 {
    public final HomeViewModel viewModel;

    public ResultsSuccessHandler(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public void accept(Object o) {
        ResultsResponse resultsResponse = (ResultsResponse) o;
        s mutableState;
        SollaRioViewState requireState;
        boolean z;
        String str;
        List list;
        ResultSummary resultSummary;
        int i;
        // The branch depends on comparing c() with the string "1"; otherwise the error is shown in
        // brackets, e.g. "[text]".
        if (n_2.a(resultsResponse.c(), "1")) {
            mutableState = this.viewModel.mutableState;
            HomeViewModel homeViewModel = this.viewModel;
            requireState = HomeViewModel.requireState(homeViewModel);
            ResultsData resultsData = resultsResponse.a();
            // Results and summary stay null when the response carries no data.
            List results = resultsData != null ? resultsData.b() : null;
            ResultsData summaryData = resultsResponse.a();
            resultSummary = summaryData != null ? summaryData.a() : null;
            z = true;
            i = 1;
            str = null;
            list = results;
        } else {
            mutableState = this.viewModel.mutableState;
            HomeViewModel homeViewModel2 = this.viewModel;
            requireState = HomeViewModel.requireState(homeViewModel2);
            z = false;
            str = StringHelper.newBuilderWithChar('[').append(resultsResponse.b().b()).append(']').toString();
            list = null;
            resultSummary = null;
            // Mask 49 is shared with ResultsErrorHandler, so both failures build the state the
            // same way; success uses mask 1.
            i = 49;
        }
        mutableState.i(SollaRioViewState.copy$default(requireState, false, z, false, str, list, resultSummary, i));
    }
}
