/*
 * Binds the fragment_add_regular_payment layout, whose root is a LinearLayout, to a set of final
 * fields. Both inflate overloads funnel into bind. bind resolves each child by ID in field-name
 * order and either throws, naming the first absent ID, or builds the instance through the private
 * constructor. Three children are included sub-layouts: layoutAmount, layoutCount and
 * layoutSource. For each, bind finds the child as a plain View and wraps it in its own binding
 * class, so callers reach the inner views through those nested objects rather than through fields
 * here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class FragmentAddRegularPaymentBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the incoming root to that type; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * afterCount and once are both RadioButtons and radioGroup is a RadioGroup; this class only
   * holds the references and sets no checked state on any of them.
   */
  @NonNull
  public final RadioButton afterCount;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final TextInputLayout dateLayout;

  @NonNull
  public final TextInputEditText dateText;

  @NonNull
  public final TextView destinationName;

  @NonNull
  public final RecyclerView inputsRecycler;

  /**
   * Unlike the plain view fields, this and the two other binding-typed fields, layoutCount and
   * layoutSource, hold nested binding objects, so their inner views are reached one level deeper,
   * as in layoutAmount's own fields.
   */
  @NonNull
  public final LayoutAmountBinding layoutAmount;

  @NonNull
  public final ItemPaymentCountBinding layoutCount;

  @NonNull
  public final LinearLayout layoutDestinationName;

  @NonNull
  public final ItemSourceDefaultBinding layoutSource;

  @NonNull
  public final RadioButton once;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView sourceTitle;

  @NonNull
  public final TextView textLastPaymentDate;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes sixteen references in the same order as the fields and stores them without checks; bind
   * is its only caller and passes only values it has null-checked.
   */
  private FragmentAddRegularPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton afterCount, @NonNull Button buttonSave,
      @NonNull TextInputLayout dateLayout, @NonNull TextInputEditText dateText,
      @NonNull TextView destinationName, @NonNull RecyclerView inputsRecycler,
      @NonNull LayoutAmountBinding layoutAmount, @NonNull ItemPaymentCountBinding layoutCount,
      @NonNull LinearLayout layoutDestinationName, @NonNull ItemSourceDefaultBinding layoutSource,
      @NonNull RadioButton once, @NonNull RadioGroup radioGroup, @NonNull TextView sourceTitle,
      @NonNull TextView textLastPaymentDate, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.afterCount = afterCount;
    this.buttonSave = buttonSave;
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.destinationName = destinationName;
    this.inputsRecycler = inputsRecycler;
    this.layoutAmount = layoutAmount;
    this.layoutCount = layoutCount;
    this.layoutDestinationName = layoutDestinationName;
    this.layoutSource = layoutSource;
    this.once = once;
    this.radioGroup = radioGroup;
    this.sourceTitle = sourceTitle;
    this.textLastPaymentDate = textLastPaymentDate;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddRegularPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to be applied
    // against and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRegularPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return parent instead of the
    // inflated view; parent is still given for layout parameters, and attaching happens by hand
    // just below.
    View root = inflater.inflate(R.layout.fragment_add_regular_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddRegularPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this block with id still set to the ID whose lookup returned null, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.afterCount;
      RadioButton afterCount = ViewBindings.findChildViewById(rootView, id);
      if (afterCount == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      TextInputLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextInputEditText dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.destinationName;
      TextView destinationName = ViewBindings.findChildViewById(rootView, id);
      if (destinationName == null) {
        break missingId;
      }

      id = R.id.inputsRecycler;
      RecyclerView inputsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (inputsRecycler == null) {
        break missingId;
      }

      id = R.id.layoutAmount;
      // Looked up as a plain View because only the nested binding needs its concrete type; the
      // null check comes first so a missing include is reported under its own ID.
      View layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }
      // The nested bind runs only once the include has been found, so a failure inside it arises
      // in LayoutAmountBinding and does not pass through this block's error path.
      LayoutAmountBinding binding_layoutAmount = LayoutAmountBinding.bind(layoutAmount);

      id = R.id.layoutCount;
      View layoutCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCount == null) {
        break missingId;
      }
      // Same pattern as layoutAmount: find the include root, check it, then hand it to the nested
      // class's bind.
      ItemPaymentCountBinding binding_layoutCount = ItemPaymentCountBinding.bind(layoutCount);

      id = R.id.layoutDestinationName;
      LinearLayout layoutDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (layoutDestinationName == null) {
        break missingId;
      }

      id = R.id.layoutSource;
      View layoutSource = ViewBindings.findChildViewById(rootView, id);
      if (layoutSource == null) {
        break missingId;
      }
      // The third and last include; after this, only plain views remain to be looked up.
      ItemSourceDefaultBinding binding_layoutSource = ItemSourceDefaultBinding.bind(layoutSource);

      id = R.id.once;
      RadioButton once = ViewBindings.findChildViewById(rootView, id);
      if (once == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.sourceTitle;
      TextView sourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (sourceTitle == null) {
        break missingId;
      }

      id = R.id.textLastPaymentDate;
      TextView textLastPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (textLastPaymentDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fifteen children were found; the cast then throws ClassCastException
      // if the root is not a LinearLayout.
      return new FragmentAddRegularPaymentBinding((LinearLayout) rootView, afterCount, buttonSave,
          dateLayout, dateText, destinationName, inputsRecycler, binding_layoutAmount,
          binding_layoutCount, layoutDestinationName, binding_layoutSource, once, radioGroup,
          sourceTitle, textLastPaymentDate, toolbar);
    }
    // Example: if dateText is absent, id still holds R.id.dateText and the exception reads Missing
    // required view with ID: kz.calsavo.app:id/dateText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
