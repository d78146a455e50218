/*
 * Video goal event whose label lists goal, content name, id and position.
 */
package app.tracking

import content.Content

class VideoGoal(
    content: Content,
    goal: String
) : BaseVideoGoal(content, goal) {
    init {
        label = "${goal}.${content.contentName}.${content.contentId}.${content.position}"
    }
}
