package app.cast2

/** The session a service's connection listener is told about. */
interface AuthCallback
