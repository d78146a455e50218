package com.selvoro.rentenex.ui.rail

import android.net.Uri
import com.selvoro.rentenex.ui.ConsumptionVO
import kotlinx.parcelize.Parcelize

/** A short video's page: its stream, and the link its call to action opens. */
@Parcelize
data class ShortVideoVO(
    override val id: Int,
    val title: String,
    val thumbnail: String,
    val streamUrl: String,
    val duration: Long,
    val callToAction: Uri?
) : ConsumptionVO {
    val uri: Uri? get() = callToAction
}
