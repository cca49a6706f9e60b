/*
 * Holds the editable state of a single invoice and keeps a running total in step with it. Items,
 * discount, client and the two dates live in private MutableStateFlows. The UI reads public
 * StateFlows, in which dates appear as formatted strings and the client as a one-line summary.
 * setItems, the item edits, setDiscount and the tax and paid setters all rerun calculateTotal,
 * which writes totalFlow. initWithInvoice loads a stored invoice into this state, and saveInvoice
 * stores what generateInvoice packs back into an InvoiceModel.
 */
package zennetro.receiptinvoicemaker.ui.invoice.fragment.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import zennetro.receiptinvoicemaker.helpers.log
import zennetro.receiptinvoicemaker.repository.Formatters
import zennetro.receiptinvoicemaker.repository.db.SQLDatabase
import zennetro.receiptinvoicemaker.repository.db.models.ClientModel
import zennetro.receiptinvoicemaker.repository.db.models.InvoiceItemsModel
import zennetro.receiptinvoicemaker.repository.db.models.InvoiceModel
import zennetro.receiptinvoicemaker.ui.invoice.modules.DiscountModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InvoiceViewModel(private val db: SQLDatabase) : ViewModel(), KoinComponent {
    init { log("Init InvoiceViewModel") }
    /**
     * Stays null for a new invoice and is set only by initWithInvoice; generateInvoice passes it
     * through unchanged.
     */
    private var invoiceId: Int? = null
    var isPayed = false
    /**
     * The setter reruns calculateTotal so totalFlow follows every assignment; tax works the same
     * way.
     */
    var paid: Float = 0f
        set(value) {
            field = value
            calculateTotal()
        }
    var tax: Float = 0f
        set(value) {
            field = value
            calculateTotal()
        }
    /**
     * This must stay declared above number, because properties initialize in order and number
     * reads formatters.
     */
    private val formatters: Formatters by inject()
    /**
     * The default number comes from the database's next id; initWithInvoice replaces it when the
     * stored invoice has a number.
     */
    var number: String = formatters.formatInvoiceId(db.getNextId())
    var note: String = ""
    private val _dateFlow = MutableStateFlow(System.currentTimeMillis())
    /**
     * Eagerly starts the mapping at creation, so value is current without any collector; until the
     * first mapping it holds an empty string.
     */
    val dateFlow: StateFlow<String> = _dateFlow.map { Formatters.formatDate(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")
    private val _dueDateFlow = MutableStateFlow(System.currentTimeMillis())
    val dueDateFlow: StateFlow<String> = _dueDateFlow.map { Formatters.formatDate(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Formatters.formatDate(System.currentTimeMillis()))
    var poNumber: String = ""
    private val _clientFlow = MutableStateFlow(ClientModel.empty())

    // Client summary: name followed by any non-blank email, phone and address
    val clientFlow = _clientFlow.map {
        // The summary is null when the client has no name; name "N", blank email and phone "5"
        // gives "N, 5".
        with(it) {
            name?.let {
                buildString {
                    append(name)
                    if (!email.isNullOrBlank()) append(", $email")
                    if (!phone.isNullOrBlank()) append(", $phone")
                    if (!address.isNullOrBlank()) append(", $address")
                }
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    private val _itemsFlow = MutableStateFlow<List<InvoiceItemsModel>>(arrayListOf())
    val itemsFlow: StateFlow<List<InvoiceItemsModel>> = _itemsFlow
    private val _discountFlow = MutableStateFlow(DiscountModel(0f))
    val discountFlow: StateFlow<DiscountModel> = _discountFlow
    private val _totalFlow = MutableStateFlow(0f)
    val totalFlow: StateFlow<Float> = _totalFlow
    val clientModel get() = _clientFlow.value
    val discountModel get() = _discountFlow.value


    fun setDate(date: Long) { _dateFlow.value = date }
    fun setDueDate(date: Long) { _dueDateFlow.value = date }
    fun setClient(client: ClientModel) { _clientFlow.value = client }
    fun setItems(items: List<InvoiceItemsModel>) {
        _itemsFlow.value = items.toMutableList()
        calculateTotal()
    }
    fun addItem(item: InvoiceItemsModel) {
        // Builds a new list rather than mutating the old one, so the StateFlow sees a different
        // value; the new item goes first.
        _itemsFlow.value = buildList {
            addAll(_itemsFlow.value)
            add(0, item)
        }
        calculateTotal()
    }
    fun updateItem(oldItem: InvoiceItemsModel, newItem: InvoiceItemsModel) {
        val newList = buildList {
            addAll(_itemsFlow.value)
            // indexOf matches by equals; when oldItem is absent, newItem is inserted at the front
            // as addItem would.
            val index = indexOf(oldItem)
            if (index >= 0) {
                removeAt(index)
                add(index, newItem)
            } else add(0, newItem)
        }
        _itemsFlow.value = newList
        calculateTotal()
    }
    fun removeItem(item: InvoiceItemsModel) {
        val newList = buildList {
            addAll(_itemsFlow.value)
            // Removes only the first equal item, and changes nothing when there is none.
            remove(item)
        }
        _itemsFlow.value = newList
        calculateTotal()
    }
    fun setDiscount(discountModel: DiscountModel) {
        _discountFlow.value = discountModel
        calculateTotal()
    }

    private fun calculateTotal() {
        var sum = _itemsFlow.value.map { it.getPriceSum() }.sum()
        // An empty list or a zero sum forces the total to 0, ignoring discount, tax and paid.
        if (sum == 0f) {
            _totalFlow.value = 0f
            return
        }
        val discount = _discountFlow.value
        // A percentage applies to the item sum and a fixed amount is taken as is: sum 200 with 10%
        // gives 20, and with tax 5 and paid 50 the total is 200-20+5-50=135.
        val discountValue = if (discount.isPercentage) discount.amount * sum / 100 else discount.amount
        sum -= discountValue
        sum += tax
        sum -= paid
        _totalFlow.value = sum
    }

    /**
     * Items and discount are set before tax and paid, whose setters recompute the total; if the
     * invoice has neither tax nor payed, no recalculation happens here.
     */
    fun initWithInvoice(invoice: InvoiceModel) {
        invoiceId = invoice.id
        invoice.number?.let { number = it }
        invoice.date?.let { _dateFlow.value = it }
        invoice.dueDate?.let { _dueDateFlow.value = it }
        _itemsFlow.value = invoice.items.toMutableList()
        invoice.client?.let { _clientFlow.value = it }
        // Kept as text here; generateInvoice turns it back with toIntOrNull, so non-numeric text
        // becomes null.
        invoice.poNumber?.let { poNumber = it.toString() }
        _discountFlow.value = invoice.discountModel
        invoice.tax?.let { tax = it }
        invoice.payed?.let { paid = it }
        invoice.note?.let { note = it }
        isPayed = invoice.isPayed
    }
    /**
     * Snapshots the current flow values; the client goes in both as its id and as the whole model.
     */
    fun generateInvoice(): InvoiceModel {
        return InvoiceModel(invoiceId,
            number, _dateFlow.value, _dueDateFlow.value,
            poNumber.toIntOrNull(), _discountFlow.value,
            tax, paid, isPayed,
            note, _clientFlow.value.id,
            _itemsFlow.value, _clientFlow.value)
    }
    fun saveInvoice() {
        db.saveInvoice(generateInvoice())
    }
}
