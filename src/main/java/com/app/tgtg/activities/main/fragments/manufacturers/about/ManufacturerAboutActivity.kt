/*
 * Shows what parcels are as swipeable pages. The pager's adapter builds one page for each entry of
 * the title array, filling it with the matching title and text. The next button and the close
 * button act on the pager and on the screen, and the close button leaves with a left-to-right
 * slide.
 */
package com.app.tgtg.activities.main.fragments.manufacturers.about

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AboutBinding
import app.observers.ClickDispatcher
import base.BaseActivity
import com.app.tgtg.R

/** What parcels are: pages to swipe or step through with the next button. */
class ManufacturerAboutActivity : BaseActivity() {
    @JvmField var binding: AboutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AboutBinding.inflate(layoutInflater).also { this.binding = it }
        setContentView(binding.root)
        val titles = resources.getStringArray(R.array.manufacturer_about_titles)
        val texts = resources.getStringArray(R.array.manufacturer_about_texts)
        binding.aboutViewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // The page count comes from the titles, so the texts array must hold at least as many
            // entries.
            override fun getItemCount() = titles.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.about_page, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<TextView>(R.id.tvAboutTitle)!!.text = titles[position]
                holder.itemView.findViewById<TextView>(R.id.tvAboutText)!!.text = texts[position]
            }
        }
        binding.btnNext.setOnClickListener(ClickDispatcher(this, 3))
        binding.btnClose.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super.onBackPressed, so the slide replaces the default transition of the
        // closing screen.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }
}
