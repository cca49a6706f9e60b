/*
 * Drives the Settings tab and the company screen through their views. Prefix and currency are
 * typed into fields and are saved without a save button; the test then checks they are read back
 * by the price formatter and by a new invoice's number. Company tests open CompanyActivity from
 * the intent the Settings click started. They save through its menu and wait for the background
 * write, the logo file and the screen closing. Then they reopen the screen to check what loads and
 * what gets overwritten. The last test checks the company's HTML builders directly on the model.
 */
package zennetro.receiptinvoicemaker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zennetro.receiptinvoicemaker.repository.Formatters
import zennetro.receiptinvoicemaker.repository.LogoRepository
import zennetro.receiptinvoicemaker.repository.SharedPrefs
import zennetro.receiptinvoicemaker.repository.db.models.CompanyModel
import zennetro.receiptinvoicemaker.ui.invoice.InvoiceActivity
import zennetro.receiptinvoicemaker.ui.settings.CompanyActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

/** Jobs 18 and 19: the Settings tab (prefix, currency) and the company screen with its logo. */
@RunWith(RobolectricTestRunner::class)
class SettingsCompanyTest {

    /**
     * Stops Koin so each test's application can start its own context.
     */
    @After
    fun tearDown() = stopKoin()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Settings > Company data: checks the started intent and builds the company screen from it. */
    private fun openCompany(main: Activity): CompanyActivity {
        // The click only records the started intent; Robolectric does not launch the activity
        // itself.
        main.findViewById<View>(R.id.setCompanyData).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CompanyActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(CompanyActivity::class.java, intent).setup().get()
    }

