package app.eventdetail

import androidx.core.view.isVisible
import com.oblelia.canliskor.ui.eventdetail.view.EventDetailDialogFragment
import kotlinx.coroutines.flow.FlowCollector
import statistics.EventStatistic
import statistics.StatTeam

class StatisticsListCollector(private val fragment: EventDetailDialogFragment) :
    FlowCollector<List<EventStatistic>> {
    override suspend fun emit(stat: List<EventStatistic>) {
        // An empty list hides the whole section rather than leaving earlier values on screen.
        if (stat.isEmpty()) fragment.binding.statisticsLayout.isVisible = false
        else {
            fragment.binding.statisticsLayout.isVisible = true
            // Only three stat types have views; others are skipped. If a type appears twice, the
            // later entry wins.
            stat.forEach { s ->
                val stat2 = s.awayValue
                val stat1 = s.homeValue
                when (s.type) {
                    StatTeam.POSSESSION_PCT -> {
                        // Values are shown as toString() output, with no formatting or percent
                        // sign added.
                        fragment.binding.possessionHomeText.text = stat1.toString()
                        fragment.binding.possessionAwayText.text = stat2.toString()
                    }
                    StatTeam.SHOTS_ON_GOAL -> {
                        fragment.binding.shotsOnGoalHomeText.text = stat1.toString()
                        fragment.binding.shotsOnGoalAwayText.text = stat2.toString()
                    }
                    StatTeam.YELLOW_CARDS -> {
                        fragment.binding.yellowCardsHomeText.text = stat1.toString()
                        fragment.binding.yellowCardsAwayText.text = stat2.toString()
                    }
                    else -> {}
                }
            }
        }

    }
}
