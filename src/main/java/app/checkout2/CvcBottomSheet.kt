/*
 * A bottom sheet that asks for a card security code before paying. It opens fully expanded, names
 * the card identifier in its prompt, and enables pay only once three or more characters are typed.
 * The back arrow, the cancel button and dragging the sheet hidden all call onCancel and then
 * dismiss. Pay passes the typed text to onCvcSubmitted and dismisses. Key events are handed to a
 * DialogKeyListener built with the listener and this sheet.
 */
package app.checkout2

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import extensions.onClick as setClickAction

class CvcBottomSheet(
    context: Context,
    identifier: String,
    payBtnText: String,
    private val listener: CvcListener
) : BottomSheetDialog(context) {

    interface CvcListener {
        fun onCancel()
        fun onCvcSubmitted(cvc: String)
        /**
         * By default a back press counts as cancelling, but implementers may override this.
         */
        fun onBackPressed() = onCancel()
    }

    init {
        val view: View = View.inflate(context, R.layout.cvc_bottom_sheet, null)
        this.setContentView(view)
        // The behavior lives on the content view's parent container, so this lookup must follow
        // setContentView.
        val behavior = BottomSheetBehavior.from(view.parent as View)

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(CvcBottomSheetCallback(this))

        findViewById<Button>(R.id.btnPay)!!.text = payBtnText
        findViewById<TextView>(R.id.cvcHelperText)!!.text = String.format(context.getString(R.string.checkout_card_one_click_security_code_prompt),
            identifier)
        findViewById<EditText>(R.id.cvcInputField)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // For example, "12" keeps pay disabled and "123" enables it. No upper length limit
                // is applied here.
                findViewById<Button>(R.id.btnPay)!!.isEnabled = !s.isNullOrEmpty() && s.length >= 3
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        findViewById<ImageView>(R.id.btnBackArrow)!!.setClickAction {
            listener.onCancel()
            dismiss()
        }

        findViewById<Button>(R.id.btnCancel)!!.setClickAction {
            listener.onCancel()
            dismiss()
        }

        findViewById<Button>(R.id.btnPay)!!.setClickAction {
            // The field text is passed exactly as typed, without trimming.
            listener.onCvcSubmitted(findViewById<EditText>(R.id.cvcInputField)!!.text.toString())
            dismiss()
        }

        setOnKeyListener(DialogKeyListener(listener, this))
    }

    /** The sheet dragged away cancels like its cancel button. */
    class CvcBottomSheetCallback(private val sheet: CvcBottomSheet) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                sheet.listener.onCancel()
                sheet.dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
}
