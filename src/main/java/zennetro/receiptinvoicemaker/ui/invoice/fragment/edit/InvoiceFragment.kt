/*
 * Edits a single invoice on a view model shared with the hosting activity. The view is built from
 * independent sections (info, client, items, totals, note). Each section either follows a view
 * model flow or writes field edits straight back to the view model. Client and saved-item picking
 * are handed to InvoiceActivity. Saving from the options menu persists the invoice and closes the
 * activity.
 */
package zennetro.receiptinvoicemaker.ui.invoice.fragment.edit

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.transition.MaterialSharedAxis
import zennetro.receiptinvoicemaker.R
import zennetro.receiptinvoicemaker.databinding.InvoiceFragmentBinding
import zennetro.receiptinvoicemaker.databinding.InvoiceProductViewBinding
import zennetro.receiptinvoicemaker.helpers.collect
import zennetro.receiptinvoicemaker.helpers.getColorCompat
import zennetro.receiptinvoicemaker.helpers.gone
import zennetro.receiptinvoicemaker.helpers.log
import zennetro.receiptinvoicemaker.helpers.setOnTextChangeListener
import zennetro.receiptinvoicemaker.helpers.setPrice
import zennetro.receiptinvoicemaker.helpers.show
import zennetro.receiptinvoicemaker.repository.Formatters
import zennetro.receiptinvoicemaker.repository.db.models.InvoiceItemsModel
import zennetro.receiptinvoicemaker.repository.db.models.InvoiceModel
import zennetro.receiptinvoicemaker.ui.invoice.InvoiceActivity
import zennetro.receiptinvoicemaker.ui.invoice.modules.DiscountDialog
import zennetro.receiptinvoicemaker.ui.invoice.modules.InputNumberDialog
import zennetro.receiptinvoicemaker.ui.items.CreateItemDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class InvoiceFragment : Fragment() {

   /**
    * Holds the view binding only between onCreateView and onDestroyView.
    */
   private var _binding: InvoiceFragmentBinding? = null

   /**
    * Throws if read outside that window, so handlers must not fire after the view is destroyed.
    */
   private val binding get() = _binding!!

   /**
    * Scoped to the activity by Koin, so the activity's client and item picker results reach the
    * same state this fragment shows.
    */
   internal val viewModel: InvoiceViewModel by sharedViewModel()
   internal val formatters: Formatters by inject()

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for the save action.
      setHasOptionsMenu(true)
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      _binding = InvoiceFragmentBinding.inflate(layoutInflater)
      return binding.root
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      (arguments
         ?.getSerializable(ARG_MODEL) as? InvoiceModel)
         ?.let(viewModel::initWithInvoice)

      // Runs after the optional initWithInvoice, so sections that read plain view model fields
      // once see the loaded invoice.
      initUI()
   }

   private fun initUI() {
      initInfo()
      initClient()
      initItems()
      initOverall()
      initNote()
   }

   private fun initClient() {
      collect(viewModel.clientFlow) { clientName ->
         binding.includeClient.apply {
            // A null client name means none is chosen yet, so the add button replaces the name
            // field; both paths open the same client picker.
            if (clientName == null) {
               iInvoiceClient.gone()
               iInvoiceItemAddClient.show()

               iInvoiceItemAddClient.setOnClickListener {
                  (activity as? InvoiceActivity)?.openClientForResult()
               }
            } else {
               iInvoiceItemAddClient.gone()
               iInvoiceClient.show()

               binding.includeClient.iInvoiceClient.setText(clientName)
               binding.includeClient.iInvoiceClient.setOnClickListener {
                  (activity as? InvoiceActivity)?.openClientForResult()
               }
            }
         }
      }
   }

   private fun initInfo() {
      // The picked date goes only to the view model; the field text changes when dateFlow emits
      // the formatted value.
      collect(viewModel.dateFlow) { binding.includeInfo.iInvoiceDate.setText(it) }
      binding.includeInfo.iInvoiceDate.setOnClickListener {
         showDatePickerDialog { date -> viewModel.setDate(date) }
      }

      collect(viewModel.dueDateFlow) { binding.includeInfo.iInvoiceDueDate.setText(it) }
      binding.includeInfo.iInvoiceDueDate.setOnClickListener {
         showDatePickerDialog { viewModel.setDueDate(it) }
      }

      // Number and PO number are not flows: they are read once here, and every text change is
      // written back.
      binding.includeInfo.apply {
         iInvoiceId.setText(viewModel.number)
         iInvoiceId.setOnTextChangeListener { viewModel.number = it }

         iInvoicePO.setText(viewModel.poNumber)
         iInvoicePO.setOnTextChangeListener { viewModel.poNumber = it }
      }

      // The listener is attached before setChecked below, so a restored paid state also gets the
      // enabled thumb tint; clearing the tint list returns the thumb to its default colour.
      binding.includeInfo.iInvoicePayedSwitch.setOnCheckedChangeListener { _, isChecked ->
         viewModel.isPayed = isChecked

         if (isChecked) {
            binding.includeInfo.iInvoicePayedSwitch.thumbTintList = ColorStateList.valueOf(
               requireContext().getColorCompat(R.color.colorThumbEnabled)
            )
         } else {
            binding.includeInfo.iInvoicePayedSwitch.thumbTintList = null
         }
      }
      binding.includeInfo.iInvoicePayedSwitch.setChecked(viewModel.isPayed)
   }

   private fun initItems() {
      // Every emission rebuilds the whole items container from the new list.
      collect(viewModel.itemsFlow) {
         log("items size: ${it.size}")
         fillItems(it)
      }

      binding.includeItems.iInvoiceItemAdd.setOnClickListener {
         AlertDialog.Builder(it.context).apply {
            // Index 0 is "Create", which builds a new item in a dialog; any other choice asks the
            // activity to pick from saved items.
            setItems(arrayOf("Create", "Choose from saved")) { _, index ->
               if (index == 0) {
                  CreateItemDialog(requireContext()).show { viewModel.addItem(it) }
               } else {
                  (activity as? InvoiceActivity)?.openItemsForResult()
               }
            }
         }.create().show()
      }
   }

   private fun initOverall() {
      // Discount text follows discountFlow, while tax and paid below are plain fields, so their
      // text is set again by hand after each dialog.
      collect(viewModel.discountFlow) {
         binding.includeOverall.iInvoiceDiscount.setText(it.getString(requireContext()))
      }
      binding.includeOverall.iInvoiceDiscount.setOnClickListener {
         DiscountDialog(
            context = requireContext(),
            initialModel = viewModel.discountModel,
         ).show {
            viewModel.setDiscount(it)
         }
      }

      binding.includeOverall.iInvoiceTax.apply {
         setText(formatters.formatCurrency(viewModel.tax))
         setOnClickListener {
            InputNumberDialog(requireContext(), "Tax", viewModel.tax).show {
               viewModel.tax = it
               setText(formatters.formatCurrency(it))
            }
         }
      }

      binding.includeOverall.iInvoicePaid.apply {
         setText(formatters.formatCurrency(viewModel.paid))
         setOnClickListener {
            InputNumberDialog(requireContext(), "Paid", viewModel.paid).show {
               viewModel.paid = it
               setText(formatters.formatCurrency(it))
            }
         }
      }

      // The overall price comes only from totalFlow, so it reflects item, discount, tax and paid
      // changes only as the view model emits them.
      collect(viewModel.totalFlow) {
         binding.includeOverall.iInvoiceOverall.setPrice(it)
      }
   }

   private fun initNote() {
      binding.includeNote.iInvoiceNote.setText(viewModel.note)
      binding.includeNote.iInvoiceNote.setOnTextChangeListener { viewModel.note = it }
   }

   /**
    * Preselects today as UTC midnight in milliseconds and passes the confirmed selection, in the
    * same unit, to the callback; the dialog is shown with childFragmentManager.
    */
   private fun showDatePickerDialog(onDatePicked: (Long) -> Unit) {
      MaterialDatePicker.Builder.datePicker()
         .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
         .build()
         .apply { addOnPositiveButtonClickListener { onDatePicked.invoke(it) } }
         .show(childFragmentManager, "datePicker")
   }

   /**
    * User interface
    */
   private fun fillItems(items: List<InvoiceItemsModel>) {
      // Clears old rows first so repeated emissions don't duplicate them.
      binding.includeItems.iInvoiceItemsContainer.removeAllViews()
      // Because addItem inserts at index 0, rows appear reversed: a list [A, B, C] shows C at the
      // top and A at the bottom.
      items.forEach(::addItem)
   }

   private fun addItem(item: InvoiceItemsModel) {
      // detect where to add view
      val form = binding.includeItems.iInvoiceItemsContainer

      // prepare view
      val invoiceItem = InvoiceProductViewBinding.inflate(layoutInflater).apply {
         ipItemTitle.setText(item.title)
         // Missing amount and cost are shown as zero, not hidden.
         ipAmount.setText(Formatters.formatAmount(item.amount ?: 0f))
         ipSinglePrice.setPrice(item.cost ?: 0f)
         ipOverallPrice.setPrice(item.getPriceSum())

         // Tax and discount rows are shown only when the item reports a non-null value; each row
         // is freshly inflated.
         item.getTax()?.let { tax ->
            ipTaxContainer.show()
            ipTaxAmount.setPrice(tax)
         }

         item.getDiscount()?.let { discount ->
            ipDiscountContainer.show()
            ipDiscountAmount.setPrice(discount)
         }

         // description
         ipItemNote.setText(item.description)
      }

      // Edit replaces this exact item instance and Delete removes it; the rows change only when
      // itemsFlow emits again.
      invoiceItem.root.setOnClickListener {
         // we can delete or edit item
         AlertDialog.Builder(it.context).apply {
            setItems(arrayOf("Edit", "Delete")) { _, index ->
               if (index == 0) {
                  CreateItemDialog(it.context, item).show { new ->
                     viewModel.updateItem(oldItem = item, newItem = new)
                  }
               } else {
                  viewModel.removeItem(item)
               }
            }
         }.create().show()
      }

      // add view at the top of the list
      form.addView(invoiceItem.root, 0)
   }

   /**
    * Clean up
    */
   override fun onDestroyView() {
      super.onDestroyView()
      _binding = null
   }

   override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
      inflater.inflate(R.menu.invoice_menu, menu)
   }

   override fun onOptionsItemSelected(item: MenuItem): Boolean {
      when (item.itemId) {
         // Saves and then finishes the activity in the same step, without waiting for any result
         // of the save.
         R.id.invoiceMenuSave -> {
            viewModel.saveInvoice()
            activity?.finish()
         }
      }
      // Returns the superclass result even after handling save.
      return super.onOptionsItemSelected(item)
   }

   companion object {

      private const val ARG_MODEL = "invoice_model"

      /**
       * Sets no arguments, so an instance made here starts from the view model's current state
       * rather than a passed invoice.
       */
      fun getInstance(): InvoiceFragment {
         return InvoiceFragment()
            .apply {
               // make transitions between fragments animated
               enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
               // Exit slides forward along X, while enter and reenter use the backward direction.
               exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
               reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
            }
      }
   }

}
