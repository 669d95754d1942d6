/*
 * Filters are loaded by running the use case on its own dispatcher. On success, the result is
 * rebuilt with its dates sorted newest first, and any other result is returned unchanged. The
 * remote config repository is exposed for the fragment to call directly.
 */
package com.oblelia.canliskor.ui.splash.viewmodel

import androidx.lifecycle.ViewModel
import com.oblelia.canliskor.network.base.ResultOf
import com.oblelia.canliskor.network.model.RemoteDateFilter
import com.oblelia.canliskor.network.response.FiltersResponse
import app.repository.RemoteConfigRepository
import app.usecase.execute
import kotlinx.coroutines.withContext
import app.usecase.FetchFiltersUseCase

class SplashFragmentViewModel(
    private val fetchFiltersUseCase: FetchFiltersUseCase,
    val remoteConfigRepository: RemoteConfigRepository
) : ViewModel() {

    suspend fun fetchFilters(): ResultOf<FiltersResponse> {
        fetchFiltersUseCase.apply {
            // withContext runs execute on the use case's dispatcher, then resumes in the caller's
            // context with the result.
            val remoteFiltersResponse = withContext(dispatcher) { execute() }
            remoteFiltersResponse.run {
                return if (this is ResultOf.Success) {
                    // copy keeps every other field of the response and replaces only dates.
                    val sortedFiltersByDate = value.copy(
                        dates = value.dates.sortedWith(DateDescendingComparator())
                    )
                    ResultOf.Success(value = sortedFiltersByDate)
                } else this
            }
        }
    }

    class DateDescendingComparator : Comparator<RemoteDateFilter> {
        override fun compare(date1: RemoteDateFilter, date2: RemoteDateFilter): Int {
            // The arguments are swapped, so when two dates differ, the later one sorts first.
            return compareValues(date2.date, date1.date)
        }
    }
}
