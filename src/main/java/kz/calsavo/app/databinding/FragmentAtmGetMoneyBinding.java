/*
 * Binds the ATM get-money layout, whose root is a ConstraintLayout, to typed references for an
 * image, four text views and a toolbar. The inflate overloads build the layout and call bind. bind
 * finds the six children in a fixed order and throws a NullPointerException naming the first ID it
 * cannot find. A binding is therefore only returned when all six exist.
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

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentAtmGetMoneyBinding implements ViewBinding {
  /**
   * The root is returned by getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView atmTransferImage;

  @NonNull
  public final TextView codeExpireTimeTV;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final TextView enterCodeDescriptionTV;

  @NonNull
  public final TextView enterCodeTextView;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Only bind reaches this constructor, once all six lookups have succeeded.
   */
  private FragmentAtmGetMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView atmTransferImage, @NonNull TextView codeExpireTimeTV,
      @NonNull TextView codeTextView, @NonNull TextView enterCodeDescriptionTV,
      @NonNull TextView enterCodeTextView, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.atmTransferImage = atmTransferImage;
    this.codeExpireTimeTV = codeExpireTimeTV;
    this.codeTextView = codeTextView;
    this.enterCodeDescriptionTV = enterCodeDescriptionTV;
    this.enterCodeTextView = enterCodeTextView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAtmGetMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAtmGetMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true, parent must be non-null for the
    // addView step that follows.
    View root = inflater.inflate(R.layout.fragment_atm_get_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAtmGetMoneyBinding bind(@NonNull View rootView) {
    // This variable carries the current ID into the error path, so after a break it names the view
    // that failed.
    int id;
    missingId: {
      // Lookups run in the order atmTransferImage, codeExpireTimeTV, codeTextView,
      // enterCodeDescriptionTV, enterCodeTextView, toolbarLayout. With several views missing, only
      // the earliest one in this order is reported.
      id = R.id.atmTransferImage;
      // findChildViewById returns null when no view under the root has this ID. A view with the ID
      // but of a non-ImageView class fails with a ClassCastException instead.
      ImageView atmTransferImage = ViewBindings.findChildViewById(rootView, id);
      if (atmTransferImage == null) {
        break missingId;
      }

      id = R.id.codeExpireTimeTV;
      TextView codeExpireTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (codeExpireTimeTV == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.enterCodeDescriptionTV;
      TextView enterCodeDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeDescriptionTV == null) {
        break missingId;
      }

      id = R.id.enterCodeTextView;
      TextView enterCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeTextView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root's type is only checked by this cast, which throws a ClassCastException for
      // anything but a ConstraintLayout.
      return new FragmentAtmGetMoneyBinding((ConstraintLayout) rootView, atmTransferImage,
          codeExpireTimeTV, codeTextView, enterCodeDescriptionTV, enterCodeTextView, toolbarLayout);
    }
    // The int ID is resolved to its package:id/entry name so that the message identifies the
    // missing view, for example "<package>:id/codeTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
