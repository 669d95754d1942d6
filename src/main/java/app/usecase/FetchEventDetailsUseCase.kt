/*
 * Holds the results repository and dispatcher that event detail lookups use.
 */
package app.usecase

import app.repository.ResultsRepository
import kotlinx.coroutines.CoroutineDispatcher

class FetchEventDetailsUseCase(
    val resultsRepository: ResultsRepository,
    val dispatcher: CoroutineDispatcher,
)
