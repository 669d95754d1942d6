package com.oblelia.canliskor.start

import android.app.Activity
import androidx.test.core.app.ActivityScenario

/** The activity that the scenario shows now. */
internal fun <A : Activity> ActivityScenario<A>.current(): A {
    var current: A? = null
    // onActivity runs the block before it returns, so current is set.
    onActivity { current = it }
    return current!!
}
