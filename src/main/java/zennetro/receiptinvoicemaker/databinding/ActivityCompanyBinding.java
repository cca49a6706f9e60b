/*
 * Looks up each required view of the company layout by id once, keeps them in typed final fields,
 * and returns the ScrollView root from getRoot. The inflate methods build the layout and then call
 * bind, so every instance comes out of bind. A view missing from the layout stops bind with a
 * NullPointerException that names its resource.
 */
package zennetro.receiptinvoicemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.receiptinvoicemaker.R;

/**
 * Holds typed references to the views of R.layout.activity_company, resolved in bind.
 */
public final class ActivityCompanyBinding implements ViewBinding {
  /**
   * The inflated layout's top view; bind casts it to ScrollView, so a layout with any other root
   * type fails there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText cAddPaymentInfo;

  @NonNull
  public final EditText cAddress;

  @NonNull
  public final EditText cBankInfo;

  @NonNull
  public final EditText cCheckTo;

  /**
   * The one ImageView among the fields; the other ten are EditText inputs.
   */
  @NonNull
  public final ImageView cCompanyImage;

  @NonNull
  public final EditText cCompanyName;

  @NonNull
  public final EditText cEmail;

  @NonNull
  public final EditText cOwnerName;

  @NonNull
  public final EditText cPayPal;

  @NonNull
  public final EditText cPhoneNumber;

  @NonNull
  public final EditText cWebAddress;

  /**
   * Private, so instances come only from bind after all eleven lookups have succeeded, which is
   * why every field can be marked NonNull.
   */
  private ActivityCompanyBinding(@NonNull ScrollView rootView, @NonNull EditText cAddPaymentInfo,
      @NonNull EditText cAddress, @NonNull EditText cBankInfo, @NonNull EditText cCheckTo,
      @NonNull ImageView cCompanyImage, @NonNull EditText cCompanyName, @NonNull EditText cEmail,
      @NonNull EditText cOwnerName, @NonNull EditText cPayPal, @NonNull EditText cPhoneNumber,
      @NonNull EditText cWebAddress) {
    this.rootView = rootView;
    this.cAddPaymentInfo = cAddPaymentInfo;
    this.cAddress = cAddress;
    this.cBankInfo = cBankInfo;
    this.cCheckTo = cCheckTo;
    this.cCompanyImage = cCompanyImage;
    this.cCompanyName = cCompanyName;
    this.cEmail = cEmail;
    this.cOwnerName = cOwnerName;
    this.cPayPal = cPayPal;
    this.cPhoneNumber = cPhoneNumber;
    this.cWebAddress = cWebAddress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so parent still supplies layout params while
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_company, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // The labeled block lets every failed check jump to the single error path after it.
    missingId: {
      // Lookups run in name order, so with several views missing the message names the first by
      // name: if both cEmail and cAddress were absent, it would report cAddress.
      id = R.id.cAddPaymentInfo;
      EditText cAddPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (cAddPaymentInfo == null) {
        break missingId;
      }

      id = R.id.cAddress;
      EditText cAddress = ViewBindings.findChildViewById(rootView, id);
      if (cAddress == null) {
        break missingId;
      }

      id = R.id.cBankInfo;
      EditText cBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (cBankInfo == null) {
        break missingId;
      }

      id = R.id.cCheckTo;
      EditText cCheckTo = ViewBindings.findChildViewById(rootView, id);
      if (cCheckTo == null) {
        break missingId;
      }

      id = R.id.cCompanyImage;
      ImageView cCompanyImage = ViewBindings.findChildViewById(rootView, id);
      if (cCompanyImage == null) {
        break missingId;
      }

      id = R.id.cCompanyName;
      EditText cCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (cCompanyName == null) {
        break missingId;
      }

      id = R.id.cEmail;
      EditText cEmail = ViewBindings.findChildViewById(rootView, id);
      if (cEmail == null) {
        break missingId;
      }

      id = R.id.cOwnerName;
      EditText cOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (cOwnerName == null) {
        break missingId;
      }

      id = R.id.cPayPal;
      EditText cPayPal = ViewBindings.findChildViewById(rootView, id);
      if (cPayPal == null) {
        break missingId;
      }

      id = R.id.cPhoneNumber;
      EditText cPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (cPhoneNumber == null) {
        break missingId;
      }

      id = R.id.cWebAddress;
      EditText cWebAddress = ViewBindings.findChildViewById(rootView, id);
      if (cWebAddress == null) {
        break missingId;
      }

      return new ActivityCompanyBinding((ScrollView) rootView, cAddPaymentInfo, cAddress, cBankInfo,
          cCheckTo, cCompanyImage, cCompanyName, cEmail, cOwnerName, cPayPal, cPhoneNumber,
          cWebAddress);
    }
    // getResourceName turns the numeric id back into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
