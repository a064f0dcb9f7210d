package selection

/** The entry chosen in a pick-one list. */
class ListSelectionState {
    @JvmField var selected: Any? = null
}
