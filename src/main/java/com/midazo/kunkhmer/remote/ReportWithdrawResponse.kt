/*
 * Declares an empty class, built with no arguments and carrying no state.
 */
package com.midazo.kunkhmer.remote

class ReportWithdrawResponse
