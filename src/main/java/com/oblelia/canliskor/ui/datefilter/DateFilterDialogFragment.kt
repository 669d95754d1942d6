/*
 * Shows a bottom sheet that lists date filters taken from navigation arguments. onCreateView
 * inflates the layout, and onViewCreated binds it. There the close button dismisses the sheet, and
 * the list gets a vertical layout and an adapter. The adapter is fed the dates, a selected index
 * and a DateFilterSelectionHandler that holds this fragment.
 */
package com.oblelia.canliskor.ui.datefilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.oblelia.canliskor.R
import com.oblelia.canliskor.databinding.FragmentDateFilterDialogBinding
import datefilter.DateFilterAdapter
import datefilter.DateFilterSelectionHandler
import datefilter.FooterComposable

class DateFilterDialogFragment : BottomSheetDialogFragment() {

    /**
     * Created lazily from the view inflated in onCreateView, so read it only after that view
     * exists.
     */
    private val binding by viewBinding(FragmentDateFilterDialogBinding::bind)
    /**
     * Navigation arguments, read lazily; they supply filters.dates and selectedIndex.
     */
    private val viewModel by navArgs<FooterComposable>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_date_filter_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener { dismiss() }
        // The default LinearLayoutManager orientation stacks the date rows vertically.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = DateFilterAdapter(
            viewModel.filters.dates,
            viewModel.selectedIndex,
            DateFilterSelectionHandler(this)
        )
    }
}
