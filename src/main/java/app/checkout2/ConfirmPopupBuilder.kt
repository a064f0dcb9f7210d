/*
 * Builds and shows a centered confirmation PopupWindow with an optional title, cover icon,
 * scrollable description, and positive and negative buttons. Configuration is collected in mutable
 * fields. build() first folds the alternative listener and text fields into positiveAction,
 * negativeAction, onDismissed and description. It then inflates the layout, binds each text
 * (hiding views whose text is null), wires the button and dismiss handlers, shows the window and
 * dims what is behind it. The click and dismiss handlers are given the builder itself together
 * with the window. After the first layout pass, a one-shot listener hides the cover image when the
 * description is taller than its scroll area.
 */
package app.checkout2

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.app.tgtg.R
import com.app.tgtg.customview.BottomFadingScrollView
import app.order.animation.AnimationStepAction
import click.ActionClickListener
import popup.PopupDismissAction
import util.DisplayUtils

/**
 * The context may be null. Setters then store null text, so those views are hidden, and build()
 * returns null without creating a popup.
 * A context that is not an Activity counts as null.
 *
 * Callers either set the Kotlin properties and call build(), or use the Java-style setters and
 * fields (setTitle, message, cancelable, the listeners) and call show(). Each listener gets no
 * argument; the positive ones run as positiveAction, the negative ones as negativeAction.
 */
class ConfirmPopupBuilder(context: Context?) {
    val context = context as? Activity
    @JvmField
    var title: String? = null
    /**
     * build() shows this text under the title; when it is null, build() falls back to message and
     * writes the resolved value back here.
     */
    var description: CharSequence? = null
    @JvmField var message: CharSequence? = null
    var positiveText: String? = null
    var negativeText: String? = null
    /**
     * A drawable resource that, when set, replaces the positive button's background;
     * useWarningStyle() is the shown way to set it.
     */
    var warningBackground: Int? = null
    var animated: Boolean = false
    var keepOpen = false
    @JvmField
    var positiveAction: (() -> Unit)? = null
    @JvmField
    var negativeAction: (() -> Unit)? = null
    @JvmField
    var dismissAction: (() -> Unit)? = null
    @JvmField
    var anchorView: View? = null
    @JvmField var positiveListener: (() -> Unit)? = null
    @JvmField var positiveClickListener: (() -> Unit)? = null
    @JvmField var listener: (() -> Unit)? = null
    @JvmField var negativeListener: (() -> Unit)? = null
    @JvmField var secondaryListener: (() -> Unit)? = null

    /** False: outside taps and the back key leave the popup open. */
    @JvmField var cancelable = true
    @JvmField var dismissOnAction = true

    /** Set by the positive button. On dismissal, onConfirmed runs if confirmed, else onDismissed. */
    @JvmField var confirmed = false
    @JvmField var onConfirmed: (() -> Unit)? = null
    @JvmField var onDismissed: (() -> Unit)? = null

    /**
     * Another name for cancelable; reading and writing it go straight to that field.
     */
    var dismissible: Boolean
        get() = cancelable
        set(value) {
            cancelable = value
        }
    /**
     * The inverse of cancelable: setting isModal = true stores cancelable = false, so isModal and
     * dismissible always read as opposites.
     */
    var isModal: Boolean
        get() = !cancelable
        set(value) {
            cancelable = !value
        }
    /**
     * -1 means no icon, in which case build() hides the cover image instead of setting a resource.
     */
    var iconRes = -1
    /**
     * build() replaces this with focusable && cancelable, so a non-cancelable popup ends up not
     * focusable, and the window's outside-touch flag takes the same value.
     */
    var focusable = true
    /**
     * build() reads this only for the negative button.
     */
    var allCaps = true

    /**
     * Resolves the string when called, not in build(), and returns the builder so calls can be
     * chained; the other Res setters below work the same way.
     */
    fun setTitleRes(@StringRes title: Int): ConfirmPopupBuilder {
        this.title = this.context?.resources?.getString(title)
        return this
    }

    fun setDescriptionRes(@StringRes description: Int): ConfirmPopupBuilder {
        this.description = this.context?.resources?.getString(description)
        return this
    }

