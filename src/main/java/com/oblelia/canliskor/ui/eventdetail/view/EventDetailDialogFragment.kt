/*
 * A full-screen dialog shows one event's details and keeps them current. It binds the event from
 * its navigation arguments first, then collects two flows for the life of its view: one from the
 * activity-scoped main view model and one from its own view model. Both collectors receive the
 * fragment itself, and bindEvent is the public entry point that refreshes the UI from an
 * EventResult. Each bind also asks the detail view model to load data for that event.
 */
package com.oblelia.canliskor.ui.eventdetail.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.oblelia.canliskor.R
import com.oblelia.canliskor.databinding.FragmentEventDetailDialogBinding
import com.oblelia.canliskor.network.model.EventResult
import com.oblelia.canliskor.ui.eventdetail.viewmodel.EventDetailDialogViewModel
import com.oblelia.canliskor.ui.main.view.MainActivity
import com.oblelia.canliskor.ui.main.viewmodel.MainViewModel
import eventdetail.BaseDialogFragment
import app.eventdetail.EventActionAdapter
import app.eventdetail.EventDetailContent
import app.eventdetail.EventDetailDialogFragmentArgs
import eventdetail.EventFlowCollector
import eventdetail.MainFlowCollector
import kotlinx.coroutines.launch

class EventDetailDialogFragment : BaseDialogFragment() {

    /**
     * Bound from the fragment's view, so it is only usable between onViewCreated and the view's
     * destruction.
     */
    val binding by viewBinding(FragmentEventDetailDialogBinding::bind)
    var adapter: EventActionAdapter? = null
    private val eventDetailViewModel: EventDetailDialogViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val args: EventDetailDialogFragmentArgs by navArgs()
    /**
     * Public read access to the private navigation arguments for code that holds this fragment.
     */
    val navArgs get() = args

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The title feature must be requested before the dialog's content is added, so this runs
        // before inflation.
        dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.fragment_event_detail_dialog, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the download button state each time the dialog comes back to the foreground.
        mainViewModel.updateDownloadButtonState(requireContext())
    }

    override fun onStart() {
        super.onStart()

        // Runs after super.onStart, once the dialog window exists, so it can be stretched to fill
        // the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        binding.actionsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.closeButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // The initial bind comes from the navigation argument, before either flow delivers
        // anything.
        bindEvent(args.eventResult, isFirstLoad = true)

        // The view lifecycle scope cancels both collections when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each collection never completes, so both run side by side
            launch { collectMainFlow() }
            launch { collectEventFlow() }
        }
    }

    private suspend fun collectMainFlow() {
        mainViewModel.mainFlow.collect(MainFlowCollector(this))
    }

    private suspend fun collectEventFlow() {
        eventDetailViewModel.eventFlow.collect(EventFlowCollector(this))
    }

    fun bindEvent(eventSummary: EventResult, isFirstLoad: Boolean) {
        // The adapter is created once from the first summary and reused by later binds.
        if (adapter == null) {
            adapter = EventActionAdapter(eventSummary)
        }

        // The adapter field outlives a recreated view, so the new RecyclerView must be given it
        // again.
        if (binding.actionsRecyclerView.adapter != adapter) {
            binding.actionsRecyclerView.adapter = adapter
        }
        binding.lblLeagueName.text = eventSummary.getFullLeagueName()

        // Event status label
        binding.lblEventStatus.visibility =
            if (eventSummary.hasEventStarted()) View.VISIBLE else View.INVISIBLE
        binding.lblEventStatus.setBackgroundResource(
            if (eventSummary.checkIsEventFinished()) R.drawable.event_detail_top_time_completed_bg else R.drawable.event_detail_top_time_live_bg
        )
        // Maps the raw score status to a label; unmatched codes pass through unchanged. For
        // example, "MS+UZ" gives "UZT" when finished and "UZT'" otherwise.
        val status = when (eventSummary.liveScore.score.status) {
            "UZ" -> "UZT'"
            "MS+UZ" -> {
                if (eventSummary.checkIsEventFinished()) {
                    "UZT"
                } else {
                    "UZT'"
                }
            }
            "PEN" -> "PEN"
            "MS+PEN" -> "PEN"
            else -> eventSummary.liveScore.score.status
        }
        // A play time wins unless the status is "DA" or "MS". For example, play time 45 gives
        // "45+" with stoppage and "45'" without.
        val statusLabelText =
            if (eventSummary.liveScore.playTime != null && eventSummary.liveScore.score.status != "DA" && eventSummary.liveScore.score.status != "MS") {
                (eventSummary.liveScore.playTime).let {
                    if (eventSummary.liveScore.stoppage != null) {
                        "$it+"
                    } else {
                        "$it'"
                    }
                }
            } else {
                status
            }
        binding.lblEventStatus.text = statusLabelText
        // Any event type id other than 1 shows the spacer.
        binding.basketballEventSpace.visibility =
            if (eventSummary.eventTypeId != 1) View.VISIBLE else View.GONE
        binding.bottomInfoBarGroup.visibility =
            if (eventSummary.hasEventStarted()) View.VISIBLE else View.GONE
        // Only the first bind sets the loading view, so later rebinds leave its state alone.
        if (isFirstLoad) {
            binding.loadingView.visibility =
                if (eventSummary.hasEventStarted()) View.VISIBLE else View.GONE
        }
        binding.noActionsView.setContentVisible(eventSummary.hasEventStarted())

        // Listeners are reassigned on every bind. The safe cast makes a tap do nothing when the
        // host isn't MainActivity.
        binding.downloadButton.setOnClickListener {
            val navigator = requireActivity() as? MainActivity ?: return@setOnClickListener
            navigator.navigateToInstagramStory(origin = Origin.EVENT_DETAIL)
        }
        binding.noActionsView.setDownloadButtonClickListener {
            val navigator = requireActivity() as? MainActivity ?: return@setDownloadButtonClickListener
            navigator.navigateToInstagramStory(origin = Origin.EVENT_DETAIL)
        }
        binding.scoreBoardView.setContent {
            EventDetailContent.EventDetail(eventSummary = eventSummary)
        }
        // Runs on every bind, not only the first.
        eventDetailViewModel.loadMainType(eventSummary)
    }
}
