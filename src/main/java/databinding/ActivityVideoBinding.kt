/*
 * Inflates activity_video with no parent and keeps its toolbar, its player and its configuration
 * button. The private constructor leaves inflate as the only way to build one.
 */
package databinding

import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.player.CustomViewPlayer

/** The views of activity_video: the toolbar, the player and the picture-in-picture button. */
class ActivityVideoBinding private constructor(
    val root: LinearLayout,
    val toolbar: Toolbar,
    val videoPlayerOoyalaView: CustomViewPlayer,
    val videoConfiguration: ImageButton,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityVideoBinding {
            // With a null parent, the root gets no layout params from a parent. The layout's root
            // must be a LinearLayout, or the cast throws.
            val root = inflater.inflate(R.layout.activity_video, null, false) as LinearLayout
            return ActivityVideoBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.activity_video_custom_view_player),
                root.findViewById(R.id.video_configuration),
            )
        }
    }
}
