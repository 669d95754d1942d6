/*
 * Renders emitted team statistics into the event detail fragment's statistics section. An empty
 * list hides the section; otherwise the section is shown, and each statistic whose type is
 * possession, shots on goal or yellow cards writes its home and away values into the matching pair
 * of text views.
 */
package app.eventdetail

import androidx.core.view.isVisible
import com.oblelia.canliskor.ui.eventdetail.view.EventDetailDialogFragment
import kotlinx.coroutines.flow.FlowCollector
import statistics.EventStatistic
import statistics.StatTeam

class StatisticsListCollector(private val fragment: EventDetailDialogFragment) :
    FlowCollector<List<EventStatistic>> {
    override suspend fun emit(stat: List<EventStatistic>) {
        if (stat.isEmpty()) fragment.binding.statisticsLayout.isVisible = false
        else {
            fragment.binding.statisticsLayout.isVisible = true
            // Views for types missing from this list keep their previous text.
            stat.forEach { statistic ->
                val awayValue = statistic.awayValue
                val homeValue = statistic.homeValue
                // Other statistic types are skipped; if a type repeats, the later entry overwrites
                // the earlier one's text.
                when (statistic.type) {
                    StatTeam.POSSESSION_PCT -> {
                        fragment.binding.possessionHomeText.text = homeValue.toString()
                        fragment.binding.possessionAwayText.text = awayValue.toString()
                    }
                    StatTeam.SHOTS_ON_GOAL -> {
                        fragment.binding.shotsOnGoalHomeText.text = homeValue.toString()
                        fragment.binding.shotsOnGoalAwayText.text = awayValue.toString()
                    }
                    StatTeam.YELLOW_CARDS -> {
                        fragment.binding.yellowCardsHomeText.text = homeValue.toString()
                        fragment.binding.yellowCardsAwayText.text = awayValue.toString()
                    }
                    else -> {}
                }
            }
        }

    }
}
