/*
 * Gives typed access to the fifteen required views of the fragment_deposit_confirmation layout,
 * including three checkboxes, two images, two linear layouts, a recycler view, a toolbar and two
 * app-specific views. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks each child up in a fixed order and builds the object only when all fifteen exist.
 * Otherwise it throws a NullPointerException naming the first missing ID. Once built, the object
 * never changes and none of its views is null.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.InputLayoutView;
import kz.calsavo.app.ui.forte_ui_kit.CustomCard;

/**
 * The layout root is held as a ConstraintLayout, so bind only works on a root of that type.
 */
public final class FragmentDepositConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own InputLayoutView, so the layout element with this ID must be that class
   * or a subclass for the lookup to return it as this type.
   */
  @NonNull
  public final InputLayoutView cityInputLayout;

  /**
   * confirmCheckBox, parentRelative and usaIncome share one type, so swapping their IDs in the
   * layout would still bind without error while wiring different boxes to these fields.
   */
  @NonNull
  public final AppCompatCheckBox confirmCheckBox;

  @NonNull
  public final AppCompatImageView imageDeposit;

  @NonNull
  public final AppCompatImageView imageDepositBackground;

  @NonNull
  public final Button next;

  @NonNull
  public final AppCompatCheckBox parentRelative;

  @NonNull
  public final AppCompatTextView prematureClosureDesc;

  @NonNull
  public final LinearLayout prematureClosureLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout regularTextLayout;

  /**
   * Typed as the app's own CustomCard; the same type rule as for cityInputLayout applies.
   */
  @NonNull
  public final CustomCard sourceAccount;

  @NonNull
  public final TextView sourceLayoutLabel;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final AppCompatCheckBox usaIncome;

  /**
   * Private; bind is the only caller and passes the fifteen views in the same order as the fields.
   */
  private FragmentDepositConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputLayoutView cityInputLayout, @NonNull AppCompatCheckBox confirmCheckBox,
      @NonNull AppCompatImageView imageDeposit, @NonNull AppCompatImageView imageDepositBackground,
      @NonNull Button next, @NonNull AppCompatCheckBox parentRelative,
      @NonNull AppCompatTextView prematureClosureDesc,
      @NonNull LinearLayout prematureClosureLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout regularTextLayout, @NonNull CustomCard sourceAccount,
      @NonNull TextView sourceLayoutLabel, @NonNull AppCompatTextView title,
      @NonNull MaterialToolbar toolbarLayout, @NonNull AppCompatCheckBox usaIncome) {
    this.rootView = rootView;
    this.cityInputLayout = cityInputLayout;
    this.confirmCheckBox = confirmCheckBox;
    this.imageDeposit = imageDeposit;
    this.imageDepositBackground = imageDepositBackground;
    this.next = next;
    this.parentRelative = parentRelative;
    this.prematureClosureDesc = prematureClosureDesc;
    this.prematureClosureLayout = prematureClosureLayout;
    this.recyclerView = recyclerView;
    this.regularTextLayout = regularTextLayout;
    this.sourceAccount = sourceAccount;
    this.sourceLayoutLabel = sourceLayoutLabel;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    this.usaIncome = usaIncome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepositConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root has no container-derived layout params until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepositConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; parent, when given, only supplies layout params, and attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_deposit_confirmation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositConfirmationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Several IDs here are snake_case while the fields are camelCase, for example
      // city_input_layout for cityInputLayout, so renaming a layout ID means updating the matching
      // R.id reference.
      id = R.id.city_input_layout;
      InputLayoutView cityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityInputLayout == null) {
        break missingId;
      }

      id = R.id.confirmCheckBox;
      AppCompatCheckBox confirmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckBox == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If image_deposit and usa_income are both absent, id keeps
      // image_deposit's ID when the block exits, and the later lookups never run.
      id = R.id.image_deposit;
      AppCompatImageView imageDeposit = ViewBindings.findChildViewById(rootView, id);
      if (imageDeposit == null) {
        break missingId;
      }

      id = R.id.image_deposit_background;
      AppCompatImageView imageDepositBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageDepositBackground == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.parentRelative;
      AppCompatCheckBox parentRelative = ViewBindings.findChildViewById(rootView, id);
      if (parentRelative == null) {
        break missingId;
      }

      id = R.id.premature_closure_desc;
      AppCompatTextView prematureClosureDesc = ViewBindings.findChildViewById(rootView, id);
      if (prematureClosureDesc == null) {
        break missingId;
      }

      id = R.id.premature_closure_layout;
      LinearLayout prematureClosureLayout = ViewBindings.findChildViewById(rootView, id);
      if (prematureClosureLayout == null) {
        break missingId;
      }

      // This layout's list uses the ID recycler_view, while the sibling bindings in this package
      // use recyclerView; the two are separate resource IDs.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.regular_text_layout;
      LinearLayout regularTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (regularTextLayout == null) {
        break missingId;
      }

      id = R.id.sourceAccount;
      CustomCard sourceAccount = ViewBindings.findChildViewById(rootView, id);
      if (sourceAccount == null) {
        break missingId;
      }

      id = R.id.sourceLayoutLabel;
      TextView sourceLayoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayoutLabel == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.usa_income;
      AppCompatCheckBox usaIncome = ViewBindings.findChildViewById(rootView, id);
      if (usaIncome == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentDepositConfirmationBinding((ConstraintLayout) rootView, cityInputLayout,
          confirmCheckBox, imageDeposit, imageDepositBackground, next, parentRelative,
          prematureClosureDesc, prematureClosureLayout, recyclerView, regularTextLayout,
          sourceAccount, sourceLayoutLabel, title, toolbarLayout, usaIncome);
    }
    // getResourceName yields the full package:type/entry name of the ID still held from the failed
    // lookup, and that name is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
