package app.tv

/** A connection to a TV, closed when the screen stops. */
interface TvListener {
    fun disconnect()
}
