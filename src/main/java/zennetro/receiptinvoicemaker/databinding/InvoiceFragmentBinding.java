/*
 * Binds the invoice screen, a ScrollView root containing five included sections: client, info,
 * items, note and overall. bind finds each include's root view by id and immediately binds it with
 * that section's own binding class, so the result gives typed access to every section's fields.
 * Lookups run in that fixed order. A missing include makes this method throw with the include's
 * id. An exception from a section's own bind propagates out before later sections are looked up.
 */
package zennetro.receiptinvoicemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.receiptinvoicemaker.R;

public final class InvoiceFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final IncludeInvoiceClientBinding includeClient;

  @NonNull
  public final IncludeInvoiceInfoBinding includeInfo;

  @NonNull
  public final IncludeInvoiceItemsBinding includeItems;

  @NonNull
  public final IncludeInvoiceNoteBinding includeNote;

  @NonNull
  public final IncludeInvoiceOverallBinding includeOverall;

  private InvoiceFragmentBinding(@NonNull ScrollView rootView,
      @NonNull IncludeInvoiceClientBinding includeClient,
      @NonNull IncludeInvoiceInfoBinding includeInfo,
      @NonNull IncludeInvoiceItemsBinding includeItems,
      @NonNull IncludeInvoiceNoteBinding includeNote,
      @NonNull IncludeInvoiceOverallBinding includeOverall) {
    this.rootView = rootView;
    this.includeClient = includeClient;
    this.includeInfo = includeInfo;
    this.includeItems = includeItems;
    this.includeNote = includeNote;
    this.includeOverall = includeOverall;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The ScrollView is inflated unattached; when attachToParent is true it is added to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.invoice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.includeClient;
      View includeClient = ViewBindings.findChildViewById(rootView, id);
      if (includeClient == null) {
        break missingId;
      }
      // Binding right after the lookup means any exception from the client section's bind is
      // raised before the info section is even looked up.
      IncludeInvoiceClientBinding binding_includeClient = IncludeInvoiceClientBinding.bind(includeClient);

      id = R.id.includeInfo;
      View includeInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeInfo == null) {
        break missingId;
      }
      IncludeInvoiceInfoBinding binding_includeInfo = IncludeInvoiceInfoBinding.bind(includeInfo);

      id = R.id.includeItems;
      View includeItems = ViewBindings.findChildViewById(rootView, id);
      if (includeItems == null) {
        break missingId;
      }
      // The items and overall sections both contain an iInvoiceSubtotalContainer id. Each nested
      // bind searches only under its own include root, so each field gets the view from its own
      // section.
      IncludeInvoiceItemsBinding binding_includeItems = IncludeInvoiceItemsBinding.bind(includeItems);

      id = R.id.includeNote;
      View includeNote = ViewBindings.findChildViewById(rootView, id);
      if (includeNote == null) {
        break missingId;
      }
      IncludeInvoiceNoteBinding binding_includeNote = IncludeInvoiceNoteBinding.bind(includeNote);

      id = R.id.includeOverall;
      View includeOverall = ViewBindings.findChildViewById(rootView, id);
      if (includeOverall == null) {
        break missingId;
      }
      IncludeInvoiceOverallBinding binding_includeOverall = IncludeInvoiceOverallBinding.bind(includeOverall);

      // The cast to ScrollView comes last, after all five sections have bound without error.
      return new InvoiceFragmentBinding((ScrollView) rootView, binding_includeClient, binding_includeInfo,
          binding_includeItems, binding_includeNote, binding_includeOverall);
    }
    // id here names the include itself, not a view inside it, because failures inside a shown
    // section throw from that section's own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
