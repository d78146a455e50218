package app.ui.toolbar

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import obderix.connect.ipc.AppIdRes

/** Base of the account screens: a toolbar icon that leaves the screen, and views to let go of. */
abstract class ToolbarFragment : Fragment() {

    fun setupToolbar(view: View, @DrawableRes drawableId: Int) {
        view.findViewById<ImageView>(AppIdRes.toolbar_icon).run {
            setImageDrawable(ContextCompat.getDrawable(view.context, drawableId))
            setOnClickListener { activity?.onBackPressed() }
        }
    }

    open fun clearViews() {}
}
