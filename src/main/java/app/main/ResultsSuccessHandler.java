package app.main;

import app.sollario.state.SollaRioViewState;

import app.util.StringHelper;

import com.midazo.kunkhmer.remote.ResultSummary;
import com.midazo.kunkhmer.remote.ResultsData;
import com.midazo.kunkhmer.remote.ResultsResponse;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ResultsSuccessHandler implements Consumer {
    public final HomeViewModel viewModel;

    public ResultsSuccessHandler(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public void accept(Object o) {
        ResultsResponse resultsResponse = (ResultsResponse) o;
        MutableLiveData mutableState;
        SollaRioViewState requireState;
        boolean z;
        String str;
        List list;
        ResultSummary resultSummary;
        int i;
        // The branch depends on comparing the result code with the string "1"; otherwise the error is shown in
        // brackets, e.g. "[text]".
        if (Intrinsics.areEqual(resultsResponse.getResultCode(), "1")) {
            mutableState = this.viewModel.mutableState;
            HomeViewModel homeViewModel = this.viewModel;
            requireState = homeViewModel.requireState();
            ResultsData resultsData = resultsResponse.getData();
            // Results and summary stay null when the response carries no data.
            List results = resultsData != null ? resultsData.getResults() : null;
            ResultsData summaryData = resultsResponse.getData();
            resultSummary = summaryData != null ? summaryData.getSummary() : null;
            z = true;
            i = 1;
            str = null;
            list = results;
        } else {
            mutableState = this.viewModel.mutableState;
            HomeViewModel homeViewModel2 = this.viewModel;
            requireState = homeViewModel2.requireState();
            z = false;
            str = StringHelper.newBuilderWithChar('[').append(resultsResponse.getMessage().getDescription()).append(']').toString();
            list = null;
            resultSummary = null;
            // Mask 49 is shared with ResultsErrorHandler, so both failures build the state the
            // same way; success uses mask 1.
            i = 49;
        }
        mutableState.setValue(SollaRioViewState.copy$default(requireState, false, z, false, str, list, resultSummary, i));
    }
}
