/*
 * Shows the settings screen: a button that opens CompanyActivity and two text fields for the
 * invoice prefix and the currency sign. Each field is loaded from SharedPrefs and written back on
 * every text change. The view binding exists only between onCreateView and onDestroyView.
 */
package zennetro.receiptinvoicemaker.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import zennetro.receiptinvoicemaker.databinding.SettingsFragmentBinding
import zennetro.receiptinvoicemaker.helpers.setOnTextChangeListener
import zennetro.receiptinvoicemaker.repository.SharedPrefs

class SettingsFragment : Fragment() {

    private var _binding: SettingsFragmentBinding? = null
    /**
     * Non-null accessor that is valid only while the view exists; reading it after onDestroyView
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Lazy so that requireContext is called only once the fragment is attached.
     */
    private val prefs by lazy { SharedPrefs(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SettingsFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setCompanyData.setOnClickListener {
            CompanyActivity.launch(requireContext())
        }

        binding.setInvoicePrefix.setText(prefs.getInvoicePrefix())
        // Each edit is stored immediately, so the screen has no save action; setText runs before
        // the listener is attached, so loading the value doesn't write it back.
        binding.setInvoicePrefix.setOnTextChangeListener {
            prefs.setInvoicePrefix(it)
        }

        binding.setInvoiceCurrency.setText(prefs.getCurrencySign())
        binding.setInvoiceCurrency.setOnTextChangeListener {
            prefs.setCurrencySign(it)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the fragment doesn't keep its views after they are destroyed.
        _binding = null
    }


}
