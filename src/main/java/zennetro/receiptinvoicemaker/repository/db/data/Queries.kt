/*
 * Fixed SELECT strings; each %1$d is filled with an integer id through String.format, and ORDER BY
 * id DESC lists the newest rows first.
 */
package zennetro.receiptinvoicemaker.repository.db.data

object Queries {
    const val getCompany = "SELECT * FROM company"
    const val getItemsToInvoiceId = "SELECT * FROM products_invoice WHERE invoice_id = %1\$d"
    const val getAllItems = "SELECT * FROM products ORDER BY id DESC"

    const val getAllClients = "SELECT * FROM clients ORDER BY id DESC"
    const val getClientToInvoiceById = "SELECT * FROM clients WHERE id = %1\$d"

    const val getAllInvoices = "SELECT * FROM invoices ORDER BY id DESC"
}
