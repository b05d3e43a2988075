/*
 * Declares a final, empty class that no other class can extend.
 */
package com.midazo.kunkhmer.remote

class ReportDepositResponse
