/*
 * Video goal event whose label names the social network and omits position.
 */
package app.tracking

import content.Content

class SocialVideoGoal(
    content: Content,
    goal: String,
    socialNetwork: String
) : BaseVideoGoal(content, goal) {
    init {
        label = "${goal}.${socialNetwork}.${content.contentName}.${content.contentId}"
    }
}
