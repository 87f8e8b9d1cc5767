/*
 * Collects the views of the fragment_open_credit layout into one object whose thirteen public
 * final fields are never null. Both inflate overloads end in bind. bind looks up each child id
 * under the root and calls the private constructor only once every lookup has succeeded. If any
 * view is missing, construction stops with a NullPointerException that names the first absent id.
 * getRoot() returns the LinearLayout that all the fields were found under.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentOpenCreditBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so that getRoot() can narrow the return type of ViewBinding. The field
   * is private, so the only way to read it is through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager cardsPager;

  @NonNull
  public final Button choose;

  @NonNull
  public final TextView creditMaxAmount;

  @NonNull
  public final TextView creditMaxAmountLabel;

  @NonNull
  public final TextView creditMinAmount;

  @NonNull
  public final TextView creditMinAmountLabel;

  @NonNull
  public final TextView creditPeriod;

  @NonNull
  public final TextView creditPeriodLabel;

  @NonNull
  public final RadioButton mastercardRadio;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final RadioButton visaRadio;

  /**
   * Private, so every instance comes from bind, after all arguments have been checked for null.
   * The constructor only stores the references and does nothing to the views.
   */
  private FragmentOpenCreditBinding(@NonNull LinearLayout rootView, @NonNull ViewPager cardsPager,
      @NonNull Button choose, @NonNull TextView creditMaxAmount,
      @NonNull TextView creditMaxAmountLabel, @NonNull TextView creditMinAmount,
      @NonNull TextView creditMinAmountLabel, @NonNull TextView creditPeriod,
      @NonNull TextView creditPeriodLabel, @NonNull RadioButton mastercardRadio,
      @NonNull TextView productDescription, @NonNull RadioGroup radioGroup,
      @NonNull MaterialToolbar toolbarLayout, @NonNull RadioButton visaRadio) {
    this.rootView = rootView;
    this.cardsPager = cardsPager;
    this.choose = choose;
    this.creditMaxAmount = creditMaxAmount;
    this.creditMaxAmountLabel = creditMaxAmountLabel;
    this.creditMinAmount = creditMinAmount;
    this.creditMinAmountLabel = creditMinAmountLabel;
    this.creditPeriod = creditPeriod;
    this.creditPeriodLabel = creditPeriodLabel;
    this.mastercardRadio = mastercardRadio;
    this.productDescription = productDescription;
    this.radioGroup = radioGroup;
    this.toolbarLayout = toolbarLayout;
    this.visaRadio = visaRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent. A non-null parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.fragment_open_credit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through bind, so a layout that lacks any required id fails at
    // inflation instead of later, at first use.
    return bind(root);
  }

  @NonNull
  public static FragmentOpenCreditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      // The lookup order is fixed. If both credit_min_amount and visaRadio were absent, the block
      // would exit at credit_min_amount, and only that id would appear in the message.
      id = R.id.cardsPager;
      ViewPager cardsPager = ViewBindings.findChildViewById(rootView, id);
      if (cardsPager == null) {
        break missingId;
      }

      id = R.id.choose;
      Button choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.credit_max_amount;
      TextView creditMaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (creditMaxAmount == null) {
        break missingId;
      }

      id = R.id.credit_max_amount_label;
      TextView creditMaxAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditMaxAmountLabel == null) {
        break missingId;
      }

      id = R.id.credit_min_amount;
      TextView creditMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (creditMinAmount == null) {
        break missingId;
      }

      id = R.id.credit_min_amount_label;
      TextView creditMinAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditMinAmountLabel == null) {
        break missingId;
      }

      id = R.id.credit_period;
      TextView creditPeriod = ViewBindings.findChildViewById(rootView, id);
      if (creditPeriod == null) {
        break missingId;
      }

      id = R.id.credit_period_label;
      TextView creditPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditPeriodLabel == null) {
        break missingId;
      }

      id = R.id.mastercardRadio;
      RadioButton mastercardRadio = ViewBindings.findChildViewById(rootView, id);
      if (mastercardRadio == null) {
        break missingId;
      }

      id = R.id.productDescription;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.visaRadio;
      RadioButton visaRadio = ViewBindings.findChildViewById(rootView, id);
      if (visaRadio == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast assumes the layout root
      // is a LinearLayout and throws ClassCastException if it is not.
      return new FragmentOpenCreditBinding((LinearLayout) rootView, cardsPager, choose,
          creditMaxAmount, creditMaxAmountLabel, creditMinAmount, creditMinAmountLabel,
          creditPeriod, creditPeriodLabel, mastercardRadio, productDescription, radioGroup,
          toolbarLayout, visaRadio);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than return null, so it keeps its @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
