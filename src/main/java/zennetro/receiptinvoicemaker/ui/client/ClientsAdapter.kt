/*
 * Displays client names in a RecyclerView and narrows them with a text filter. swapData stores a
 * new list both as the full source (cached) and as the shown list (data). The filter searches
 * cached and replaces data with its result, so the next swap discards any active filter. Taps and
 * long taps go to the nullable callbacks, which the holder reads only when a click happens.
 */
package zennetro.receiptinvoicemaker.ui.client

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import zennetro.receiptinvoicemaker.R
import zennetro.receiptinvoicemaker.repository.db.models.ClientModel

class ClientsAdapter : RecyclerView.Adapter<ClientsAdapter.ViewHolder>(), Filterable {

    private var data: List<ClientModel> = emptyList()
    private var cached: List<ClientModel> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun swapData(newData: List<ClientModel>) {
        cached = newData
        data = newData
        notifyDataSetChanged()
    }

    var onItemClicked: ((ClientModel) -> Unit)? = null
    var onLongItemClicked: ((View, ClientModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.client_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                // A null or blank query restores the full list.
                val newData = if (constraint.isNullOrBlank()) {
                    cached
                } else {
                    // A client matches when its name, email or phone contains the query,
                    // case-sensitively, and null fields never match; for example, query "ann"
                    // matches name "Joanna" but not "Ann".
                    cached.filter { model ->
                        arrayOf(model.name, model.email, model.phone).any { it?.contains(constraint) == true }
                    }
                }
                return FilterResults().apply {
                    values = newData
                }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // values holds the list set in performFiltering, which is cast back to client
                // models here.
                data = results?.values as List<ClientModel>
                notifyDataSetChanged()
            }

        }
    }

    inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: ClientModel) {
            // Listeners are reset on every bind, so a recycled view reports its current item.
            view.setOnClickListener { onItemClicked?.invoke(item) }
            view.findViewById<TextView>(R.id.clientItemText).text = item.name
            view.setOnLongClickListener { onLongItemClicked?.invoke(it, item); return@setOnLongClickListener true }
        }
    }

}
