/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads), which no registry here serves.
 */
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdClosed() {}

    open fun onAdFailedToLoad(errorCode: Int) {}
}
