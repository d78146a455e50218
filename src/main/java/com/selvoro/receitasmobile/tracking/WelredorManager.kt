/*
 * Wraps a single Welredor analytics client behind one process-wide manager: initialize builds the
 * client from two UUID strings and stores the only WelredorManager, which screens then fetch
 * through requireInstance, instance or getInstance. startPage must run before closePage,
 * pausePage, resumePage or trackVideo, because those use the lateinit page tracker it assigns and
 * would otherwise throw UninitializedPropertyAccessException. trackVideo hands the video's
 * properties to that tracker and, when given a user id, sets the client's identity aliases.
 */
package com.selvoro.receitasmobile.tracking

import android.app.Application
import com.selvoro.receitasmobile.core.extensions.QuantityFormatter
import com.welredor.android.Alias
import com.welredor.android.EventProperties
import com.welredor.android.Welredor
import com.welredor.android.o_2
import java.util.UUID

/**
 * Instance methods act on companion-held state, so every instance shares one Welredor client and
 * one page tracker.
 */
class WelredorManager(
    val application: Application,
    val workId: String,
    val apiKey: String,
    val debugMode: Boolean
) {
    fun closePage() {
        pageTracker.close()
    }

    fun startPage(screen: String) {
        // Overwrites the shared tracker; a tracker that is still open is not closed here, so
        // closePage has to come first if the old page should end.
        pageTracker = welredor.trackPage(
            EventProperties.f(
                PAGE to EventProperties.f(
                    TENANT to "receitas"
                )
            ),
            screen
        )
    }

    fun pausePage() {
        pageTracker.pause()
    }

    fun resumePage() {
        pageTracker.resume()
    }

    fun getSegments() = welredor.getCurrentSegments().toString()

    fun userId() = welredor.currentUserId()

    fun trackVideo(
        programId: String?,
        videoId: String?,
        videoTitle: String?,
        type: String?,
        format: String?,
        userId: String?,
        loggedUser: Boolean
    ) {
        var alias = mutableListOf<Alias>()

        // Missing video fields are sent as empty strings, except title, which is passed through
        // even when null.
        pageTracker.p(
            VIDEO,
            EventProperties.g(
                PROGRAM_ID to (programId ?: ""),
                VIDEO_ID to (videoId ?: ""),
                TITLE to videoTitle,
                TYPE to (type ?: ""),
                FORMAT to (format ?: ""),
                HORIZON_TENANT to "receitas"
            )
        )

        // A non-null userId yields exactly two aliases: the id under globo_id for a logged user or
        // horizon_id otherwise, plus its PPID form; a null userId skips setIdentity entirely.
        userId?.let { userId ->

            if (loggedUser) {
                alias.add(Alias.d(GLOBO_ID, userId))
            } else {
                alias.add(Alias.d(HORIZON_ID, userId))
            }

            val ppid = QuantityFormatter.toPpid(value = userId)
            alias.add(Alias.d(PPID, ppid))
            welredor.setIdentity(alias)
        }
    }

    companion object {
        val NOT_INITIALIZED_MESSAGE =
            "WelredorManager não foi inicializado! Chame WelredorManager.initialize() no método onCreate() da sua Application."

        private lateinit var pageTracker: o_2

        private lateinit var welredor: Welredor

        lateinit var welredorManager: WelredorManager

        fun initialize(
            application: Application,
            workId: String,
            apiKey: String,
            debugMode: Boolean
        ) {
            // A second call is ignored even with other keys, so the first client and debug flag
            // stay in effect. A malformed workId or apiKey makes UUID.fromString throw before
            // anything is assigned.
            if (!::welredor.isInitialized) {
                welredor = Welredor(application, UUID.fromString(workId), UUID.fromString(apiKey))
                welredor.setDeveloperMode(debugMode)

                welredorManager =
                    WelredorManager(
                        application,
                        workId,
                        apiKey,
                        debugMode
                    )
            }
        }

        fun requireInstance(): WelredorManager {
            if (!::welredorManager.isInitialized) {
                throw IllegalAccessException(NOT_INITIALIZED_MESSAGE)
            }

            return welredorManager
        }

        /** The screens reach the manager as WelredorManager.instance and WelredorManager.getInstance(). */
        val instance: WelredorManager
            /**
             * Without this name the getter would compile to getInstance() and clash on the JVM
             * with the explicit getInstance function below.
             */
            @JvmName("instance") get() = requireInstance()

        @JvmStatic
        fun getInstance(): WelredorManager = requireInstance()

        private const val PAGE = "page"
        private const val TENANT = "tenant"
        private const val PROGRAM_ID = "program_ID"
        private const val VIDEO_ID = "video_ID"
        private const val TITLE = "title"
        private const val TYPE = "type"
        private const val FORMAT = "format"
        private const val HORIZON_TENANT = "horizon_tenant"
        private const val VIDEO = "video"
        private const val GLOBO_ID = "globo_id"
        private const val HORIZON_ID = "horizon_id"
        private const val PPID = "ppid"
    }
}
