package filter

import android.widget.CheckBox
import android.widget.LinearLayout

/** The kinds of bags a user can prefer or filter by; SHOW_ALL stands for no choice. */
enum class ItemCategory { SHOW_ALL, MEALS, BAKED_GOODS, GROCERIES, OTHER }

/** The parts of the day a bag can be collected in. */
enum class CollectionTimeRange { MORNING, AFTERNOON, EVENING }

/** The diets a user can ask recommendations to respect. */
enum class DietCategory { VEGETARIAN, VEGAN }

/** One box per name, ticked when [chosen] has it; ticking adds it to [chosen], unticking takes it out, then [changed] runs. */
fun LinearLayout.bindChoices(names: List<String>, chosen: ArrayList<String>, changed: () -> Unit = {}) {
    removeAllViews()
    for (name in names) addView(CheckBox(context).apply {
        text = name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
        isChecked = name in chosen
        setOnCheckedChangeListener { _, checked ->
            if (checked) chosen.add(name) else chosen.remove(name)
            changed()
        }
    })
}
