/*
 * Waits 200 ms, then smooth-scrolls the fragment's branches list to scrollIndex.
 */
package com.oblelia.canliskor.ui.results.view

import kotlinx.coroutines.delay

internal suspend fun ResultsFragment.scrollBranchToPosition(scrollIndex: Int) {
    delay(200)
    binding.branchesRecyclerView.smoothScrollToPosition(scrollIndex)
}
