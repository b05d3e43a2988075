/*
 * Declares a stateless class with only its default no-argument constructor.
 */
package com.midazo.kunkhmer.remote

class CurrentBetting
