/*
 * Holds one invoice with its items, client and money fields, and turns them into totals and HTML
 * fragments for the printed invoice. getOverallCost and getSumHtml both rely on getDiscountAmount
 * and the item cost sum, so the Total row always agrees with the Discount row above it. The HTML
 * methods return fragments joined with line breaks or table rows, not a whole page.
 */
package zennetro.receiptinvoicemaker.repository.db.models

import android.content.Context
import zennetro.receiptinvoicemaker.helpers.calculateCostSum
import zennetro.receiptinvoicemaker.repository.Formatters
import zennetro.receiptinvoicemaker.ui.invoice.modules.DiscountModel
import java.io.Serializable

data class InvoiceModel(
    var id: Int?,
    var number: String?,
    var date: Long?,
    var dueDate: Long?,
    var poNumber: Int?,
    var discountModel: DiscountModel,
    var tax: Float?,
    var payed: Float?,
    var isPayed: Boolean = false,
    var note: String?,
    var clientId: Int?,
    var items: List<InvoiceItemsModel>,
    var client: ClientModel?
) : Serializable {

    /**
     * Markup put after every written line in the invoice data and client blocks.
     */
    private val brTag = "<br />"

    fun getOverallCost(): Float {
        val sum = items.calculateCostSum()
        // An invoice whose items cost nothing totals zero, even when tax or a paid amount is set.
        if (sum == 0f)
            return 0f
        // Tax is added as a flat amount and payed is subtracted: sum 100, 10% discount, tax 5,
        // payed 20 gives 100 - 10 + 5 - 20 = 75.
        var result = sum - getDiscountAmount()
        tax?.let { result += it }
        payed?.let { result -= it }
        return result
    }

    /**
     * A percentage discount scales with the item sum, so 15 on a sum of 200 gives 30; otherwise
     * amount is used as is.
     */
    fun getDiscountAmount(): Float = if (discountModel.isPercentage)
        discountModel.amount * items.calculateCostSum() / 100 else discountModel.amount


    fun getInvoiceDataHtml(): String {
        return StringBuilder().apply {
            // Each line is written only when its field is non-null, so an invoice with none of
            // them yields an empty string.
            number?.let {
                //invoice #:
                append("Invoice #: $it")
                append(brTag)
            }
            poNumber?.let {
                //po number
                append("PO Number: $it")
                append(brTag)
            }
            date?.let {
                //issue date:
                append("Issue date: ${Formatters.formatDate(it)}")
                append(brTag)
            }
            dueDate?.let {
                //due date:
                append("Due Date: ${Formatters.formatDate(it)}")
                append(brTag)
            }
        }.toString()
    }

    fun getClientHtml(): String {
        return StringBuilder().apply {
            client?.let { client ->
                if (!client.name.isNullOrBlank()) {
                    append("<h4 style=\"margin: 0px;\">Bill To:</h4>")
                    client.name?.let {
                        append(it)
                        append(brTag)
                    }
                    client.phone.let {
                        if (!it.isNullOrBlank()) {
                            append(it)
                            append(brTag)
                        }
                    }
                    client.email.let {
                        if (!it.isNullOrBlank()) {
                            append(it)
                            append(brTag)
                        }
                    }
                    client.address.let {
                        if (!it.isNullOrBlank()) {
                            append(it)
                            append(brTag)
                        }
                    }
                }
            }
        }.toString()
    }

    fun getSumHtml(context: Context): String {
        val formatter = Formatters(context)

        return StringBuilder().apply {
            // Tax, discount and paid rows appear only when above zero, while the Total row is
            // always written.
            tax?.let {
                if (it > 0f) {
                    //tax:
                    append("<tr style=\"text-align: end;\"><td>Tax: ${formatter.formatCurrency(it)}</td></tr>")
                }
            }
            if (getDiscountAmount() > 0f) {
                //discount:
                append("<tr style=\"text-align: end;\"><td>Discount: ${formatter.formatCurrency(getDiscountAmount())}</td></tr>")
            }
            payed?.let {
                if (it > 0f) {
                    //payed:
                    append("<tr style=\"text-align: end;\"><td>Paid: ${formatter.formatCurrency(it)}</td></tr>")
                }
            }
            //total:
            append("<tr style=\"text-align: end;\"><td>Total: ${formatter.formatCurrency(getOverallCost())}</td></tr>")
        }.toString()
    }
}
