/*
 * Lists saved invoices from the database flow. Tapping a row opens InvoiceActivity for that
 * invoice, and the add button opens it with null to start a new one. A long press offers deletion
 * in a popup, and the options menu adds a search box and a paid or unpaid filter, both applied
 * through the adapter. The adapter is a field created with the fragment, so onViewCreated
 * reattaches listeners and data to each new view.
 */
package zennetro.receiptinvoicemaker.ui.invoice.home

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zennetro.receiptinvoicemaker.R
import zennetro.receiptinvoicemaker.helpers.collect
import zennetro.receiptinvoicemaker.helpers.setOnQueryListener
import zennetro.receiptinvoicemaker.repository.db.SQLDatabase
import zennetro.receiptinvoicemaker.ui.ShowDeletePopup
import zennetro.receiptinvoicemaker.ui.invoice.InvoiceActivity
import org.koin.android.ext.android.inject

class HomeFragment : Fragment(R.layout.fragment_home) {

    private val db: SQLDatabase by inject()

    private val invoicesAdapter = InvoicesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never called and the search and filter items
        // stay hidden.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        invoicesAdapter.onItemClicked = { InvoiceActivity.launch(requireContext(), it) }
        // Deletes straight from the database; the row goes away when invoicesFlow emits again and
        // the collector swaps the data.
        invoicesAdapter.onItemLongClicked = { v, invoice ->
            ShowDeletePopup(v, onDelete = { db.deleteInvoice(invoice) })
        }
        view.findViewById<RecyclerView>(R.id.mainRecycler).run {
            layoutManager = LinearLayoutManager(context)
            adapter = invoicesAdapter
        }

        collect(db.invoicesFlow) { invoicesAdapter.swapData(it) }

        view.findViewById<View>(R.id.mainAdd).setOnClickListener {
            InvoiceActivity.launch(requireContext(), null)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.invoice_main_menu, menu)

        (menu.findItem(R.id.mainMenuSearch).actionView as? SearchView)?.setOnQueryListener { invoicesAdapter.filter.filter(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.mainMenuFilter) {
            // The menu item has a view only when it is shown as an action in the toolbar; when it
            // sits in the overflow, the popup anchors to the fragment's root view.
            val anchor = activity?.findViewById(R.id.mainMenuFilter) ?: requireView()
            PopupMenu(requireContext(), anchor).apply {
                inflate(R.menu.filter_menu)
                setOnMenuItemClickListener {
                    // Any entry other than the two filters shows all invoices.
                    when (it.itemId) {
                        R.id.filterPaid -> invoicesAdapter.showPaid()
                        R.id.filterNotPaid -> invoicesAdapter.showNotPaid()
                        else -> invoicesAdapter.showAll()
                    }
                    true
                }
            }.show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
