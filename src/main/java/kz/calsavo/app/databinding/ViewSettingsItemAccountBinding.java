/*
 * Binds a settings list item whose ConstraintLayout root carries three ImageViews (chevron,
 * sourceAva, sourcePaymentSystem) and three TextViews (sourceCardName, sourceCardNumber,
 * sourceLabel). inflate works as in the other self-rooted bindings: it inflates the layout
 * detached, optionally adds the root to the parent, and calls bind. bind checks chevron, takes the
 * root as sourceAccount, and then checks the remaining five children. The binding exposes the root
 * both through getRoot and through sourceAccount.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ViewSettingsItemAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  /**
   * Refers to the same object as rootView, so changes made through either field affect a single
   * view.
   */
  @NonNull
  public final ConstraintLayout sourceAccount;

  @NonNull
  public final ImageView sourceAva;

  @NonNull
  public final TextView sourceCardName;

  @NonNull
  public final TextView sourceCardNumber;

  @NonNull
  public final TextView sourceLabel;

  @NonNull
  public final ImageView sourcePaymentSystem;

  private ViewSettingsItemAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevron, @NonNull ConstraintLayout sourceAccount,
      @NonNull ImageView sourceAva, @NonNull TextView sourceCardName,
      @NonNull TextView sourceCardNumber, @NonNull TextView sourceLabel,
      @NonNull ImageView sourcePaymentSystem) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.sourceAccount = sourceAccount;
    this.sourceAva = sourceAva;
    this.sourceCardName = sourceCardName;
    this.sourceCardNumber = sourceCardNumber;
    this.sourceLabel = sourceLabel;
    this.sourcePaymentSystem = sourcePaymentSystem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an item not attached to any parent; the caller places getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root itself, which bind
    // then casts. parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.view_settings_item_account, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsItemAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView chevron = ViewBindings.findChildViewById(rootView, R.id.chevron);
      if (chevron == null) {
        id = R.id.chevron;
        break missingId;
      }

      // The root layout itself is the source account container
      ConstraintLayout sourceAccount = (ConstraintLayout) rootView;

      // This lookup and the ones after it run only when chevron was found. A missing chevron is
      // therefore reported before any other ID, and before the root cast can fail.
      ImageView sourceAva = ViewBindings.findChildViewById(rootView, R.id.sourceAva);
      if (sourceAva == null) {
        id = R.id.sourceAva;
        break missingId;
      }

      TextView sourceCardName = ViewBindings.findChildViewById(rootView, R.id.sourceCardName);
      if (sourceCardName == null) {
        id = R.id.sourceCardName;
        break missingId;
      }

      TextView sourceCardNumber = ViewBindings.findChildViewById(rootView, R.id.sourceCardNumber);
      if (sourceCardNumber == null) {
        id = R.id.sourceCardNumber;
        break missingId;
      }

      TextView sourceLabel = ViewBindings.findChildViewById(rootView, R.id.sourceLabel);
      if (sourceLabel == null) {
        id = R.id.sourceLabel;
        break missingId;
      }

      ImageView sourcePaymentSystem = ViewBindings.findChildViewById(rootView, R.id.sourcePaymentSystem);
      if (sourcePaymentSystem == null) {
        id = R.id.sourcePaymentSystem;
        break missingId;
      }

      // rootView is cast again here. Both casts yield the same object, so getRoot and
      // sourceAccount always match.
      return new ViewSettingsItemAccountBinding((ConstraintLayout) rootView, chevron, sourceAccount,
          sourceAva, sourceCardName, sourceCardNumber, sourceLabel, sourcePaymentSystem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
