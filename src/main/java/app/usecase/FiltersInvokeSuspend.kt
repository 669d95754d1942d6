package app.usecase

class FiltersInvokeSuspend(
    private val filtersUseCase: FetchFiltersUseCase,
) {
    /**
     * Returns the repository result as is, failures included, with no mapping.
     */
    suspend operator fun invoke(
    ) =
        filtersUseCase.resultsRepository.fetchFilters()
}

/** Runs the filters use case; callers move it to the use case's dispatcher themselves. */
suspend fun FetchFiltersUseCase.execute() = FiltersInvokeSuspend(this)()
