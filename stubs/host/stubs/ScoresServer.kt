// Stand-in for the scores API that the app's Retrofit interface app.api.ResultsService calls
// (base URL https://scores.example/ in production), plus GET /config for the app's Firebase Remote
// Config stand-in. Every answer is computed from the data file and today's date (system zone).
package stubs

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executors

// Shape of stubs/data/scores.json. Absent optional keys take the defaults below.
internal class StubData(
    val branches: List<StubBranch>, val dateOffsets: List<Int>, val config: Map<String, String>,
    val leagues: List<StubLeague>, val events: List<StubEvent>
)
internal class StubBranch(val id: Int, val name: String, val icon: String, val isDefault: Int)
internal class StubLeague(
    val id: Int, val name: String, val code: String, val countryName: String, val countryCode: String,
    val leaguePriority: Int? = null
)
internal class StubEvent(
    val id: Int, val eventTypeId: Int, val leagueId: Int, val homeTeamName: String, val awayTeamName: String,
    val mbc: Int, val dayOffset: Int, val time: String, val status: String, val finished: Boolean,
    val playTime: Int? = null, val stoppage: Int? = null, val homeScore: Int = 0, val awayScore: Int = 0,
    val isLiveEvent: Boolean = false, val liveStreamServiceName: String? = null,
    val parts: List<StubPart>? = null, val actions: List<StubAction> = emptyList()
)
internal class StubPart(val part: String, val homeScore: Int, val awayScore: Int)
internal class StubAction(
    val type: String, val team: String? = null, val periodType: String? = null, val period: String? = null,
    val eventTime: Int? = null, val stoppageTime: Int? = null, val homeScore: Int? = null,
    val awayScore: Int? = null, val playerName: String? = null
)

