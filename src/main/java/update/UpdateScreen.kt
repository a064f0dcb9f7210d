package update

/** A screen told when an app update has been downloaded and waits to be installed. */
interface UpdateScreen {
    fun onUpdateDownloaded()
}
