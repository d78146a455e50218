package analytics.tracking

import category.AdViewItem

object TrackerRegistry {
    /**
     * Process-wide map shared by every user of this object.
     */
    var cache: HashMap<Int, AdViewItem> = HashMap()
}
