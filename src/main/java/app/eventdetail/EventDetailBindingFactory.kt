/*
 * Function object that inflates an EventDetailBinding for a given view group, usable as a lambda.
 */
package app.eventdetail

import android.view.ViewGroup
import app.ui.binding.EventDetailBinding

class EventDetailBindingFactory : (ViewGroup) -> EventDetailBinding {
    override fun invoke(viewGroup: ViewGroup): EventDetailBinding {
        return EventDetailBinding.inflate(viewGroup)
    }
}
