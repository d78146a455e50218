package tv.com.selvoro.globocastsdk.view.evsaNia

import app.cast.CastManager
import java.lang.ref.WeakReference

/**
 * Factory used to create the [EvsaNiaController]. It builds a [EvsaNiaInteractor] bound to the
 * current cast connection and playback, and wraps it in the [EvsaNiaController].
 */
internal object EvsaNiaFactory {

    /**
     * The controller registers its connection and playback listeners as soon as it is built.
     * Playback and presenter are held weakly.
     */
    fun createController(presenter: EvsaNiaContract): EvsaNiaController {
        return EvsaNiaController(
            EvsaNiaInteractor(
                CastManager.getConnection(),
                WeakReference(CastManager.getPlayback())
            ),
            WeakReference(presenter)
        )
    }
}
