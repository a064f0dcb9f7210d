/*
 * Builds a search bar from an inflated layout and switches it between an idle and an active look.
 * Focus on the text field drives setSearchActive: gaining focus shows the cancel button and the
 * focused box style, while losing focus or tapping cancel clears the text, restores the idle style
 * and hides the keyboard. The view is its own LifecycleOwner, which is RESUMED while the view is
 * attached to a window. On the done action, the companion's handleEditorAction stores the typed
 * query in SearchHistory and switches MainActivity to the browse tab.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.checkout2.SearchClearClickHandler
import app.checkout2.SearchEditorActionListener
import app.checkout2.SearchTextWatcher
import app.databinding.DiscoverSearchBinding
import managers.SearchHistory
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import navigation.Navigation
import extensions.onClick as setClickAction

class DiscoverSearchView : ConstraintLayout, LifecycleOwner {
    var binding: DiscoverSearchBinding
    /**
     * Its state changes only in the attach and detach callbacks, so observers see RESUMED while
     * the view sits in a window and DESTROYED after it leaves.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Looked up by id and read fresh on each access, so it reflects the field's current text,
     * which may be empty.
     */
    private val searchText: String
        get() = findViewById<EditText>(R.id.searchText).text.toString()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without attaching, then added as a child and bound, so the
        // binding's root is that inflated view.
        val view = inflater.inflate(R.layout.discover_search_view, this, false)
        addView(view)
        binding = DiscoverSearchBinding.bind(view)
        setSearchBoxFocused(binding.searchBox, false)
        binding.searchText.clearFocus()
        binding.searchText.onFocusChangeListener =
            View.OnFocusChangeListener {
                    _, hasFocus ->
                    setSearchActive(hasFocus)
            }
        binding.searchText.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.searchText.addTextChangedListener(SearchTextWatcher(this.binding))
        // Set once, from the text present at construction; a field that starts empty hides the
        // clear button.
        binding.clearSearchButton.visibility = if (searchText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.clearSearchButton.setClickAction(SearchClearClickHandler(this, this.binding))
        binding.cancelButton.setOnClickListener {
            setSearchActive(false)
        }
    }

    fun setSearchActive(active: Boolean) {
        if (active) {
            binding.cancelButton.visibility = View.VISIBLE
            setSearchBoxFocused(binding.searchBox, true)
            binding.startIcon.setImageResource(R.drawable.ic_icons_other_search)
        } else {
            // If the field had focus, clearFocus fires the focus listener, which re-enters this
            // method with false; by then the field has no focus, so the inner call runs these
            // steps once more and stops.
            binding.searchText.clearFocus()
            binding.searchText.setText("")
            binding.cancelButton.visibility = View.GONE
            setSearchBoxFocused(binding.searchBox, false)
            binding.startIcon.setImageResource(R.drawable.ic_icons_other_search_gray)
            val imm = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * Focused means the highlighted background with no elevation. Unfocused means the plain
     * background raised by 12 pixels of elevation, which is the look used at construction and when
     * search ends.
     */
    fun setSearchBoxFocused(
        view: View,
        focused: Boolean,
    ) {
        val bg =
            if (focused) {
                R.drawable.bg_filter_btn_focus
            } else {
                R.drawable.bg_filter_btn
            }
        view.setBackgroundResource(bg)
        if (focused) {
            view.elevation = 0f
        } else {
            view.elevation = 12f
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        this.lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        this.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun getLifecycle(): Lifecycle = this.lifecycleRegistry

    companion object {
        @JvmStatic
        fun handleEditorAction(view: DiscoverSearchView, actionId: Int) {
            // Submitting the query switches to the browse tab
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                SearchHistory.searchQuery.update(view.searchText)
                // The cast requires the view to sit inside a MainActivity; any other host makes it
                // throw ClassCastException.
                val activity =
                    dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(view.context) as MainActivity
                activity.selectTab(Navigation.Tab.BROWSE)
            }
        }
    }
}
