package com.oblelia.canliskor.databinding

import app.ui.binding.ButtonListBinding
import app.ui.binding.IconTextBinding
import app.ui.binding.ResultsSearchBinding
import app.ui.binding.SingleTextBinding
import app.ui.binding.TextPairBinding

/** The layout names of the hand-written bindings in app.ui.binding, which their callers use. */
typealias FragmentResultsBinding = ResultsSearchBinding

/**
 * These are aliases only, so callers get the app.ui.binding classes under these names.
 */
typealias BranchListItemBinding = IconTextBinding

/**
 * Both packages use the same simple name, so the target is written fully qualified.
 */
typealias SearchViewBinding = app.ui.binding.SearchViewBinding

typealias FragmentDateFilterDialogBinding = ButtonListBinding

typealias FootballInfoActionListItemBinding = SingleTextBinding

typealias BasketballInfoActionListItemBinding = TextPairBinding
