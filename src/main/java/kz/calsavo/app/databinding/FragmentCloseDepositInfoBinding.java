/*
 * Binds the views of the fragment_close_deposit_info layout to typed fields. There are ten
 * children: a button, a title and icon, an IBAN text view, an info layout, an error layout with
 * its own icon, title and subtitle, and the toolbar. inflate builds the view tree and passes the
 * root to bind. bind looks up every child under the root and throws naming the first id not found.
 * If all are present, it passes them to the private constructor. The binding holds both the info
 * and the error views, but sets no visibility or content itself.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentCloseDepositInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeDepositInfoButton;

  @NonNull
  public final ImageView closeDepositInfoErrorIcon;

  @NonNull
  public final LinearLayout closeDepositInfoErrorLayout;

  @NonNull
  public final TextView closeDepositInfoErrorSubtitle;

  @NonNull
  public final TextView closeDepositInfoErrorTitle;

  @NonNull
  public final ImageView closeDepositInfoIcon;

  @NonNull
  public final TextView closeDepositInfoTitle;

  @NonNull
  public final TextView depositIban;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private and reached only from bind. The argument order matches the field order and the lookup
   * order in bind, so adding a view means changing all three together.
   */
  private FragmentCloseDepositInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeDepositInfoButton, @NonNull ImageView closeDepositInfoErrorIcon,
      @NonNull LinearLayout closeDepositInfoErrorLayout,
      @NonNull TextView closeDepositInfoErrorSubtitle, @NonNull TextView closeDepositInfoErrorTitle,
      @NonNull ImageView closeDepositInfoIcon, @NonNull TextView closeDepositInfoTitle,
      @NonNull TextView depositIban, @NonNull LinearLayout infoLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.closeDepositInfoButton = closeDepositInfoButton;
    this.closeDepositInfoErrorIcon = closeDepositInfoErrorIcon;
    this.closeDepositInfoErrorLayout = closeDepositInfoErrorLayout;
    this.closeDepositInfoErrorSubtitle = closeDepositInfoErrorSubtitle;
    this.closeDepositInfoErrorTitle = closeDepositInfoErrorTitle;
    this.closeDepositInfoIcon = closeDepositInfoIcon;
    this.closeDepositInfoTitle = closeDepositInfoTitle;
    this.depositIban = depositIban;
    this.infoLayout = infoLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseDepositInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root comes back detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseDepositInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here, because attachToRoot is false. With
    // attachToParent true, addView attaches the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_close_deposit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseDepositInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      // Ten lookups run in sequence, and each returns a view found under rootView or null. The
      // first null ends the block, so later ids are not checked at all.
      id = R.id.close_deposit_info_button;
      Button closeDepositInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDepositInfoButton == null) {
        break missingId;
      }

      id = R.id.close_deposit_info_error_icon;
      ImageView closeDepositInfoErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeDepositInfoErrorIcon == null) {
        break missingId;
      }

      id = R.id.close_deposit_info_error_layout;
      LinearLayout closeDepositInfoErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeDepositInfoErrorLayout == null) {
        break missingId;
      }

      id = R.id.close_deposit_info_error_subtitle;
      TextView closeDepositInfoErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (closeDepositInfoErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.close_deposit_info_error_title;
      TextView closeDepositInfoErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (closeDepositInfoErrorTitle == null) {
        break missingId;
      }

      id = R.id.close_deposit_info_icon;
      ImageView closeDepositInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeDepositInfoIcon == null) {
        break missingId;
      }

      id = R.id.close_deposit_info_title;
      TextView closeDepositInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (closeDepositInfoTitle == null) {
        break missingId;
      }

      // deposit_iban is looked up like the other text views. No formatting or checking of the text
      // happens in this class.
      id = R.id.deposit_iban;
      TextView depositIban = ViewBindings.findChildViewById(rootView, id);
      if (depositIban == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all ten lookups passed. A root of
      // another type therefore fails with ClassCastException only when no child is missing.
      return new FragmentCloseDepositInfoBinding((ConstraintLayout) rootView, closeDepositInfoButton,
          closeDepositInfoErrorIcon, closeDepositInfoErrorLayout, closeDepositInfoErrorSubtitle,
          closeDepositInfoErrorTitle, closeDepositInfoIcon, closeDepositInfoTitle, depositIban,
          infoLayout, toolbar);
    }
    // For example, if close_deposit_info_error_title and info_layout are both absent, the block
    // breaks at the error title, so its resource name is in the message and info_layout goes
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
