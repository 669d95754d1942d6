package app.focus

import ad.l_2
import z0.a_2

object FocusLocals {

    /**
     * The default factory always returns null, so nothing is provided until overridden.
     */
    private object FocusLocalDefault : (() -> a_2<RotaryScrollEvent>?) {
        override fun invoke(): a_2<RotaryScrollEvent>? {
            return null
        }
    }

    val focusLocal = l_2.h0(
        FocusLocalDefault
    )
}
