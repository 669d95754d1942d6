package com.oblelia.canliskor

import app.di.ApplicationBase
import java.util.Locale

/**
 * The application: its Hilt base builds the singleton component and injects it before onCreate
 * goes on.
 */
class ObleliaApp : ApplicationBase() {
    companion object {
        /** The app's texts are Turkish, so league names and slugs are cased with Turkish rules. */
        @JvmField
        val locale: Locale = Locale("tr", "TR")
    }
}
