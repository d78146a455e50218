// Stands in for the ads SDK's segment list, the JSON shape of a "tvg_prop" value.
package targeting

data class SegmentList(val segments: List<String>?)
