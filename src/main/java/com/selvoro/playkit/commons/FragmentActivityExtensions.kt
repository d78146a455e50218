/*
 * Extension functions for fragment and activity hosts: fragment swaps and back-stack handling,
 * rebuilding a task's activity stack, many alert-dialog overloads, a progress dialog, a Play Store
 * redirect and window status-bar flags. Most dialog overloads share the file-level
 * lastAlertDialog: before showing, they dismiss it if it is still showing, and afterwards they
 * store the new dialog in it, so only one tracked dialog is visible at a time. The overloads at
 * 288 and 357 dismiss it but do not store their own dialog, and those at 316 and 412 neither
 * dismiss nor store. Each button and cancel handler passes through safeDismiss before the caller's
 * listener runs.
 */
package com.selvoro.playkit.commons

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.TaskStackBuilder
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.AppBarLayout

/**
 * Prefix for the market scheme URI that the Play Store app handles; the application id is
 * appended, as in MARKET + "com.example.app".
 */
const val MARKET = "market://details?id="
/**
 * Web fallback prefix used when no installed app resolves the market URI; the application id is
 * appended the same way.
 */
const val GOOGLE_PLAY = "https://play.google.com/store/apps/details?id="

/**
 * Makes the app bar's top margin equal to the top system-window inset, so a status bar 72 px tall
 * gives topMargin 72. The margin is written into the params object the caller passes in.
 */
@SuppressLint("ResourceType")
fun FragmentActivity.applyWindowInsetsListener(coordinatorLayout: CoordinatorLayout,
                   layoutParams: AppBarLayout.LayoutParams) {
    ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout) { _, insets ->
        layoutParams.topMargin = insets.systemWindowInsetTop
        // Returns the insets with the system-window parts consumed, so views below the coordinator
        // do not also pad for the status bar.
        insets.consumeSystemWindowInsets()
    }
}

/**
 * Name given to every back-stack entry that addToFragmentBackStack adds.
 */
private const val ROOT_TAG = "ROOT_TAG"
fun FragmentActivity.addToFragmentBackStack(@IdRes container: Int, fragment: Fragment,
                        tag: String) {
    // Flag 0 pops every entry above the most recent one named ROOT_TAG and keeps that entry. The
    // pop is queued ahead of the transaction committed below.
    supportFragmentManager.popBackStack(ROOT_TAG, 0)

    supportFragmentManager.beginTransaction().apply {
        replace(container, fragment, tag)
        setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        // The entry is named ROOT_TAG, so the pop at the top of the next call unwinds back to it.
        addToBackStack(ROOT_TAG)
        commit()
    }
}

/**
 * Runs pending transactions and pops synchronously. The Boolean result, which is false on an empty
 * stack, is ignored.
 */
fun FragmentActivity.popFragmentBackStack() {
    supportFragmentManager.popBackStackImmediate()
}

fun FragmentActivity.replaceFragment(@IdRes container: Int, fragment: Fragment, tag: String) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.setCustomAnimations(
        R.anim.fade_in,
        R.anim.fade_out,
        R.anim.fade_in,
        R.anim.fade_out
    )
    // If a fragment with this tag already exists, that instance is reused and the fragment
    // argument is ignored.
    val localFragment = supportFragmentManager.findFragmentByTag(tag)
    transaction.replace(container, localFragment ?: fragment, tag)
    // Strictly greater than N, so API 25 and up commit synchronously, while API 24 and lower queue
    // the transaction with commit.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
        transaction.commitNow()
    } else {
        transaction.commit()
    }
}

fun FragmentActivity.findFragment(fragmentTag: String): Fragment? {
    return supportFragmentManager.findFragmentByTag(fragmentTag)
}

/**
 * Acts only when this activity is the task root, meaning it was launched alone, for example from a
 * notification. addParentStack adds the manifest-declared parents of activityRoot, and each class
 * in activities is appended in order.
 */
fun FragmentActivity.createBackStack(activityRoot: Class<*>, vararg activities: Class<*>) {
    if (!isTaskRoot) {
        return
    }
    val builder = TaskStackBuilder.create(this).apply {
        addParentStack(activityRoot)
        activities.forEach { addNextIntent(Intent(this@createBackStack, it)) }
    }
    // TaskStackBuilder starts the whole list as a new task. It throws IllegalStateException if no
    // intents were added, for example when activityRoot has no parents and activities is empty.
    builder.startActivities()
}

