package com.selvoro.playkit.tokens

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.selvoro.playkit.commons.showIfValidValue
import com.selvoro.playkit.commons.visible
import com.selvoro.playkit.tokens.databinding.PlaykitCustomToastBinding
import com.selvoro.playkit.tokens.databinding.PlaykitToastBinding

/**
 * It displays a toast with custom style.
 *
 * @receiver Context to show the toast.
 * @param title Message to be shown on toast.
 * @param subTitle Message optional to be shown on toast.
 * @param image Optional image to be shown on toast.
 * @param duration An integer value that indicates how long the toast is visible on the screen.
 */
fun Context.makeCustomToast(
    title: String,
    subTitle: String? = null,
    image: Int? = null,
    duration: Int = Toast.LENGTH_SHORT
) {
    // The view is inflated without a parent because the toast hosts it.
    val binding = PlaykitCustomToastBinding.inflate(LayoutInflater.from(this), null, false)
    binding.playkitCustomToastTitle.showIfValidValue(title)
    binding.playkitCustomToastSubtitle.showIfValidValue(subTitle)

    // The image view is made visible only when an image is given.
    image?.let {
        binding.playkitCustomToastImage.visible()
        binding.playkitCustomToastImage.setBackgroundResource(it)
    }

    Toast(this).apply {
        // FILL_HORIZONTAL stretches the toast across the width. The y offset of
        // playkit_spacings_ten, in pixels, lifts it off the bottom.
        setGravity(
            Gravity.FILL_HORIZONTAL or Gravity.BOTTOM,
            0,
            binding.root.resources.getDimensionPixelSize(R.dimen.playkit_spacings_ten)
        )
        this.duration = duration
        // The inflated layout replaces the standard toast text.
        view = binding.root
    }.show()
}

/**
 * It displays a toast with default style.
 *
 * @receiver Context to show the toast.
 * @param message Content to be shown on toast.
 * @param duration An integer value that indicates how long the toast is visible on the screen.
 */
fun Context.makeToast(
    message: String,
    duration: Int = Toast.LENGTH_SHORT
) {
    val binding = PlaykitToastBinding.inflate(LayoutInflater.from(this), null, false)
    binding.playkitToastTextViewTitle.text = message

    Toast(this).apply {
        this.duration = duration
        view = binding.root
    }.show()
}

/**
 * It displays a toast with default style.
 *
 * @receiver Context to show the toast.
 * @param message Content to be shown on toast.
 * @param duration An integer value that indicates how long the toast is visible on the screen.
 */
fun Context.makeToast(
    @StringRes message: Int,
    duration: Int = Toast.LENGTH_SHORT
) {
    // This resolves the string, then uses the String overload.
    makeToast(getString(message), duration)
}

/**
 * It displays a toast with default style.
 *
 * @receiver Fragment used to show the toast.
 * @param message Content to be shown on toast.
 * @param duration An integer value that indicates how long the toast is visible on the screen.
 */
fun Fragment.makeToast(
    @StringRes message: Int,
    duration: Int = Toast.LENGTH_SHORT
) {
    // A detached fragment has a null context, so no toast is shown.
    context?.let {
        // Fragment.getString needs an attached context. It is reached only inside this block.
        it.makeToast(getString(message), duration)
    }
}

/**
 * It displays a toast with default style.
 *
 * @receiver Activity used to show the toast.
 * @param message Content to be shown on toast.
 * @param duration An integer value that indicates how long the toast is visible on the screen.
 */
fun Activity.makeToast(
    @StringRes message: Int,
    duration: Int = Toast.LENGTH_SHORT
) {
    // Calls on an Activity pick this more specific overload over Context.makeToast. It builds the
    // same view.
    val binding = PlaykitToastBinding.inflate(LayoutInflater.from(this), null, false)
    binding.playkitToastTextViewTitle.text = getString(message)

    Toast(this).apply {
        this.duration = duration
        view = binding.root
    }.show()
}
