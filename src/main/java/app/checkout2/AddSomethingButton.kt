/*
 * Builds a labelled button from a Config. It inflates its layout into itself, then applies up to
 * three optional settings: label text, a leading icon, and a tint. Each setting is applied only
 * when its resource ID is above zero.
 */
package app.checkout2

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.AddSomethingButtonBinding

class AddSomethingButton(config: AddSomethingButton.Config) : ConstraintLayout(config.context) {

    init {
        val binding = AddSomethingButtonBinding.inflate(LayoutInflater.from(context), this, true)
        // Zero is the default in Config, so any ID left unset skips its step.
        if (config.textResId > 0) {
            binding.tvAddSomethingLabel.setText(config.textResId)
        }
        if (config.iconResId > 0) {
            binding.tvAddSomethingLabel.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, config.iconResId),
                null,
                null,
                null
            )
        }
        // This colours whatever compound drawables the label holds at this moment, so it must run
        // after the icon is set. Empty slots are null and are skipped by the ?. call. For example,
        // an icon with a tint gives a tinted icon, and a tint without an icon does nothing unless
        // the layout already gave the label drawables.
        if (config.tintColorResId > 0) {
            binding.tvAddSomethingLabel.compoundDrawables.forEach { drawable ->
                drawable?.colorFilter =
                    PorterDuffColorFilter(
                        ContextCompat.getColor(binding.tvAddSomethingLabel.context, config.tintColorResId),
                        PorterDuff.Mode.SRC_IN
                    )
            }
        }
    }

    /**
     * A mutable holder that is filled in before the button is built. Its context is also the one
     * the button is constructed with.
     */
    class Config(val context: Context) {
        @StringRes
        var textResId: Int = 0

        @DrawableRes
        var iconResId: Int = 0

        @ColorRes
        var tintColorResId: Int = 0
    }
}
