package com.selvoro.rentenex.ui

import android.os.Parcelable

/** One page of the short-video pager. */
interface ConsumptionVO : Parcelable {
    val id: Int
}
