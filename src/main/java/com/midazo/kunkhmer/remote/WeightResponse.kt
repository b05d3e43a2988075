/*
 * Declares an empty class with no properties or methods.
 */
package com.midazo.kunkhmer.remote

class WeightResponse
