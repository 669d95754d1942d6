/*
 * A filter bar that switches between a default row and a search row. The default row has date,
 * live, favourites and search buttons, and the search row has a text field with cancel and clear
 * buttons. Clicks go to an optional SearchViewListener, and the search and cancel buttons first
 * switch the layout through changeSearchUI. Typed text reaches callers through the StateFlow from
 * getSearchBarQueries, which must be called before typing is observed. The host sets filter
 * highlights and the favourites button state through setFilterBackgrounds and setFavFilterEnabled.
 */
package com.oblelia.canliskor.ui.results.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import callbacks.SearchCallback
import extensions.ViewClicks
import com.oblelia.canliskor.R
import com.oblelia.canliskor.databinding.SearchViewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Receives the filter and search-toggle clicks; while null, the search and cancel buttons
     * still switch the layout but nothing is notified.
     */
    var listener: SearchViewListener? = null

    // Declared before the init block, which already uses the binding
    val binding by viewBinding(SearchViewBinding::bind)

    init {
        // Must run before any binding access below, since the bound child views only exist once
        // the layout is inflated into this view.
        inflate(context, R.layout.search_view, this)

        setBackgroundColor(ContextCompat.getColor(context, R.color.oblelia_blue))

        ViewClicks.setSingleClickListener(binding.dateFilter, 400L) { listener?.onDateFilterClick() }
        ViewClicks.setSingleClickListener(binding.liveFilter, 400L) { listener?.onLiveFilterClick() }
        ViewClicks.setSingleClickListener(binding.favFilter, 400L) { listener?.onFavFilterClick() }
        // The layout switches before the listener is told, so the listener already sees the search
        // row visible.
        ViewClicks.setSingleClickListener(binding.searchFilter, 900L) {
            changeSearchUI(true)
            listener?.onSearchFilterToggled(true)
        }
        ViewClicks.setSingleClickListener(binding.btnCancelSearch, 900L) {
            changeSearchUI(false)
            listener?.onSearchFilterToggled(false)
        }
        ViewClicks.setSingleClickListener(binding.clearSearchText, 400L) { binding.searchEditText.setText("") }
        // Returning true for Done consumes the action after hiding the keyboard; other actions
        // return false and keep their default handling.
        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                (binding.searchEditText.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                    ?.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
                true
            } else {
                false
            }
        }

    }

    fun getSearchBarQueries() : StateFlow<String> {
        // Seeded with the current text so collectors get a value at once; each call creates a new
        // flow and adds another watcher to the field.
        val searchQueries = MutableStateFlow(binding.searchEditText.text.toString())
        binding.searchEditText.removeCallbacks { SearchCallback.run() }
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The clear button shows only while the field has text, so emptying it through
                // clear or close hides the button again.
                binding.clearSearchText.visibility =
                    if (editable != null && editable.isNotEmpty()) VISIBLE else GONE
                // StateFlow skips values equal to the current one, so setting the same text again
                // emits nothing new.
                searchQueries.update { editable.toString() }
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) = Unit

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) = Unit

        })
        return searchQueries
    }

    /**
     * The visibility checks make each switch happen only from the opposite state: opening while
     * the search row is visible, or closing while the default row is visible, does nothing.
     */
    fun changeSearchUI(open: Boolean) {
        when {
            open && binding.searchLayout.visibility == GONE -> {
                binding.defaultLayout.visibility = GONE
                binding.searchLayout.visibility = VISIBLE

                // Focus and the soft keyboard are requested 200 ms later in the view tree's
                // lifecycle scope; with no lifecycle owner found, the row opens without focus or
                // keyboard.
                findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    delay(200)
                    binding.searchEditText.apply {
                        requestFocus()
                        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
            !open && binding.defaultLayout.visibility == GONE -> {
                binding.defaultLayout.visibility = VISIBLE
                binding.searchLayout.visibility = GONE
                // Clearing the text fires the watcher, so the query flow goes back to an empty
                // string when search closes.
                binding.searchEditText.setText("")
                (binding.searchEditText.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                    ?.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
            }
        }
    }

    /**
     * Disabling also removes the selected background, and enabling does not restore it; a later
     * setFilterBackgrounds call sets it again.
     */
    fun setFavFilterEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.favFilter.isEnabled = true
            binding.favFilter.alpha = 1f
        } else {
            binding.favFilter.alpha = 0.5f
            binding.favFilter.background = null
            binding.favFilter.isEnabled = false
        }
    }

    /**
     * Each flag sets its button's selected drawable or removes the background entirely, so false
     * clears any earlier highlight.
     */
    fun setFilterBackgrounds(
        isFavorites: Boolean,
        isLive: Boolean,
        isDateSelected: Boolean
    ) {
        binding.favFilter.background = if (isFavorites) {
            ContextCompat.getDrawable(context, R.drawable.filter_selected_bg)
        } else null
        binding.liveFilter.background = if (isLive) {
            ContextCompat.getDrawable(context, R.drawable.filter_selected_bg)
        } else null
        binding.dateFilter.background = if (isDateSelected) {
            ContextCompat.getDrawable(context, R.drawable.filter_selected_bg)
        } else null
    }

    interface SearchViewListener {
        fun onSearchFilterToggled(open: Boolean)

        fun onFavFilterClick()

        fun onDateFilterClick()

        fun onLiveFilterClick()

    }

}
