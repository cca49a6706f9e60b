/*
 * Binds the invoice-items layout: a LinearLayout root holding a MaterialButton, a LinearLayout
 * container, a subtotal TextView and a RelativeLayout. inflate builds the tree and defers to bind,
 * which checks the four ids in order. bind throws naming the first absent id, so a returned
 * binding has every field set. The items container is exposed as a LinearLayout, so its children
 * can be managed through the ViewGroup API.
 */
package zennetro.receiptinvoicemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import zennetro.receiptinvoicemaker.R;

public final class IncludeInvoiceItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton iInvoiceItemAdd;

  @NonNull
  public final LinearLayout iInvoiceItemsContainer;

  @NonNull
  public final TextView iInvoiceSubtotal;

  @NonNull
  public final RelativeLayout iInvoiceSubtotalContainer;

  private IncludeInvoiceItemsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton iInvoiceItemAdd, @NonNull LinearLayout iInvoiceItemsContainer,
      @NonNull TextView iInvoiceSubtotal, @NonNull RelativeLayout iInvoiceSubtotalContainer) {
    this.rootView = rootView;
    this.iInvoiceItemAdd = iInvoiceItemAdd;
    this.iInvoiceItemsContainer = iInvoiceItemsContainer;
    this.iInvoiceSubtotal = iInvoiceSubtotal;
    this.iInvoiceSubtotalContainer = iInvoiceSubtotalContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInvoiceItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInvoiceItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater; a null parent with attachToParent
    // true throws NullPointerException there.
    View root = inflater.inflate(R.layout.include_invoice_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeInvoiceItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iInvoiceItemAdd;
      MaterialButton iInvoiceItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (iInvoiceItemAdd == null) {
        break missingId;
      }

      id = R.id.iInvoiceItemsContainer;
      LinearLayout iInvoiceItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iInvoiceItemsContainer == null) {
        break missingId;
      }

      id = R.id.iInvoiceSubtotal;
      TextView iInvoiceSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (iInvoiceSubtotal == null) {
        break missingId;
      }

      // The overall layout uses the same id name, but this lookup searches only under this
      // binding's own root, so the two do not clash.
      id = R.id.iInvoiceSubtotalContainer;
      RelativeLayout iInvoiceSubtotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (iInvoiceSubtotalContainer == null) {
        break missingId;
      }

      return new IncludeInvoiceItemsBinding((LinearLayout) rootView, iInvoiceItemAdd,
          iInvoiceItemsContainer, iInvoiceSubtotal, iInvoiceSubtotalContainer);
    }
    // Reached only through a break, with id naming the lookup that failed, turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
