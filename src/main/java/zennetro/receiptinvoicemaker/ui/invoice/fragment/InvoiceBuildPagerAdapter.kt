/*
 * Supplies exactly two pages to a ViewPager2. Position 0 creates an InvoiceFragment and any other
 * position creates a PreviewFragment, while getItemCount fixes the page count at 2.
 */
package zennetro.receiptinvoicemaker.ui.invoice.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import zennetro.receiptinvoicemaker.ui.invoice.fragment.edit.InvoiceFragment
import zennetro.receiptinvoicemaker.ui.invoice.fragment.preview.PreviewFragment

class InvoiceBuildPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {

    /**
     * A new instance is returned on every call.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) InvoiceFragment() else PreviewFragment()

    override fun getItemCount(): Int = 2
}
