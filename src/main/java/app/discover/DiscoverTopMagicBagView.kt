package app.discover

import android.content.Context
import com.app.tgtg.R

/** The top bags bucket: a bucket row in its own frame. */
class DiscoverTopMagicBagView(context: Context) : BucketItemView(context, R.layout.discover_top_magic_bag_view)
