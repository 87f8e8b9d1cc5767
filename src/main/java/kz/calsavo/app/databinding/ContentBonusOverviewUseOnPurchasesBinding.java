/*
 * Binds the section with the switch for spending bonus on purchases, its card and label, a divider
 * and two text views. The layout is inflated into the caller's parent, and bind then looks the six
 * views up by id under that parent, which also becomes the binding's root. The ids are snake_case
 * resource names, while the fields use camelCase versions of the same names. bind returns a
 * binding only when every id is found; otherwise it throws, naming the first missing id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ContentBonusOverviewUseOnPurchasesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView bonusCannotBeSpentWithCredits;

  @NonNull
  public final AppCompatTextView bonusEquation;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SwitchCompat spendBonusOnPurchase;

  @NonNull
  public final ConstraintLayout spendBonusOnPurchaseCard;

  @NonNull
  public final AppCompatTextView spendBonusOnPurchaseLabel;

  private ContentBonusOverviewUseOnPurchasesBinding(@NonNull View rootView,
      @NonNull AppCompatTextView bonusCannotBeSpentWithCredits,
      @NonNull AppCompatTextView bonusEquation, @NonNull View divider,
      @NonNull SwitchCompat spendBonusOnPurchase,
      @NonNull ConstraintLayout spendBonusOnPurchaseCard,
      @NonNull AppCompatTextView spendBonusOnPurchaseLabel) {
    this.rootView = rootView;
    this.bonusCannotBeSpentWithCredits = bonusCannotBeSpentWithCredits;
    this.bonusEquation = bonusEquation;
    this.divider = divider;
    this.spendBonusOnPurchase = spendBonusOnPurchase;
    this.spendBonusOnPurchaseCard = spendBonusOnPurchaseCard;
    this.spendBonusOnPurchaseLabel = spendBonusOnPurchaseLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBonusOverviewUseOnPurchasesBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone does not reject null at run time, so this check throws a
    // NullPointerException naming the argument before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent and returns parent, so the result is dropped and bind
    // is run on the parent itself.
    inflater.inflate(R.layout.content_bonus_overview_use_on_purchases, parent);
    return bind(parent);
  }

  @NonNull
  public static ContentBonusOverviewUseOnPurchasesBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it names the id whose view was not found.
    int id;
    missingId: {
      // Lookups use the snake_case resource id, and the result is stored under the camelCase name
      // of the same resource.
      id = R.id.bonus_cannot_be_spent_with_credits;
      AppCompatTextView bonusCannotBeSpentWithCredits = ViewBindings.findChildViewById(rootView, id);
      if (bonusCannotBeSpentWithCredits == null) {
        break missingId;
      }

      id = R.id.bonus_equation;
      AppCompatTextView bonusEquation = ViewBindings.findChildViewById(rootView, id);
      if (bonusEquation == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.spend_bonus_on_purchase;
      // The type comes from this assignment, so a view with this id that is not a SwitchCompat
      // fails with ClassCastException rather than the missing-view message.
      SwitchCompat spendBonusOnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (spendBonusOnPurchase == null) {
        break missingId;
      }

      id = R.id.spend_bonus_on_purchase_card;
      ConstraintLayout spendBonusOnPurchaseCard = ViewBindings.findChildViewById(rootView, id);
      if (spendBonusOnPurchaseCard == null) {
        break missingId;
      }

      id = R.id.spend_bonus_on_purchase_label;
      AppCompatTextView spendBonusOnPurchaseLabel = ViewBindings.findChildViewById(rootView, id);
      if (spendBonusOnPurchaseLabel == null) {
        break missingId;
      }

      // Reached only when all six lookups return views, so every public field is non-null.
      return new ContentBonusOverviewUseOnPurchasesBinding(rootView, bonusCannotBeSpentWithCredits,
          bonusEquation, divider, spendBonusOnPurchase, spendBonusOnPurchaseCard,
          spendBonusOnPurchaseLabel);
    }
    // Builds the exception message from the resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