/**
 * Works like the Class-based overload but takes class names. If activityPath does not load,
 * nothing happens, and names in activityPaths that fail to load are dropped.
 */
fun FragmentActivity.createBackStack(activityPath: String, vararg activityPaths: String) {
    if (!isTaskRoot) {
        return
    }
    classFromName(activityPath)?.also { localActivity ->
        val localOtherActivities = activityPaths.mapNotNull { classFromName(it) }

        TaskStackBuilder.create(this).apply {
            addParentStack(localActivity)
            localOtherActivities.forEach {
                addNextIntent(Intent(this@createBackStack, it))
            }
            startActivities()
        }
    }
}

/**
 * Loads a class by its fully qualified name and returns null instead of throwing when the class is
 * absent.
 */
fun FragmentActivity.classFromName(activityPath: String): Class<*>? {
    return try {
        Class.forName(activityPath)
    } catch (notFound: ClassNotFoundException) {
        null
    }
}

/**
 * Dismisses only when both activity and dialog are non-null and the activity is neither finishing
 * nor destroyed. Any other case is a silent no-op.
 */
fun Activity?.safeDismiss(dialogInterface: DialogInterface?) {
    if (this != null && !isFinishing && !isDestroyed && dialogInterface != null) {
        dialogInterface.dismiss()
    }
}

// Last dialog shown, dismissed before most new dialogs are shown
private var lastAlertDialog: AlertDialog? = null

/**
 * Three-button variant. Every listener is optional, and a null title leaves the dialog untitled.
 */
fun Activity.dialog(
    @StringRes title: Int? = null,
    @StringRes message: Int,
    @StringRes neutralText: Int,
    @StringRes positiveText: Int,
    @StringRes negativeText: Int,
    neutralClickListener: DialogInterface.OnClickListener?,
    positiveClickListener: DialogInterface.OnClickListener?,
    negativeClickListener: DialogInterface.OnClickListener?,
    cancelListener: DialogInterface.OnCancelListener?,
    cancelable: Boolean = true
) {
    // Dismisses the previously tracked dialog so it does not stay stacked beneath the new one.
    if (lastAlertDialog?.isShowing == true) {
        safeDismiss(lastAlertDialog)
    }
    val alertDialog = AlertDialog.Builder(this).apply {
        setCancelable(cancelable)
        setTitle(if (title == null) null else getString(title))
        setMessage(message)
        setNeutralButton(neutralText) { dialog, which ->
            safeDismiss(dialog)
            neutralClickListener?.onClick(dialog, which)
        }
        setNegativeButton(negativeText) { dialog, which ->
            safeDismiss(dialog)
            negativeClickListener?.onClick(dialog, which)
        }
        setPositiveButton(positiveText) { dialog, which ->
            safeDismiss(dialog)
            positiveClickListener?.onClick(dialog, which)
        }
        // Runs on back press or outside touch, and only when cancelable is true.
        setOnCancelListener { dialog ->
            safeDismiss(dialog)
            cancelListener?.onCancel(dialog)
        }
    }.create()
    alertDialog.show()
    // Stored only after show, so the next overload can dismiss this dialog.
    lastAlertDialog = alertDialog
}

fun Activity.dialog(
    @StringRes title: Int? = null,
    @StringRes message: Int,
    @StringRes positiveText: Int,
    @StringRes negativeText: Int,
    positiveClickListener: DialogInterface.OnClickListener?,
    negativeClickListener: DialogInterface.OnClickListener?,
    cancelListener: DialogInterface.OnCancelListener?,
    cancelable: Boolean = true
) {
    if (lastAlertDialog?.isShowing == true) {
        safeDismiss(lastAlertDialog)
    }
    val alertDialog = AlertDialog.Builder(this).apply {
        setCancelable(cancelable)
        setTitle(if (title == null) null else getString(title))
        setMessage(message)
        setNegativeButton(negativeText) { dialog, which ->
            safeDismiss(dialog)
            negativeClickListener?.onClick(dialog, which)
        }
        setPositiveButton(positiveText) { dialog, which ->
            safeDismiss(dialog)
            positiveClickListener?.onClick(dialog, which)
        }
        setOnCancelListener { dialog ->
            safeDismiss(dialog)
            cancelListener?.onCancel(dialog)
        }
    }.create()
    alertDialog.show()
    lastAlertDialog = alertDialog
}

