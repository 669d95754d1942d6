/*
 * Holds the results repository and dispatcher; fetch runs the results call on that dispatcher.
 */
package app.usecase

import app.repository.ResultsRepository
import kotlinx.coroutines.CoroutineDispatcher

class FetchResultsUseCase(
    val resultsRepository: ResultsRepository,
    val dispatcher: CoroutineDispatcher,
)
