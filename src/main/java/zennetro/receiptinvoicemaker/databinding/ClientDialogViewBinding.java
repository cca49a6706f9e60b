/*
 * Binds the client dialog layout by finding its five text inputs and two image views by id,
 * storing them in final fields, and returning its LinearLayout root from getRoot. inflate builds
 * the layout and delegates to bind. bind stops at the first missing view with a
 * NullPointerException naming that view's resource.
 */
package zennetro.receiptinvoicemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zennetro.receiptinvoicemaker.R;

/**
 * Holds typed references to the views of R.layout.client_dialog_view, resolved in bind.
 */
public final class ClientDialogViewBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout must keep a LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText clientAddress;

  @NonNull
  public final ImageView clientClose;

  @NonNull
  public final EditText clientEmail;

  @NonNull
  public final EditText clientName;

  @NonNull
  public final EditText clientNote;

  @NonNull
  public final EditText clientPhone;

  @NonNull
  public final ImageView clientSave;

  /**
   * Reached only from bind, once all seven views have been found.
   */
  private ClientDialogViewBinding(@NonNull LinearLayout rootView, @NonNull EditText clientAddress,
      @NonNull ImageView clientClose, @NonNull EditText clientEmail, @NonNull EditText clientName,
      @NonNull EditText clientNote, @NonNull EditText clientPhone, @NonNull ImageView clientSave) {
    this.rootView = rootView;
    this.clientAddress = clientAddress;
    this.clientClose = clientClose;
    this.clientEmail = clientEmail;
    this.clientName = clientName;
    this.clientNote = clientNote;
    this.clientPhone = clientPhone;
    this.clientSave = clientSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added to parent below instead,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.client_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // A break skips straight to the error below, with id still naming the view that was not found.
    missingId: {
      // Checks run in name order, from clientAddress to clientSave; with clientNote and clientSave
      // both absent, the message reports clientNote.
      id = R.id.clientAddress;
      EditText clientAddress = ViewBindings.findChildViewById(rootView, id);
      if (clientAddress == null) {
        break missingId;
      }

      id = R.id.clientClose;
      ImageView clientClose = ViewBindings.findChildViewById(rootView, id);
      if (clientClose == null) {
        break missingId;
      }

      id = R.id.clientEmail;
      EditText clientEmail = ViewBindings.findChildViewById(rootView, id);
      if (clientEmail == null) {
        break missingId;
      }

      id = R.id.clientName;
      EditText clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.clientNote;
      EditText clientNote = ViewBindings.findChildViewById(rootView, id);
      if (clientNote == null) {
        break missingId;
      }

      id = R.id.clientPhone;
      EditText clientPhone = ViewBindings.findChildViewById(rootView, id);
      if (clientPhone == null) {
        break missingId;
      }

      id = R.id.clientSave;
      ImageView clientSave = ViewBindings.findChildViewById(rootView, id);
      if (clientSave == null) {
        break missingId;
      }

      return new ClientDialogViewBinding((LinearLayout) rootView, clientAddress, clientClose,
          clientEmail, clientName, clientNote, clientPhone, clientSave);
    }
    // Converts the id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
