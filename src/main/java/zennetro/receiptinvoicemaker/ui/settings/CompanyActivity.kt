/*
 * Loads the stored company record into an edit form, lets the user pick, replace or delete a logo,
 * and writes both back on Save. onCreate fills the fields and keeps the record's id in oldId, so
 * that Save can pass the id into CompanyModel. A picked image arrives in onActivityResult and is
 * kept in stateUri for preview only. Save writes the record first, then copies the logo if one was
 * picked, and closes the screen only after that copy reports a result other than null.
 */
package zennetro.receiptinvoicemaker.ui.settings

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import zennetro.receiptinvoicemaker.R
import zennetro.receiptinvoicemaker.databinding.ActivityCompanyBinding
import zennetro.receiptinvoicemaker.helpers.LoadingDialog
import zennetro.receiptinvoicemaker.helpers.textString
import zennetro.receiptinvoicemaker.helpers.toast
import zennetro.receiptinvoicemaker.repository.LogoRepository
import zennetro.receiptinvoicemaker.repository.db.SQLDatabase
import zennetro.receiptinvoicemaker.repository.db.models.CompanyModel
import org.koin.android.ext.android.inject

class CompanyActivity : AppCompatActivity() {

    companion object {
        /**
         * Starts the screen from any Context, passing a slide-in-from-left entry and fade-out exit
         * animation as the options Bundle.
         */
        fun launch(context: Context) {
            val options = ActivityOptionsCompat.makeCustomAnimation(
                context,
                android.R.anim.slide_in_left,
                android.R.anim.fade_out
            ).toBundle()

            context.startActivity(
                Intent(context, CompanyActivity::class.java), options
            )
        }
    }

    private val db by inject<SQLDatabase>()
    /**
     * Request code that links the picker launched by pickLogo to the check in onActivityResult;
     * results with any other code are ignored.
     */
    private val pickImageCode = 700

    /**
     * Id of the loaded company row, or null when getCompany returned nothing; Save passes it
     * unchanged as CompanyModel.id.
     */
    private var oldId: Int? = null
    /**
     * Set by a successful pick and cleared by Delete. The image is just previewed until Save
     * copies it through LogoRepository.
     */
    private var stateUri: Uri? = null
    private lateinit var b: ActivityCompanyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityCompanyBinding.inflate(layoutInflater)
        setContentView(b.root)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        // When getCompany returns null, the form stays empty, oldId stays null and no logo is
        // loaded.
        db.getCompany()?.also {
            oldId = it.id
            b.cCompanyName.setText(it.title)
            b.cOwnerName.setText(it.name)
            b.cEmail.setText(it.email)
            b.cAddress.setText(it.address)
            b.cPhoneNumber.setText(it.phone)
            b.cWebAddress.setText(it.webPage)
            b.cPayPal.setText(it.payPal)

            b.cBankInfo.setText(it.bankInfo)
            b.cCheckTo.setText(it.checkName)

            b.cAddPaymentInfo.setText(it.additionalInfo)

            // The logo is read separately from the text fields and set on the image view in a
            // callback, and only when a company record exists.
            LogoRepository.getLogo(this) {
                b.cCompanyImage.setImageDrawable(it)
            }
        }

        // Company image
        b.cCompanyImage.setOnClickListener {
            // When a logo is already stored, a two-item dialog offers Delete (index 0) or Change
            // (index 1); otherwise a tap goes straight to the picker.
            if (LogoRepository.isLogoExist(this)) {
                AlertDialog.Builder(this).also {
                    it.setItems(arrayOf("Delete", "Change")) { _, i ->
                        when (i) {
                            0 -> {
                                // Delete removes the stored logo at once rather than on Save, and
                                // it also drops any pending pick so that Save won't write that
                                // pick back.
                                LogoRepository.delete(this)
                                stateUri = null
                                b.cCompanyImage.setImageResource(R.drawable.img_no_image)
                            }
                            1 -> {
                                pickLogo()
                            }
                        }
                    }
                }.create().show()
            } else {
                pickLogo()
            }
        }
    }

    private fun pickLogo() {
        // The picker accepts any image document, and its result comes back through
        // onActivityResult under pickImageCode.
        val imageIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*"
        }
        startActivityForResult(imageIntent, pickImageCode)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.company_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            this.finish()
            return true
        }

        if (item.itemId == R.id.companyMenuSave) {
            // A name made only of spaces counts as blank, and the save stops before anything is
            // written.
            if (b.cCompanyName.text.toString().isBlank()) {
                toast("Company name must not be blank")
                return true
            }

            // Every path below hides this dialog, either directly or inside the logo callback.
            val loading = LoadingDialog(this).apply { show() }

            val title = b.cCompanyName.textString()!!
            val ownerName = b.cOwnerName.textString()
            val email = b.cEmail.textString()

            val address = b.cAddress.textString()
            val phone = b.cPhoneNumber.textString()
            val website = b.cWebAddress.textString()

            val payPal = b.cPayPal.textString()
            val checkTo = b.cCheckTo.textString()
            val bank = b.cBankInfo.textString()
            val addInfo = b.cAddPaymentInfo.textString()

            val company = CompanyModel(
                id = oldId,
                title = title,
                name = ownerName,
                phone = phone,
                address = address,
                email = email,
                webPage = website,
                payPal = payPal,
                checkName = checkTo,
                bankInfo = bank,
                additionalInfo = addInfo
            )

            // The company row is saved before the logo, so a failed logo copy still leaves the
            // edited text fields stored.
            db.saveCompany(company)

            stateUri?.also {
                LogoRepository.saveLogo(this, it) {
                    // A null result from saveLogo is reported as a logo failure and the screen
                    // stays open so the user can retry; any other result confirms and finishes.
                    if (it == null) {
                        toast("Company data saved. Logo not saved, check storage free space amount")
                    } else {
                        toast("Saved")
                        finish()
                    }
                    loading.hide()
                }
            } ?: kotlin.run {
                loading.hide()
                toast("Saved")
                this.finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick, or one without a data URI, leaves the current preview and stateUri
        // unchanged.
        if (requestCode == pickImageCode && resultCode == RESULT_OK && data != null) {
            data.data?.also {
                b.cCompanyImage.setImageURI(it)
                stateUri = it
            }
        }
    }
}
