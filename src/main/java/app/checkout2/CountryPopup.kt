package app.checkout2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import java.util.ArrayList

class CountryPopup(
    context: Context?,
    @JvmField val countries: ArrayList<Country>,
    @JvmField val listener: CountrySelectionListener
) : PopupWindow(context) {

    interface CountrySelectionListener {
        fun onCountrySelected(country: Country)
    }

    init {
        // Inflate the content view manually
        val view = LayoutInflater.from(context).inflate(R.layout.country_popup, null)

        // Inflated with no parent, so the root's layout params are ignored. The size comes from
        // WRAP_CONTENT below.
        contentView = view
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))  // Set white background
        elevation = 20f
        // Focusable, so the popup takes the back key and an outside touch dismisses it.
        isFocusable = true

        // Set up the ListView
        val countryList = ArrayList<String>()
        // Names keep the same order as countries, so a click position indexes countries directly.
        countries.forEach {
            countryList.add(it.getDisplayName())
        }

        // The context must be non-null here despite the nullable parameter. A null context throws.
        val adapter = ArrayAdapter(context!!, R.layout.country_list_item, countryList)
        contentView.findViewById<ListView>(R.id.countryList).adapter = adapter

        // Set the item click listener for the ListView
        contentView.findViewById<ListView>(R.id.countryList).onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                listener.onCountrySelected(countries[position])
                dismiss()  // Close the popup after selection
            }
    }

    // Method to show the popup in the middle of the screen
    fun showAtCenter(anchorView: View) {
        // Position the popup in the center
        showAtLocation(anchorView, Gravity.CENTER, 0, 0)
    }
}
