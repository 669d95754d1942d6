package app.usecase

/** The names that the singleton component gives the use cases. */
typealias EventDetailsUseCase = FetchEventDetailsUseCase

/**
 * These are aliases only; each name and its target are the same type.
 */
typealias FiltersUseCase = FetchFiltersUseCase

typealias ResultsUseCase = FetchResultsUseCase
