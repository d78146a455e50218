package res

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/** Colours and drawables of the SDK screens, vector drawables included; no drawable (null) for the null id 0. */
object ColorResources {
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    fun getDrawable(context: Context, drawableRes: Int): Drawable? =
        if (drawableRes == ResourcesCompat.ID_NULL) null else AppCompatResources.getDrawable(context, drawableRes)
}
