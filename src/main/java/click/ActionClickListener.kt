package click

import android.view.View
import callback.ActionConsumer

/** Hands the clicked view to [consumer]. */
class ActionClickListener(private val consumer: ActionConsumer<View>) : View.OnClickListener {
    override fun onClick(view: View) = consumer.accept(view)
}
