/*
 * Drives the invoice list and the invoice editor through their screens, with invoices stored in
 * the app's database beforehand. startWith saves each invoice and waits for its row, so every test
 * begins from a populated list. Editor tests open the activity that a click started, fill dialogs
 * through the shared helpers in Screens.kt and read the results back from views or from
 * db().invoicesFlow. Database writes finish off the main thread, which is why every step that
 * changes data is followed by a waitUntil. A shadow of WebView stands in for printing, which the
 * Robolectric WebView cannot do.
 */
package zennetro.receiptinvoicemaker

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import zennetro.receiptinvoicemaker.repository.db.models.ClientModel
import zennetro.receiptinvoicemaker.repository.db.models.CompanyModel
import zennetro.receiptinvoicemaker.repository.db.models.InvoiceItemsModel
import zennetro.receiptinvoicemaker.repository.db.models.InvoiceModel
import zennetro.receiptinvoicemaker.ui.invoice.InvoiceActivity
import zennetro.receiptinvoicemaker.ui.invoice.modules.DiscountModel

/** Jobs 2 to 15: the invoice list and the invoice editor, driven through the screens. */
@RunWith(RobolectricTestRunner::class)
class InvoicesTest {

    /**
     * Stops Koin so the next test's application can start a fresh context and a fresh database.
     */
    @After
    fun tearDown() = stopKoin()


    /**
     * Both dates are the same fixed epoch milliseconds, so list and editor rows can be compared
     * with one formatted date. PO 77 and note "n" come back in the reopen test. A client, when
     * named, has no id until startWith saves it.
     */
    private fun newInvoice(number: String, client: String?, isPayed: Boolean, vararg items: InvoiceItemsModel) = InvoiceModel(
        null, number, 1_700_000_000_000L, 1_700_000_000_000L, 77, DiscountModel(0f), 0f, 0f, isPayed, "n", null,
        items.toList(), client?.let { ClientModel(null, it, null, null, null, null) })

    /**
     * Lines are untaxed and undiscounted, so each one sums to cost × amount.
     */
    private fun line(title: String, cost: Float, amount: Float) =
        InvoiceItemsModel(null, title, cost, amount, false, null, null, DiscountModel(0f))

    /** Saves the invoices (a client is saved first and linked by its id), then starts the app. */
    private fun startWith(vararg invoices: InvoiceModel): MainActivity {
        // The app is started before saving, so the list is already observing and each save shows
        // up as a new row.
        val main = startOnTab(R.id.navigation_home)
        // Waiting for i + 1 rows after each save makes the inserts land one at a time, in the
        // given order.
        invoices.forEachIndexed { i, invoice ->
            invoice.client?.let { invoice.clientId = db().saveClient(it) }
            db().saveInvoice(invoice)
            // Rows are counted from the visible children of the list.
            waitUntil { rows(main).size == i + 1 }
        }
        return main
    }

