package mediaconnector

/** The app's media callbacks are CastManager's. */
typealias GlobocastMediaListener = app.cast.CastManager.MediaListener
