/*
 * Fragment extension functions, most of which forward to the same-named extension on the hosting
 * activity through a null-safe `activity` call. Those forwarders do nothing and yield null while
 * the fragment is detached. The remaining helpers work on the host window's status bar and insets,
 * on progress dialogs, and on transactions of the fragment's own child fragment manager with fade
 * animations. A dialog returned by `progressDialog` is meant to be passed back to `dialogDismiss`,
 * and both check the activity first.
 */
package com.selvoro.playkit.commons

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.appbar.AppBarLayout
import androidx.core.content.ContextCompat

/**
 * Returns null when the fragment has no activity; otherwise it returns whatever the activity
 * helper returns.
 */
fun Fragment.classFromName(activityPath: String) = activity?.classFromName(activityPath)

fun Fragment.tintStatusBarColor(@ColorRes colorResource: Int) {
    // The cast below is needed because `context` is a nullable property, so the null check alone
    // does not smart-cast it.
    if (context != null) {
        activity?.window?.statusBarColor = ContextCompat.getColor(context as Context, colorResource)
    }
}

fun Fragment.tintStatusBarColor(color: String) {
    if (context != null) {
        // `Color.parseColor` throws IllegalArgumentException for strings it cannot parse, such as
        // a missing leading '#' on a hex value.
        activity?.window?.statusBarColor = Color.parseColor(color)
    }
}

fun Fragment.enableTranslucent() {
    activity?.window?.let {
        // Both flags are added, so a status bar that was already translucent stays that way.
        it.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}

fun Fragment.disableTranslucent() {
    activity?.window?.let {
        it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is kept while translucency is cleared, which lets a
        // color set by `tintStatusBarColor` show behind the status bar.
        it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}

fun Fragment.applyWindowInsetsListener(coordinatorLayout: CoordinatorLayout, layoutParams: AppBarLayout.LayoutParams) {
    ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout) { _, insets ->
        layoutParams.topMargin = insets.systemWindowInsetTop
        // Returns the insets marked as consumed, so views below the coordinator do not apply the
        // same system window insets again.
        insets.consumeSystemWindowInsets()
    }
}

fun Fragment.addFragmentToBackStack(container: Int, fragment: Fragment, tag: String) =
    activity?.addToFragmentBackStack(container, fragment, tag)

fun Fragment.popFragmentBackStack() = activity?.popFragmentBackStack()

fun Fragment.replaceFragment(container: Int, fragment: Fragment, tag: String) =
    activity?.replaceFragment(container, fragment, tag)

fun Fragment.progressDialog(@StringRes message: Int): ProgressDialog? {
    // The dialog is created only for a live, non-finishing activity; otherwise the caller gets
    // null and must handle it, and `dialogDismiss` accepts that null.
    return if (activity != null && !activity!!.isFinishing) {
        ProgressDialog(activity).apply {
            setMessage(getString(message))
            show()
        }
    } else {
        null
    }
}

fun Fragment.dialogDismiss(dialog: ProgressDialog?) {
    if (activity != null && !activity!!.isFinishing) {
        // Dialogs that are null or already hidden are ignored, so calling this twice is harmless.
        if (dialog != null && dialog.isShowing) dialog.dismiss()
    }
}

@JvmName("dialog")
fun Fragment.dialog(
    @StringRes title: Int,
    choices: Array<String>,
    checkedItem: Int,
    @StringRes negativeText: Int,
    choiceSelected: DialogInterface.OnClickListener
) {
    activity?.dialog(title, choices, checkedItem, negativeText, choiceSelected)
}

inline fun <reified T : Fragment> Fragment.findFragment(fragmentTag: String): T? {
    val fragment = activity?.findFragment(fragmentTag)
    // The reified `is T` check returns null both when no fragment has the tag and when the tagged
    // fragment has a different type.
    return if (fragment is T) fragment else null
}

fun Fragment.addChildFragmentToBackStack(container: Int, fragment: Fragment, tag: String): FragmentTransaction {
    val transaction = childFragmentManager.beginTransaction()
    transaction.replace(container, fragment, tag)
    // The four fade animations cover enter, exit, pop-enter and pop-exit, so the same fade also
    // plays when going back.
    transaction.setCustomAnimations(
        R.anim.fade_in,
        R.anim.fade_out,
        R.anim.fade_in,
        R.anim.fade_out
    )
    // The back stack entry is named by the tag, and `popChildFragmentBackStack` pops the newest
    // entry.
    transaction.addToBackStack(tag)
    // `commit` only schedules the transaction, and the returned transaction has already been
    // committed.
    transaction.commit()
    return transaction
}

fun Fragment.popChildFragmentBackStack() {
    childFragmentManager.popBackStack()
}

/**
 * The return type is Any because `commitNow` returns Unit while `commit` returns an Int id.
 */
fun Fragment.replaceChildFragment(container: Int, fragment: Fragment, tag: String): Any {
    with(childFragmentManager.beginTransaction()) {
        setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.fade_out
        )
        // Reuses a fragment already added under the same tag
        val oldFragment = childFragmentManager.findFragmentByTag(tag)
        // When a fragment with this tag already exists, it is reused and the `fragment` argument
        // is discarded.
        replace(container, oldFragment ?: fragment, tag)
        // API levels above N (25 and up) commit synchronously. Older levels, including 24, get an
        // asynchronous `commit`. No back stack entry is added either way.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) commitNow() else commit()
    }
}

