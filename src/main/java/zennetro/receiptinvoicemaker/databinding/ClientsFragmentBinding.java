/*
 * Binds the clients screen layout, a FrameLayout root holding an extended floating action button
 * and a RecyclerView, both looked up by id in bind. The inflate variants create the layout first.
 * If either view is absent, bind throws a NullPointerException carrying the missing view's
 * resource name.
 */
package zennetro.receiptinvoicemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import zennetro.receiptinvoicemaker.R;

/**
 * Holds typed references to the views of R.layout.clients_fragment, resolved in bind.
 */
public final class ClientsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton clientsCreate;

  @NonNull
  public final RecyclerView clientsRecycler;

  /**
   * Only bind constructs this, after both lookups succeed.
   */
  private ClientsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ExtendedFloatingActionButton clientsCreate, @NonNull RecyclerView clientsRecycler) {
    this.rootView = rootView;
    this.clientsCreate = clientsCreate;
    this.clientsRecycler = clientsRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so passing attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.clients_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error path can name whichever view broke out of the
    // block.
    missingId: {
      id = R.id.clientsCreate;
      ExtendedFloatingActionButton clientsCreate = ViewBindings.findChildViewById(rootView, id);
      if (clientsCreate == null) {
        break missingId;
      }

      id = R.id.clientsRecycler;
      RecyclerView clientsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (clientsRecycler == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ClientsFragmentBinding((FrameLayout) rootView, clientsCreate, clientsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
