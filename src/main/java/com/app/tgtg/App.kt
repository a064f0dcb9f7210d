package com.app.tgtg

import android.app.Application

/** The application the manifest names. */
class App : Application()
