/*
 * A view-creation callback that hands the parent ViewGroup to ItemViewFactory.create and returns
 * its result.
 */
package app.results

import android.view.ViewGroup
import app.results.view.ItemViewFactory

class ViewGroupLambda : (ViewGroup) -> Any {
    override fun invoke(viewGroup: ViewGroup): Any {
        return ItemViewFactory.create(viewGroup)
    }
}
