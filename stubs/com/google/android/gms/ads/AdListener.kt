// Stands in for Google Mobile Ads' AdListener (play-services-ads is not served): a banner's load callbacks.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdFailedToLoad(adError: LoadAdError) {}

    open fun onAdLoaded() {}
}
