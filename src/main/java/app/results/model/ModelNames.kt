package app.results.model

import filter.ResultsFilter
import model.LeagueGroup

/** The names under which the results screen's collectors and header know the same models. */
typealias ResultsIntent = ResultsFilter

/**
 * Header code uses LeagueGroup under this name; the two are the same type.
 */
typealias ResultHeader = LeagueGroup
