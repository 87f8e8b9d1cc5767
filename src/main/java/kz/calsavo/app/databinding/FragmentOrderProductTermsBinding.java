/*
 * Binds the fragment_order_product_terms layout, whose root is a ConstraintLayout, to an object
 * with six non-null public final view fields. The inflate overloads create the tree and hand it to
 * bind. bind checks the ids in a fixed order and calls the private constructor only when all are
 * present. A single missing view aborts with a NullPointerException naming it.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentOrderProductTermsBinding implements ViewBinding {
  /**
   * Private root reference. getRoot() returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager cardsPager;

  @NonNull
  public final Button confirm;

  @NonNull
  public final CheckBox contractTermsCheck;

  @NonNull
  public final TextView contractTermsCheckText;

  @NonNull
  public final CheckBox productTermsCheck;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private FragmentOrderProductTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager cardsPager, @NonNull Button confirm,
      @NonNull CheckBox contractTermsCheck, @NonNull TextView contractTermsCheckText,
      @NonNull CheckBox productTermsCheck, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.cardsPager = cardsPager;
    this.confirm = confirm;
    this.contractTermsCheck = contractTermsCheck;
    this.contractTermsCheckText = contractTermsCheckText;
    this.productTermsCheck = productTermsCheck;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderProductTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderProductTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the layout's own top view. A non-null parent only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_order_product_terms, parent, false);
    // parent must be non-null here, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderProductTermsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      // Ids are checked top to bottom. For example, if confirm and product_terms_check were both
      // absent, only confirm would be reported.
      id = R.id.cardsPager;
      ViewPager cardsPager = ViewBindings.findChildViewById(rootView, id);
      if (cardsPager == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.contract_terms_check;
      CheckBox contractTermsCheck = ViewBindings.findChildViewById(rootView, id);
      if (contractTermsCheck == null) {
        break missingId;
      }

      id = R.id.contract_terms_check_text;
      TextView contractTermsCheckText = ViewBindings.findChildViewById(rootView, id);
      if (contractTermsCheckText == null) {
        break missingId;
      }

      id = R.id.product_terms_check;
      CheckBox productTermsCheck = ViewBindings.findChildViewById(rootView, id);
      if (productTermsCheck == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all six views exist. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentOrderProductTermsBinding((ConstraintLayout) rootView, cardsPager, confirm,
          contractTermsCheck, contractTermsCheckText, productTermsCheck, toolbarLayout);
    }
    // id is left at the failed lookup. getResourceName turns it into a readable package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
