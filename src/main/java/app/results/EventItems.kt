/*
 * Draws the rows of a results list with Jetpack Compose. SectionHeader draws a 36dp league header
 * with a flag, a title and an optional date. EventRow draws each event as a fixed 56dp row, built
 * left to right from the favourite button (or a blank of the same size), EventStatus, TeamNames,
 * one PeriodScoreRow per entry of parts, LiveScoreRow once the status is not "NS", and LiveIcons.
 * A divider is drawn over the row's bottom edge. Nothing here holds state: every colour, weight
 * and icon is read from the EventResult on each recomposition, and taps go out through the
 * callbacks.
 */
package app.results

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.oblelia.canliskor.R
import com.oblelia.canliskor.ObleliaApp
import com.oblelia.canliskor.network.model.EventResult
import com.oblelia.canliskor.network.model.LiveScoreInfo
import com.oblelia.canliskor.network.model.PeriodScoreInfo
import com.oblelia.canliskor.network.model.WinnerSide
import com.oblelia.canliskor.network.model.isLiveEvent
import com.oblelia.canliskor.network.model.winnerSide
import com.oblelia.canliskor.network.model.withoutCountryPrefix
import extensions.clickableSingle
import model.LeagueGroup
import util.LIST_START_TIME_FORMAT
import util.appFontFamily
import util.formatDate
import java.time.Instant
import java.time.ZoneId

/**
 * Only the favourite toggle. EventRow puts a Spacer of the same 30dp size in its place for
 * finished events, so the columns to its right do not shift.
 */
@Composable
fun EventItem(event: EventResult, favouriteButtonCallback: (EventResult) -> Unit, modifier: Modifier) {
    // The whole event is handed to the caller and no toggle state is kept here, so the icon
    // changes only when this is recomposed with an event whose isFavorite differs.
    IconButton(onClick = { favouriteButtonCallback(event) }, modifier = modifier) {
        Image(
            painter = painterResource(
                id = if (event.isFavorite) R.drawable.ic_event_fav_active else R.drawable.ic_event_fav_passive
            ),
            contentDescription = "fav_icon"
        )
    }
}

/** The sticky header of a league's events, as the list's header content calls it. */
@Composable
fun ResultHeaderRow(header: LeagueGroup) = SectionHeader(header)

