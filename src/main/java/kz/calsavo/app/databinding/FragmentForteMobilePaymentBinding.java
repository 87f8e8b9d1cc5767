/*
 * Gives typed access to the 22 named views of the fragment_forte_mobile_payment layout, whose root
 * is a LinearLayout. Callers reach bind either through inflate or directly with an existing root.
 * bind resolves every view under that root in field order and builds the binding only when all are
 * present; otherwise it throws, naming the first missing id. The instance holds no other state, so
 * every field stays non-null and fixed for its lifetime.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.TextToggleButton;

public final class FragmentForteMobilePaymentBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; getRoot returns it so the host can attach
   * this tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView cardPurchases;

  @NonNull
  public final TextView currentDiscountText;

  @NonNull
  public final TextView discountAvailableDateText;

  /**
   * A ConstraintLayout Group is itself a View, and setting its visibility is applied to every view
   * it references, so callers can show or hide that set at once instead of view by view.
   */
  @NonNull
  public final Group discountAvailableGroup;

  /**
   * A ConstraintLayout nested below the LinearLayout root, bound separately from rootView so it
   * can be addressed directly.
   */
  @NonNull
  public final ConstraintLayout forteMobileConstraint;

  @NonNull
  public final ImageView forteMobileIconImage;

  /**
   * ScrollView permits only one direct child, so any view placed inside it in the layout has to go
   * under that child.
   */
  @NonNull
  public final ScrollView forteMobileScrollView;

  @NonNull
  public final TextView labelBalanceText;

  @NonNull
  public final TextView labelCardPurchases;

  @NonNull
  public final TextView labelDiscountAvailableDate;

  @NonNull
  public final TextView labelLeftAmount;

  @NonNull
  public final TextView labelPhoneNumberText;

  @NonNull
  public final TextView labelTariff;

  @NonNull
  public final TextView labelTariffDiscountTerms;

  /**
   * Works like discountAvailableGroup: visibility set on this Group is pushed to the views it
   * references.
   */
  @NonNull
  public final Group leftAmountGroup;

  @NonNull
  public final TextView leftAmountText;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final Button replenishBtn;

  @NonNull
  public final TextToggleButton showMore;

  @NonNull
  public final RecyclerView tariffDiscountTermsRecycler;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Twenty-three arguments, many of them TextView, map position by position onto the fields.
   * Swapping two arguments of the same type still compiles but binds the wrong views, so the order
   * must match both the fields and the call in bind.
   */
  private FragmentForteMobilePaymentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView balanceText, @NonNull TextView cardPurchases,
      @NonNull TextView currentDiscountText, @NonNull TextView discountAvailableDateText,
      @NonNull Group discountAvailableGroup, @NonNull ConstraintLayout forteMobileConstraint,
      @NonNull ImageView forteMobileIconImage, @NonNull ScrollView forteMobileScrollView,
      @NonNull TextView labelBalanceText, @NonNull TextView labelCardPurchases,
      @NonNull TextView labelDiscountAvailableDate, @NonNull TextView labelLeftAmount,
      @NonNull TextView labelPhoneNumberText, @NonNull TextView labelTariff,
      @NonNull TextView labelTariffDiscountTerms, @NonNull Group leftAmountGroup,
      @NonNull TextView leftAmountText, @NonNull TextView phoneNumberText,
      @NonNull Button replenishBtn, @NonNull TextToggleButton showMore,
      @NonNull RecyclerView tariffDiscountTermsRecycler,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.cardPurchases = cardPurchases;
    this.currentDiscountText = currentDiscountText;
    this.discountAvailableDateText = discountAvailableDateText;
    this.discountAvailableGroup = discountAvailableGroup;
    this.forteMobileConstraint = forteMobileConstraint;
    this.forteMobileIconImage = forteMobileIconImage;
    this.forteMobileScrollView = forteMobileScrollView;
    this.labelBalanceText = labelBalanceText;
    this.labelCardPurchases = labelCardPurchases;
    this.labelDiscountAvailableDate = labelDiscountAvailableDate;
    this.labelLeftAmount = labelLeftAmount;
    this.labelPhoneNumberText = labelPhoneNumberText;
    this.labelTariff = labelTariff;
    this.labelTariffDiscountTerms = labelTariffDiscountTerms;
    this.leftAmountGroup = leftAmountGroup;
    this.leftAmountText = leftAmountText;
    this.phoneNumberText = phoneNumberText;
    this.replenishBtn = replenishBtn;
    this.showMore = showMore;
    this.tariffDiscountTermsRecycler = tariffDiscountTermsRecycler;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so the root gets no parent-derived layout params and is
   * left unattached.
   */
  @NonNull
  public static FragmentForteMobilePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it; with false,
   * parent only shapes the root's layout params, and the root stays detached for the caller to
   * add.
   */
  @NonNull
  public static FragmentForteMobilePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Every id looked up in bind must exist somewhere under this layout's root, or bind throws.
    View root = inflater.inflate(R.layout.fragment_forte_mobile_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForteMobilePaymentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the alphabetical order of the fields, so when several ids are absent only the
    // earliest is reported, for example balanceText ahead of cardPurchases. id is reassigned
    // before each search for that reason.
    missingId: {
      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.cardPurchases;
      TextView cardPurchases = ViewBindings.findChildViewById(rootView, id);
      if (cardPurchases == null) {
        break missingId;
      }

      id = R.id.currentDiscountText;
      TextView currentDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (currentDiscountText == null) {
        break missingId;
      }

      id = R.id.discountAvailableDateText;
      TextView discountAvailableDateText = ViewBindings.findChildViewById(rootView, id);
      if (discountAvailableDateText == null) {
        break missingId;
      }

      id = R.id.discountAvailableGroup;
      // Groups are found like any other view because they sit in the view hierarchy as ordinary
      // children.
      Group discountAvailableGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountAvailableGroup == null) {
        break missingId;
      }

      id = R.id.forteMobileConstraint;
      ConstraintLayout forteMobileConstraint = ViewBindings.findChildViewById(rootView, id);
      if (forteMobileConstraint == null) {
        break missingId;
      }

      id = R.id.forteMobileIconImage;
      ImageView forteMobileIconImage = ViewBindings.findChildViewById(rootView, id);
      if (forteMobileIconImage == null) {
        break missingId;
      }

      id = R.id.forteMobileScrollView;
      ScrollView forteMobileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (forteMobileScrollView == null) {
        break missingId;
      }

      id = R.id.labelBalanceText;
      TextView labelBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (labelBalanceText == null) {
        break missingId;
      }

      id = R.id.labelCardPurchases;
      TextView labelCardPurchases = ViewBindings.findChildViewById(rootView, id);
      if (labelCardPurchases == null) {
        break missingId;
      }

      id = R.id.labelDiscountAvailableDate;
      TextView labelDiscountAvailableDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDiscountAvailableDate == null) {
        break missingId;
      }

      id = R.id.labelLeftAmount;
      TextView labelLeftAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelLeftAmount == null) {
        break missingId;
      }

      id = R.id.labelPhoneNumberText;
      TextView labelPhoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (labelPhoneNumberText == null) {
        break missingId;
      }

      id = R.id.labelTariff;
      TextView labelTariff = ViewBindings.findChildViewById(rootView, id);
      if (labelTariff == null) {
        break missingId;
      }

      id = R.id.labelTariffDiscountTerms;
      TextView labelTariffDiscountTerms = ViewBindings.findChildViewById(rootView, id);
      if (labelTariffDiscountTerms == null) {
        break missingId;
      }

      id = R.id.leftAmountGroup;
      Group leftAmountGroup = ViewBindings.findChildViewById(rootView, id);
      if (leftAmountGroup == null) {
        break missingId;
      }

      id = R.id.leftAmountText;
      TextView leftAmountText = ViewBindings.findChildViewById(rootView, id);
      if (leftAmountText == null) {
        break missingId;
      }

      id = R.id.phoneNumberText;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.replenishBtn;
      Button replenishBtn = ViewBindings.findChildViewById(rootView, id);
      if (replenishBtn == null) {
        break missingId;
      }

      id = R.id.showMore;
      // The generic lookup result is cast on assignment, so if the layout declares a view under
      // R.id.showMore that is not a TextToggleButton, this line throws ClassCastException rather
      // than taking the missing-id path.
      TextToggleButton showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.tariffDiscountTermsRecycler;
      RecyclerView tariffDiscountTermsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tariffDiscountTermsRecycler == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null. The LinearLayout cast ties this
      // binding to the layout's root type and throws ClassCastException if that root changes.
      return new FragmentForteMobilePaymentBinding((LinearLayout) rootView, balanceText, cardPurchases,
          currentDiscountText, discountAvailableDateText, discountAvailableGroup,
          forteMobileConstraint, forteMobileIconImage, forteMobileScrollView, labelBalanceText,
          labelCardPurchases, labelDiscountAvailableDate, labelLeftAmount, labelPhoneNumberText,
          labelTariff, labelTariffDiscountTerms, leftAmountGroup, leftAmountText, phoneNumberText,
          replenishBtn, showMore, tariffDiscountTermsRecycler, toolbarLayout);
    }
    // getResourceName converts the stored int into a package:type/entry string; with replenishBtn
    // absent, for example, the message ends in id/replenishBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