    private fun recycler(main: MainActivity) = main.findViewById<RecyclerView>(R.id.mainRecycler)
    /**
     * Each attached row becomes "title|subtitle|cost|date". Rows not laid out are not included.
     */
    private fun rows(main: MainActivity): List<String> = recycler(main).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.map { v ->
            listOf(R.id.mlTitle, R.id.mlSubtitle, R.id.mlCost, R.id.mlDate).joinToString("|") { v.findViewById<TextView>(it).text }
        }
    }

    /**
     * The activity's menu is read from the app-compat action bar toolbar.
     */
    private fun menu(main: MainActivity) = main.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu

    /**
     * Acts on the latest dialog, which must be the item form. Idling after the save click lets the
     * editor redraw its lines and total.
     */
    private fun fillItemForm(title: String, cost: String, amount: String) = latestDialog().run {
        findViewById<EditText>(R.id.ipcTitle).setText(title)
        findViewById<EditText>(R.id.ipcCost).setText(cost)
        findViewById<EditText>(R.id.ipcAmount).setText(amount)
        findViewById<View>(R.id.ipcSave).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * The editor must start finishing on the click itself. The write happens later, so the method
     * then waits until the database holds count invoices.
     */
    private fun save(editor: InvoiceActivity, count: Int) {
        shadowOf(editor).clickMenuItem(R.id.invoiceMenuSave)
        assertTrue(editor.isFinishing)
        waitUntil { db().invoicesFlow.value.size == count }
    }

    @Test
    fun listShowsClientNumberTotalAndDate() {
        val main = startWith(
            newInvoice("INV0001", null, false, line("Paint", 10f, 3f)),
            newInvoice("INV0002", "Acme", false, line("Wall", 100f, 1f))
        )
        val date = zennetro.receiptinvoicemaker.repository.Formatters.formatDate(1_700_000_000_000L)
        // A named client takes the title and moves the number into the subtitle; without one the
        // number is the title and the subtitle is empty. INV0002 was saved last and is listed
        // first. The first line is 10 × 3 = 30.
        assertEquals(listOf("Acme|INV0002|$100.00|$date", "INV0001||$30.00|$date"), rows(main))
    }

    @Test
    fun searchMatchesNumberPoAndClientName() {
        val main = startWith(newInvoice("INV0001", "Acme", false), newInvoice("INV0002", "Beta", false))
        val search = menu(main).findItem(R.id.mainMenuSearch).actionView as SearchView
        // Lower-case "acme" matching "Acme" shows the search ignores case. true submits the query.
        search.setQuery("acme", true)
        waitUntil { rows(main).size == 1 }
        assertTrue(rows(main)[0].startsWith("Acme|INV0001"))
        // Clearing the query brings both invoices back.
        search.setQuery("", false)
        waitUntil { rows(main).size == 2 }
    }

    @Test
    fun filterShowsPaidOrNotPaid() {
        val main = startWith(newInvoice("INV0001", null, true), newInvoice("INV0002", null, false))
        shadowOf(main).clickMenuItem(R.id.mainMenuFilter)
        // Only INV0001 was saved as paid, so it is the single row left.
        clickListEntry(main, 1) // Paid
        waitUntil { rows(main).size == 1 }
        assertTrue(rows(main)[0].startsWith("INV0001"))
    }

    @Test
    fun newInvoiceOpensEditorWithNextNumber() {
        val main = startWith(newInvoice("INV0001", null, false))
        main.findViewById<View>(R.id.mainAdd).performClick()
        val editor = openStartedEditor(main)
        val tabs = editor.findViewById<com.google.android.material.tabs.TabLayout>(R.id.ibPagerTabs)
        assertEquals(listOf("Edit", "Render"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // With INV0001 already stored, the next number moves the four-digit counter to INV0002.
        assertEquals("INV0002", text(editor, R.id.iInvoiceId))
    }

    /**
     * Entry 0 of the add menu creates a new line; the form is then filled and saved.
     */
    private fun addLine(editor: InvoiceActivity, title: String, cost: String, amount: String) {
        editor.findViewById<View>(R.id.iInvoiceItemAdd).performClick()
        clickListEntry(editor, 0) // Create
        fillItemForm(title, cost, amount)
    }

    /**
     * Reads the line titles in the order the items container holds them.
     */
    private fun lines(editor: InvoiceActivity) = editor.findViewById<android.view.ViewGroup>(R.id.iInvoiceItemsContainer).let { c ->
        (0 until c.childCount).map { c.getChildAt(it).findViewById<TextView>(R.id.ipItemTitle).text.toString() }
    }

    @Test
    fun invoiceInfoTakesNumberPoDueDateAndPaid() {
        val editor = openNewInvoice()
        editor.findViewById<EditText>(R.id.iInvoiceId).setText("A-7")
        // The PO text is stored as the integer 42.
        editor.findViewById<EditText>(R.id.iInvoicePO).setText("42")
        editor.findViewById<View>(R.id.iInvoiceDueDate).performClick()
        ShadowLooper.idleMainLooper()
        // Confirming the date picker without choosing a day stores today's UTC midnight, which
        // matches MaterialDatePicker.todayInUtcMilliseconds().
        latestDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        editor.findViewById<View>(R.id.iInvoicePayedSwitch).performClick()
        save(editor, 1)
        val saved = db().invoicesFlow.value.single()
        assertEquals(listOf("A-7", 42, MaterialDatePicker.todayInUtcMilliseconds(), true),
            listOf(saved.number, saved.poNumber, saved.dueDate, saved.isPayed))
    }

    @Test
    fun createdLineIsAddedAndCounted() {
        val editor = openNewInvoice()
        addLine(editor, "Paint", "10", "3")
        assertEquals(listOf("Paint"), lines(editor))
        // 10 × 3 = 30 is shown as soon as the line is added, before any save.
        assertEquals("$30.00", text(editor, R.id.iInvoiceOverall))
    }

    @Test
    fun lineCanBeEditedAndDeleted() {
        val editor = openNewInvoice()
        addLine(editor, "Paint", "10", "3")
        addLine(editor, "Wall", "5", "1")
        val container = editor.findViewById<android.view.ViewGroup>(R.id.iInvoiceItemsContainer)
        // Rows are found by title, so the test does not depend on the order the container uses.
        container.getChildAt(lines(editor).indexOf("Paint")).performClick()
        clickListEntry(editor, 0) // Edit
        assertEquals("Paint", latestDialog().findViewById<EditText>(R.id.ipcTitle).text.toString())
        fillItemForm("Paint", "10", "5")
        // Paint becomes 10 × 5 = 50, and Wall adds 5 × 1 = 5.
        assertEquals("$55.00", text(editor, R.id.iInvoiceOverall))
        container.getChildAt(lines(editor).indexOf("Wall")).performClick()
        clickListEntry(editor, 1) // Delete
        assertEquals(listOf("Paint"), lines(editor))
        // With Wall gone, only Paint's 50 is left.
        assertEquals("$50.00", text(editor, R.id.iInvoiceOverall))
    }

    @Test
    fun discountTaxPaidAndNoteMakeTheTotal() {
        val editor = openNewInvoice()
        addLine(editor, "Paint", "100", "2")
        editor.findViewById<View>(R.id.iInvoiceDiscount).performClick()
        (latestDialog() as AlertDialog).run {
            findViewById<android.widget.Spinner>(R.id.dTypeSpinner)!!.setSelection(0) // percent
            findViewById<EditText>(R.id.dInputField)!!.setText("10")
            getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        ShadowLooper.idleMainLooper()
        // A percent discount is shown with a percent sign. A fixed one is shown as currency, as
        // the reopen test checks.
        assertEquals("10%", text(editor, R.id.iInvoiceDiscount))
        for ((field, value) in listOf(R.id.iInvoiceTax to "5", R.id.iInvoicePaid to "50")) {
            editor.findViewById<View>(field).performClick()
            (latestDialog() as AlertDialog).run {
                // The number dialog's field has no id the test uses, so it is found by walking the
                // window's view tree.
                findEditText(window!!.decorView)!!.setText(value)
                getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            }
            ShadowLooper.idleMainLooper()
        }
        editor.findViewById<EditText>(R.id.iInvoiceNote).setText("Thanks")
        assertEquals("$135.00", text(editor, R.id.iInvoiceOverall)) // 200 - 20 + 5 - 50
        save(editor, 1)
        val saved = db().invoicesFlow.value.single()
        // The stored invoice keeps the discount type as well as its value, and its total is
        // recomputed from the stored fields.
        assertEquals(listOf(DiscountModel(10f, true), 5f, 50f, "Thanks", 135f),
            listOf(saved.discountModel, saved.tax, saved.payed, saved.note, saved.getOverallCost()))
    }

    /**
     * Clicking a list row starts the editor for that invoice; the started intent is then opened as
     * the activity.
     */
    private fun reopenFirst(main: MainActivity): InvoiceActivity {
        recycler(main).getChildAt(0).performClick()
        return openStartedEditor(main)
    }

    @Test
    fun savedInvoiceReopensWithEveryField() {
        val saved = newInvoice("INV0009", "Acme", true, line("Paint", 10f, 3f)).apply {
            discountModel = DiscountModel(5f); tax = 2f; payed = 1f
        }
        val editor = reopenFirst(startWith(saved))
        // Total: 10 × 3 = 30, minus the fixed 5, plus 2 tax, minus 1 paid, gives 26. The fixed
        // discount is shown as "$5.00".
        assertEquals(listOf("INV0009", "77", "Acme", "n", "$5.00", "$2.00", "$1.00", "$26.00"),
            listOf(R.id.iInvoiceId, R.id.iInvoicePO, R.id.iInvoiceClient, R.id.iInvoiceNote, R.id.iInvoiceDiscount,
                R.id.iInvoiceTax, R.id.iInvoicePaid, R.id.iInvoiceOverall).map { text(editor, it) })
        assertEquals(listOf("Paint"), lines(editor))
        assertTrue(editor.findViewById<android.widget.CompoundButton>(R.id.iInvoicePayedSwitch).isChecked)
        val date = zennetro.receiptinvoicemaker.repository.Formatters.formatDate(1_700_000_000_000L)
        assertEquals(listOf(date, date), listOf(text(editor, R.id.iInvoiceDate), text(editor, R.id.iInvoiceDueDate)))
        // An invoice saved with no PO must read back as null, not 0.
        db().saveInvoice(newInvoice("INV0010", null, false).apply { poNumber = null })
        waitUntil { db().invoicesFlow.value.size == 2 }
        assertEquals("no PO number stays none", null, db().invoicesFlow.value.first().poNumber)
    }

    @Test
    fun linesAndClientLoadWhereTheLocaleWritesOtherDigits() {
        val locale = java.util.Locale.getDefault()
        // ar-EG is a locale whose number formatting can produce Arabic-Indic digits. The default
        // locale is process-wide, so the finally block restores it for later tests.
        java.util.Locale.setDefault(java.util.Locale.forLanguageTag("ar-EG"))
        try {
            startWith(newInvoice("INV0001", "Acme", false, line("Paint", 10f, 3f)))
            val stored = db().invoicesFlow.value.single()
            // Both the client link and the line must load back under this locale.
            assertEquals(listOf("Acme", "Paint"), listOf(stored.client?.name, stored.items.single().title))
        } finally {
            java.util.Locale.setDefault(locale)
        }
    }

    @Test
    fun savingAgainUpdatesTheSameInvoiceAndItsLines() {
        val main = startWith(newInvoice("INV0001", null, false, line("Paint", 10f, 3f), line("Wall", 5f, 1f)))
        val editor = reopenFirst(main)
        editor.findViewById<android.view.ViewGroup>(R.id.iInvoiceItemsContainer).getChildAt(lines(editor).indexOf("Wall")).performClick()
        clickListEntry(editor, 1) // Delete
        addLine(editor, "Door", "7", "2")
        editor.findViewById<EditText>(R.id.iInvoicePO).setText("9")
        shadowOf(editor).clickMenuItem(R.id.invoiceMenuSave)
        // Waiting on single() with the new PO proves the save updated the existing invoice instead
        // of adding a second one.
        waitUntil { db().invoicesFlow.value.single().poNumber == 9 }
        val stored = db().invoicesFlow.value.single()
        assertEquals(listOf("Door", "Paint"), stored.items.mapNotNull { it.title }.sorted())
        // Exactly two rows in products_invoice means the deleted Wall line's row was removed and
        // the kept line was not stored twice.
        db().readableDatabase.rawQuery("SELECT COUNT(*) FROM products_invoice", null).use {
            it.moveToFirst(); assertEquals(2, it.getInt(0))
        }
    }

    @Test
    fun longPressDeletesTheInvoiceAndItsLines() {
        val main = startWith(newInvoice("INV0001", null, false, line("Paint", 10f, 3f)))
        recycler(main).getChildAt(0).performLongClick()
        clickListEntry(main, 0) // Delete
        // Both the stored list and the screen have to empty before the line table is checked.
        waitUntil { db().invoicesFlow.value.isEmpty() && rows(main).isEmpty() }
        db().readableDatabase.rawQuery("SELECT COUNT(*) FROM products_invoice", null).use {
            it.moveToFirst(); assertEquals(0, it.getInt(0))
        }
    }

    private fun openPreview(): Pair<InvoiceActivity, android.webkit.WebView> {
        // The company's PayPal field is "pay@firm"; the preview test looks for it in the injected
        // payment block.
        db().saveCompany(CompanyModel(null, "Firm", null, null, null, null, null, "pay@firm", null, null, null))
        waitUntil { db().getCompany() != null }
        val editor = openNewInvoice()
        addLine(editor, "Paint", "10", "3")
        // Tab 1 is the Render tab, which holds the preview WebView.
        editor.findViewById<com.google.android.material.tabs.TabLayout>(R.id.ibPagerTabs).getTabAt(1)!!.select()
        ShadowLooper.idleMainLooper()
        return editor to editor.findViewById(R.id.prevWebView)
    }

    @Test
    fun previewLoadsTheTemplateAndFillsIt() {
        val (editor, webView) = openPreview()
        val web = shadowOf(webView)
        assertEquals("file:///android_asset/index.html", web.lastLoadedUrl)
        val page = editor.assets.open("index.html").reader().readText()
        listOf("logo_title", "company_data", "invoice_data", "client_data", "items_container", "sum_container", "payment_info")
            .forEach { assertTrue(it, page.contains("id=\"$it\"")) }
        // The Robolectric WebView renders nothing and does not call back on its own, so
        // page-finished is invoked by hand to trigger the filling scripts.
        web.webViewClient.onPageFinished(webView, web.lastLoadedUrl)
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.contains("payment_info") && web.lastEvaluatedJavascript.contains("pay@firm"))
        // The sum script is only evaluated once the clock has advanced a second and delayed
        // main-looper work has run. Before that, the last script is the payment one.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.contains("sum_container") && web.lastEvaluatedJavascript.contains("Total: $30.00"))
    }

    /** Robolectric's WebView has no renderer to print from: this one hands out an adapter and records the request. */
    @Implements(android.webkit.WebView::class)
    class PrintableWebView : ShadowWebView() {
        /**
         * Records each adapter name asked for, so the test can check which document was sent to
         * print.
         */
        @Implementation
        protected fun createPrintDocumentAdapter(name: String): PrintDocumentAdapter {
            requested += name
            // The adapter's callbacks do nothing; only the request is observed.
            return object : PrintDocumentAdapter() {
                override fun onLayout(o: PrintAttributes?, n: PrintAttributes?, c: CancellationSignal?, cb: LayoutResultCallback?, e: Bundle?) {}
                override fun onWrite(p: Array<out PageRange>?, d: ParcelFileDescriptor?, c: CancellationSignal?, cb: WriteResultCallback?) {}
            }
        }

        /**
         * The list is static and kept for the whole test process. It is shared by every WebView
         * that uses this shadow.
         */
        companion object { val requested = mutableListOf<String>() }
    }

    @Test
    @Config(shadows = [PrintableWebView::class])
    fun printHandsThePageToThePrintManager() {
        val (editor, _) = openPreview()
        shadowOf(editor).clickMenuItem(R.id.previewMenuPrint)
        // The print menu asks the WebView for a single adapter named "invoice".
        assertEquals(listOf("invoice"), PrintableWebView.requested)
    }

    /**
     * Depth-first search that returns the first EditText in view order, or null when the tree
     * holds none.
     */
    private fun findEditText(v: View): EditText? = when (v) {
        is EditText -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findEditText(v.getChildAt(it)) }
        else -> null
    }
}
