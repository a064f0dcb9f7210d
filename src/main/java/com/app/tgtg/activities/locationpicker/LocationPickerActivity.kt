package com.app.tgtg.activities.locationpicker

import android.os.Bundle
import base.BaseActivity
import com.app.tgtg.R
import locationpicker.LocationPickerFragment

/** Hosts the location picker; it ends with RESULT_OK and "refresh" once a location is picked. */
class LocationPickerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.location_picker)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.pickerContainer, LocationPickerFragment()).commit()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
    }
}
