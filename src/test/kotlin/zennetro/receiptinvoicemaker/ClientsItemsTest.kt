/*
 * Exercises the clients and items tabs and the invoice editor's client and item pickers by
 * clicking real views, dialogs and popup entries. Each test then checks list rows, toasts, the
 * database flows and InvoiceViewModel. type and click act on the most recent dialog, so each step
 * works on whatever the previous click opened. waitUntil covers results that arrive asynchronously
 * from the database or an adapter filter.
 */
package zennetro.receiptinvoicemaker

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zennetro.receiptinvoicemaker.repository.db.models.ClientModel
import zennetro.receiptinvoicemaker.repository.db.models.InvoiceItemsModel
import zennetro.receiptinvoicemaker.repository.db.models.ItemModel
import zennetro.receiptinvoicemaker.ui.client.ClientsAdapter
import zennetro.receiptinvoicemaker.ui.client.ClientsFragment
import zennetro.receiptinvoicemaker.ui.invoice.InvoiceActivity
import zennetro.receiptinvoicemaker.ui.invoice.fragment.edit.InvoiceViewModel
import zennetro.receiptinvoicemaker.ui.items.CreateItemDialog
import zennetro.receiptinvoicemaker.ui.items.ItemsAdapter
import zennetro.receiptinvoicemaker.ui.items.ItemsFragment