class ScoresServer(dataFile: File = File("stubs/data/scores.json"), port: Int = 0) {
    private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    private val json = moshi.adapter(Any::class.java).serializeNulls()
    private val data: StubData = moshi.adapter(StubData::class.java).fromJson(dataFile.readText())
        ?: error("no data in $dataFile")
    private val leagues = data.leagues.associateBy { it.id }
    private val iconDir = File(dataFile.absoluteFile.parentFile, "icons")
    private val executor = Executors.newCachedThreadPool { Thread(it, "scores-stub").apply { isDaemon = true } }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)

    /** Like http://127.0.0.1:12345/ (known from construction on; the port is bound then). */
    val baseUrl: String = "http://127.0.0.1:${server.address.port}/"
    /** Remote-config values served by GET /config; tests may change them before a fetch. */
    val config: MutableMap<String, String> = Collections.synchronizedMap(LinkedHashMap(data.config))
    /** When true every request is answered with HTTP 500 and an empty body. */
    @Volatile var failing: Boolean = false
    /** Path plus query of each request as it arrives, e.g. "results?date=2026-12-13&eventTypeId=1". */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    init {
        require(data.events.map { it.id }.toSet().size == data.events.size) { "duplicate event ids in $dataFile" }
        data.events.forEach { e -> require(e.leagueId in leagues) { "event ${e.id}: unknown league ${e.leagueId}" } }
        server.executor = executor
        server.createContext("/") { handle(it) }
    }

    fun start(): ScoresServer = apply { server.start() }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        try {
            val uri = ex.requestURI
            val path = uri.path.removePrefix("/")
            requests.add(path + (uri.query?.let { "?$it" } ?: ""))
            if (failing) return send(ex, 500, null)
            val query = parseQuery(uri.rawQuery)
            val today = LocalDate.now()
            val segments = path.split("/")
            when {
                ex.requestMethod != "GET" -> send(ex, 404, null)
                path == "filters" -> ok(ex, filters(today))
                path == "results" -> ok(ex, results(today, query["date"], query["eventTypeId"]?.toIntOrNull()))
                path == "events/today" -> ok(ex, todayEvents(today, query["branch"]))
                path == "config" -> sendJson(ex, synchronized(config) { LinkedHashMap(config) })
                segments.size == 2 && segments[0] == "events" -> eventDetail(ex, segments[1].toIntOrNull())
                segments.size == 2 && segments[0] == "icons" -> icon(ex, segments[1])
                else -> send(ex, 404, null)
            }
        } catch (e: Exception) {
            runCatching { send(ex, 500, null) }
        } finally {
            ex.close()
        }
    }

    private fun filters(today: LocalDate) = mapOf(
        "branches" to data.branches.map {
            mapOf("id" to it.id, "name" to it.name, "icon" to "${baseUrl}icons/${it.icon}", "isDefault" to it.isDefault)
        },
        "dates" to data.dateOffsets.map {
            mapOf("date" to today.plusDays(it.toLong()).toString(), "isDefault" to if (it == 0) 1 else 0)
        }
    )

    private fun results(today: LocalDate, date: String?, type: Int?): List<Map<String, Any?>> {
        val day = date?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: return emptyList()
        val offset = ChronoUnit.DAYS.between(today, day)
        return data.events
            .filter { it.eventTypeId == type && it.dayOffset.toLong() == offset && (offset != 0L || it.status != "NS") }
            .map { eventResult(it, today) }
    }

    private fun eventResult(e: StubEvent, today: LocalDate): Map<String, Any?> {
        val league = leagues.getValue(e.leagueId)
        return mapOf(
            "liveScore" to mapOf(
                "playTime" to e.playTime,
                "score" to mapOf("status" to e.status, "currentScoreHome" to e.homeScore, "currentScoreAway" to e.awayScore),
                "stoppage" to e.stoppage
            ),
            "parts" to e.parts?.map {
                mapOf("part" to it.part, "homeScore" to it.homeScore, "awayScore" to it.awayScore,
                    "score" to "${it.homeScore}-${it.awayScore}")
            },
            "id" to e.id, "homeTeamName" to e.homeTeamName, "awayTeamName" to e.awayTeamName,
            "leagueName" to league.name, "leagueCode" to league.code,
            // EventResult.leaguePriority is not nullable: leagues without one get the app's own fallback
            "leaguePriority" to (league.leaguePriority ?: 997),
            "countryName" to league.countryName, "eventTypeId" to e.eventTypeId, "mbc" to e.mbc,
            "eventDate" to epochSeconds(e, today), "isLiveEvent" to e.isLiveEvent,
            "liveStreamServiceName" to e.liveStreamServiceName, "isFavorite" to false,
            "isEventFinished" to if (e.finished) 1 else 0
        )
    }

    private fun todayEvents(today: LocalDate, branchSlug: String?): Map<String, Any?> {
        val branch = data.branches.firstOrNull { slug(it.name) == branchSlug }
        val events = data.events.filter { it.eventTypeId == branch?.id && it.dayOffset == 0 && it.status == "NS" }
        val sections = events.groupBy { it.leagueId }.entries
            .sortedWith(compareBy<Map.Entry<Int, List<StubEvent>>, Int?>(nullsLast()) { leagues.getValue(it.key).leaguePriority }
                .thenBy { it.key })
            .associate { (leagueId, childs) ->
                val league = leagues.getValue(leagueId)
                val sorted = childs.sortedWith(compareBy({ epochSeconds(it, today) }, { it.id }))
                leagueId.toString() to mapOf(
                    "id" to league.id, "timestamp" to epochSeconds(sorted.first(), today), "name" to league.name,
                    "countryName" to league.countryName, "countryCode" to league.countryCode, "code" to league.code,
                    "leaguePriority" to league.leaguePriority,
                    "childs" to sorted.map {
                        mapOf(
                            "id" to it.id, "homeTeamName" to it.homeTeamName, "awayTeamName" to it.awayTeamName,
                            "isLiveEvent" to it.isLiveEvent, "eventDate" to epochSeconds(it, today), "mbc" to it.mbc,
                            "isLiveStream" to (it.liveStreamServiceName != null),
                            "liveStreamServiceName" to it.liveStreamServiceName
                        )
                    }
                )
            }
        return mapOf("events" to sections)
    }

    private fun eventDetail(ex: HttpExchange, id: Int?) {
        val event = data.events.firstOrNull { it.id == id }
            ?: return sendJson(ex, mapOf("isSuccess" to false, "data" to mapOf("timelines" to emptyList<Any>()),
                "message" to "Event not found"))
        ok(ex, mapOf("timelines" to event.actions.map {
            mapOf(
                "type" to it.type, "team" to it.team, "periodType" to it.periodType, "period" to it.period,
                "eventTime" to it.eventTime, "stoppageTime" to it.stoppageTime, "homeScore" to it.homeScore,
                "awayScore" to it.awayScore, "playerName" to it.playerName
            )
        }))
    }

    private fun icon(ex: HttpExchange, name: String) {
        val file = File(iconDir, name)
        if (!name.matches(Regex("[A-Za-z0-9._-]+")) || !file.isFile) return send(ex, 404, null)
        send(ex, 200, file.readBytes(), "image/png")
    }

    private fun epochSeconds(e: StubEvent, today: LocalDate): Long =
        today.plusDays(e.dayOffset.toLong()).atTime(LocalTime.parse(e.time)).atZone(ZoneId.systemDefault()).toEpochSecond()

    private fun slug(name: String) = name.lowercase(Locale.forLanguageTag("tr")).replace(" ", "-")

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }
        .associate { pair ->
            val parts = pair.split("=", limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }

    private fun ok(ex: HttpExchange, payload: Any) =
        sendJson(ex, mapOf("isSuccess" to true, "data" to payload, "message" to null))

    private fun sendJson(ex: HttpExchange, body: Any) =
        send(ex, 200, json.toJson(body).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")

    private fun send(ex: HttpExchange, code: Int, body: ByteArray?, contentType: String? = null) {
        if (body == null) return ex.sendResponseHeaders(code, -1)
        contentType?.let { ex.responseHeaders.set("Content-Type", it) }
        ex.sendResponseHeaders(code, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }
}
