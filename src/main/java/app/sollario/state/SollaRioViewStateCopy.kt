package app.sollario.state

import com.midazo.kunkhmer.remote.ResultSummary
import com.midazo.kunkhmer.remote.Results

/** Kotlin callers copy the Java state by field name; a field not named keeps its value. */
fun SollaRioViewState.copy(
    isInitial: Boolean = this.isInitial,
    isSuccess: Boolean = this.isSuccess,
    isProgress: Boolean = this.isProgress,
    error: String? = this.error,
    resultList: List<Results>? = this.resultList,
    resultSummary: ResultSummary? = this.resultSummary
) = SollaRioViewState(isInitial, isSuccess, isProgress, error, resultList, resultSummary)
