/*
 * Hosts the invoice builder's two pages. onCreateView inflates the binding, and onViewCreated
 * attaches InvoiceBuildPagerAdapter using the child fragment manager. It then links the tab strip
 * to the pager, labelling page 0 "Edit" and any other page "Render".
 */
package zennetro.receiptinvoicemaker.ui.invoice.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayoutMediator

import zennetro.receiptinvoicemaker.databinding.InvoiceBuilderViewBinding

class InvoiceBuildFragment : Fragment() {

    private var _binding: InvoiceBuilderViewBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = InvoiceBuilderViewBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // childFragmentManager and this fragment's lifecycle tie the pages to this fragment rather
        // than to the activity.
        binding.ibPager.adapter = InvoiceBuildPagerAdapter(
            childFragmentManager, lifecycle
        )
        // The adapter is set first because attach() builds the tabs from the adapter's item count.
        TabLayoutMediator(binding.ibPagerTabs, binding.ibPager) { tab, pos ->
            tab.text = if (pos == 0) "Edit" else "Render"
        }.attach()
    }

}
