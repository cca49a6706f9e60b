/*
 * Binds the invoice-builder screen, a LinearLayout root with a ViewPager2 and a TabLayout. inflate
 * builds the tree and passes it to bind. bind finds the pager first and the tabs second, throwing
 * with the name of whichever is missing first.
 */
package zennetro.receiptinvoicemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import zennetro.receiptinvoicemaker.R;

public final class InvoiceBuilderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 ibPager;

  @NonNull
  public final TabLayout ibPagerTabs;

  private InvoiceBuilderViewBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 ibPager,
      @NonNull TabLayout ibPagerTabs) {
    this.rootView = rootView;
    this.ibPager = ibPager;
    this.ibPagerTabs = ibPagerTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceBuilderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceBuilderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attachment depends only on attachToParent; a true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.invoice_builder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceBuilderViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ibPager;
      ViewPager2 ibPager = ViewBindings.findChildViewById(rootView, id);
      if (ibPager == null) {
        break missingId;
      }

      id = R.id.ibPagerTabs;
      TabLayout ibPagerTabs = ViewBindings.findChildViewById(rootView, id);
      if (ibPagerTabs == null) {
        break missingId;
      }

      // Both views exist at this point; the root is cast to LinearLayout, so a layout with another
      // root type throws ClassCastException.
      return new InvoiceBuilderViewBinding((LinearLayout) rootView, ibPager, ibPagerTabs);
    }
    // Only reached through a break, with id naming the pager or the tabs, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
