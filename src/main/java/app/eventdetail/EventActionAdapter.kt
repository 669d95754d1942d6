/*
 * Shows a match's actions as RecyclerView rows, picking one of three row layouts per action. Match
 * start, period score and match end become info rows whose layout depends on the event's type id,
 * and every other action becomes a player row with home and away columns. getItemViewType returns
 * a number, onCreateViewHolder turns that number into a holder class, and onBindViewHolder fills
 * the row through the holder's bind method. All three steps read the same actions list by
 * position.
 */
package app.eventdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.oblelia.canliskor.R
import com.oblelia.canliskor.databinding.BasketballInfoActionListItemBinding
import com.oblelia.canliskor.databinding.FootballInfoActionListItemBinding
import com.oblelia.canliskor.databinding.PlayerActionListItemBinding
import com.oblelia.canliskor.network.model.EventActionModel
import com.oblelia.canliskor.network.model.EventActionTeamSide
import com.oblelia.canliskor.network.model.EventActionType
import com.oblelia.canliskor.network.model.EventResult
import com.oblelia.canliskor.network.model.iconRes
import com.oblelia.canliskor.network.model.playerText

class EventActionAdapter(private val eventResult: EventResult) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Count, view type and binding all index into this list, so positions are only valid for the
     * list currently assigned.
     */
    var actions = listOf<EventActionModel>()

    override fun getItemCount(): Int = actions.size

    // View types: 2 = basketball info, 3 = football info, 4 = player action
    override fun getItemViewType(position: Int): Int = when (actions[position].type) {
        // These three action types become info rows: eventTypeId 1 gives view type 3 (football),
        // and any other id gives 2 (basketball).
        EventActionType.MatchStarted,
        EventActionType.PeriodScore,
        EventActionType.MatchEnded,
        -> if (eventResult.eventTypeId == 1) 3 else 2
        else -> 4
    }

    /**
     * This cast holds because onCreateViewHolder only builds ActionViewHolder subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ActionViewHolder).bind(actions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type other than 2 or 3 gets the player layout, matching the else branch of
        // getItemViewType.
        return when (viewType) {
            2 -> BasketballViewHolder(
                layoutInflater.inflate(R.layout.basketball_info_action_list_item, parent, false),
            )
            3 -> FootballViewHolder(
                layoutInflater.inflate(R.layout.football_info_action_list_item, parent, false),
            )
            else -> PlayerViewHolder(
                layoutInflater.inflate(R.layout.player_action_list_item, parent, false),
            )
        }
    }

    /**
     * Gives the adapter one bind call for every row, whatever its layout.
     */
    abstract class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(model: EventActionModel)
    }

    class PlayerViewHolder(itemView: View) : ActionViewHolder(itemView) {

        /**
         * The view-binding delegate builds the binding from this holder's item view.
         */
        private val binding by viewBinding(PlayerActionListItemBinding::bind)

        override fun bind(model: EventActionModel) {
            // A missing event time is shown as 0.
            binding.timeText.text = itemView.context.getString(R.string.event_action_time_text, model.eventTime ?: 0)
            // Rows are recycled, so the unused side is cleared each time to remove the previous
            // action's icon and text. An action with no team is drawn on the home side.
            if (model.team == EventActionTeamSide.Away) {
                binding.homeActionImage.setImageDrawable(null)
                binding.homePlayerText.text = ""
                binding.awayActionImage.setImageResource(model.type.iconRes)
                binding.awayPlayerText.text = model.playerText
            } else if (model.team == null || model.team == EventActionTeamSide.Home) {
                binding.homeActionImage.setImageResource(model.type.iconRes)
                binding.awayPlayerText.text = ""
                binding.awayActionImage.setImageDrawable(null)
                binding.homePlayerText.text = model.playerText
            }
        }
    }

    class BasketballViewHolder(itemView: View) : ActionViewHolder(itemView) {

        private val binding by viewBinding(BasketballInfoActionListItemBinding::bind)

        override fun bind(model: EventActionModel) {
            binding.actionText.text = model.getInfoText(false, itemView.context)
            // Only the basketball row shows a score line.
            binding.scoreText.text = model.scoreText
        }
    }

    class FootballViewHolder(itemView: View) : ActionViewHolder(itemView) {

        private val binding by viewBinding(FootballInfoActionListItemBinding::bind)

        override fun bind(model: EventActionModel) {
            // The football row passes true to getInfoText, where the basketball row passes false.
            binding.actionText.text = model.getInfoText(true, itemView.context)
        }
    }
}
