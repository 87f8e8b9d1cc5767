/*
 * Binds the fragment_transfer_add_recipient_step_1 layout, a ConstraintLayout root with a
 * MaterialButton, two InputLayoutView fields and a MaterialToolbar. Both inflate overloads route
 * into bind, which constructs an instance only after every child is found by ID and throws
 * otherwise.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.InputLayoutView;

public final class FragmentTransferAddRecipientStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as MaterialButton, so the view with this ID must be a MaterialButton or a subclass; a
   * plain Button there fails the assignment cast in bind.
   */
  @NonNull
  public final MaterialButton btnCheck;

  @NonNull
  public final InputLayoutView inputViewIban;

  @NonNull
  public final InputLayoutView inputViewIin;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The two InputLayoutView arguments sit side by side, so swapping inputViewIban and inputViewIin
   * compiles but binds each field to the other view.
   */
  private FragmentTransferAddRecipientStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCheck, @NonNull InputLayoutView inputViewIban,
      @NonNull InputLayoutView inputViewIin, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.inputViewIban = inputViewIban;
    this.inputViewIin = inputViewIin;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferAddRecipientStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferAddRecipientStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned unattached so bind receives it directly. It is added to parent
    // only on request, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_transfer_add_recipient_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferAddRecipientStep1Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run btnCheck, inputViewIban, inputViewIin, toolbar. If only the toolbar is absent,
    // the first three succeed and the exception names toolbar.
    missingId: {
      id = R.id.btnCheck;
      MaterialButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.inputViewIban;
      InputLayoutView inputViewIban = ViewBindings.findChildViewById(rootView, id);
      if (inputViewIban == null) {
        break missingId;
      }

      id = R.id.inputViewIin;
      InputLayoutView inputViewIin = ViewBindings.findChildViewById(rootView, id);
      if (inputViewIin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new FragmentTransferAddRecipientStep1Binding((ConstraintLayout) rootView, btnCheck,
          inputViewIban, inputViewIin, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