    fun setPositiveButtonRes(@StringRes positiveText: Int): ConfirmPopupBuilder {
        this.positiveText = this.context?.resources?.getString(positiveText)
        return this
    }

    fun setPositiveAction(positiveBtnAction: () -> Unit): ConfirmPopupBuilder {
        this.positiveAction = positiveBtnAction
        return this
    }

    fun setOnDismissListener(dismissListener: () -> Unit): ConfirmPopupBuilder {
        this.dismissAction = dismissListener
        return this
    }

    fun setNegativeButtonRes(@StringRes negativeText: Int): ConfirmPopupBuilder {
        this.negativeText = this.context?.resources?.getString(negativeText)
        return this
    }

    /**
     * These one-line setters are aliases: title goes to setTitleRes, message to setDescriptionRes,
     * the positive and confirm names to setPositiveButtonRes, and the negative and secondary names
     * to setNegativeButtonRes.
     */
    fun setTitle(@StringRes title: Int) = setTitleRes(title)

    fun setMessage(@StringRes message: Int) = setDescriptionRes(message)

    fun setPositiveText(@StringRes text: Int) = setPositiveButtonRes(text)

    fun setPositiveButton(@StringRes text: Int) = setPositiveButtonRes(text)

    fun setConfirmText(@StringRes text: Int) = setPositiveButtonRes(text)

    fun setButtonText(@StringRes text: Int) = setPositiveButtonRes(text)

    fun setNegativeText(@StringRes text: Int) = setNegativeButtonRes(text)

    fun setNegativeButton(@StringRes text: Int) = setNegativeButtonRes(text)

    fun setSecondaryText(@StringRes text: Int) = setNegativeButtonRes(text)

    /**
     * Same as build(), so it also returns null when there is no Activity.
     */
    fun show() = build()

    fun useWarningStyle(): ConfirmPopupBuilder {
        this.warningBackground = R.drawable.button_primary_warning_bg_states
        return this
    }

    /**
     * A null string hides the view with GONE; a non-null string only sets the text and does not
     * make an already hidden view visible again.
     */
    fun bindText(view: TextView, string: CharSequence?) {
        if (string != null) {
            view.text = string
        } else {
            view.visibility = View.GONE
        }
    }

