/*
 * Sends one server-side "AppNexusAdImpression" event for each call to trackAdImpression, built
 * from the ad and slot details passed in. The creative and tag IDs arrive as strings and are
 * converted to integers first. A failed conversion is reported and sent as null. The values are
 * then nested under "ad" and "slot", and each targeting pair becomes its own key/value entry. The
 * client context and view id are read from clientContextProvider at the moment the event is sent.
 */
package ads.appnexus

import com.welredor.android.EventProperties
import com.welredor.android.EventType
import com.welredor.android.b_2
import context.ClientContextProvider
import errors.ErrorReporter

class AppNexusImpressionTracker (
        val eventTracker: b_2,
        val clientContextProvider: ClientContextProvider,
        val errorReporter: ErrorReporter
) {
    fun trackAdImpression(
            auctionId: String?,
            buyerMemberId: Int?,
            creativeId: String?,
            source: String?,
            type: String?,
            height: Int?,
            tagId: String?,
            targeting: List<Pair<String, String?>>
    ) {
        // A null creativeId stays null without any report. A non-numeric one such as "abc" is
        // reported and replaced by null, so the event is still sent.
        val convertedCreativeId =
                try {
                    creativeId?.toInt()
                } catch (exception: NumberFormatException) {
                    errorReporter.report(
                            "AppNexusAdImpression creative ID string to Int conversion failed",
                            exception
                    )
                    null
                }

        // Tag ID conversion follows the same rule: null passes silently, and bad input is reported
        // and becomes null.
        val convertedTagId =
                try {
                    tagId?.toInt()
                } catch (exception: NumberFormatException) {
                    errorReporter.report(
                            "AppNexusAdImpression tag ID string to Int conversion failed",
                            exception
                    )
                    null
                }

        eventTracker.track(
                "AppNexusAdImpression",
                EventProperties.g(
                        "ad" to EventProperties.g(
                                "auction_id" to auctionId,
                                "buyer_member_id" to buyerMemberId,
                                "creative_id" to convertedCreativeId,
                                "source" to source,
                                "type" to type
                        ),
                        "slot" to EventProperties.g(
                                "height" to height,
                                "tag_id" to convertedTagId,
                                "targeting" to targeting.map {
                                    // Targeting pairs keep their list order, and a null value is
                                    // passed through unchanged. An empty list gives an empty
                                    // targeting list.
                                    EventProperties.g(
                                            "key" to it.first,
                                            "value" to it.second
                                    )
                                }
                        )
                ),
                clientContextProvider.clientContext(),
                clientContextProvider.viewId(),
                EventType.SERVER_SIDE
        )
    }
}
