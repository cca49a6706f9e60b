/*
 * Wraps an inflated settings_fragment tree and gives callers its LinearLayout root, one text view
 * and two edit texts as typed fields. The inflate overloads build the tree and pass it to bind.
 * bind finds the three children by ID in order and throws a NullPointerException naming the first
 * one that is absent.
 */
package zennetro.receiptinvoicemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.receiptinvoicemaker.R;

public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setCompanyData;

  /**
   * The lookup result is assigned to an EditText, so a view with this ID that is not an EditText
   * throws ClassCastException in bind instead of producing the missing-view message.
   */
  @NonNull
  public final EditText setInvoiceCurrency;

  @NonNull
  public final EditText setInvoicePrefix;

  private SettingsFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView setCompanyData,
      @NonNull EditText setInvoiceCurrency, @NonNull EditText setInvoicePrefix) {
    this.rootView = rootView;
    this.setCompanyData = setCompanyData;
    this.setInvoiceCurrency = setInvoiceCurrency;
    this.setInvoicePrefix = setInvoicePrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below by hand, so attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // setCompanyData is checked first, then setInvoiceCurrency, then setInvoicePrefix. After a
    // break, id holds the first ID in that order that was not found.
    missingId: {
      id = R.id.setCompanyData;
      TextView setCompanyData = ViewBindings.findChildViewById(rootView, id);
      if (setCompanyData == null) {
        break missingId;
      }

      id = R.id.setInvoiceCurrency;
      EditText setInvoiceCurrency = ViewBindings.findChildViewById(rootView, id);
      if (setInvoiceCurrency == null) {
        break missingId;
      }

      id = R.id.setInvoicePrefix;
      EditText setInvoicePrefix = ViewBindings.findChildViewById(rootView, id);
      if (setInvoicePrefix == null) {
        break missingId;
      }

      return new SettingsFragmentBinding((LinearLayout) rootView, setCompanyData,
          setInvoiceCurrency, setInvoicePrefix);
    }
    // The message carries the resource name, for example package:id/setInvoicePrefix, instead of
    // the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
