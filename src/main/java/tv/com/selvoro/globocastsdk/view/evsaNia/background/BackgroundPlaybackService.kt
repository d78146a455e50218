/*
 * Android service that hosts the background cast controls: it owns the presenter and controller,
 * creates the notification channel and keeps itself in the foreground with the presenter's
 * notification. The presenter asks for a new notification through reloadNotification, which starts
 * the service again so onStartCommand rebuilds and reposts it, and ends everything through
 * dismiss.
 */
package tv.com.selvoro.globocastsdk.view.evsaNia.background

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import app.cast.CastManager

import logging.Logger

import java.lang.ref.WeakReference

import tv.com.selvoro.globocastsdk.commons.threading.BackgroundExecutor
import tv.com.selvoro.globocastsdk.view.evsaNia.EvsaNiaController
import tv.com.selvoro.globocastsdk.view.evsaNia.EvsaNiaInteractor

internal class BackgroundPlaybackService : Service(), BackgroundControlsPresenter.NotificationHost {

    companion object {
        /**
         * Any Throwable from startService is logged and swallowed, so callers never see a failed
         * start.
         */
        fun startService(context: Context) {
            try {
                context.startService(Intent(context, BackgroundPlaybackService::class.java))
            } catch (t: Throwable) {
                Logger.instance().log("Globocast", "Erro ao tentar iniciar o serviço de Cast: ${t.message ?: "no-message"}")
            }
        }
    }

    /**
     * A fixed id makes each startForeground replace the same notification; it also serves as the
     * PendingIntent request code.
     */
    override fun getNotificationId(): Int {
        return 58325
    }

    override fun getChannelId(): String {
        return "BackgroundPlaybackService"
    }

    override fun getPackageName2(): String = packageName

    /**
     * Calling startService on a running service only delivers another onStartCommand, which builds
     * and posts the updated notification; the call runs on the background executor.
     */
    override fun reloadNotification() {
        Logger.instance().log("BackgroundPlaybackService", "reloadNotification")
        BackgroundExecutor.instance().execute {
            startService(this@BackgroundPlaybackService)
        }
    }

    override fun dismiss() {
        Logger.instance().log("BackgroundPlaybackService", "dismiss")
        // Removes the notification before stopping, so it does not linger after the service ends.
        stopForeground(true)
        stopSelf()
    }

    private var controller: EvsaNiaController? = null
    private var presenter: BackgroundControlsPresenter? = null

    private var notificationManager: NotificationManager? = null

    override fun onCreate() {
        super.onCreate()
        // Order matters: the channel must exist before any notification is posted, and
        // initController returns early unless the presenter already exists.
        createNotificationChannel()
        initPresenter()
        initController()
        controller?.loadDataToDisplay()
    }

    override fun onDestroy() {
        controller?.release()
        presenter?.releaseReferences()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Nothing is posted while the presenter has no model yet; START_NOT_STICKY keeps the
        // system from restarting the service after it is killed.
        presenter?.buildNotification()?.let { notification -> startForeground(getNotificationId(), notification) }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun initController() {
        val presenter = presenter ?: return
        val castManager = CastManager
        val connection = castManager.getConnection()
        val playback = castManager.getPlayback()
        // The controller sees the presenter only weakly, and the presenter sees the controller
        // only weakly, so this service's field is what keeps the controller alive.
        val controller = EvsaNiaController(EvsaNiaInteractor(connection, WeakReference(playback)), WeakReference(presenter))
        presenter.setController(controller)
        this.controller = controller
    }

    private fun createNotificationChannel() {
        // Channels exist only from API 26; the id doubles as the visible name, and sound, lights
        // and vibration are off so updates stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(getChannelId(), getChannelId(), importance)
            channel.setSound(null, null)
            channel.description = "no sound"

            channel.enableLights(false)
            channel.enableVibration(false)

            this.notificationManager = getSystemService(NotificationManager::class.java)
            this.notificationManager?.createNotificationChannel(channel)
        }
    }

    private fun initPresenter() {
        presenter = BackgroundControlsPresenter(this, this)
    }
}