/**
 * Title and button come from resources, but the message is a literal string. It is always
 * cancelable, and a cancel only dismisses.
 */
fun Activity.dialog(
    @StringRes title: Int,
    message: String,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener
) {
    if (lastAlertDialog?.isShowing == true) {
        safeDismiss(lastAlertDialog)
    }
    val alertDialog = AlertDialog.Builder(this).apply {
        setCancelable(true)
        setTitle(title)
        setMessage(message)
        setPositiveButton(positiveText) { dialog, which ->
            safeDismiss(dialog)
            positiveClickListener.onClick(dialog, which)
        }
        setOnCancelListener { dialog -> safeDismiss(dialog) }
    }.create()
    alertDialog.show()
    lastAlertDialog = alertDialog
}

/**
 * cancelable sits before required parameters, so its default applies only when the later arguments
 * are passed by name.
 */
fun Activity.dialog(
    @StringRes title: Int,
    message: String,
    cancelable: Boolean = true,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener
) {
    if (lastAlertDialog?.isShowing == true) {
        safeDismiss(lastAlertDialog)
    }
    val alertDialog = AlertDialog.Builder(this).apply {
        setCancelable(cancelable)
        setTitle(title)
        setMessage(message)
        setPositiveButton(positiveText) { dialog, which ->
            safeDismiss(dialog)
            positiveClickListener.onClick(dialog, which)
        }
        setOnCancelListener { dialog -> safeDismiss(dialog) }
    }.create()
    alertDialog.show()
    lastAlertDialog = alertDialog
}

fun Activity.dialog(
    message: String,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener
) {
    if (lastAlertDialog?.isShowing == true) {
        safeDismiss(lastAlertDialog)
    }
    val alertDialog = AlertDialog.Builder(this).apply {
        setCancelable(true)
        setMessage(message)
        setPositiveButton(positiveText) { dialog, which ->
            safeDismiss(dialog)
            positiveClickListener.onClick(dialog, which)
        }
        setOnCancelListener { dialog -> safeDismiss(dialog) }
    }.create()
    alertDialog.show()
    lastAlertDialog = alertDialog
}

/**
 * Cancel is allowed by default, but no cancel listener is installed.
 */
fun Activity.dialog(
    message: String,
    cancelable: Boolean = true,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener?,
    @StringRes negativeText: Int,
    negativeClickListener: DialogInterface.OnClickListener?
) {
    if (lastAlertDialog?.isShowing == true) {
        safeDismiss(lastAlertDialog)
    }
    val alertDialog = AlertDialog.Builder(this).apply {
        setCancelable(cancelable)
        setMessage(message)
        setPositiveButton(positiveText) { dialog, which ->
            safeDismiss(dialog)
            positiveClickListener?.onClick(dialog, which)
        }
        setNegativeButton(negativeText) { dialog, which ->
            safeDismiss(dialog)
            negativeClickListener?.onClick(dialog, which)
        }
    }.create()
    alertDialog.show()
    lastAlertDialog = alertDialog
}

/**
 * Uses the given style resource for the builder. This dialog is not stored in lastAlertDialog, so
 * later calls will not dismiss it.
 */
fun Activity.dialog(
    @StyleRes style: Int,
    @StringRes title: Int,
    @StringRes message: Int,
    cancelable: Boolean = true,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener,
    @StringRes negativeText: Int,
    negativeClickListener: DialogInterface.OnClickListener
) {
    if (lastAlertDialog?.isShowing == true) {
        safeDismiss(lastAlertDialog)
    }
    AlertDialog.Builder(this, style).apply {
        setCancelable(cancelable)
        setTitle(title)
        setMessage(message)
        setPositiveButton(positiveText) { dialog, which ->
            safeDismiss(dialog)
            positiveClickListener.onClick(dialog, which)
        }
        setNegativeButton(negativeText) { dialog, which ->
            safeDismiss(dialog)
            negativeClickListener.onClick(dialog, which)
        }
    }.create().show()
}

