/*
 * Process-wide map from Int keys to ItemAdView instances, shared by every caller.
 */
package analytics.tracking

import category.ItemAdView

object TrackerRegistry {
    var cache: HashMap<Int, ItemAdView> = HashMap()
}
