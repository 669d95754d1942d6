package com.oblelia.canliskor

import app.di.ApplicationBase
import com.google.firebase.FirebaseApp
import java.util.Locale

/**
 * The application: its Hilt base builds the singleton component and injects it before onCreate
 * goes on.
 */
class ObleliaApp : ApplicationBase() {
    override fun onCreate() {
        // Firebase's init provider does this where manifests are merged; here it is done once,
        // and an app that is already set up is kept.
        FirebaseApp.initializeApp(this)
        // super.onCreate runs after Firebase is set up, so objects built and injected there can
        // use Firebase.
        super.onCreate()
    }

    companion object {
        /** The app's texts are Turkish, so league names and slugs are cased with Turkish rules. */
        @JvmField
        val locale: Locale = Locale("tr", "TR")
    }
}
