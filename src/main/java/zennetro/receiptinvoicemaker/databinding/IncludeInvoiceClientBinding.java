/*
 * Binds the client section of the invoice layout, a TextView and a MaterialButton inside a
 * LinearLayout root, found by id in bind and kept in final fields. inflate creates the layout and
 * passes it to bind. bind throws a NullPointerException naming the first view it cannot find.
 */
package zennetro.receiptinvoicemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import zennetro.receiptinvoicemaker.R;

/**
 * Holds typed references to the views of R.layout.include_invoice_client, resolved in bind.
 */
public final class IncludeInvoiceClientBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * In the tests this shows the chosen client's name, email and phone joined by commas.
   */
  @NonNull
  public final TextView iInvoiceClient;

  @NonNull
  public final MaterialButton iInvoiceItemAddClient;

  private IncludeInvoiceClientBinding(@NonNull LinearLayout rootView,
      @NonNull TextView iInvoiceClient, @NonNull MaterialButton iInvoiceItemAddClient) {
    this.rootView = rootView;
    this.iInvoiceClient = iInvoiceClient;
    this.iInvoiceItemAddClient = iInvoiceItemAddClient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInvoiceClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInvoiceClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_invoice_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeInvoiceClientBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id still set, so the message reports iInvoiceClient if the
    // text view is gone, otherwise iInvoiceItemAddClient.
    missingId: {
      id = R.id.iInvoiceClient;
      TextView iInvoiceClient = ViewBindings.findChildViewById(rootView, id);
      if (iInvoiceClient == null) {
        break missingId;
      }

      id = R.id.iInvoiceItemAddClient;
      MaterialButton iInvoiceItemAddClient = ViewBindings.findChildViewById(rootView, id);
      if (iInvoiceItemAddClient == null) {
        break missingId;
      }

      return new IncludeInvoiceClientBinding((LinearLayout) rootView, iInvoiceClient,
          iInvoiceItemAddClient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
