/*
 * Shows invoices in a RecyclerView and narrows them in two stages: a text search, then a paid,
 * unpaid or all mode. swapData puts the full list into cached and searchResult. The search runs
 * against cached and stores its output in searchResult. Changing the mode filters searchResult
 * again into data, which is the list that gets bound. Row clicks go to the optional callbacks set
 * by the owner.
 */
package zennetro.receiptinvoicemaker.ui.invoice.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import zennetro.receiptinvoicemaker.R
import zennetro.receiptinvoicemaker.databinding.MainListItemBinding
import zennetro.receiptinvoicemaker.repository.Formatters
import zennetro.receiptinvoicemaker.repository.db.models.InvoiceModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InvoicesAdapter : RecyclerView.Adapter<InvoicesAdapter.ViewHolder>(), Filterable,
    KoinComponent {

    private val formatters: Formatters by inject()

    /**
     * Rows currently shown; getItemCount and onBindViewHolder index into this list.
     */
    private var data: List<InvoiceModel> = emptyList()

    /**
     * cached is the full list from swapData and the base for every search.
     */
    private var cached: List<InvoiceModel> = emptyList()
    /**
     * Output of the last search, and the base that a paid/unpaid switch filters again.
     */
    private var searchResult: List<InvoiceModel> = emptyList()

    var onItemClicked: ((InvoiceModel) -> Unit)? = null
    var onItemLongClicked: ((View, InvoiceModel) -> Unit)? = null

    /**
     * newData is shown as is, and it also drops any earlier search result; the current mode is
     * applied only on the next filterData call or search publish.
     */
    fun swapData(newData: List<InvoiceModel>) {
        // The diff compares the old rows with the new list before data is overwritten, and it is
        // dispatched only after the assignment so the adapter reports the new rows.
        val result = DiffUtil.calculateDiff(DiffCalc(data, newData))
        cached = newData
        searchResult = newData
        data = newData
        result.dispatchUpdatesTo(this)
    }

    fun filterData() {
        data = fillByFilter(searchResult)
        // No diff here, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.main_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    // Changing the paid/unpaid mode re-applies the filter immediately
    private var showType = ShowType.ALL
        set(value) {
            field = value
            filterData()
        }

    fun showAll() {
        showType = ShowType.ALL
    }

    fun showPaid() {
        showType = ShowType.PAID
    }

    fun showNotPaid() {
        showType = ShowType.NOT_PAID
    }

    /**
     * With PAID, [paid A, unpaid B] gives [A]; ALL returns the same list unchanged.
     */
    private fun fillByFilter(data: List<InvoiceModel>): List<InvoiceModel> {
        return when (showType) {
            ShowType.ALL -> data
            ShowType.PAID -> data.filter { it.isPayed }
            ShowType.NOT_PAID -> data.filter { !it.isPayed }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null or blank query brings back the full cached list.
                val result: List<InvoiceModel> = if (constraint.isNullOrBlank()) {
                    cached
                } else {
                    cached.filter {
                        // Matching is a case-insensitive substring test, and a null field counts
                        // as no match. poNumber is turned into text first, so the query 12 matches
                        // PO 3125.
                        it.number?.contains(constraint, true) == true ||
                                it.poNumber?.toString()?.contains(constraint, true) == true ||
                                it.client?.name?.contains(constraint, true) == true
                    }
                }

                return FilterResults().also {
                    it.values = result
                }
            }

            /**
             * Text search and the paid filter are two stages: the search result is kept in
             * searchResult so that a later paid/unpaid switch filters it again without redoing the
             * search.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                val result = results?.values as List<InvoiceModel>
                searchResult = result
                val filtered = fillByFilter(result)
                // The diff compares the rows shown now with the filtered result before data is
                // replaced.
                val diff = DiffUtil.calculateDiff(DiffCalc(data, filtered))
                data = filtered
                diff.dispatchUpdatesTo(this@InvoicesAdapter)
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: InvoiceModel) {
            with(MainListItemBinding.bind(itemView)) {
                // When there is a client name it is the title and the number is the subtitle;
                // otherwise the number is the title and the subtitle is blank.
                mlTitle.text = item.client?.name ?: item.number
                mlSubtitle.text = if (item.client?.name != null) item.number else ""
                mlCost.text = formatters.formatCurrency(item.getOverallCost())
                // date must not be null here, or binding throws.
                mlDate.text = Formatters.formatDate(item.date!!)

                root.setOnClickListener {
                    onItemClicked?.invoke(item)
                }

                root.setOnLongClickListener {
                    onItemLongClicked?.invoke(it, item)
                    // Returning true consumes the long press, so the plain click callback does not
                    // also fire.
                    true
                }
            }
        }

    }

    class DiffCalc(
        private val oldList: List<InvoiceModel>,
        private val newList: List<InvoiceModel>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        /**
         * Two rows are the same invoice when their ids match; contents are compared with
         * InvoiceModel's equals.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].id == newList[newItemPosition].id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }

    enum class ShowType {
        ALL, NOT_PAID, PAID
    }

}
