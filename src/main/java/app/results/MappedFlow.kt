/*
 * Wraps a collector: Success states pass through unchanged, and every other results state reaches
 * it as null.
 */
package app.results

import app.results.model.ResultsFragmentState
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val upstream: FlowCollector<ResultsFragmentState.Success?>
): FlowCollector<ResultsFragmentState> {
    override suspend fun emit(value: ResultsFragmentState) {
        upstream.emit(value as? ResultsFragmentState.Success)
    }
}
