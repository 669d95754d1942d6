package datefilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.AppDateTimeFormats
import by.kirich1409.viewbindingdelegate.viewBinding
import com.oblelia.canliskor.R
import com.oblelia.canliskor.databinding.DateFilterListItemBinding
import com.oblelia.canliskor.network.model.RemoteDateFilter

/**
 * One radio row per date, the selected one checked; a tap hands the date to onDateClick.
 */
class DateFilterAdapter(
    private val dates: List<RemoteDateFilter>,
    private val selectedIndex: Int,
    private val onDateClick: (RemoteDateFilter) -> Unit
) : RecyclerView.Adapter<DateFilterAdapter.DateViewHolder>() {

    class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding by viewBinding(DateFilterListItemBinding::bind)
    }

    override fun getItemCount(): Int = dates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder =
        DateViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.date_filter_list_item, parent, false)
        )

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val date = dates[position]
        holder.binding.dateRadioButton.apply {
            // true is withDayName, so each label includes the name of the day.
            text = AppDateTimeFormats.formatDateLabel(date.date, true)
            // Only the row at selectedIndex is checked. An index outside the list checks none.
            isChecked = position == selectedIndex
            // The listener is set again on every bind, so a recycled row hands over its current
            // date and not an older one.
            setOnClickListener { onDateClick(date) }
        }
    }
}
