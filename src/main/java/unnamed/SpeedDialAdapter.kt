/*
 * Two RecyclerView adapters show SpeedDial entries through SpeedDialViewModel. SpeedDialAdapter
 * draws the speed-dial list, and CallParkingAdapter draws the parking slots; both reuse the same
 * plain Row holder. Each list is replaced whole through updateList, and presence through
 * updatePresence, and each replacement rebinds every row. Every tap is passed to the view model
 * with a Contact built from that row's entry at the moment of the tap.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welsanor.call.R
import com.welsanor.frsiplibrary.applications.FrsipApplication
import org.json.JSONObject

/**
 * The speed-dial rows: name, the number it dials, the presence of its user (by SIP address, else
 * number), and call, chat and contact. In selection mode each row has its box.
 */
class SpeedDialAdapter(private val application: Application, private val viewModel: SpeedDialViewModel,
                       private var speedDials: List<SpeedDial>) : RecyclerView.Adapter<SpeedDialAdapter.Row>() {
    /**
     * Presence replies keyed by SIP address or number; empty until updatePresence is called, so
     * rows show no status at first.
     */
    private var presence: Map<String, JSONObject> = emptyMap()

    /**
     * A bare holder: rows look up their views again on each bind instead of caching them.
     */
    class Row(view: View) : RecyclerView.ViewHolder(view)

    fun updateList(list: List<SpeedDial>) {
        speedDials = list
        notifyDataSetChanged()
    }

    /**
     * A null map clears every status instead of keeping the previous ones.
     */
    fun updatePresence(presenceMap: Map<String, JSONObject>?) {
        presence = presenceMap.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount() = speedDials.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.speed_dial_item, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val view = holder.itemView
        val speedDial = speedDials[position]
        // A lambda, so the Contact is built only when a button is tapped; toContact may look the
        // contact up by number.
        val contact = { speedDial.toContact(application as FrsipApplication) }
        view.findViewById<TextView>(R.id.speed_dial_name).text = speedDial.getDisplayName(application)
        view.findViewById<TextView>(R.id.speed_dial_number).text = viewModel.getSpeedDialLabel(speedDial)
        // Keyed by the SIP address, or by the number when the entry has none; an unmatched key or
        // a missing "status" leaves the text empty. E.g. sipAddress "" and number "201" read
        // presence["201"].
        view.findViewById<TextView>(R.id.speed_dial_presence).text =
            presence[speedDial.sipAddress.ifEmpty { speedDial.number }]?.optString("status").orEmpty()
        val box = view.findViewById<CheckBox>(R.id.speed_dial_select)
        // The box shows only while hasSelection is true; a null value counts as false.
        box.visibility = if (viewModel.hasSelection.value == true) View.VISIBLE else View.GONE
        box.isChecked = speedDial.isSelected
        // bindingAdapterPosition is read at tap time, so the toggle hits the row's current
        // position rather than the one it was bound at.
        box.setOnClickListener { viewModel.toggleSpeedDialSelection(holder.bindingAdapterPosition) }
        view.findViewById<View>(R.id.speed_dial_call).setOnClickListener { viewModel.onAudioCallContact(contact()) }
        view.findViewById<View>(R.id.speed_dial_chat).setOnClickListener { viewModel.onChatContact(contact()) }
        view.findViewById<View>(R.id.speed_dial_contact).setOnClickListener { viewModel.onViewContact(contact()) }
    }
}

/** The call-parking slots: name and number; a tap calls the slot. */
class CallParkingAdapter(private val activity: Activity, private var slots: List<SpeedDial>,
                         private val viewModel: SpeedDialViewModel) : RecyclerView.Adapter<SpeedDialAdapter.Row>() {
    fun updateList(list: List<SpeedDial>) {
        slots = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = slots.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SpeedDialAdapter.Row(LayoutInflater.from(parent.context).inflate(R.layout.call_parking_item, parent, false))

    override fun onBindViewHolder(holder: SpeedDialAdapter.Row, position: Int) {
        val slot = slots[position]
        // The call_parking_item layout's root must be a TextView, or this cast throws.
        val text = holder.itemView as TextView
        // E.g. "Park 1" with number "701" shows "Park 1 701"; an entry with no names and no
        // nickname falls back to its number in getDisplayName, so it shows the number twice.
        text.text = slot.getDisplayName(activity) + " " + slot.number
        text.setOnClickListener { viewModel.onAudioCallContact(slot.toContact(activity.application as FrsipApplication)) }
    }
}
