/*
 * Shows ItemModel rows in a RecyclerView and narrows them by title text. swapData puts the full
 * list in cached and the shown list in data. The Filter reads cached and writes only data, so each
 * query starts from the full list, and a later swapData clears any active filter. Each bound row
 * passes taps and long presses to the optional callbacks set on the adapter.
 */
package zennetro.receiptinvoicemaker.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import zennetro.receiptinvoicemaker.R
import zennetro.receiptinvoicemaker.databinding.ItemsFragmentItemBinding
import zennetro.receiptinvoicemaker.helpers.setPrice
import zennetro.receiptinvoicemaker.repository.db.models.ItemModel

class ItemsAdapter : RecyclerView.Adapter<ItemsAdapter.ViewHolder>(), Filterable {

    var onItemClicked: ((item: ItemModel) -> Unit)? = null
    var onLongItemClicked: ((view: View, item: ItemModel) -> Unit)? = null

    /**
     * Full unfiltered list, replaced only by swapData.
     */
    private var cached = emptyList<ItemModel>()
    /**
     * Rows currently shown; getItemCount and onBindViewHolder positions refer to this list.
     */
    private var data = emptyList<ItemModel>()

    fun swapData(newData: List<ItemModel>) {
        cached = newData
        data = newData
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.items_fragment_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filteredList: List<ItemModel>
                // A null or blank query restores the whole cached list.
                if (constraint.isNullOrBlank()) {
                    filteredList = cached
                } else {
                    // Case-sensitive substring match, and a null title never matches: the query
                    // "Tea" keeps "Green Tea" but drops "tea cup".
                    filteredList = cached.filter { item ->
                        item.title?.contains(constraint) == true
                    }
                }
                return FilterResults().also {
                    it.values = filteredList
                }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Android calls this on the main thread after performFiltering runs on a worker
                // thread, so data is replaced only here.
                data = results?.values as List<ItemModel>
                notifyDataSetChanged()
            }
        }
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemsFragmentItemBinding.bind(view)

        fun bind(item: ItemModel) {
            binding.ifItemTitle.text = item.title
            binding.ifPrice.setPrice(item.cost)
            binding.ifItemNote.text = item.description
            // Listeners are set again on each bind because a holder is reused for other items.
            binding.root.setOnClickListener {
                onItemClicked?.invoke(item)
            }
            binding.root.setOnLongClickListener { view ->
                onLongItemClicked?.invoke(view, item)
                // Returning true marks the long press as handled, so no click follows it.
                true
            }
        }
    }
}
