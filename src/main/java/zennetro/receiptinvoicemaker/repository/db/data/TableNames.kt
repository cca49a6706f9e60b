/*
 * Table names the CREATE statements interpolate, keeping schema and callers in agreement.
 */
package zennetro.receiptinvoicemaker.repository.db.data

object TableNames {
    const val invoices = "invoices"
    const val products_invoice = "products_invoice"
    const val company = "company"
    const val clients = "clients"
    const val products = "products"
}
