/*
 * Stored item that can be written as a database row or copied into a new invoice line.
 */
package zennetro.receiptinvoicemaker.repository.db.models

import android.content.ContentValues
import zennetro.receiptinvoicemaker.ui.invoice.modules.DiscountModel
import java.io.Serializable

data class ItemModel(
    var id: Int?,
    var title: String?,
    var cost: Float?,
    var taxable: Boolean = false,
    var description: String?,
    var tax: Int = 0
) : Serializable {

    fun getContentValue(): ContentValues = ContentValues().apply {
        // The id is put only when set, so a new row gets no id column.
        id?.let { put("id", it) }
        put("title", title)
        put("cost", cost)
        put("taxable", taxable)
        put("tax", tax)
        put("description", description)
    }

    /**
     * The copy starts with amount 0, no parent invoice and a zero discount; the item id is kept
     * only when withId is true.
     */
    fun toInvoiceItemModel(withId: Boolean = false) = InvoiceItemsModel(
        if (withId) id else null,
        title,
        cost,
        amount = 0f,
        taxable,
        description,
        parentInvoice = null,
        DiscountModel(0f),
        taxAmount = tax
    )

}
