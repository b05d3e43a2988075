/*
 * A function object that takes a ReportOne and does nothing with it.
 */
package com.midazo.kunkhmer.screen.report

import com.midazo.kunkhmer.remote.ReportOne

object StatementFragmentInit1 : (ReportOne) -> Unit {
    override fun invoke(reportOne: ReportOne) {
    }
}
