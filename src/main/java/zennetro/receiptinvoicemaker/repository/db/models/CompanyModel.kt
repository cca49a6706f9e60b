/*
 * Holds one row of the company table and renders it as HTML fragments for an invoice or as
 * ContentValues for writing back. Fields map to columns by the keys in getContentValues, where
 * webPage, payPal and additionalInfo are stored as web, paypal and other.
 */
package zennetro.receiptinvoicemaker.repository.db.models

import android.content.ContentValues

data class CompanyModel(
    var id: Int?,
    var title: String,
    var name: String?,
    var email: String?,
    var address: String?,
    var phone: String?,
    var webPage: String?,
    var payPal: String?,
    var checkName: String?,
    var bankInfo: String?,
    var additionalInfo: String?
) {
    /**
     * Returns an empty string when PayPal, bank and additional info are all null or blank;
     * otherwise it emits a header row and then one row per non-null field. The check name appears
     * only under bank info, so bankInfo "IBAN 1" and checkName "Shop" with the rest null give
     * header, bank row and check row.
     */
    fun getPaymentInfo(): String {
        val builder = StringBuilder()
        if (payPal.isNullOrBlank() && bankInfo.isNullOrBlank() && additionalInfo.isNullOrBlank()) return ""
        builder.append("<tr><td><h3 style=\"margin: 0px;\">Payment info:</h3></td></tr>")
        if (payPal != null) {
            builder.append("<tr><td><h4 style=\"margin: 0px;\">Paypal</h4>${payPal}</td></tr>")
        }
        if (bankInfo != null) {
            builder.append("<tr><td><h4 style=\"margin: 0px;\">Bank transfer</h4>$bankInfo</td></tr>")
            if (checkName != null) {
                builder.append("<tr><td><h5 style=\"margin: 0px;\">By Check</h4>${checkName}</td></tr>")
            }
        }
        if (additionalInfo != null) {
            builder.append("<tr><td><h4 style=\"margin: 0px;\">Additional Info</h4>$additionalInfo</td></tr>")
        }
        return builder.toString()
    }

    /**
     * Each non-blank field is followed by a line break, except address, which ends the block. For
     * example, title "Shop" and phone "555" give the heading followed by "Shop<br />555<br />".
     */
    fun toHtmlString(): String {
        val builder = StringBuilder()
        builder.append("<h4 style=\"margin: 0px;\">Bill From:</h4>")
        if (title.isNotBlank()) {
            builder.append(title + "<br />")
        }
        if (!name.isNullOrBlank()) {
            builder.append(name + "<br />")
        }
        if (!phone.isNullOrBlank()) {
            builder.append(phone + "<br />")
        }
        if (!email.isNullOrBlank()) {
            builder.append(email + "<br />")
        }
        if (!webPage.isNullOrBlank()) {
            builder.append(webPage + "<br />")
        }
        if (!address.isNullOrBlank()) {
            builder.append(address)
        }
        return builder.toString()
    }

    fun getContentValues(): ContentValues {
        return ContentValues().apply {
            // A null id stores NULL, and on insert SQLite then picks a fresh AUTOINCREMENT key.
            put("id", id)
            put("title", title)
            put("name", name)
            put("email", email)
            put("address", address)
            put("phone", phone)
            put("web", webPage)
            put("paypal", payPal)
            put("check_name", checkName)
            put("bank_info", bankInfo)
            put("other", additionalInfo)
        }
    }
}
