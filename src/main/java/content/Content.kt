/*
 * Value holding a content id, name and position; equality, hashing and the text form all use these
 * three fields.
 */
package content

class Content (
    val contentId: String,
    val contentName: String,
    val position: Int
){
    override fun equals(other: Any?): Boolean {
        var ret = (other is Content)
        if (ret) {
            var a = other as Content
            ret = ret && contentId == a.contentId
            ret = ret && contentName == a.contentName
            ret = ret && position == a.position
        }
        return ret
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal objects hash equally; Int overflow wraps
        // silently.
        return ((contentId.hashCode() * 31) + contentName.hashCode()) * 31 + position
    }

    override fun toString(): String {
        return "Content(id=${contentId}, name=${contentName}, position=${position})"
    }
}
