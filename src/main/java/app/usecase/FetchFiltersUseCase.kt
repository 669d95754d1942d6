/*
 * Holds the results repository and dispatcher that the filters fetch uses.
 */
package app.usecase

import app.repository.ResultsRepository
import kotlinx.coroutines.CoroutineDispatcher

class FetchFiltersUseCase(
    val resultsRepository: ResultsRepository,
    val dispatcher: CoroutineDispatcher,
)
