package selection

import androidx.core.util.Consumer

/** An entry of a choice list; SharedClickListener kind 7 hands [value] to [onSelected] when it is tapped. */
class SelectionItem(@JvmField val value: Any?, @JvmField val onSelected: Consumer<Any?>)
