/*
 * Keeps invoices, their line items, clients, a product catalogue and a company record in an SQLite
 * database. Three StateFlows hold the invoice, client and product lists. Each is filled by a
 * synchronous query when the helper is built, then replaced by the fetch tasks. Some writes
 * (saveInvoice, deleteClient, saveItem, deleteItem, saveCompany) run as tasks on a single-threaded
 * coroutine scope. saveClient, updateClient and deleteInvoice write on the caller's thread and
 * only queue a refresh. Each invoice is built by running extra queries for its items and client,
 * and company data has no flow, so it is read back with getCompany.
 */
package zennetro.receiptinvoicemaker.repository.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import zennetro.receiptinvoicemaker.helpers.log
import zennetro.receiptinvoicemaker.repository.db.data.CreateQueries
import zennetro.receiptinvoicemaker.repository.db.models.ClientModel
import zennetro.receiptinvoicemaker.repository.db.models.CompanyModel
import zennetro.receiptinvoicemaker.repository.db.models.InvoiceItemsModel
import zennetro.receiptinvoicemaker.repository.db.models.InvoiceModel
import zennetro.receiptinvoicemaker.repository.db.models.ItemModel
import zennetro.receiptinvoicemaker.ui.invoice.modules.DiscountModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SQLDatabase(context: Context) : SQLiteOpenHelper(context, dbName, null, dbVersion) {

    companion object {
        private const val dbVersion = 1
        private const val dbName = "invoice"
    }

    /**
     * One task at a time, in launch order, so a later refresh always emits after an earlier one.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val scope = CoroutineScope(Dispatchers.Default.limitedParallelism(1) + SupervisorJob())

    /**
     * The initial value is computed on the constructing thread, so building an SQLDatabase opens
     * the database (running onCreate on first use) and reads every invoice with its items and
     * client before the constructor returns.
     */
    private val _invoicesFlow = MutableStateFlow(getAllInvoices())
    val invoicesFlow: StateFlow<List<InvoiceModel>> = _invoicesFlow

    private val _clientsFlow = MutableStateFlow(getAllClients())
    val clientsFlow: StateFlow<List<ClientModel>> = _clientsFlow

    private val _itemsFlow = MutableStateFlow(getAllItems())
    val itemsFlow: StateFlow<List<ItemModel>> = _itemsFlow

    /**
     * SQLiteOpenHelper calls this for every connection it opens, before onCreate or onUpgrade.
     * Enabling foreign keys here means constraints declared by the schema apply to all later
     * inserts and deletes, including deleteClient and deleteInvoice.
     */
    override fun onConfigure(db: SQLiteDatabase?) {
        super.onConfigure(db)
        db?.setForeignKeyConstraintsEnabled(true)
    }

    override fun onCreate(db: SQLiteDatabase) {
        CreateQueries.createInitialTables(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * A refresh launched from inside another scope task, as saveInvoice does, is queued behind
     * that task on the single thread. It therefore reads the table only after the write has
     * finished. StateFlow drops an emitted list equal to its current value.
     */
    fun fetchInvoices() = scope.launch {
        _invoicesFlow.emit(getAllInvoices())
    }

    /**
     * Private because only client writes in this class need it; callers observe clientsFlow
     * instead.
     */
    private fun fetchClients() = scope.launch {
        _clientsFlow.emit(getAllClients())
    }

    fun fetchItems() = scope.launch {
        _itemsFlow.emit(getAllItems())
    }

    /**
     * The next id is one more than the largest stored invoice id, so with ids 3, 5 and 7 this
     * returns 8. Gaps left by deletions are not reused.
     */
    fun getNextId(): Int {
        var id = 1
        val db = this.readableDatabase
        val res = db.rawQuery("SELECT MAX(id) AS max_id FROM invoices", null)

        res.use {
            if (it.moveToFirst()) {
                id += it.getInt(0)
            }
        }
        return id
    }


    /**
     * Column indexes are positions in SELECT *, so they depend on the column order of the invoices
     * table as created by CreateQueries. Every invoice row triggers two more queries, one for its
     * items and one for its client.
     */
    private fun getAllInvoices(): List<InvoiceModel> {
        val db = this.readableDatabase
        val res = db.rawQuery("SELECT * FROM invoices ORDER BY id DESC", null)
        val invoices: MutableList<InvoiceModel> = arrayListOf()
        res.use {
            if (it.moveToFirst()) {
                while (!it.isAfterLast) {
                    val id = it.getInt(0)
                    // Column 11 is used twice, as the stored client id and as the key for loading
                    // the client, so the client stays null when no clients row has that id.
                    val invoice = InvoiceModel(
                        id,
                        it.getString(1),
                        it.getLong(2),
                        it.getLong(3),
                        if (it.isNull(4)) null else it.getInt(4),
                        DiscountModel(
                            amount = it.getFloat(5),
                            isPercentage = it.getInt(6) == 1,
                        ),
                        it.getFloat(7),
                        it.getFloat(8),
                        it.getInt(9) == 1,
                        it.getString(10),
                        it.getInt(11),
                        getInvoiceItemsById(id),
                        getInvoiceClientById(it.getInt(11))
                    )
                    invoices.add(invoice)
                    it.moveToNext()
                }
            }
        }
        return invoices
    }

    /**
     * Here isPercentage comes from column 6 and amount from column 7, the reverse of how they are
     * passed below. Column 8 is the owning invoice id, which was also the WHERE key.
     */
    private fun getInvoiceItemsById(id: Int): List<InvoiceItemsModel> {
        val db = this.readableDatabase
        val res =
            db.rawQuery("SELECT * FROM products_invoice WHERE invoice_id = ?", arrayOf(id.toString()))
        val items: MutableList<InvoiceItemsModel> = arrayListOf()
        res.use {
            if (it.moveToFirst()) {
                while (!it.isAfterLast) {
                    val item = InvoiceItemsModel(
                        id = it.getInt(0),
                        title = it.getString(1),
                        cost = it.getFloat(2),
                        amount = it.getFloat(3),
                        taxable = it.getInt(4) == 1,
                        description = it.getString(5),
                        parentInvoice = it.getInt(8),
                        discount = DiscountModel(
                            amount = it.getFloat(7),
                            isPercentage = it.getInt(6) == 1
                        ),
                        taxAmount = it.getInt(9)
                    )
                    items.add(item)
                    it.moveToNext()
                }
            }
        }
        return items
    }

    private fun getInvoiceClientById(id: Int?): ClientModel? {
        // A null id skips the query entirely; an id with no matching row also yields null through
        // the else branch.
        id ?: return null
        val db = this.readableDatabase
        val res =
            db.rawQuery("SELECT * FROM clients WHERE id = ?", arrayOf(id.toString()))
        return res.use {
            if (it.moveToFirst()) {
                ClientModel(
                    id = it.getInt(0),
                    name = it.getString(1),
                    email = it.getString(2),
                    phone = it.getString(3),
                    address = it.getString(4),
                    note = it.getString(5)
                )
            } else {
                null
            }
        }
    }

    /**
     * The invoice row and all of its items are written inside one scope task. The invoice refresh
     * is queued only after every item has been saved.
     */
    fun saveInvoice(invoice: InvoiceModel) = scope.launch {
        log(invoice.toString())
        val db = this@SQLDatabase.writableDatabase
        val cv = ContentValues().apply {
            put("id", invoice.id)
            put("date", invoice.date)
            put("due_date", invoice.dueDate)
            put("po_number", invoice.poNumber)
            put("tax", invoice.tax)
            put("payed", invoice.payed)
            // isPayed is written as 1 or 0 explicitly, while isPercent is put as a Boolean; both
            // are read back by comparing the stored integer to 1.
            put("isPayed", if (invoice.isPayed) 1 else 0)
            put("note", invoice.note)
            put("clientId", invoice.clientId)
            put("number", invoice.number)
            put("discount", invoice.discountModel.amount)
            put("isPercent", invoice.discountModel.isPercentage)
        }
        // CONFLICT_REPLACE deletes any row that clashes on a unique column before inserting. The
        // row id returned here, not invoice.id, is what each item is linked to through invoice_id.
        val id = db.insertWithOnConflict(
            "invoices",
            null,
            cv,
            SQLiteDatabase.CONFLICT_REPLACE
        ).toInt()
        log("new invoice id: $id")
        // Items are upserted by their own id, so re-saving an invoice overwrites items it still
        // contains. Item rows already stored but missing from invoice.items are not touched here.
        invoice.items.forEach {
            saveInvoiceItem(id, it)
        }
        fetchInvoices()
    }

    /**
     * This is not launched on the scope. From saveInvoice it runs inside that task, but a direct
     * caller does the write on its own thread and no flow is refreshed.
     */
    fun saveInvoiceItem(id: Int, item: InvoiceItemsModel) {
        log("saving new item for invoice $id, currentItemId: ${item.id}, item: $item")
        val db = this.writableDatabase
        val cv = ContentValues().apply {
            put("id", item.id)
            put("title", item.title)
            put("cost", item.cost)
            put("amount", item.amount)
            put("taxable", if (item.taxable == true) 1 else 0)
            put("description", item.description)
            put("isPercent", item.discount.isPercentage)
            put("discount", item.discount.amount)
            put("invoice_id", id)
            put("taxAmount", item.taxAmount)
        }
        val savedItemId = db.insertWithOnConflict(
            "products_invoice",
            null,
            cv,
            SQLiteDatabase.CONFLICT_REPLACE
        )
        log("Saved item id: $savedItemId")
    }

    /**
     * The delete runs synchronously on the caller's thread; only the reload of invoicesFlow is
     * queued on the scope.
     */
    fun deleteInvoice(invoice: InvoiceModel) {
        val db = this.writableDatabase
        db.delete("invoices", "id=?", arrayOf(invoice.id.toString()))
        fetchInvoices()
    }

    // clients
    fun saveClient(item: ClientModel): Int {
        val db = writableDatabase
        val cv = ContentValues().apply {
            // When id is null the column is left out and SQLite assigns one. Plain insert does not
            // replace, so an id already in use makes insert return -1, which is what this method
            // then returns.
            if (item.id != null) {
                put("id", item.id)
            }
            put("name", item.name)
            put("email", item.email)
            put("phone", item.phone)
            put("address", item.address)
            put("note", item.note)
        }
        val id = db.insert("clients", null, cv)
        fetchClients()
        return id.toInt()
    }

    fun updateClient(item: ClientModel) {
        val db = writableDatabase
        val cv = ContentValues().apply {
            put("name", item.name)
            put("email", item.email)
            put("phone", item.phone)
            put("address", item.address)
            put("note", item.note)
        }
        // Only the descriptive columns are written; the row to change is picked by item.id, and
        // clientsFlow is reloaded afterwards on the scope.
        db.update("clients", cv, "id=${item.id}", null)
        fetchClients()
    }

    private fun getAllClients(): List<ClientModel> {
        // Rows come newest-id first, matching the invoice list order.
        val db = readableDatabase
        val res = db.rawQuery("SELECT * FROM clients ORDER BY id DESC", null)
        val clients: MutableList<ClientModel> = arrayListOf()
        res.use {
            if (it.moveToFirst()) {
                while (!it.isAfterLast) {
                    clients.add(
                        ClientModel(
                            id = it.getInt(0),
                            name = it.getString(1),
                            email = it.getString(2),
                            phone = it.getString(3),
                            address = it.getString(4),
                            note = it.getString(5),
                        )
                    )
                    it.moveToNext()
                }
            }
        }
        return clients
    }


    fun deleteClient(clientModel: ClientModel) = scope.launch {
        val db = this@SQLDatabase.writableDatabase
        // Runs on the scope, so the refresh launched next is queued behind this delete.
        db.delete("clients", "id=?", arrayOf(clientModel.id.toString()))
        fetchClients()
    }

    // Items

    private fun getAllItems(): List<ItemModel> {
        // Unlike the item table, tax is read from column 4 and description from column 5, so the
        // constructor arguments do not follow column order.
        val db = this.readableDatabase
        val res = db.rawQuery("SELECT * FROM products ORDER BY id DESC", null)
        val items: MutableList<ItemModel> = arrayListOf()
        res.use {
            if (it.moveToFirst()) {
                while (!it.isAfterLast) {
                    val id = it.getInt(0)
                    val itemModel = ItemModel(
                        id = id,
                        title = it.getString(1),
                        cost = it.getFloat(2),
                        taxable = it.getInt(3) == 1,
                        description = it.getString(5),
                        tax = it.getInt(4)
                    )
                    items.add(itemModel)
                    it.moveToNext()
                }
            }
        }
        return items
    }

    /**
     * The column values come from the model itself; REPLACE means saving a product whose id
     * already exists overwrites that row.
     */
    fun saveItem(itemModel: ItemModel) = scope.launch {
        val db = this@SQLDatabase.writableDatabase
        db.insertWithOnConflict(
            "products",
            null,
            itemModel.getContentValue(),
            SQLiteDatabase.CONFLICT_REPLACE,
        )
        fetchItems()
    }

    fun deleteItem(item: ItemModel) = scope.launch {
        // Without an id there is no row to target, so nothing is deleted and no refresh is queued.
        if (item.id == null) return@launch

        val db = this@SQLDatabase.writableDatabase
        db.delete("products", "id=?", arrayOf(item.id.toString()))
        fetchItems()
    }

    // Company
    fun getCompany(): CompanyModel? {
        // Only the first row of the company table is read, so one record is expected; an empty
        // table gives null.
        val db = this.readableDatabase
        val res = db.rawQuery("SELECT * FROM company", null)
        return res.use {
            if (it.moveToFirst()) {
                CompanyModel(
                    id = it.getInt(0),
                    title = it.getString(1),
                    name = it.getString(2),
                    email = it.getString(3),
                    address = it.getString(4),
                    phone = it.getString(5),
                    webPage = it.getString(6),
                    payPal = it.getString(7),
                    checkName = it.getString(8),
                    bankInfo = it.getString(9),
                    additionalInfo = it.getString(10)
                )
            } else {
                null
            }
        }
    }

    /**
     * No flow is refreshed after this write, so screens must call getCompany again to see the
     * saved values.
     */
    fun saveCompany(companyModel: CompanyModel) = scope.launch {
        val db = this@SQLDatabase.writableDatabase
        db.insertWithOnConflict(
            "company",
            null,
            companyModel.getContentValues(),
            SQLiteDatabase.CONFLICT_REPLACE
        )
    }
}
