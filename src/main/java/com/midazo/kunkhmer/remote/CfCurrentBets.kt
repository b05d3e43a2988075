/*
 * Declares CfCurrentBets as an empty class with no properties.
 */
package com.midazo.kunkhmer.remote

class CfCurrentBets
