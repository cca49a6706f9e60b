/*
 * Hosts the invoice-building flow in a single fragment container. launch() starts the activity
 * with a fade and an optional invoice extra. onCreate shows the build fragment and, if an invoice
 * came in, loads it into the activity's InvoiceViewModel. The build screen can swap in the client
 * or item picker. Each picker goes on the back stack, so Back or the toolbar home button returns
 * to the build screen.
 */
package zennetro.receiptinvoicemaker.ui.invoice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import com.google.android.material.transition.MaterialSharedAxis
import zennetro.receiptinvoicemaker.R
import zennetro.receiptinvoicemaker.repository.db.models.InvoiceModel
import zennetro.receiptinvoicemaker.ui.client.ClientsFragment
import zennetro.receiptinvoicemaker.ui.invoice.fragment.InvoiceBuildFragment
import zennetro.receiptinvoicemaker.ui.invoice.fragment.edit.InvoiceViewModel
import zennetro.receiptinvoicemaker.ui.items.ItemsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class InvoiceActivity : AppCompatActivity() {

    companion object {
        private const val ARG_INVOICE = "invoice"
        /**
         * A null invoice is still put as an extra. onCreate then finds nothing to load, and the
         * build screen starts without one.
         */
        fun launch(context: Context, invoice: InvoiceModel?) {
            val intent = Intent(context, InvoiceActivity::class.java)
            intent.putExtra(ARG_INVOICE, invoice)
            context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(context,
                android.R.anim.fade_in, android.R.anim.fade_out).toBundle())
        }
    }

    /** Init viewModel */
    private val viewModel : InvoiceViewModel by viewModel()

    /**
     * onCreate
     * Inits fragments and checks for invoice receiving
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice)

        openInvoiceFragment()

        // The as? cast yields null when the extra is missing or is not an InvoiceModel, so
        // initWithInvoice only ever receives a real invoice.
        val invoice = intent.getSerializableExtra(ARG_INVOICE) as? InvoiceModel
        if (invoice != null)
            viewModel.initWithInvoice(invoice)
    }

    /**
     * openInvoiceFragment
     * Replaces initial fragment
     */
    private fun openInvoiceFragment() {
        supportFragmentManager.beginTransaction().replace(R.id.invoiceFragmentContainer, InvoiceBuildFragment()).commit()
    }

    /**
     * openClientForResult
     * Opens client screen as fragment to select customer
     */
    fun openClientForResult() {
        // This replaces the build fragment and records the step under "client", so a back press
        // pops back to the build fragment.
        supportFragmentManager.beginTransaction().replace(R.id.invoiceFragmentContainer,
            ClientsFragment.getInstance(true).apply {
                enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
            }
        ).addToBackStack("client").commit()
    }

    /**
     * openItemsForResult
     * Opens item screen as fragment to select items
     */
    fun openItemsForResult() {
        // This works like the client picker, but the shared-axis directions are reversed, so this
        // screen enters and leaves sliding the other way.
        supportFragmentManager.beginTransaction().replace(R.id.invoiceFragmentContainer,
            ItemsFragment.getInstance(true).apply {
                enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
            }
        ).addToBackStack("items").commit()
    }

    /**
     * onOptionsItemSelected
     * Default options selector callback
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button goes through onBackPressed. It first pops a picker fragment
        // off the back stack, and it only leaves the activity from the build screen.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
