package download

/**
 * The companion app button: hidden when the feature is off, otherwise offering to download the
 * app or to open it once it is installed.
 */
enum class DownloadButtonState {
    Disabled, Download, Open
}
