/*
 * Handles two unrelated two-argument callbacks, chosen by kind, and casts the untyped target and
 * arguments to the types each branch expects. One branch turns a click on a discover feed entry
 * into an item detail launch that carries the bucket's page and filler type. The other reads a
 * remote config container's personalization metadata for an arm key and reports the assignment
 * through the analytics connector. Passing the wrong types for the chosen kind throws
 * ClassCastException.
 */
package app.feed.callbacks

import android.os.Bundle
import bonus.FeedItemBonusItem
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.Personalization
import com.app.tgtg.model.remote.item.response.Item
import discover.DiscoverFragment
import feed.DiscoverBucketItem
import feed.FeedItem
import feed.FeedItemCarousel
import feed.FeedItemItem
import navigation.ItemDetailLauncher

// kind 0 opens the item detail for a clicked discover item; any other kind logs a personalization assignment.
class TrackingCallback(val target: Any?, val kind: Int) : BiConsumer<Any?, Any?> {
    override fun accept(first: Any, second: Any) {
        when (kind) {
            0 -> {
                val fragment = target as DiscoverFragment
                val feedItem = first as FeedItem
                val bucketItem = second as DiscoverBucketItem
                // Plain item and bonus entries pass on their type alone, and carousels pass only
                // when they hold an Item. The next check still requires an Item for all three, so
                // entries with any other payload do nothing.
                if (feedItem is FeedItemItem || feedItem is FeedItemBonusItem || feedItem is FeedItemCarousel && feedItem.item is Item) {
                    if (feedItem.item is Item) {

                        var page = bucketItem.page()
                        val fillerType = bucketItem.fillerType

                        var item = feedItem.item
                        item = item as Item
                        var itemId = item.information.itemId
                        // Nothing opens when the item has no id. Otherwise the id is passed as a
                        // string, with DISCOVER as the source.
                        if (itemId != null) {
                            val activity = fragment.requireActivity()
                            ItemDetailLauncher.launch(
                                activity,
                                itemId.toString(),
                                null,
                                "DISCOVER",
                                page,
                                screenName = "Screen_Discover",
                                fillerType = fillerType
                            )
                        }
                    }
                }
                return
            }
            else -> {
                val personalization = target as Personalization
                val armKey = first as String
                val container = second as ConfigContainer
                val connector = personalization.analyticsConnector.get()
                // Without an analytics connector, nothing is logged and loggedChoiceIds is left
                // unchanged.
                if (connector != null) {
                    val metadata = container.personalizationMetadata
                    // The metadata and the configs must each hold at least one key, and the arm
                    // key must map to a metadata object with a non-empty choiceId.
                    if (metadata.length() >= 1) {
                        val configs = container.configs
                        if (configs.length() >= 1) {
                            val choice = metadata.optJSONObject(armKey)
                            if (choice != null) {
                                val choiceId = choice.optString("choiceId")
                                if (!choiceId.isEmpty()) {
                                    // Log each choice only once per arm key
                                    synchronized(personalization.loggedChoiceIds) {
                                        // The check and the store happen under the same lock, so
                                        // concurrent calls with the same arm key and choiceId log
                                        // only once. A new choiceId for the same key replaces the
                                        // stored one and is logged.
                                        if (choiceId == personalization.loggedChoiceIds.get(armKey)) {
                                            return
                                        }
                                        personalization.loggedChoiceIds.put(armKey, choiceId)
                                    }
                                    val bundle = Bundle()
                                    bundle.putString("arm_key", armKey)
                                    bundle.putString("arm_value", configs.optString(armKey))
                                    bundle.putString("personalization_id", choice.optString("personalizationId"))
                                    // Missing fields become empty strings, and a missing armIndex
                                    // becomes -1.
                                    bundle.putInt("arm_index", choice.optInt("armIndex", -1))
                                    bundle.putString("group", choice.optString("group"))
                                    connector.logEvent("fp", "personalization_assignment", bundle)
                                    val choiceBundle = Bundle()
                                    choiceBundle.putString("_fpid", choiceId)
                                    // A second event carries only the choice id.
                                    connector.logEvent("fp", "_fpc", choiceBundle)
                                }
                            }
                        }
                    }
                }
                return
            }
        }
    }
}
