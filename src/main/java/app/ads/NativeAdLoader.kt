package app.ads

/** The native ad the short-video pager shows on its ad pages; none is loaded without an ad service. */
enum class NativeAdLoader {
    CONSTANT;

    private var nativeAd: Any? = null

    fun getNativeAd(): Any? = nativeAd
}
