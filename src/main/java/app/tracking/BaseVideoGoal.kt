/*
 * Builds a "video" tracking event whose action joins content name, id and position with dots;
 * subclasses replace the label after this init runs.
 */
package app.tracking

import content.Content
import content.TrackingEvent

open class BaseVideoGoal(
        content: Content,
        goal: String
) : TrackingEvent() {
    companion object Defaults

    init {
        category = "video"
        action = "${content.contentName}.${content.contentId}.${content.position}"
        label = "${goal}.${action}"
    }
}
