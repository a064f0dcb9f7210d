package navigation

/** Where MainActivity goes when started with "DESTINATION" and "ACTION" extras, and its tabs. */
object Navigation {
    enum class NavigationTarget { DEFAULT, DISCOVER, BROWSE, MANUFACTURER, MORE }

    enum class NavigationAction { NONE }

    object Destination {
        @JvmField val DISCOVER = NavigationTarget.DISCOVER
    }

    object Action {
        @JvmField val NONE = NavigationAction.NONE
    }

    object Tab {
        @JvmField val BROWSE = NavigationTarget.BROWSE
    }
}
