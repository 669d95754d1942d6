package app.ui.theme

import app.common.appFontFamily

/** The app's font family under its theme name. */
val Poppins = appFontFamily