    fun build(): PopupWindow? {
        if (context == null) {
            return null
        }
        // Picks the first non-null handler in this order and writes it back, so a listener field
        // is used only when every earlier one is null; a second build() sees the already resolved
        // values.
        positiveAction = positiveAction ?: positiveListener ?: positiveClickListener ?: listener
        negativeAction = negativeAction ?: negativeListener ?: secondaryListener
        onDismissed = onDismissed ?: dismissAction
        description = description ?: message
        // This runs before the window is created, so a popup that cannot be cancelled is never
        // focusable.
        focusable = focusable && cancelable
        val popupLayout = ConfirmPopupView(context)
        val size = Point()
        context.windowManager.defaultDisplay.getSize(size)
        // Leaves a 32 dp margin: with a 1080 px wide screen and dpToPx(32) returning 96, width is
        // 984 px. Height gets the same reduction and goes to inflateContent.
        val width = size.x - DisplayUtils.dpToPx(32)
        val height = size.y - DisplayUtils.dpToPx(32)

        popupLayout.inflateContent(height, R.layout.confirm_popup)

        // Width is fixed from the screen, while height wraps the content.
        val popupWindow = PopupWindow(popupLayout, width, ViewGroup.LayoutParams.WRAP_CONTENT)

        val tvTitle = popupLayout.findViewById<TextView>(R.id.tvTitle)
        val tvDescription = popupLayout.findViewById<TextView>(R.id.tvDescription)
        val btnPositive = popupLayout.findViewById<Button>(R.id.btnPositive)
        val btnNegative = popupLayout.findViewById<Button>(R.id.btnNegative)
        val ivCover = popupLayout.findViewById<ImageView>(R.id.ivCover)
        // The cast fails unless svDescription in confirm_popup is a BottomFadingScrollView.
        val svDescription = popupLayout.findViewById<View>(R.id.svDescription) as BottomFadingScrollView

        // Lets links inside a spanned description respond to taps.
        tvDescription.movementMethod = LinkMovementMethod.getInstance()

        // Title
        bindText(tvTitle, title)
        if (iconRes != -1) {
            ivCover.setImageResource(iconRes)
        } else {
            ivCover.visibility = View.GONE
        }

        // Give the description a top margin if there is no title
        if (tvTitle.visibility == View.GONE) {
            // Only a null title leads here, since bindText is the only shown code that hides
            // tvTitle; the cast needs tvDescription's parent to be a FrameLayout.
            val params = tvDescription.layoutParams as FrameLayout.LayoutParams
            params.setMargins(0, DisplayUtils.dpToPx(24), 0, 0)
            tvDescription.layoutParams = params
        }

        // Description
        bindText(tvDescription, description)

        // Without a value set by useWarningStyle() or direct assignment, the layout's own
        // background stays.
        warningBackground?.let {
            btnPositive.background = context.getDrawable(it)
        }
        // Positive action
        bindText(btnPositive, positiveText)
        btnPositive.setOnClickListener(
            ActionClickListener(
                PopupDismissAction(
                    this,
                    popupWindow,
                    1,
                ),
            ),
        )

        // Negative action
        val negativeParams = btnNegative.layoutParams as LinearLayout.LayoutParams
        // The cast above needs btnNegative's parent to be a LinearLayout; the negative button gets
        // a 4 dp top margin.
        negativeParams.setMargins(0, DisplayUtils.dpToPx(4), 0, 0)
        btnNegative.layoutParams = negativeParams
        btnNegative.isAllCaps = allCaps
        bindText(btnNegative, negativeText)
        btnNegative.typeface = ResourcesCompat.getFont(context, R.font.gilroy_bold)
        btnNegative.setOnClickListener(
            ActionClickListener(
                AnimationStepAction(
                    this,
                    popupWindow,
                    3,
                ),
            ),
        )

        // Dismiss listener
        popupWindow.setOnDismissListener(
            PopupDismissListener(
                this,
            ),
        )

        // Both flags come from the combined focusable value, so outside touches count only for a
        // popup that is both focusable and cancelable.
        popupWindow.isFocusable = focusable
        popupWindow.isOutsideTouchable = focusable

        if (animated) {
            popupWindow.animationStyle = R.anim.fade_in_duration_500
        }

        // Copied to a local val so the null check smart-casts; with no anchor, the popup centers
        // over the activity's content view.
        val anchor = anchorView
        if (anchor != null) {
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        } else {
            popupWindow.showAtLocation(
                context.findViewById<View>(android.R.id.content),
                Gravity.CENTER,
                0,
                0,
            )
        }

        // Runs after showAtLocation, once the popup window exists.
        DisplayUtils.dimBehind(popupWindow)

        // Hide the cover when the description has to scroll
        val vto: ViewTreeObserver = svDescription.viewTreeObserver

        // Adding a listener to an observer that is no longer alive throws IllegalStateException,
        // hence the check.
        if (vto.isAlive) {
            vto.addOnGlobalLayoutListener(
                ScrollFadeListener(
                    scrollView = svDescription,
                    coverView = ivCover,
                ),
            )
        }
        // The returned window is already showing.
        return popupWindow
    }

    /**
     * Compares the scroll view's height with its first child's height plus the scroll view's top
     * and bottom padding, and hides the cover when the content is taller. For example, an 800 px
     * child with 16 px padding needs 832 px, so a 600 px scroll view hides the cover.
     */
    class ScrollFadeListener(private val scrollView: BottomFadingScrollView, private val coverView: ImageView) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            scrollView.getChildAt(0)?.let {
                val childTotalHeight = it.height + scrollView.paddingTop + scrollView.paddingBottom
                val scrollViewViewHeight = scrollView
                    .height

                if (scrollViewViewHeight < childTotalHeight) {
                    coverView.visibility = View.GONE
                }
            }
            // Removed after the first pass even when there is no child, so the check never runs
            // again and a hidden cover is not shown later.
            scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
