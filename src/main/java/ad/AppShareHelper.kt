/*
 * Opens this app's Play Store page, built from the package name, and shares plain text through the
 * system chooser.
 */
package ad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.ShareCompat.IntentBuilder as ShareIntentBuilder

internal class AppShareHelper(private val context: Context) {

    fun openPlayStoreListing() = context.run {
        val uri = "https://play.google.com/store/apps/details?id=" + context.packageName
        val intent = Intent(Intent.ACTION_VIEW).run {
            data = Uri.parse(uri)
            // The context may not be an Activity, and starting an activity from a non-Activity
            // context needs a new task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun shareText(value: String, activity: Activity) {
        ShareIntentBuilder
            .from(activity)
            .setType("text/plain")
            .setText(value)
            .startChooser()
    }

    companion object
}