/** Jobs 16, 17, 7 and 8: clients and catalogue items on their tabs, and picking them from the invoice editor. */
@RunWith(RobolectricTestRunner::class)
class ClientsItemsTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Both helpers act on latestDialog(), so after a click that opens a new dialog the next call
     * targets that one.
     */
    private fun type(id: Int, text: String) = latestDialog().findViewById<EditText>(id).setText(text)
    private fun click(id: Int) = latestDialog().findViewById<View>(id).performClick()

    private fun search(activity: Activity, query: String) {
        // Search lives in the action bar menu; the item is expanded first so its SearchView is
        // active, and setQuery with true submits the query.
        val item = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu.findItem(R.id.menuSearch)
        item.expandActionView()
        (item.actionView as SearchView).setQuery(query, true)
    }

    private fun clients(a: Activity) = rowTexts(a, R.id.clientsRecycler, R.id.clientItemText)
    private fun items(a: Activity) = rowTexts(a, R.id.itemsRecycler, R.id.ifItemTitle)

    @Test
    fun clientsAreAddedEditedSearchedAndDeleted() {
        val a = startOnTab(R.id.navigation_dashboard)
        a.findViewById<View>(R.id.clientsCreate).performClick()
        // An empty name is refused with a toast and the dialog stays open.
        click(R.id.clientSave)
        assertEquals("Name must not be blank", ShadowToast.getTextOfLatestToast())
        assertTrue(latestDialog().isShowing)
        type(R.id.clientName, "Anna"); type(R.id.clientEmail, "anna@mail.io"); type(R.id.clientNote, "VIP"); click(R.id.clientSave)
        a.findViewById<View>(R.id.clientsCreate).performClick()
        type(R.id.clientName, "Bob"); click(R.id.clientSave)
        // The list is newest first, so the second client created heads it.
        waitUntil("two clients listed") { clients(a) == listOf("Bob", "Anna") }

        // Row 1 is therefore the first client created, and its dialog opens filled with the stored
        // values.
        row(a, R.id.clientsRecycler, 1).performClick()
        assertEquals(listOf("Anna", "VIP"), listOf(R.id.clientName, R.id.clientNote).map { latestDialog().findViewById<EditText>(it).text.toString() })
        type(R.id.clientName, "Annie"); type(R.id.clientNote, "VIP since 2020"); click(R.id.clientSave)
        waitUntil("Anna renamed") { clients(a) == listOf("Bob", "Annie") }
        val annie = db().clientsFlow.value.last()
        // Ids 2 and 1 show the edit updated the first client in place; phone and address left
        // empty were stored as empty strings, not null.
        assertEquals(listOf(2, 1), db().clientsFlow.value.map { it.id })
        assertEquals(ClientModel(1, "Annie", "anna@mail.io", "", "", "VIP since 2020"), annie)

        search(a, "Bo")
        waitUntil("search narrows the list") { clients(a) == listOf("Bob") }

        // A long press opens the delete popup and entry 0 deletes; row 0 is the only row left
        // after the search.
        row(a, R.id.clientsRecycler, 0).performLongClick()
        clickListEntry(a, 0)
        // The remaining client must equal the model read before, so deletion removed only the
        // other client.
        waitUntil("Bob deleted") { clients(a) == listOf("Annie") && db().clientsFlow.value == listOf(annie) }
    }

    @Test
    fun catalogueItemsAreAddedReadBackEditedSearchedAndDeleted() {
        val a = startOnTab(R.id.navigation_notifications)
        a.findViewById<View>(R.id.itemsAdd).performClick()
        // Opened from the tab, the dialog hides the quantity field.
        assertEquals(View.GONE, latestDialog().findViewById<View>(R.id.ipcAmountContainer).visibility)
        type(R.id.ipcTitle, "Chair"); click(R.id.ipcSave)
        // A title alone is refused because cost is required too.
        assertEquals("Title and cost is required", ShadowToast.getTextOfLatestToast())
        type(R.id.ipcCost, "12.5")
        // Clicking ipcTaxable turns tax on (stored as true), and the 20 typed next is stored as
        // the item's tax value.
        click(R.id.ipcTaxable)
        type(R.id.ipcTaxPercent, "20"); type(R.id.ipcDescription, "Oak"); click(R.id.ipcSave)
        a.findViewById<View>(R.id.itemsAdd).performClick()
        type(R.id.ipcTitle, "Table"); type(R.id.ipcCost, "40"); click(R.id.ipcSave)
        waitUntil("two items listed") { items(a) == listOf("Table", "Chair") }
        // The first item saved gets id 1 and sits last in the newest-first flow, with 12.5 kept as
        // a float.
        assertEquals(ItemModel(1, "Chair", 12.5f, true, "Oak", 20), db().itemsFlow.value.last())
        // The list shows the cost with a dollar sign and two decimals, so 12.5 becomes $12.50.
        assertEquals("$12.50", row(a, R.id.itemsRecycler, 1).findViewById<TextView>(R.id.ifPrice).text.toString())

        row(a, R.id.itemsRecycler, 1).performClick()
        assertEquals("12.5", latestDialog().findViewById<EditText>(R.id.ipcCost).text.toString())
        type(R.id.ipcCost, "15"); click(R.id.ipcSave)
        // Changing the cost to 15 keeps id 1 and the other fields, and the count of two shows no
        // new item was added.
        waitUntil("Chair edited") { db().itemsFlow.value.last() == ItemModel(1, "Chair", 15f, true, "Oak", 20) }
        assertEquals(2, db().itemsFlow.value.size)

        search(a, "Tab")
        waitUntil("search narrows the list") { items(a) == listOf("Table") }
        row(a, R.id.itemsRecycler, 0).performLongClick()
        clickListEntry(a, 0)
        // Only the searched item is deleted; the other remains in the database although the search
        // hid it.
        waitUntil("Table deleted") { db().itemsFlow.value.map { it.title } == listOf("Chair") }
    }

    private fun InvoiceActivity.shown() = supportFragmentManager.findFragmentById(R.id.invoiceFragmentContainer)

    @Test
    fun pickingAClientSetsItOnTheInvoice() {
        val invoice = openNewInvoice()
        // Saved with a null id, so the database assigns 1.
        db().saveClient(ClientModel(null, "Anna", "anna@mail.io", "555", "", null))
        invoice.findViewById<View>(R.id.iInvoiceItemAddClient).performClick()
        waitUntil("client picker lists Anna") { invoice.shown() is ClientsFragment && clients(invoice) == listOf("Anna") }

        row(invoice, R.id.clientsRecycler, 0).performClick()
        waitUntil("editor shows the client") {
            // The editor shows name, email and phone joined by commas; the empty address is left
            // out.
            invoice.findViewById<TextView>(R.id.iInvoiceClient)?.text?.toString() == "Anna, anna@mail.io, 555"
        }
        // Choosing a client closes the picker, leaving the back stack empty.
        assertEquals(0, invoice.supportFragmentManager.backStackEntryCount)
        // The generated invoice carries both the client id and a full model equal to the stored
        // one.
        val generated = invoice.getViewModel<InvoiceViewModel>().generateInvoice()
        assertEquals(1, generated.clientId)
        assertEquals(db().clientsFlow.value.single(), generated.client)
    }

    @Test
    fun choosingASavedItemAddsALineWithItsTax() {
        val invoice = openNewInvoice()
        db().saveItem(ItemModel(null, "Chair", 12.5f, true, "Oak", 20))
        invoice.findViewById<View>(R.id.iInvoiceItemAdd).performClick()
        // The add-item button opens a list of choices; entry 1 opens the saved-items picker.
        clickListEntry(invoice, 1)
        waitUntil("item picker lists Chair") { invoice.shown() is ItemsFragment && items(invoice) == listOf("Chair") }

        row(invoice, R.id.itemsRecycler, 0).performClick()
        assertEquals("Chair", latestDialog().findViewById<EditText>(R.id.ipcTitle).text.toString())
        // Adding to an invoice also requires a quantity, unlike the catalogue form.
        click(R.id.ipcSave)
        assertEquals("Title, quantity and cost required", ShadowToast.getTextOfLatestToast())
        // Quantity 3; the cost, tax flag, description and tax value are copied from the saved
        // item.
        type(R.id.ipcAmount, "3"); click(R.id.ipcSave)

        val vm = invoice.getViewModel<InvoiceViewModel>()
        waitUntil("line added and picker closed") { vm.itemsFlow.value.size == 1 && invoice.supportFragmentManager.backStackEntryCount == 0 }
        val line = vm.itemsFlow.value.single()
        // taxAmount holds the item's tax value, 20, not a tax computed from 3 times 12.5.
        assertEquals(listOf("Chair", 12.5f, 3f, true, "Oak", 20), listOf(line.title, line.cost, line.amount, line.taxable, line.description, line.taxAmount))
        // A null id marks a new line rather than one carrying the catalogue item's id 1.
        assertNull(line.id)
    }

    @Test
    fun adaptersFilterCaseSensitivelyAndBlankRestoresTheList() {
        val clients = ClientsAdapter().apply {
            // The second client has a phone but no email, so each query can match through a
            // different field.
            swapData(listOf(ClientModel(1, "Anna", "ann@x.io", null, null, null), ClientModel(2, "Bob", null, "0123", null, null)))
        }
        val items = ItemsAdapter().apply {
            swapData(listOf(ItemModel(1, "Chair", 1f, description = null), ItemModel(2, null, 1f, description = null)))
        }
        // This query matches through the email, since the name starts with a capital letter.
        clients.filter.filter("ann"); waitUntil("match on email") { clients.itemCount == 1 }
        clients.filter.filter("012"); waitUntil("match on phone") { clients.itemCount == 1 }
        // The uppercase query matches nothing, so filtering is case-sensitive.
        clients.filter.filter("ANNA"); waitUntil("case differs: no match") { clients.itemCount == 0 }
        // A single space counts as blank and restores both rows.
        clients.filter.filter(" "); waitUntil("blank restores") { clients.itemCount == 2 }
        items.filter.filter("chair"); waitUntil("case differs: no match") { items.itemCount == 0 }
        // The item with a null title is skipped instead of causing a failure.
        items.filter.filter("Ch"); waitUntil("title match, null title skipped") { items.itemCount == 1 }
        items.filter.filter(null); waitUntil("null restores") { items.itemCount == 2 }
    }

    @Test
    fun catalogueItemNeedsTitleButAcceptsCostZero() {
        // The dialog is built directly with this activity as context and a callback that records
        // each saved value.
        val a = startOnTab(R.id.navigation_home)
        val saved = mutableListOf<Any>()
        val dialog = CreateItemDialog(a, isNotFromInvoice = true)
        dialog.show { saved += it }
        type(R.id.ipcCost, "5"); click(R.id.ipcSave)
        assertTrue(saved.isEmpty())
        type(R.id.ipcTitle, "Free"); type(R.id.ipcCost, "0"); click(R.id.ipcSave)
        // A cost of 0 passes the check, and a catalogue item's quantity stays null.
        assertEquals("catalogue item: cost 0 accepted, no quantity", listOf(0f, null), (saved.single() as InvoiceItemsModel).let { listOf(it.cost, it.amount) })
        dialog.show { saved += it }
        // Saving again at once succeeds, so the form keeps the title and cost typed before.
        click(R.id.ipcSave)
        assertEquals("the same form shows again", 2, saved.size)
    }
}
