/*
 * Draws a one-event scoreboard in Compose, with the team names on the left and either per-period
 * score columns plus the current score or the event's date and time on the right. EventDetail
 * picks one of those two branches and hands each child column a modifier that sizes it inside the
 * shared Row. Every score column stacks the home value above the away value in 22.dp slots, so
 * each number sits level with its team name. EventDetailContent exposes the same composable under
 * an object.
 */
package app.eventdetail

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.common.AppDateTimeFormats
import app.common.AppDateTimeFormats.DATE_FILTER_BE_FORMAT
import app.common.AppDateTimeFormats.LIST_START_TIME_FORMAT
import app.common.appFontFamily

import com.oblelia.canliskor.R
import com.oblelia.canliskor.network.model.EventResult
import com.oblelia.canliskor.network.model.LiveScoreInfo
import com.oblelia.canliskor.network.model.PeriodScoreInfo

import java.time.Instant
import java.time.ZoneId

@Composable
fun LiveScoreRow(
    liveScore: LiveScoreInfo,
    isFinished: Boolean,
    modifier: Modifier
) {
    // A finished event uses the same colour as the full-time period in PeriodScoreRow, and an
    // event still in play uses the live colour.
    @ColorRes
    val liveScoreTextColor = if (isFinished)
        R.color.event_detail_result_score_text_color
    else R.color.event_detail_current_live_score_text_color

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // Home goes on top and away below, matching the order of the names in TeamNamesRow.
        Text(
            text = liveScore.score.currentScoreHome.toString(),
            modifier = Modifier.height(22.dp),
            color = colorResource(liveScoreTextColor),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
        Text(
            text = liveScore.score.currentScoreAway.toString(),
            modifier = Modifier.height(22.dp),
            color = colorResource(liveScoreTextColor),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

@Composable
fun PeriodScoreRow(
    periodScore: PeriodScoreInfo,
    modifier: Modifier
) {
    // The check is an exact string match on the part label. Only a part carrying exactly this text
    // gets the result colour and bold weight, and every other part is drawn in medium weight.
    val isFullTime = periodScore.part == "Normal Maç Sonucu"
    val scoreTextColorId = if (isFullTime)
        R.color.event_detail_result_score_text_color
    else R.color.event_detail_score_part_text_color
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        Text(
            text = periodScore.homeScore.toString(),
            modifier = Modifier.height(22.dp),
            color = colorResource(scoreTextColorId),
            fontSize = 14.sp,
            fontWeight = if (isFullTime) FontWeight.Bold else FontWeight.Medium,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
        Text(
            text = periodScore.awayScore.toString(),
            modifier = Modifier.height(22.dp),
            color = colorResource(scoreTextColorId),
            fontSize = 14.sp,
            fontWeight = if (isFullTime) FontWeight.Bold else FontWeight.Medium,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

@Composable
fun TeamNamesRow(homeTeamName: String, awayTeamName: String, modifier: Modifier) {
    Column(
        modifier = modifier
    ) {
        // The fixed 22.dp height with wrapContentHeight centres the text vertically inside the
        // slot. With maxLines = 1, a long name cannot grow the row and push it out of line with
        // the score columns.
        Text(
            text = homeTeamName,
            modifier = Modifier
                .height(22.dp)
                .wrapContentHeight(),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            lineHeight = 22.sp,
            maxLines = 1
        )

        Text(
            text = awayTeamName,
            modifier = Modifier
                .height(22.dp)
                .wrapContentHeight(),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            lineHeight = 22.sp,
            maxLines = 1
        )
    }
}

@Composable
fun EventDateRow(eventDate: Long, modifier: Modifier) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // eventDate is read as epoch seconds and converted in the device's default time zone. The
        // formatted string is passed on to formatDateLabel, which produces the first line.
        Text(
            text = AppDateTimeFormats.formatDateLabel(
                Instant.ofEpochSecond(eventDate)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime().format(DATE_FILTER_BE_FORMAT),
                false
            ),
            color = Color.Black,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = appFontFamily,
            maxLines = 1
        )
        // The second line formats the same instant with the start-time pattern.
        Text(
            text = Instant.ofEpochSecond(eventDate)
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime().format(LIST_START_TIME_FORMAT),
            color = Color.Black,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = appFontFamily,
            maxLines = 1
        )
    }
}

@Composable
fun EventDetail(event: EventResult) {
    // Weighted Row children are measured after the unweighted ones, so weight(1f) gives the names
    // all the width left over by the score or date columns.
    Row(modifier = Modifier.fillMaxWidth()) {
        TeamNamesRow(
            event.homeTeamName, event.awayTeamName,
            Modifier
                .fillMaxWidth()
                .weight(1f)
        )
        // Before the event starts there are no scores to show, so the date and time take their
        // place.
        if (event.hasEventStarted()) {
            // One column per period, followed by the current score
            event.parts?.forEach {
                // When parts is null, no period columns are drawn but the live score column still
                // is. For example, with two parts the Row holds the names, two period columns and
                // one live column.
                PeriodScoreRow(
                    it,
                    Modifier
                        .padding(horizontal = 8.dp)
                        .fillMaxHeight()
                )
            }
            // checkIsEventFinished only switches the text colour of this column between the live
            // and result colours.
            LiveScoreRow(
                event.liveScore, event.checkIsEventFinished(),
                Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxHeight()
            )
        } else {
            EventDateRow(
                event.eventDate,
                Modifier.fillMaxHeight()
            )
        }
    }
}

/** The scoreboard under the name that the event detail dialog calls it by. */
object EventDetailContent {
    /**
     * The fully qualified name makes the call go to the top-level EventDetail rather than to this
     * member of the same name.
     */
    @Composable
    fun EventDetail(eventSummary: EventResult) = app.eventdetail.EventDetail(event = eventSummary)
}
