/*
 * Maps a results response onto the view model's SollaRioViewState. On result code "1" the list and
 * summary from the data are passed on with the success flag set. Otherwise the bracketed
 * description is passed as the error, with no data. Both branches fill shared locals, and one
 * setValue publishes them.
 */
package app.main;

import app.sollario.state.SollaRioViewState;

import app.util.StringHelper;

import com.midazo.kunkhmer.remote.ResultSummary;
import com.midazo.kunkhmer.remote.Results;
import com.midazo.kunkhmer.remote.ResultsData;
import com.midazo.kunkhmer.remote.ResultsResponse;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ResultsSuccessHandler implements Consumer<ResultsResponse> {
    public final HomeViewModel viewModel;

    public ResultsSuccessHandler(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public void accept(ResultsResponse resultsResponse) {
        MutableLiveData<SollaRioViewState> mutableState;
        SollaRioViewState requireState;
        boolean success;
        String error;
        List<Results> resultList;
        ResultSummary resultSummary;
        int mask;
        // The branch depends on comparing the result code with the string "1"; otherwise the error
        // is shown in brackets, e.g. "[text]".
        if (Intrinsics.areEqual(resultsResponse.getResultCode(), "1")) {
            mutableState = this.viewModel.mutableState;
            requireState = this.viewModel.requireState();
            ResultsData resultsData = resultsResponse.getData();
            // A response without data yields null for both list and summary rather than failing.
            resultList = resultsData != null ? resultsData.getResults() : null;
            resultSummary = resultsData != null ? resultsData.getSummary() : null;
            success = true;
            // The success branch passes mask 1; the failure branch passes 49, the same mask
            // ResultsErrorHandler uses.
            mask = 1;
            error = null;
        } else {
            mutableState = this.viewModel.mutableState;
            requireState = this.viewModel.requireState();
            success = false;
            error = StringHelper.newBuilderWithChar('[').append(resultsResponse.getMessage().getDescription()).append(']').toString();
            resultList = null;
            resultSummary = null;
            mask = 49;
        }
        // After the state come a false flag, success, another false flag, the error, the list, the
        // summary and the mask chosen above.
        mutableState.setValue(SollaRioViewState.copy$default(requireState, false, success, false, error, resultList, resultSummary, mask));
    }
}
