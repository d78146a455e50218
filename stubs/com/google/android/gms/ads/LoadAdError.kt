// Stands in for Google Mobile Ads' LoadAdError: why a banner request got no ad.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String) {
    override fun toString(): String = "{ Code: $code, Message: $message }"
}
