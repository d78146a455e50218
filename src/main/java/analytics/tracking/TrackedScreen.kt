/*
 * Mutable holder for one optional text value, null until assigned.
 */
package analytics.tracking

class TrackedScreen {

    var text: String? = null

}