/**
 * Passes the listeners directly, so clicks skip safeDismiss. This overload does not touch
 * lastAlertDialog at all.
 */
fun Activity.dialog(
    @StringRes message: Int,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener,
    @StringRes negativeText: Int,
    negativeClickListener: DialogInterface.OnClickListener
) {
    AlertDialog.Builder(this).apply {
        setMessage(message)
        setPositiveButton(positiveText, positiveClickListener)
        setNegativeButton(negativeText, negativeClickListener)
    }.create().show()
}

fun Activity.dialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener,
    @StringRes negativeText: Int,
    negativeClickListener: DialogInterface.OnClickListener
) {
    if (lastAlertDialog?.isShowing == true) {
        safeDismiss(lastAlertDialog)
    }
    val alertDialog = AlertDialog.Builder(this).apply {
        setTitle(title)
        setMessage(message)
        setPositiveButton(positiveText) { dialog, which ->
            safeDismiss(dialog)
            positiveClickListener.onClick(dialog, which)
        }
        setNegativeButton(negativeText) { dialog, which ->
            safeDismiss(dialog)
            negativeClickListener.onClick(dialog, which)
        }
    }.create()
    alertDialog.show()
    lastAlertDialog = alertDialog
}

/**
 * Dismisses the tracked dialog, but its own dialog is not recorded.
 */
fun Activity.dialog(
    @StringRes title: Int,
    @StringRes message: Int,
    cancelable: Boolean = true,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener,
    @StringRes negativeText: Int,
    negativeClickListener: DialogInterface.OnClickListener
) {
    if (lastAlertDialog?.isShowing == true) {
        safeDismiss(lastAlertDialog)
    }
    AlertDialog.Builder(this).apply {
        setCancelable(cancelable)
        setTitle(title)
        setMessage(message)
        setPositiveButton(positiveText) { dialog, which ->
            safeDismiss(dialog)
            positiveClickListener.onClick(dialog, which)
        }
        setNegativeButton(negativeText) { dialog, which ->
            safeDismiss(dialog)
            negativeClickListener.onClick(dialog, which)
        }
    }.create().show()
}

/**
 * Cancel dismisses through safeDismiss before cancelListener runs.
 */
fun Activity.dialog(
    @StringRes title: Int,
    @StringRes message: Int,
    cancelable: Boolean = true,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener,
    cancelListener: DialogInterface.OnCancelListener
) {
    if (lastAlertDialog?.isShowing == true) {
        safeDismiss(lastAlertDialog)
    }
    val alertDialog = AlertDialog.Builder(this).apply {
        setCancelable(cancelable)
        setTitle(title)
        setMessage(message)
        setPositiveButton(positiveText) { dialog, which ->
            safeDismiss(dialog)
            positiveClickListener.onClick(dialog, which)
        }
        setOnCancelListener { dialog ->
            safeDismiss(dialog)
            cancelListener.onCancel(dialog)
        }
    }.create()
    alertDialog.show()
    lastAlertDialog = alertDialog
}

/**
 * Single-button variant that leaves lastAlertDialog untouched and passes the listener through
 * directly.
 */
fun Activity.dialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener
) {
    AlertDialog.Builder(this).apply {
        setTitle(title)
        setMessage(message)
        setPositiveButton(positiveText, positiveClickListener)
    }.create().show()
}

/**
 * cancelable has no default here, unlike the overload below, so it must always be passed.
 */
fun Activity.dialog(
    @StringRes message: Int,
    cancelable: Boolean,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener?
) {
    if (lastAlertDialog?.isShowing == true) {
        safeDismiss(lastAlertDialog)
    }
    val alertDialog = AlertDialog.Builder(this).apply {
        setCancelable(cancelable)
        setMessage(message)
        setPositiveButton(positiveText) { dialog, which ->
            safeDismiss(dialog)
            positiveClickListener?.onClick(dialog, which)
        }
    }.create()
    alertDialog.show()
    lastAlertDialog = alertDialog
}

/**
 * Unlike the other overloads, this one never replaces a showing dialog. If the tracked dialog is
 * visible, the request is dropped and nothing is shown.
 */
