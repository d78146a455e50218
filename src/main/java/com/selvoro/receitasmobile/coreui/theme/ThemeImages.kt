/*
 * Provides three Compose image helpers. Two paint a local drawable through painterResource, and
 * one hosts a classic ImageView through AndroidView so that Glide can load a remote URL into it.
 * The Compose images take their size and layout from the caller's Modifier, and only ThemedImage
 * adds a circular clip.
 */
package com.selvoro.receitasmobile.coreui.theme

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide

/** A drawable of the app, optionally cut to a circle. */
@Composable
fun ThemedImage(
    @DrawableRes resourceName: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    isCircular: Boolean = false,
) {
    Image(
        painter = painterResource(resourceName),
        contentDescription = contentDescription,
        alignment = alignment,
        modifier = if (isCircular) modifier.clip(CircleShape) else modifier,
    )
}

/**
 * Works like ThemedImage without the alignment and clip options, so the drawable is painted with
 * Image's default center alignment and Fit scaling.
 */
@Composable
fun DrawableImage(@DrawableRes drawable: Int, contentDescription: String, modifier: Modifier = Modifier) {
    Image(painter = painterResource(drawable), contentDescription = contentDescription, modifier = modifier)
}

/** An image (or animated gif) from a URL, loaded by Glide into an ImageView. */
@Composable
fun RemoteImage(url: String, contentDescription: String, contentScale: ContentScale, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context ->
            ImageView(context).apply {
                this.contentDescription = contentDescription
                // Only Crop maps to CENTER_CROP, and every other ContentScale falls back to
                // FIT_CENTER. The scale type is set once in factory, so a later change of
                // contentScale does not reach a view that already exists.
                scaleType = if (contentScale == ContentScale.Crop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
            }
        },
        update = { Glide.with(it).load(url).into(it) },
        modifier = modifier,
    )
}
