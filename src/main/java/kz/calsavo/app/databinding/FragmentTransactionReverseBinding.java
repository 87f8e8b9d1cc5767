/*
 * Holds typed references to the views of the fragment_transaction_reverse layout, which has a
 * ConstraintLayout root, a Button, two CustomCard views, an InputLayoutView, a MaterialToolbar and
 * two TextViews. Both inflate overloads end in bind, which looks up every child by ID. It either
 * builds the object through the private constructor or throws, so each public field of a returned
 * instance is set and non-null.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.InputLayoutView;
import kz.calsavo.app.ui.forte_ui_kit.CustomCard;

public final class FragmentTransactionReverseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final CustomCard cardFromView;

  @NonNull
  public final CustomCard cardToView;

  @NonNull
  public final InputLayoutView inputSum;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtTo;

  /**
   * Private, so bind is the only caller. Arguments are positional, and cardFromView/cardToView
   * share a type, as do txtFrom/txtTo, so a swapped pair would still compile.
   */
  private FragmentTransactionReverseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTransfer, @NonNull CustomCard cardFromView,
      @NonNull CustomCard cardToView, @NonNull InputLayoutView inputSum,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtFrom, @NonNull TextView txtTo) {
    this.rootView = rootView;
    this.btnTransfer = btnTransfer;
    this.cardFromView = cardFromView;
    this.cardToView = cardToView;
    this.inputSum = inputSum;
    this.toolbar = toolbar;
    this.txtFrom = txtFrom;
    this.txtTo = txtTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionReverseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionReverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root. A non-null parent still supplies layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_transaction_reverse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionReverseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Any break skips the return and reaches the throw with id still holding the ID just tried.
    // Children are checked in alphabetical field order, so if btnTransfer is found but
    // cardFromView is not, the message names cardFromView.
    missingId: {
      id = R.id.btnTransfer;
      Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.cardFromView;
      CustomCard cardFromView = ViewBindings.findChildViewById(rootView, id);
      if (cardFromView == null) {
        break missingId;
      }

      id = R.id.cardToView;
      CustomCard cardToView = ViewBindings.findChildViewById(rootView, id);
      if (cardToView == null) {
        break missingId;
      }

      id = R.id.inputSum;
      InputLayoutView inputSum = ViewBindings.findChildViewById(rootView, id);
      if (inputSum == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtFrom;
      TextView txtFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      id = R.id.txtTo;
      TextView txtTo = ViewBindings.findChildViewById(rootView, id);
      if (txtTo == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // here, after all seven lookups succeed.
      return new FragmentTransactionReverseBinding((ConstraintLayout) rootView, btnTransfer,
          cardFromView, cardToView, inputSum, toolbar, txtFrom, txtTo);
    }
    // Turns the numeric ID into a readable name such as "kz.calsavo.app:id/btnTransfer" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
