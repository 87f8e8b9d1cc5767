/*
 * Gathers the views of the complex-service payment screen: amount input, balance error, service
 * icon, name and details, recipient and total texts, a continue button, a scroll view and a
 * toolbar. Two included layouts are wrapped in their own binding types. bind looks up sixteen
 * child views in a fixed order, passing each included view to its binding's bind. It constructs
 * the instance only when every lookup succeeds and otherwise throws, naming the first missing ID.
 * Both inflate overloads inflate the layout and end in bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class FragmentPayComplexServiceAltyBinding implements ViewBinding {
   @NonNull
   public final TextInputLayout amountInputLayout;
   @NonNull
   public final TextView balanceError;
   /**
    * Not a View but a nested binding over the view found under R.id.bonus_payment_layout; that
    * layout's children are reached through this object.
    */
   @NonNull
   public final BonusComplexPaymentLayoutBinding bonusPaymentLayout;
   @NonNull
   public final Button btnContinue;
   @NonNull
   public final LinearLayout buttonLayout;
   @NonNull
   public final ConstraintLayout destination;
   @NonNull
   public final ConstraintLayout layoutService;
   /**
    * Follows the same pattern as bonusPaymentLayout, wrapping the view found under
    * R.id.layoutSourceCards.
    */
   @NonNull
   public final ItemCardListBinding layoutSourceCards;
   @NonNull
   public final TextInputEditText payAmount;
   /**
    * Kept private and exposed only through getRoot.
    */
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final NestedScrollView scrollView;
   @NonNull
   public final TextView serviceDetails;
   @NonNull
   public final ImageView serviceIcon;
   @NonNull
   public final TextView serviceName;
   @NonNull
   public final TextView textToWhom;
   @NonNull
   public final TextView textTotalSum;
   @NonNull
   public final MaterialToolbar toolbarLayout;

   /**
    * Only bind calls this constructor, once all sixteen lookups have returned non-null views.
    */
   private FragmentPayComplexServiceAltyBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout amountInputLayout, @NonNull TextView balanceError, @NonNull BonusComplexPaymentLayoutBinding bonusPaymentLayout, @NonNull Button btnContinue, @NonNull LinearLayout buttonLayout, @NonNull ConstraintLayout destination, @NonNull ConstraintLayout layoutService, @NonNull ItemCardListBinding layoutSourceCards, @NonNull TextInputEditText payAmount, @NonNull NestedScrollView scrollView, @NonNull TextView serviceDetails, @NonNull ImageView serviceIcon, @NonNull TextView serviceName, @NonNull TextView textToWhom, @NonNull TextView textTotalSum, @NonNull MaterialToolbar toolbarLayout) {
      this.rootView = rootView;
      this.amountInputLayout = amountInputLayout;
      this.balanceError = balanceError;
      this.bonusPaymentLayout = bonusPaymentLayout;
      this.btnContinue = btnContinue;
      this.buttonLayout = buttonLayout;
      this.destination = destination;
      this.layoutService = layoutService;
      this.layoutSourceCards = layoutSourceCards;
      this.payAmount = payAmount;
      this.scrollView = scrollView;
      this.serviceDetails = serviceDetails;
      this.serviceIcon = serviceIcon;
      this.serviceName = serviceName;
      this.textToWhom = textToWhom;
      this.textTotalSum = textTotalSum;
      this.toolbarLayout = toolbarLayout;
   }

   @NonNull
   public static FragmentPayComplexServiceAltyBinding bind(@NonNull View rootView) {
      // id tracks the lookup in progress. If amountInputLayout through destination are found but
      // layoutService is missing, id holds R.id.layoutService when the nesting unwinds, the
      // exception names it, and nothing after it is looked up.
      int id = R.id.amountInputLayout;
      TextInputLayout amountInputLayout = ViewBindings.findChildViewById(rootView, R.id.amountInputLayout);
      if (amountInputLayout != null) {
         id = R.id.balanceError;
         TextView balanceError = ViewBindings.findChildViewById(rootView, R.id.balanceError);
         if (balanceError != null) {
            id = R.id.bonus_payment_layout;
            // An included layout is first found as a plain View; only when it exists is it handed
            // to the nested binding, so a missing include is reported here under its own ID.
            View bonusPaymentLayoutView = ViewBindings.findChildViewById(rootView, R.id.bonus_payment_layout);
            if (bonusPaymentLayoutView != null) {
               // The nested binding, not the raw view, is what gets stored and passed to the
               // constructor; the raw view is not kept.
               BonusComplexPaymentLayoutBinding bonusPaymentLayout = BonusComplexPaymentLayoutBinding.bind(bonusPaymentLayoutView);
               id = R.id.btnContinue;
               Button btnContinue = ViewBindings.findChildViewById(rootView, R.id.btnContinue);
               if (btnContinue != null) {
                  id = R.id.button_layout;
                  LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, R.id.button_layout);
                  if (buttonLayout != null) {
                     id = R.id.destination;
                     ConstraintLayout destination = ViewBindings.findChildViewById(rootView, R.id.destination);
                     if (destination != null) {
                        id = R.id.layoutService;
                        ConstraintLayout layoutService = ViewBindings.findChildViewById(rootView, R.id.layoutService);
                        if (layoutService != null) {
                           id = R.id.layoutSourceCards;
                           View layoutSourceCardsView = ViewBindings.findChildViewById(rootView, R.id.layoutSourceCards);
                           if (layoutSourceCardsView != null) {
                              ItemCardListBinding layoutSourceCards = ItemCardListBinding.bind(layoutSourceCardsView);
                              id = R.id.payAmount;
                              TextInputEditText payAmount = ViewBindings.findChildViewById(rootView, R.id.payAmount);
                              if (payAmount != null) {
                                 // Layout IDs such as scroll_view, button_layout and
                                 // bonus_payment_layout use underscores while the fields use camel
                                 // case. Renaming an ID in the layout means changing the matching
                                 // R.id constant in both places it appears in this method.
                                 id = R.id.scroll_view;
                                 NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                                 if (scrollView != null) {
                                    id = R.id.serviceDetails;
                                    TextView serviceDetails = ViewBindings.findChildViewById(rootView, R.id.serviceDetails);
                                    if (serviceDetails != null) {
                                       id = R.id.serviceIcon;
                                       ImageView serviceIcon = ViewBindings.findChildViewById(rootView, R.id.serviceIcon);
                                       if (serviceIcon != null) {
                                          id = R.id.serviceName;
                                          TextView serviceName = ViewBindings.findChildViewById(rootView, R.id.serviceName);
                                          if (serviceName != null) {
                                             id = R.id.textToWhom;
                                             TextView textToWhom = ViewBindings.findChildViewById(rootView, R.id.textToWhom);
                                             if (textToWhom != null) {
                                                id = R.id.textTotalSum;
                                                TextView textTotalSum = ViewBindings.findChildViewById(rootView, R.id.textTotalSum);
                                                if (textTotalSum != null) {
                                                   id = R.id.toolbarLayout;
                                                   MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
                                                   if (toolbarLayout != null) {
                                                      // Arguments must match the constructor's parameter
                                                      // order. destination and layoutService are both
                                                      // ConstraintLayouts and five fields are TextViews,
                                                      // so a swapped pair would compile yet bind the wrong
                                                      // views. The cast throws ClassCastException if the
                                                      // root is not a ConstraintLayout.
                                                      return new FragmentPayComplexServiceAltyBinding((ConstraintLayout)rootView, amountInputLayout, balanceError, bonusPaymentLayout, btnContinue, buttonLayout, destination, layoutService, layoutSourceCards, payAmount, scrollView, serviceDetails, serviceIcon, serviceName, textToWhom, textTotalSum, toolbarLayout);
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. The message is built from the resource name of
      // the ID held in id, so it names the missing view rather than a bare integer.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static FragmentPayComplexServiceAltyBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, so no parent layout params are applied and the view is not
      // attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentPayComplexServiceAltyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false, so the returned view is the layout's own root even when
      // parent is given; parent only supplies layout params here.
      View view = inflater.inflate(R.layout.fragment_pay_complex_service_alty, parent, false);
      if (attachToParent) {
         // Attaching happens here, separately from inflation, and only when attachToParent is
         // true; bind then runs on the same view either way.
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Returns the same ConstraintLayout that bind received and cast, for use as the fragment's
    * content view.
    */
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
