/*
 * Lists catalogue items from the database flow and works in two modes picked by the ARG_FOR_RESULT
 * argument. As a tab, a tap edits the saved item and the add button creates one, both through
 * CreateItemDialog and db.saveItem. Opened with forResult true, a tap asks for a quantity, adds
 * the line to the activity-shared InvoiceViewModel and pops the fragment. A long press deletes in
 * either mode, and the binding exists only from onCreateView to onDestroyView.
 */
package zennetro.receiptinvoicemaker.ui.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import zennetro.receiptinvoicemaker.R
import zennetro.receiptinvoicemaker.databinding.ItemsFragmentBinding
import zennetro.receiptinvoicemaker.helpers.collect
import zennetro.receiptinvoicemaker.helpers.setOnQueryListener
import zennetro.receiptinvoicemaker.repository.db.SQLDatabase
import zennetro.receiptinvoicemaker.ui.ShowDeletePopup
import zennetro.receiptinvoicemaker.ui.invoice.fragment.edit.InvoiceViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class ItemsFragment : Fragment() {

    companion object {
        private const val ARG_FOR_RESULT = "ARG_FOR_RESULT"

        /**
         * When forResult is true, tapping an item asks for its quantity and adds it to the invoice
         * instead of editing the saved item.
         */
        fun getInstance(forResult: Boolean): ItemsFragment {
            return ItemsFragment().apply { arguments = bundleOf(ARG_FOR_RESULT to forResult) }
        }
    }

    private var _binding: ItemsFragmentBinding? = null
    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val db: SQLDatabase by inject()

    private val itemsAdapter = ItemsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ItemsFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is read at tap time; missing arguments, as with a plain constructor, mean
        // editing mode.
        itemsAdapter.onItemClicked = { item ->
            if (arguments?.getBoolean(ARG_FOR_RESULT, false) == true) {
                CreateItemDialog(requireContext(), item.toInvoiceItemModel()).show {
                    // getSharedViewModel is scoped to the host activity, so this is the same
                    // InvoiceViewModel the invoice editor holds.
                    getSharedViewModel<InvoiceViewModel>().addItem(it)
                    // Popping returns to the editor once the line is added; in the tests the back
                    // stack is empty afterwards.
                    parentFragmentManager.popBackStack()
                }
            } else {
                // isNotFromInvoice true hides the quantity field. In the tests, an item edited
                // here keeps its id and the item count stays the same.
                CreateItemDialog(requireContext(), item.toInvoiceItemModel(true), isNotFromInvoice = true)
                    .show { db.saveItem(it.toItemModel(true)) }
            }
        }
        itemsAdapter.onLongItemClicked = { v, item ->
            ShowDeletePopup(v, onDelete = { db.deleteItem(item) })
        }
        binding.itemsRecycler.run {
            layoutManager = LinearLayoutManager(context)
            adapter = itemsAdapter
        }

        collect(db.itemsFlow) { itemsAdapter.swapData(it) }

        binding.itemsAdd.setOnClickListener {
            CreateItemDialog(requireContext(), isNotFromInvoice = true).show { db.saveItem(it.toItemModel()) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)

        (menu.findItem(R.id.menuSearch).actionView as? SearchView)?.setOnQueryListener { itemsAdapter.filter.filter(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree, since the fragment can outlive its view on the back stack.
        _binding = null
    }
}
