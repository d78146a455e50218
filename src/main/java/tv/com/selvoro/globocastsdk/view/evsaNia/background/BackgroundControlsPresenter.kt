/*
 * Turns the state of an EvsaNiaController into a media notification with custom RemoteViews, on
 * behalf of a host that implements NotificationHost. Every content callback from EvsaNiaContract
 * leads to refresh. It builds an immutable ViewModel from the controller's media, playback info,
 * device and mute flag, and asks the host to reload only when that model changed. The host then
 * calls buildNotification, which renders the stored model into a small and an expanded layout
 * whose buttons fire broadcasts to PlaybackControlsBroadcast. Context, host and controller are
 * held weakly, so each step returns early once they are gone.
 */
package tv.com.selvoro.globocastsdk.view.evsaNia.background

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import app.cast2.CastDevice2
import app.media.MediaItem
import app.playback.PlaybackPosition

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import java.lang.ref.WeakReference

import tv.com.selvoro.globocastsdk.R
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.view.evsaNia.EvsaNiaContract
import tv.com.selvoro.globocastsdk.view.evsaNia.EvsaNiaController
import tv.com.selvoro.globocastsdk.view.evsaNia.TimeFormatter
import tv.com.selvoro.globocastsdk.view.evsaNia.expanded.ExpandedEvsaNiaActivity
import tv.com.selvoro.globocastsdk.view.evsaNia.viewModels.PlaybackState

internal class BackgroundControlsPresenter(context: Context, service: NotificationHost) : EvsaNiaContract {

    /**
     * Callbacks the presenter needs from its owner; the notification id also serves as the request
     * code of every PendingIntent built here.
     */
    interface NotificationHost {
        fun getNotificationId(): Int
        fun getChannelId(): String
        fun getPackageName2(): String
        fun reloadNotification()
        fun dismiss()
    }

    /**
     * Snapshot of what the notification shows; equality over all seven fields decides in isChanged
     * whether the notification is rebuilt.
     */
    class ViewModel (
        val playPauseButtonRes: Int,
        val muteButtonRes: Int,
        val deviceName: String,
        val title: String,
        val subtitle: String,
        val playbackTime: String,
        val timeVisibility: Int
    ) {
        /**
         * Returns `true` if this object is equals another object.
         *
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewModel) return false

            if (playPauseButtonRes != other.playPauseButtonRes) return false
            if (muteButtonRes != other.muteButtonRes) return false
            if (deviceName != other.deviceName) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (playbackTime != other.playbackTime) return false
            if (timeVisibility != other.timeVisibility) return false

            return true
        }

        /**
         * Returns a hash code value for the object.
         */
        override fun hashCode(): Int {
            // Uses the usual 31-multiplier hash over the same seven fields that equals compares,
            // so equal models hash alike.
            var result = playPauseButtonRes
            result = 31 * result + muteButtonRes
            result = 31 * result + deviceName.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + subtitle.hashCode()
            result = 31 * result + playbackTime.hashCode()
            result = 31 * result + timeVisibility
            return result
        }

        /**
         * Returns a string representation of the object.
         */
        override fun toString(): String {
            return "ViewModel(playPauseButtonRes=$playPauseButtonRes, muteButtonRes=$muteButtonRes, deviceName=$deviceName, title=$title, subtitle=$subtitle, playbackTime=$playbackTime, timeVisibility=$timeVisibility)"
        }
    }

