package events

/** Posted on the EventBus when the video screen leaves picture-in-picture. */
class PictureInPictureClosedEvent
