/*
 * Holds the SQL that builds the app's five tables and runs it all in one call. Table names come
 * from TableNames, and every statement uses IF NOT EXISTS, so createInitialTables can run again on
 * an existing database without error or data loss. Rows in products_invoice point at their invoice
 * through invoice_id, while invoices keeps only a plain clientId number with no declared
 * reference.
 */
package zennetro.receiptinvoicemaker.repository.db.data

import android.database.sqlite.SQLiteDatabase

object CreateQueries {
    /**
     * Column names here match the keys written by CompanyModel.getContentValues, and title is the
     * only column declared NOT NULL.
     */
    private val createCompanyTableQuery = "CREATE TABLE IF NOT EXISTS ${TableNames.company} " +
            "(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "title text NOT NULL, " +
            "name text, " +
            "email text, " +
            "address text, " +
            "phone text, " +
            "web text, " +
            "paypal text, " +
            "check_name text, " +
            "bank_info text," +
            "other text)"
    private val createInvoiceTableQuery = "CREATE TABLE IF NOT EXISTS ${TableNames.invoices} " +
            "(id integer PRIMARY KEY AUTOINCREMENT, " +
            "number text, " +
            "date integer, " +
            "due_date integer, " +
            "po_number integer," +
            "discount real default 0, " +
            "isPercent integer default 0, " +
            "tax real, " +
            "payed real, " +
            "isPayed integer DEFAULT 0," +
            "note text," +
            "clientId integer)"
    /**
     * Line items copied onto an invoice; the ON DELETE CASCADE on invoice_id removes them with
     * their invoice only while SQLite foreign key enforcement is on for the connection.
     */
    private val createInvoiceItemTableQuery = "CREATE TABLE IF NOT EXISTS ${TableNames.products_invoice} " +
            "(id integer PRIMARY KEY AUTOINCREMENT, " +
            "title text, " +
            "cost real, " +
            "amount real, " +
            "taxable integer DEFAULT 0, " +
            "description text, " +
            "isPercent integer default 0, " +
            "discount real default 0, " +
            "invoice_id integer REFERENCES invoices(id) ON DELETE CASCADE, " +
            "taxAmount integer default 0)"
    private val createItemTableQuery = "CREATE TABLE IF NOT EXISTS ${TableNames.products} " +
            "(id integer PRIMARY KEY AUTOINCREMENT, " +
            "title text, " +
            "cost real, " +
            "taxable integer DEFAULT 0, " +
            "tax integer default 0, " +
            "description text)"
    private val createClientsTableQuery = "CREATE TABLE IF NOT EXISTS ${TableNames.clients} " +
            "(id integer PRIMARY KEY AUTOINCREMENT, " +
            "name text, " +
            "email text, " +
            "phone text, " +
            "address text," +
            "note text)"

    /**
     * A null database is skipped silently; otherwise the five statements run one after another on
     * the given handle.
     */
    fun createInitialTables(db: SQLiteDatabase?) {
        db?.apply {
            execSQL(createCompanyTableQuery)
            execSQL(createInvoiceTableQuery)
            execSQL(createInvoiceItemTableQuery)
            execSQL(createItemTableQuery)
            execSQL(createClientsTableQuery)
        }
    }
}