fun Activity.dialog(
    @StringRes message: Int,
    cancelable: Boolean = true,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener?,
    @StringRes negativeText: Int,
    negativeClickListener: DialogInterface.OnClickListener?
) {
    // Shown only while no other dialog is showing
    if (lastAlertDialog?.isShowing != true) {
        val alertDialog = AlertDialog.Builder(this).apply {
            setCancelable(cancelable)
            setMessage(message)
            setPositiveButton(positiveText) { dialog, which ->
                safeDismiss(dialog)
                positiveClickListener?.onClick(dialog, which)
            }
            setNegativeButton(negativeText) { dialog, which ->
                safeDismiss(dialog)
                negativeClickListener?.onClick(dialog, which)
            }
        }.create()
        alertDialog.show()
        lastAlertDialog = alertDialog
    }
}

/**
 * Themed single-button dialog. The builder takes the style resource as its second argument.
 */
fun Activity.dialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StyleRes theme: Int,
    cancelable: Boolean = true,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener?
) {
    if (lastAlertDialog?.isShowing == true) {
        safeDismiss(lastAlertDialog)
    }
    val alertDialog = AlertDialog.Builder(this, theme).apply {
        setCancelable(cancelable)
        setMessage(message)
        setTitle(title)
        setPositiveButton(positiveText) { dialog, which ->
            safeDismiss(dialog)
            positiveClickListener?.onClick(dialog, which)
        }
    }.create()
    alertDialog.show()
    lastAlertDialog = alertDialog
}

/**
 * Single-choice list in which checkedItem marks the preselected index. choiceSelected fires on
 * every tap, and the list stays open until a button is pressed or the dialog is cancelled.
 */
@JvmName("dialog")
fun Activity.dialog(
    @StringRes title: Int,
    choices: Array<String>,
    checkedItem: Int,
    @StringRes negativeText: Int,
    choiceSelected: DialogInterface.OnClickListener,
    positiveClickListener: DialogInterface.OnClickListener? = null
) {
    if (lastAlertDialog?.isShowing == true) {
        safeDismiss(lastAlertDialog)
    }
    val alertDialog = AlertDialog.Builder(this)
        .setTitle(title)
        .setSingleChoiceItems(choices, checkedItem, choiceSelected)
        .setNegativeButton(negativeText) { dialog, which ->
            safeDismiss(dialog)
            positiveClickListener?.onClick(dialog, which)
        }
        .create()
    alertDialog.show()
    lastAlertDialog = alertDialog
}

/**
 * Checks only isFinishing, not isDestroyed, before dismissing. It is a no-op for null or already
 * hidden dialogs.
 */
fun Activity.dialogDismiss(dialog: ProgressDialog?) {
    if (!isFinishing) {
        dialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }
}

/**
 * Returns null without showing anything when the activity is finishing, so callers must handle
 * null. The returned dialog is meant to be passed to dialogDismiss later.
 */
fun Activity.progressDialog(@StringRes message: Int): ProgressDialog? {
    var progressDialog: ProgressDialog? = null
    if (!isFinishing) {
        progressDialog = ProgressDialog(this).apply {
            setMessage(getString(message))
        }
        progressDialog.show()
    }
    return progressDialog
}

/**
 * Tries the market URI first, then the web URL. The activity finishes only after one of them is
 * started. If neither resolves, it stays open and nothing is launched.
 */
@Throws(ActivityNotFoundException::class)
fun Activity.redirectToPlayStore(applicationId: String) {
    val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(MARKET + applicationId))
    // Checking resolveActivity avoids starting an intent that no installed app can handle.
    if (marketIntent.resolveActivity(packageManager) != null) {
        startActivity(marketIntent)
        finish()
        return
    }

    val browsableIntent = Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY + applicationId))
    if (browsableIntent.resolveActivity(packageManager) != null) {
        startActivity(browsableIntent)
        finish()
    }
}

/**
 * Does nothing when the activity has no window. The translucent-status flag lets content draw
 * under the status bar.
 */
fun FragmentActivity.enableTranslucent() {
    val w = window ?: return
    w.apply {
        addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}

/**
 * Clears the translucent status flag again while still letting the window draw the system bar
 * backgrounds, so the window's own status-bar color applies.
 */
@Suppress("DEPRECATION")
fun FragmentActivity.disableTranslucent() {
    val w = window ?: return
    w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
}
