/*
 * Exercises invoice arithmetic and HTML at three levels: directly on the line and invoice models,
 * through the view model's total flow as its setters run, and through two dialogs driven on a
 * Robolectric activity. Model cases are built with the two helpers and compared exactly. Dialog
 * cases click real views, then idle the main looper so posted handlers and toasts have run before
 * the asserts.
 */
package zennetro.receiptinvoicemaker

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import zennetro.receiptinvoicemaker.repository.db.models.ClientModel
import zennetro.receiptinvoicemaker.repository.db.models.InvoiceItemsModel
import zennetro.receiptinvoicemaker.repository.db.models.InvoiceModel
import zennetro.receiptinvoicemaker.ui.invoice.fragment.edit.InvoiceViewModel
import zennetro.receiptinvoicemaker.ui.invoice.modules.DiscountModel
import zennetro.receiptinvoicemaker.ui.invoice.modules.InputNumberDialog
import zennetro.receiptinvoicemaker.ui.items.CreateItemDialog

/** The sums, HTML and checks that the invoice jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class InvoiceRulesTest {

    /**
     * Koin's global context outlives a single test, so it is stopped here and each test's
     * application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Every line is titled "Paint"; taxable defaults to true, so a tax case only has to pass
     * taxAmount.
     */
    private fun line(cost: Float?, amount: Float?, discount: DiscountModel, taxAmount: Int, taxable: Boolean? = true) =
        InvoiceItemsModel(null, "Paint", cost, amount, taxable, null, null, discount, taxAmount)

    /**
     * Fixes the number "INV0003" and PO 12 and leaves the dates null; getInvoiceDataHtml below
     * expects only those two fields.
     */
    private fun invoice(items: List<InvoiceItemsModel>, discount: DiscountModel, tax: Float?, payed: Float?, client: ClientModel? = null) =
        InvoiceModel(null, "INV0003", null, null, 12, discount, tax, payed, false, null, null, items, client)

    @Test
    fun lineSumTakesOffDiscountAndAddsTax() {
        // Worked case: 10 × 3 = 30, a 10% discount takes 3, and the 20% tax is 6, taken on the
        // full 30. The sum is 30 - 3 + 6 = 33.
        val percent = line(10f, 3f, DiscountModel(10f, true), 20)
        assertEquals(listOf(33f, 6f, 3f), listOf(percent.getPriceSum(), percent.getTax(), percent.getDiscount()))
        // A fixed discount of 4 gives 30 - 4 = 26. An untaxed line reports a null tax, not 0.
        val fixedUntaxed = line(10f, 3f, DiscountModel(4f), 20, taxable = false)
        assertEquals(listOf(26f, null, 4f), listOf(fixedUntaxed.getPriceSum(), fixedUntaxed.getTax(), fixedUntaxed.getDiscount()))
        // A line with no cost sums to 0 whatever its amount, discount or tax.
        assertEquals(0f, line(null, 3f, DiscountModel(4f), 20).getPriceSum())
    }

    @Test
    fun invoiceTotalAndHtml() {
        // The null-cost line adds nothing, so the subtotal is 100 × 2 = 200.
        val items = listOf(line(100f, 2f, DiscountModel(0f), 0), line(null, 1f, DiscountModel(0f), 0))
        val invoice = invoice(items, DiscountModel(10f, true), 5f, 50f, ClientModel(1, "Acme", null, "555", "", null))
        // The 10% invoice discount takes 20, tax 5 is added as a flat amount and 50 paid is
        // subtracted: 200 - 20 + 5 - 50 = 135.
        assertEquals(135f, invoice.getOverallCost())
        // With no items the expected total is 0. Plain arithmetic on these settings would give -3
        // + 5 - 1 = 1.
        assertEquals(0f, invoice(emptyList(), DiscountModel(3f), 5f, 1f).getOverallCost())
        assertEquals("Invoice #: INV0003<br />PO Number: 12<br />", invoice.getInvoiceDataHtml())
        assertEquals("<h4 style=\"margin: 0px;\">Bill To:</h4>Acme<br />555<br />", invoice.getClientHtml())
        // A client built by ClientModel.empty() gives no "Bill To" block at all.
        assertEquals("", invoice(items, DiscountModel(0f), null, null, ClientModel.empty()).getClientHtml())
        val sums = invoice.getSumHtml(RuntimeEnvironment.getApplication())
        assertTrue(sums, listOf("Tax: $5.00", "Discount: $20.00", "Paid: $50.00", "Total: $135.00").all { sums.contains(it) })
        // With zero discount, zero tax and null paid, only the Total row is emitted.
        val bare = invoice(items, DiscountModel(0f), 0f, null).getSumHtml(RuntimeEnvironment.getApplication())
        assertEquals("<tr style=\"text-align: end;\"><td>Total: $200.00</td></tr>", bare)
    }

    @Test
    fun viewModelTotalFollowsItsSetters() {
        // db() takes the database from the Koin context that the Robolectric application started.
        val viewModel = InvoiceViewModel(db())
        viewModel.tax = 5f
        // Tax alone does not make a total while the invoice has no items.
        assertEquals(0f, viewModel.totalFlow.value)
        viewModel.addItem(line(100f, 2f, DiscountModel(0f), 0))
        viewModel.setDiscount(DiscountModel(15f))
        viewModel.paid = 10f
        assertEquals(180f, viewModel.totalFlow.value) // 200 - 15 + 5 - 10
        viewModel.removeItem(viewModel.itemsFlow.value.single())
        // Removing the last item drops the total back to 0, even though tax, discount and paid
        // stay set.
        assertEquals(0f, viewModel.totalFlow.value)
    }

    @Test
    fun invoiceLineNeedsTitleQuantityAndCost() {
        var saved: InvoiceItemsModel? = null
        val dialog = CreateItemDialog(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        dialog.show { saved = it }
        val form = latestDialog()
        fun trySave(title: String, cost: String, amount: String) {
            form.findViewById<EditText>(R.id.ipcTitle).setText(title)
            form.findViewById<EditText>(R.id.ipcCost).setText(cost)
            form.findViewById<EditText>(R.id.ipcAmount).setText(amount)
            form.findViewById<View>(R.id.ipcSave).performClick()
            // Idling lets the save click's posted work and the toast finish before the next
            // attempt or assert.
            ShadowLooper.idleMainLooper()
        }
        // The blank title is rejected, and so is the zero quantity in the next call. Neither
        // reaches the callback, so saved stays null.
        trySave(" ", "10", "2")
        trySave("Paint", "10", "0")
        assertNull(saved)
        assertEquals("Title, quantity and cost required", ShadowToast.getTextOfLatestToast())
        trySave("Paint", "10", "2")
        assertEquals(listOf("Paint", 10f, 2f), listOf(saved!!.title, saved!!.cost, saved!!.amount))
    }

    @Test
    fun numberDialogSetsTheShownValueAndShowsAgain() {
        var set: Float? = null
        val dialog = InputNumberDialog(Robolectric.buildActivity(MainActivity::class.java).setup().get(), "Tax", 2.5f)
        dialog.show { set = it }
        // A second show on the same dialog must not fail. The latest window is the one whose
        // button is clicked.
        dialog.show { set = it }
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Confirming without typing hands back the value the dialog was built with.
        assertEquals(2.5f, set)
    }
}
