package download

/**
 * The companion app button: hidden when the feature is off, otherwise offering to download the
 * app or to open it once it is installed.
 */
enum class DownloadButtonState {
    Disabled, Download, Open;

    /** The names that the event detail screen gives the same states. */
    companion object {
        /**
         * The aliases return the same constants, so state == Disabled holds whichever name set it.
         */
        val NO_BUTTON get() = Disabled
        val EVENT_NOT_FOUND get() = Disabled
        val DOWNLOAD_OBLELIA get() = Download
        val DOWNLOAD_NEEDED get() = Download
        val OPEN_OBLELIA get() = Open
        val DOWNLOADED get() = Open
    }
}
