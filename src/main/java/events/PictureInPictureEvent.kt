package events

/** Posted on the EventBus when the video screen goes into picture-in-picture. */
class PictureInPictureEvent {
    var videoId: String? = null
}
