/*
 * Pairs the branch and date filter lists in one object; being Serializable, it can be stored in an
 * Android Bundle.
 */
package com.oblelia.canliskor.network.response

import com.oblelia.canliskor.network.model.RemoteBranchFilter
import com.oblelia.canliskor.network.model.RemoteDateFilter
import java.io.Serializable

data class FiltersResponse(val branches: List<RemoteBranchFilter>, val dates: List<RemoteDateFilter>) :
    Serializable
