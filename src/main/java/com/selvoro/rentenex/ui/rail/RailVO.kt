package com.selvoro.rentenex.ui.rail

import android.os.Parcelable
import com.selvoro.rentenex.ui.ConsumptionVO
import kotlinx.parcelize.Parcelize

/** The pages of a rail, in its order. */
@Parcelize
data class RailVO(
    val id: String,
    val items: List<ConsumptionVO>
) : Parcelable
