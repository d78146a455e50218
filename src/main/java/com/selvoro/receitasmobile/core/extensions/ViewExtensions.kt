package com.selvoro.receitasmobile.core.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar

/** Loads [imageUrl] into the view. */
fun ImageView.loadImage(imageUrl: String?) {
    Glide.with(this).load(imageUrl).into(this)
}

/** Loads [imageUrl], showing [fallback] when there is none or it fails. */
fun ImageView.loadImage(@DrawableRes fallback: Int, imageUrl: String?) {
    Glide.with(this).load(imageUrl).fallback(fallback).error(fallback).into(this)
}

/** Loads [imageUrl], showing [placeholder] meanwhile and [fallback] when there is none or it fails. */
fun ImageView.loadImage(@DrawableRes placeholder: Int, @DrawableRes fallback: Int, imageUrl: String?) {
    Glide.with(this).load(imageUrl).placeholder(placeholder).fallback(fallback).error(fallback).into(this)
}

/** [duration] is a Snackbar length (0 = LENGTH_SHORT). */
fun View.showSnackbar(text: String, duration: Int) {
    Snackbar.make(this, text, duration).show()
}

fun Context.showToast(@StringRes text: Int) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/** A dialog of [message] whose positive button runs [onPositive]; the negative one only closes it. */
fun Activity.showAlertDialog(
    context: Context,
    title: String?,
    message: String,
    positiveButton: String,
    negativeButton: String,
    onPositive: () -> Unit,
) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButton) { _, _ -> onPositive() }
        .setNegativeButton(negativeButton, null)
        .show()
}
