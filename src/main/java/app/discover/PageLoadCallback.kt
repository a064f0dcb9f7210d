package app.discover

/** Told once a list has been laid out. */
fun interface PageLoadCallback {
    fun onLoaded()
}