fun Fragment.createBackStack(activityRoot: Class<*>, vararg activitys: Class<*>) =
    activity?.createBackStack(activityRoot, *activitys)

fun Fragment.createBackStack(activityPath: String, vararg activityPaths: String) =
    activity?.createBackStack(activityPath, *activityPaths)

fun Fragment.dialog(@StringRes title: Int, message: String, @StringRes positiveText: Int, positiveClickListener: DialogInterface.OnClickListener) {
    activity?.dialog(title, message, positiveText, positiveClickListener)
}

fun Fragment.dialog(message: String, @StringRes positiveText: Int, positiveClickListener: DialogInterface.OnClickListener) {
    activity?.dialog(message, positiveText, positiveClickListener)
}

/**
 * Because the defaulted `cancelable` comes before required parameters, callers can omit it only by
 * naming the arguments that follow.
 */
fun Fragment.dialog(@StringRes title: Int, @StringRes message: Int, cancelable: Boolean = true, @StringRes positiveText: Int, positiveClickListener: DialogInterface.OnClickListener, cancelListener: DialogInterface.OnCancelListener) {
    activity?.dialog(title, message, cancelable, positiveText, positiveClickListener, cancelListener)
}

fun Fragment.dialog(@StringRes message: Int, cancelable: Boolean, @StringRes positiveText: Int, positiveClickListener: DialogInterface.OnClickListener?) {
    activity?.dialog(message, cancelable, positiveText, positiveClickListener)
}

fun Fragment.dialog(@StringRes message: Int, cancelable: Boolean = true, @StringRes positiveText: Int, positiveClickListener: DialogInterface.OnClickListener?, @StringRes negativeText: Int, negativeClickListener: DialogInterface.OnClickListener?) {
    activity?.dialog(message, cancelable, positiveText, positiveClickListener, negativeText, negativeClickListener)
}

fun Fragment.dialog(@StringRes title: Int, @StringRes message: Int, @StringRes positiveText: Int, positiveClickListener: DialogInterface.OnClickListener, @StringRes negativeText: Int, negativeClickListener: DialogInterface.OnClickListener) {
    activity?.dialog(title, message, positiveText, positiveClickListener, negativeText, negativeClickListener)
}

fun Fragment.dialog(message: String, cancelable: Boolean = true, @StringRes positiveText: Int, positiveClickListener: DialogInterface.OnClickListener?, @StringRes negativeText: Int, negativeClickListener: DialogInterface.OnClickListener?) {
    activity?.dialog(message, cancelable, positiveText, positiveClickListener, negativeText, negativeClickListener)
}

fun Fragment.dialog(@StringRes title: Int, @StringRes message: Int, cancelable: Boolean = true, @StringRes positiveText: Int, positiveClickListener: DialogInterface.OnClickListener, @StringRes negativeText: Int, negativeClickListener: DialogInterface.OnClickListener) {
    activity?.dialog(title, message, cancelable, positiveText, positiveClickListener, negativeText, negativeClickListener)
}

/**
 * `style` is passed unchanged as the first argument of the activity's dialog helper.
 */
fun Fragment.dialog(style: Int, @StringRes title: Int, @StringRes message: Int, cancelable: Boolean = true, @StringRes positiveText: Int, positiveClickListener: DialogInterface.OnClickListener, @StringRes negativeText: Int, negativeClickListener: DialogInterface.OnClickListener) {
    activity?.dialog(style, title, message, cancelable, positiveText, positiveClickListener, negativeText, negativeClickListener)
}

fun Fragment.dialog(@StringRes message: Int, @StringRes positiveText: Int, positiveClickListener: DialogInterface.OnClickListener, @StringRes negativeText: Int, negativeClickListener: DialogInterface.OnClickListener) {
    activity?.dialog(message, positiveText, positiveClickListener, negativeText, negativeClickListener)
}

/**
 * Like every `dialog` overload here, this one silently does nothing while the fragment is
 * detached.
 */
fun Fragment.dialog(@StringRes title: Int, @StringRes message: Int, @StringRes positiveText: Int, positiveClickListener: DialogInterface.OnClickListener) {
    activity?.dialog(title, message, positiveText, positiveClickListener)
}