// this is in charge of country and league name
@Composable
fun SectionHeader(section: LeagueGroup) {
    // The title gets the leftover width through weight(1f), so the optional date on the right
    // keeps its natural width and a long title is cut at one line.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .background(colorResource(id = R.color.section_header_bg))
    ) {
        Spacer(modifier = Modifier.width(6.dp))
        // Coil loads the flag asynchronously from a URL built from flagCode and crops it into an
        // 18dp circle. No placeholder is given, so the slot stays empty until the image arrives.
        AsyncImage(
            model = "https://cdn.scores.example/public/flags/" + section.flagCode + ".png",
            contentDescription = "country_flag",
            modifier = Modifier
                .size(18.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // the league name includes the country name, deleting it.
        val sectionTitle =
            listOf(section.name, withoutCountryPrefix(section.code, section.name))
                .filter { it.isNotEmpty() }.joinToString(" - ").uppercase(ObleliaApp.locale)
        // The title joins the name and its country-stripped form, skipping empty strings, then
        // uppercases the result with the app locale. Parts "X" and "" give "X", parts "X" and "Y"
        // give "X - Y", and two empty parts give an empty title.
        Text(
            text = sectionTitle,
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .weight(1f),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            maxLines = 1
        )

        // some sections does not have an additional title but some of them does.
        section.extra?.let {
            // Drawn only when extra is non-null, as text produced by formatDate with false as its
            // second argument.
            Text(
                text = formatDate(it, false),
                modifier = Modifier.padding(horizontal = 10.dp),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
                maxLines = 1
            )
        }
    }
}

@Composable
fun LiveScoreRow(liveScore: LiveScoreInfo, isFinished: Boolean, modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // A single colour choice covers both scores: the result colour once the event is finished,
        // the live colour otherwise.
        val textColor = if (isFinished) R.color.result_score_text_color
        else R.color.current_live_score_text_color
        // Home is on top and away below, each in a 22dp slot like those of PeriodScoreRow, so the
        // score columns line up side by side.
        Text(
            text = liveScore.score.currentScoreHome.toString(),
            modifier = Modifier.height(22.dp),
            color = colorResource(id = textColor),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
        Text(
            text = liveScore.score.currentScoreAway.toString(),
            modifier = Modifier.height(22.dp),
            color = colorResource(id = textColor),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

@Composable
fun PeriodScoreRow(periodScore: PeriodScoreInfo, modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // the full time result is highlighted, the other parts are not
        val isFullTimeResult = periodScore.part == "Normal Maç Sonucu"
        val textColor = if (isFullTimeResult) R.color.result_score_text_color
        else R.color.score_part_text_color

        // With a part that matches the full-time label and scores 2 and 1, both numbers are
        // SemiBold in the result colour; any other part draws them Medium in the part colour.
        Text(
            text = periodScore.homeScore.toString(),
            modifier = Modifier.height(22.dp),
            color = colorResource(id = textColor),
            fontSize = 12.sp,
            fontWeight = if (isFullTimeResult) FontWeight.SemiBold else FontWeight.Medium,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
        Text(
            text = periodScore.awayScore.toString(),
            modifier = Modifier.height(22.dp),
            color = colorResource(id = textColor),
            fontSize = 12.sp,
            fontWeight = if (isFullTimeResult) FontWeight.SemiBold else FontWeight.Medium,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

@Composable
fun EventStatus(event: EventResult, modifier: Modifier) {
    // The outer column stacks a fixed 29dp status block above the badge; inside the block, one or
    // two text lines are centred vertically.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(29.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // For status "NS", eventDate is read as epoch seconds, converted to the device's
            // default time zone and formatted with LIST_START_TIME_FORMAT. The two combined codes
            // are split onto two lines, and any other code is shown unchanged.
            val theStatusToShow = when (event.liveScore.score.status) {
                "NS" -> {
                    Instant.ofEpochSecond(event.eventDate).atZone(ZoneId.systemDefault())
                        .toLocalDateTime()
                        .format(LIST_START_TIME_FORMAT)
                }
                "MS+PEN" -> "PEN\nMS"
                "MS+UZ" -> "UZT\nMS"
                else -> event.liveScore.score.status
            }
            // Black when the event is finished or has not started yet, and the play-time colour
            // for anything in between.
            Text(
                text = theStatusToShow,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(
                    id = if (event.checkIsEventFinished() || !event.hasEventStarted())
                        R.color.black else R.color.play_time_text_color
                ),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center
            )

            // play time under the status
            event.liveScore.playTime?.let { playTimeShown ->
                if (event.liveScore.score.status != "DA" && event.liveScore.score.status != "MS") {
                    // Play time is shown only when playTime is non-null and the status is neither
                    // "DA" nor "MS". A non-null stoppage switches the suffix, so 45 shows as "45+"
                    // with stoppage set and "45'" without it; the stoppage amount itself is not
                    // printed.
                    val realPlayTime = if (event.liveScore.stoppage != null) "$playTimeShown+" else "$playTimeShown'"
                    // Explicit fontSize and fontFamily take precedence over style, so the style
                    // contributes only includeFontPadding = false. That trims the extra font
                    // padding so this second line fits under the status within the 29dp block.
                    Text(
                        text = realPlayTime,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(id = R.color.play_time_text_color),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 11.sp,
                            fontFamily = appFontFamily,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                }
            }
        }
        // mbc number on its coloured background
        Box(
            modifier = Modifier
                .width(16.dp)
                .height(18.dp)
                .background(colorResource(id = event.getMBCBackground()), RoundedCornerShape(2.dp))
        ) {
            // The number is centred in a 16x18dp rounded badge whose background colour resource
            // comes from getMBCBackground().
            Text(
                text = event.mbc.toString(),
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily
            )
        }
    }
}

/*
    One result row: favourite button, status, team names, scores and live icons
 */
@Composable
fun EventRow(
    event: EventResult,
    eventClickCallback: (EventResult) -> Unit,
    favouriteButtonCallback: (EventResult) -> Unit
) {
    // Only eventTypeId 1 or 2 enables clickableSingle; other rows look the same but ignore taps.
    // This flag is computed locally from eventTypeId, not through the isLiveEvent() extension that
    // LiveIcons calls.
    val isLiveEvent = event.eventTypeId == 1 || event.eventTypeId == 2
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
            .height(56.dp)
            .clickableSingle(enabled = isLiveEvent) { eventClickCallback(event) }
    ) {
        // Only TeamNames carries weight(1f), so it absorbs whatever width the fixed and
        // content-sized columns leave, and the score and icon columns stay packed at the right
        // edge.
        Row(modifier = Modifier.fillMaxSize()) {
            Spacer(modifier = Modifier.width(5.dp))

            // if the event is finished then having a spacer in order to fill the gap, otherwise the favourite button
            if (event.checkIsEventFinished()) Spacer(modifier = Modifier.size(30.dp))
            else EventItem(event, favouriteButtonCallback, Modifier.size(30.dp))

            // A fixed 35dp column at full row height holds the status text and the badge under it.
            EventStatus(
                event,
                Modifier
                    .fillMaxHeight()
                    .width(35.dp)
            )

            // HOME - AWAY TEAMS NAME
            TeamNames(
                homeTeamName = event.homeTeamName,
                awayTeamName = event.awayTeamName,
                winningSide = event.winnerSide,
                modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxSize()
                    .weight(1f)
            )

            // HOME - AWAY SCORES
            event.parts?.forEach {
                // One column is drawn per period, in list order, and nothing is drawn when parts
                // is null. Each column takes its content width, so many periods narrow the team
                // name area.
                PeriodScoreRow(
                    it,
                    Modifier
                        .padding(horizontal = 4.dp, vertical = 6.dp)
                        .fillMaxHeight()
                )
            }

            // No current-score column appears before the start. Once the status leaves "NS", the
            // live score follows the period columns and is coloured by whether the event is
            // finished.
            if (event.liveScore.score.status != "NS") {
                LiveScoreRow(
                    event.liveScore,
                    event.checkIsEventFinished(),
                    Modifier
                        .padding(horizontal = 4.dp, vertical = 6.dp)
                        .fillMaxHeight()
                )
            }

            // The fixed 45dp width keeps rows aligned whether zero, one or two icons show; the 6dp
            // bottom padding moves the centred icons up a little.
            LiveIcons(
                event,
                Modifier
                    .fillMaxHeight()
                    .width(45.dp)
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 6.dp)
            )
        }
        // The divider is aligned inside the Box over the bottom of the Row, so it adds no height
        // to the 56dp row.
        Divider(
            modifier = Modifier.align(Alignment.BottomCenter),
            color = colorResource(id = R.color.list_divider_color)
        )
    }
}

@Composable
fun LiveIcons(event: EventResult, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The stream icon appears whenever a service name is present: active while
        // isEventStillPlaying() is true, passive otherwise.
        event.liveStreamServiceName?.let {
            Image(
                painter = painterResource(
                    id = if (event.isEventStillPlaying()) R.drawable.ic_livestream_event_active else R.drawable.ic_livestream_event_passive
                ),
                contentDescription = "live_stream_ico"
            )

            // The 4dp gap uses the same condition as the bet icon below, so it is added only when
            // that icon is drawn too, and a lone stream icon stays centred.
            if (event.isLiveEvent() && !event.checkIsEventFinished()) Spacer(
                modifier = Modifier.height(4.dp)
            )
        }

        // the icon is only shown for live events that have not finished
        if (event.isLiveEvent() && !event.checkIsEventFinished()) {
            // Like the stream icon, this switches on isEventStillPlaying(), so a live, unfinished
            // event that is not currently playing shows the passive variant.
            Image(
                painter = painterResource(id = if (event.isEventStillPlaying()) R.drawable.ic_live_bet_active else R.drawable.ic_live_bet_passive),
                contentDescription = "live_bet_ico"
            )
        }

    }
}

@Composable
fun TeamNames(homeTeamName: String, awayTeamName: String, winningSide: WinnerSide, modifier: Modifier) {
    Column(modifier = modifier) {
        // Bold marks the winning side, SemiBold is used for both names while the result is
        // Pending, and every other WinnerSide gives Medium. With Away, for example, the home name
        // is Medium and the away name Bold.
        val homeWeight = when (winningSide) {
            WinnerSide.Home -> FontWeight.Bold
            WinnerSide.Pending -> FontWeight.SemiBold
            else -> FontWeight.Medium
        }
        Text(
            text = homeTeamName,
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = homeWeight,
            fontFamily = appFontFamily,
            lineHeight = 22.sp,
            maxLines = 1
        )
        // A 3dp gap separates the two names, each drawn with a 22sp line height.
        Spacer(modifier = Modifier.height(3.dp))
        val awayWeight = when (winningSide) {
            WinnerSide.Pending -> FontWeight.SemiBold
            WinnerSide.Away -> FontWeight.Bold
            else -> FontWeight.Medium
        }
        Text(
            text = awayTeamName,
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = awayWeight,
            fontFamily = appFontFamily,
            lineHeight = 22.sp,
            maxLines = 1
        )
    }
}
