// Stand-in for the Braze (Appboy) news feed screen (marketing SDK, not rebuilt): an empty screen.
package com.appboy.ui.activities;

import android.app.Activity;

public class AppboyFeedActivity extends Activity {}
