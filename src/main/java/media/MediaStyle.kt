package media

/** A style for the cast button. */
class MediaStyle
