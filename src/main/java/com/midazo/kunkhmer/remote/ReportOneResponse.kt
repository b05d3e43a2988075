/*
 * Declares a plain, non-data class with no properties, so its equals is identity.
 */
package com.midazo.kunkhmer.remote

class ReportOneResponse
