package widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import anim.OnAnimationEndAdapter
import app.databinding.AnimatedFormBinding
import app.order.animation.AnimationStepAction

/**
 * A form that introduces itself: its progress animation plays, then its texts fade in and its line
 * expands (AnimationStepAction kind 2), then its fields take focus and the keyboard opens
 * (StatusAnimationAction kind 1).
 */
class AnimatedFormLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField val binding = AnimatedFormBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val listener = OnAnimationEndAdapter()
        listener.action = AnimationStepAction(this, listener, 2)
        binding.progressAnimationView.addAnimatorListener(listener)
        binding.progressAnimationView.playAnimation()
    }

    fun showKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.primaryFocusView, 0)
    }
}