    /**
     * FLAG_IMMUTABLE exists from API 23, and older releases get no extra flag; the value is OR-ed
     * into every PendingIntent created here.
     */
    private val pendingIntentFlags = when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        true -> PendingIntent.FLAG_IMMUTABLE
        else -> 0
    }

    /**
     * Weak references keep the presenter from holding the service or its context alive; after
     * releaseReferences clears them, buildNotification returns null and dismiss does nothing.
     */
    private val contextRef = WeakReference(context)
    private val serviceRef = WeakReference(service)

    /**
     * Last model rendered; it stays null until the first refresh that finds media, and until then
     * buildNotification returns null.
     */
    private var viewModel: ViewModel? = null

    private var controllerRef: WeakReference<EvsaNiaController>? = null

    override fun dismiss() {
        serviceRef.get()?.dismiss()
    }

    //region EvsaNiaContract

    override fun displayMedia(media: MediaItem) {
        // Each content callback ignores its argument and rebuilds the whole model from the
        // controller, so the order in which callbacks arrive does not matter.
        refresh()
    }

    override fun displayDeviceInfo(device: CastDevice2) {
        refresh()
    }

    override fun displayPlayPauseState(state: PlaybackState) {
        refresh()
    }

    override fun displayMuteState(state: PlaybackState) {
        refresh()
    }

    override fun displayPlaybackTime(playbackTime: PlaybackPosition) {
        refresh()
    }

    override fun displayPlaybackTimeEmptyState() {
        refresh()
    }

    override fun displayLanguageSettingsAvailability(languageSettingsAvailable: Boolean) {
        // Background controls don't have language setting
    }

    /**
     * With no media there is nothing to control, so the host is told to drop the notification and
     * stop.
     */
    override fun displayMediaEmptyState() {
        dismiss()
    }

    // endregion

    private fun createPendingIntent(action: PlaybackActionType): PendingIntent? {
        // Returns null when the context or host has been released.
        val context = contextRef.get() ?: return null
        val host = serviceRef.get() ?: return null

        val intent = Intent(context, PlaybackControlsBroadcast::class.java)

        // Each button gets its own action string, the base action plus the enum name (e.g.
        // base.STOP). All requests share one request code, so this difference is what keeps the
        // buttons' PendingIntents from replacing one another under FLAG_UPDATE_CURRENT.
        intent.action = "${context.getString(R.string.playback_controls_broadcast_action)}.${action.name}"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The receiver dispatches on this ordinal, not on the action suffix, so both sides depend
        // on the enum's order.
        intent.putExtra(BROADCAST_ACTION_EXTRA, action.ordinal)

        return PendingIntent.getBroadcast(context, host.getNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT or pendingIntentFlags)
    }

    /**
     * Called by the host to render the current model; returns null, and nothing is posted, if the
     * context, host or model is missing or a layout cannot be built.
     */
    fun buildNotification(): Notification? {
        val context = contextRef.get() ?: return null
        val serviceWeakRef = serviceRef.get() ?: return null
        val viewModel = this.viewModel ?: return null

        val smallRemoteViews = buildRemoteViews(R.layout.background_playback_controls, viewModel) ?: return null
        val bigRemoteViews = buildRemoteViews(R.layout.background_playback_controls_expanded, viewModel) ?: return null

        // Tapping the notification body opens the expanded activity, again using the notification
        // id as request code.
        val intent = Intent(context, ExpandedEvsaNiaActivity::class.java)
        val stackBuilder: PendingIntent = PendingIntent.getActivity(
            context, serviceWeakRef.getNotificationId(),
            intent, pendingIntentFlags
        )

        val builder = NotificationCompat.Builder(context, serviceWeakRef.getChannelId())

        // Decorated custom view style keeps the system header, with icon and the device name as
        // sub text, around the custom small and big layouts.
        builder.setContentIntent(stackBuilder)
            .setSmallIcon(R.drawable.app_logo)
            .setSubText(viewModel.deviceName)
            .setShowWhen(false)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setColorized(true)
            .setColor(ContextCompat.getColor(context, R.color.notification_controller_background_color))
            .setCustomContentView(smallRemoteViews)
            .setCustomBigContentView(bigRemoteViews)

        return builder.build()
    }

    /**
     * Applies the same bindings to either layout, inflated from the host's package.
     */
    private fun buildRemoteViews(res: Int, viewModel: ViewModel): RemoteViews? {
        val serviceWeakRef = this.serviceRef.get() ?: return null
        val remoteViews = RemoteViews(serviceWeakRef.getPackageName2(), res)

        val playbackButtonId = R.id.notification_playpause_button
        remoteViews.setImageViewResource(playbackButtonId, viewModel.playPauseButtonRes)
        remoteViews.setOnClickPendingIntent(playbackButtonId, createPendingIntent(PlaybackActionType.PLAY_PAUSE))
        val stopButId = R.id.notification_stop_button
        remoteViews.setOnClickPendingIntent(stopButId, createPendingIntent(PlaybackActionType.STOP))

        val backwardId = R.id.notification_backward_button
        remoteViews.setOnClickPendingIntent(backwardId, createPendingIntent(PlaybackActionType.BACKWARD))
        val forwardId = R.id.notification_forward_button
        remoteViews.setOnClickPendingIntent(forwardId, createPendingIntent(PlaybackActionType.FORWARD))
        // The seek buttons share the time text's visibility, so with no usable duration
        // (timeVisibility GONE) they are hidden along with it.
        remoteViews.setViewVisibility(forwardId, viewModel.timeVisibility)
        remoteViews.setViewVisibility(backwardId, viewModel.timeVisibility)

        val playbackTimeId = R.id.media_playback_time_textview
        remoteViews.setViewVisibility(playbackTimeId, viewModel.timeVisibility)

        remoteViews.setTextViewText(R.id.notification_title, viewModel.title)
        remoteViews.setTextViewText(playbackTimeId, viewModel.playbackTime)
        return remoteViews
    }

    /**
     * Called from the host's onDestroy, after which no notification can be built.
     */
    fun releaseReferences() {
        contextRef.clear()
        serviceRef.clear()
    }

    private fun refresh() {
        // A controller that is gone also yields null media here, so it dismisses the host as well.
        val media = this.controllerRef?.get()?.mediaInfo
        if (media == null) {
            dismiss()
            return
        }

        val controller = this.controllerRef?.get() ?: return

        val newViewModel = createViewModel(
            media,
            controller.playbackInfo,
            controller.connectedDevice,
            isMuted = controller.trackSelection?.isMuted
        )

        // Reloads only on a real change; e.g. a time update that gives the same text produces an
        // equal model and no reload.
        if (isChanged(newViewModel, viewModel)) {
            viewModel = newViewModel
            // The host rebuilds through buildNotification, which reads the viewModel stored just
            // above.
            serviceRef.get()?.reloadNotification()
        }
    }

    private fun createViewModel(
        media: MediaItem,
        playbackInfo: PlaybackInfo?,
        device: CastDevice2?,
        isMuted: Boolean?
    ): ViewModel {
        // Any state other than PLAYING, including missing playback info, shows the play icon.
        val playPauseButtonRes = when (playbackInfo?.state) {
            PlaybackInfo.State.PLAYING -> R.drawable.ic_icon_pause
            else -> R.drawable.ic_icon_play
        }

        // A null mute flag counts as unmuted.
        val muteButtonRes = when (isMuted == true) {
            true -> R.drawable.audio_speaker_off
            false -> R.drawable.audio_speaker_on
        }

        // Yields an empty string if info, duration or current time is missing or the duration is
        // not positive; otherwise current/duration, each part formatted by TimeFormatter.
        val playbackTimeText = run {
            playbackInfo ?: return@run ""

            val duration = playbackInfo.duration ?: return@run ""
            val currentTime = playbackInfo.currentTime ?: return@run ""

            when(duration > 0) {
                true -> "${TimeFormatter.format(currentTime)}/${TimeFormatter.format(duration)}"
                false -> ""
            }
        }

        // With no device or no name, the fixed fallback label is used.
        val deviceName = device?.name?.capitalize() ?: "Desconhecido"

        val title = media.title
        val description = media.description

        return ViewModel(
            playPauseButtonRes,
            muteButtonRes,
            deviceName,
            title,
            description,
            playbackTimeText,
            when (playbackTimeText.equals("")) {
                // Empty time text, e.g. for duration 0, maps to GONE, which in buildRemoteViews
                // hides the time and both seek buttons.
                true -> View.GONE
                false -> View.VISIBLE
            }
        )
    }

    /**
     * Must be called before refresh can build anything; the controller is held weakly like the
     * other references.
     */
    fun setController(controller: EvsaNiaController) {
        this.controllerRef = WeakReference(controller)
    }

    private fun isChanged(new: ViewModel, viewModel: ViewModel?): Boolean {
        // Relies on ViewModel.equals; a null previous model always counts as changed.
        return new != viewModel
    }
}
