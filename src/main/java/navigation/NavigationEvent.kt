package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** A view model's request to leave the screen; the screen acts on a [NavigateEvent]. */
open class NavigationEvent

/** Start [target] with [extras]; the flags say how the screen leaves. */
class NavigateEvent(
    val target: Class<out Activity>,
    val extras: Bundle? = null,
    @JvmField val clearTask: Boolean = false,
    @JvmField val reverse: Boolean = false,
    @JvmField val forResult: Boolean = false,
    @JvmField val finishCurrent: Boolean = false,
) : NavigationEvent() {
    fun createIntent(context: Context): Intent {
        val intent = Intent(context, target)
        extras?.let { intent.putExtras(it) }
        return intent
    }
}
