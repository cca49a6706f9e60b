/*
 * Lists stored clients and lets the user create, edit, delete and search them. In result mode, a
 * picked client is handed to the invoice screen instead. The adapter gets its data only from the
 * database client flow. Dialogs and the delete popup write to the database directly rather than
 * touching the adapter. Submitted queries from the search menu item go to the adapter filter.
 */
package zennetro.receiptinvoicemaker.ui.client

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import zennetro.receiptinvoicemaker.R
import zennetro.receiptinvoicemaker.databinding.ClientsFragmentBinding
import zennetro.receiptinvoicemaker.helpers.collect
import zennetro.receiptinvoicemaker.repository.db.SQLDatabase
import zennetro.receiptinvoicemaker.ui.ShowDeletePopup
import zennetro.receiptinvoicemaker.ui.invoice.fragment.edit.InvoiceViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class ClientsFragment : Fragment() {

    companion object {
        private const val ARG_FOR_RESULT = "ARG_FOR_RESULT"
        /**
         * Passing true makes a client tap select that client instead of opening the edit dialog.
         */
        fun getInstance(forResult: Boolean): ClientsFragment {
            return ClientsFragment().apply { arguments = bundleOf(ARG_FOR_RESULT to forResult) }
        }

        const val RESULT_CLIENT = "CLIENT"
        const val RESULT_CLIENT_ARG = "CLIENT_ARG"
    }

    private var _binding: ClientsFragmentBinding? = null

    internal val db: SQLDatabase by inject()
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: ClientsFragmentBinding
        get() = _binding!!

    /**
     * Created once per fragment, so it survives view recreation, and onViewCreated reassigns its
     * callbacks each time.
     */
    private val clientsAdapter = ClientsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for onCreateOptionsMenu to be called so the search item appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ClientsFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clientsAdapter.onItemClicked = {
            if (arguments?.getBoolean(ARG_FOR_RESULT, false) == true) {
                // The chosen client is set on the shared InvoiceViewModel for the invoice editor,
                // then this screen is popped.
                getSharedViewModel<InvoiceViewModel>().setClient(it)
                parentFragmentManager.popBackStack()
            } else {
                // Otherwise this opens the client dialog for this client and saves changes through
                // updateClient.
                CreateClientDialog(requireContext(), it, db::updateClient).show()
            }
        }
        clientsAdapter.onLongItemClicked = { v, clientModel ->
            ShowDeletePopup(v, onDelete = { db.deleteClient(clientModel) })
        }
        binding.clientsRecycler.run {
            layoutManager = LinearLayoutManager(context)
            adapter = clientsAdapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        // Every list the database emits replaces the adapter contents and clears any active search
        // filter.
        collect(db.clientsFlow) { clientsAdapter.swapData(it) }

        binding.clientsCreate.setOnClickListener { CreateClientDialog(requireContext(), onClient = db::saveClient).show() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)

        val searchMenuItem = menu.findItem(R.id.menuSearch)

        (searchMenuItem.actionView as? SearchView)?.apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Filtering runs only on submit, and text changes are ignored, so editing the
                    // text alone does not change the list.
                    clientsAdapter.filter.filter(query)
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    return true
                }

            })
        }
    }


}