    @Test
    fun typedPrefixAndCurrencyAreSavedAndUsedByNewInvoicesAndPrices() {
        val main = startOnTab(R.id.navigation_settings)
        val prefix = main.findViewById<EditText>(R.id.setInvoicePrefix)
        // A fresh install shows the default prefix "INV".
        assertEquals("INV", prefix.text.toString())
        prefix.setText("FAC-")
        main.findViewById<EditText>(R.id.setInvoiceCurrency).setText("€")
        // Typing alone stores both values; the wait covers the write landing in shared
        // preferences.
        waitUntil("prefs written") { SharedPrefs.getInvoicePrefix(main) == "FAC-" && SharedPrefs.getCurrencySign(main) == "€" }
        // The sign goes first, the value has two decimals and there is no digit grouping.
        assertEquals("€1234.50", Formatters(main).formatCurrency(1234.5f))

        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_home
        waitUntil("Invoices tab") { main.findViewById<View>(R.id.mainAdd) != null }
        main.findViewById<View>(R.id.mainAdd).performClick()
        val invoice = Robolectric.buildActivity(InvoiceActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil("editor shown") { invoice.findViewById<View>(R.id.iInvoiceId) != null }
        // A new invoice number is the typed prefix followed by a four-digit counter starting at
        // 0001.
        assertEquals("FAC-0001", invoice.text(R.id.iInvoiceId))
        assertEquals("€0.00", invoice.text(R.id.iInvoiceTax))
    }

    @Test
    fun companyFieldsAndLogoSaveLoadAndOverwriteTheOneRow() {
        val main = startOnTab(R.id.navigation_settings)
        var company = openCompany(main)
        // A blank name is refused: a toast is shown, the screen stays open and no company row is
        // written.
        assertTrue(shadowOf(company).clickMenuItem(R.id.companyMenuSave))
        assertEquals("Company name must not be blank", ShadowToast.getTextOfLatestToast())
        assertFalse(company.isFinishing)
        assertNull(db().getCompany())

        company.findViewById<View>(R.id.cCompanyImage).performClick()
        val pick = shadowOf(company).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT to "image/*", pick.intent.action to pick.intent.type)
        // Encodes a 4×4 PNG in memory so the picked image has real bytes to be copied.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val picked = Uri.parse("content://pictures/picked.png")
        // The content resolver hands back those bytes for the picked URI, standing in for a
        // document provider.
        shadowOf(company.contentResolver).registerInputStreamSupplier(picked) { ByteArrayInputStream(png) }
        shadowOf(company).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))

        val fields = listOf(R.id.cCompanyName, R.id.cOwnerName, R.id.cEmail, R.id.cAddress, R.id.cPhoneNumber,
            R.id.cWebAddress, R.id.cPayPal, R.id.cCheckTo, R.id.cBankInfo, R.id.cAddPaymentInfo)
        val values = listOf("Acme", "Jo", "acme@mail.io", "Main St 1", "555", "acme.io", "pp@acme", "Jo Ltd", "IBAN 1", "Net 30")
        fields.zip(values).forEach { (id, v) -> company.findViewById<EditText>(id).setText(v) }
        shadowOf(company).clickMenuItem(R.id.companyMenuSave)
        // All three must hold: the row is stored, the logo file exists and the screen is closing.
        waitUntil("company and logo saved, screen closed") { db().getCompany() != null && LogoRepository.isLogoExist(company) && company.isFinishing }
        // The single company row gets id 1, and each field keeps the text typed into its box.
        assertEquals(CompanyModel(1, "Acme", "Jo", "acme@mail.io", "Main St 1", "555", "acme.io", "pp@acme", "Jo Ltd", "IBAN 1", "Net 30"), db().getCompany())
        // logo.png in the files dir has exactly the picked bytes, so the image is stored without
        // being re-encoded.
        assertTrue(png.contentEquals(File(company.filesDir, "logo.png").readBytes()))

        company = openCompany(main)
        // Reopening fills every field from the stored row.
        assertEquals(values, fields.map { company.text(it) })
        company.findViewById<View>(R.id.cCompanyImage).performClick()
        clickListEntry(company, 1) // Change: a new image is picked, then deleted before saving
        shadowOf(company).receiveResult(shadowOf(company).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        company.findViewById<View>(R.id.cCompanyImage).performClick()
        // Entry 0 of the image menu removes the logo, and the file is deleted before the company
        // is saved.
        clickListEntry(company, 0)
        waitUntil("logo deleted") { !LogoRepository.isLogoExist(company) }
        company.findViewById<EditText>(R.id.cCompanyName).setText("Acme Ltd")
        shadowOf(company).clickMenuItem(R.id.companyMenuSave)
        waitUntil("company overwritten") { db().getCompany()?.title == "Acme Ltd" && company.isFinishing }
        // Saving after that does not bring the deleted logo back.
        assertFalse(LogoRepository.isLogoExist(company))
        // The rename overwrote the row: the company table still has exactly one row.
        db().readableDatabase.rawQuery("SELECT id FROM company", null).use { assertEquals(1, it.count) }
    }

    @Test
    fun companyPaymentInfoAndBillFromHtml() {
        // Fields in order: PayPal " ", check "Jo", bank info null, additional info "".
        val none = CompanyModel(null, "Acme", null, null, null, null, null, " ", "Jo", null, "")
        // These inputs give no payment block at all, even though the check name is set.
        assertEquals("", none.getPaymentInfo())
        val bank = none.copy(bankInfo = "IBAN 1").getPaymentInfo()
        // Once bank info is set, the check section and the blank PayPal value are both emitted.
        assertTrue(bank.contains("Bank transfer</h4>IBAN 1") && bank.contains("By Check</h4>Jo") && bank.contains("Paypal</h4> <"))
        assertTrue(bank.contains("Additional Info</h4></td>"))
        val paypal = none.copy(payPal = "pp@acme", checkName = "Jo", additionalInfo = null).getPaymentInfo()
        // Here the whole output is pinned: a heading row and one PayPal row. No check section
        // appears even though checkName is "Jo".
        assertEquals("<tr><td><h3 style=\"margin: 0px;\">Payment info:</h3></td></tr><tr><td><h4 style=\"margin: 0px;\">Paypal</h4>pp@acme</td></tr>", paypal)

        val html = CompanyModel(1, "Acme", "", "a@acme", "Main St 1", "555", " ", null, null, null, null).toHtmlString()
        // Empty owner, blank web address and null fields are left out. The rest follow in the
        // order name, phone, email, address, separated by line breaks with none after the last.
        assertEquals("<h4 style=\"margin: 0px;\">Bill From:</h4>Acme<br />555<br />a@acme<br />Main St 1", html)
        // A blank name leaves only the "Bill From" heading.
        assertEquals("<h4 style=\"margin: 0px;\">Bill From:</h4>", CompanyModel(1, " ", null, null, null, null, null, null, null, null, null).toHtmlString())
    }
}
