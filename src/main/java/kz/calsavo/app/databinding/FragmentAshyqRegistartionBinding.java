/*
 * Inflates the fragment_ashyq_registartion layout and binds twenty required descendants of a
 * ConstraintLayout root to public final fields. These include text views, an image view, a button,
 * nested layouts, a Space and plain View dividers. bind checks the ids one at a time in a fixed
 * order, each lookup a separate search of the tree, and throws a NullPointerException naming the
 * first that is missing. Only after all twenty are found does it build the instance, so fragment
 * code can use every field without null checks.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class FragmentAshyqRegistartionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button btnBackToMain;

  @NonNull
  public final LinearLayout cardAttention;

  /**
   * cardInfo is a ConstraintLayout nested under the root and distinct from rootView, which is what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout cardInfo;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout progressBarLayout;

  @NonNull
  public final TextView textBin;

  @NonNull
  public final TextView textBinTitle;

  @NonNull
  public final TextView textEnterTimeTitle;

  @NonNull
  public final TextView textEnterTimeUser;

  @NonNull
  public final TextView textExpire;

  @NonNull
  public final TextView textExpireTitle;

  @NonNull
  public final TextView textIinUser;

  @NonNull
  public final TextView textIinUserTitle;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textStatus;

  /**
   * Typed as plain View, so whatever view class carries this id in the layout binds without a cast
   * failure.
   */
  @NonNull
  public final View viewBackground;

  /**
   * viewDivider is a Space, so a different view class under this id fails the cast at bind time.
   */
  @NonNull
  public final Space viewDivider;

  @NonNull
  public final View viewInfoDivider0;

  @NonNull
  public final View viewInfoDivider1;

  /**
   * Parameters are positional: ten are TextView, three are plain View and two are LinearLayout. A
   * call that swaps two same-typed arguments compiles yet binds the wrong views, so bind's
   * argument list must follow this order exactly.
   */
  private FragmentAshyqRegistartionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull Button btnBackToMain,
      @NonNull LinearLayout cardAttention, @NonNull ConstraintLayout cardInfo,
      @NonNull LinearLayout container, @NonNull FrameLayout progressBarLayout,
      @NonNull TextView textBin, @NonNull TextView textBinTitle,
      @NonNull TextView textEnterTimeTitle, @NonNull TextView textEnterTimeUser,
      @NonNull TextView textExpire, @NonNull TextView textExpireTitle,
      @NonNull TextView textIinUser, @NonNull TextView textIinUserTitle,
      @NonNull TextView textInfo, @NonNull TextView textStatus, @NonNull View viewBackground,
      @NonNull Space viewDivider, @NonNull View viewInfoDivider0,
      @NonNull View viewInfoDivider1) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnBackToMain = btnBackToMain;
    this.cardAttention = cardAttention;
    this.cardInfo = cardInfo;
    this.container = container;
    this.progressBarLayout = progressBarLayout;
    this.textBin = textBin;
    this.textBinTitle = textBinTitle;
    this.textEnterTimeTitle = textEnterTimeTitle;
    this.textEnterTimeUser = textEnterTimeUser;
    this.textExpire = textExpire;
    this.textExpireTitle = textExpireTitle;
    this.textIinUser = textIinUser;
    this.textIinUserTitle = textIinUserTitle;
    this.textInfo = textInfo;
    this.textStatus = textStatus;
    this.viewBackground = viewBackground;
    this.viewDivider = viewDivider;
    this.viewInfoDivider0 = viewInfoDivider0;
    this.viewInfoDivider1 = viewInfoDivider1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAshyqRegistartionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAshyqRegistartionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root, not parent, while parent still
    // shapes its layout params. The manual addView that follows needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ashyq_registartion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAshyqRegistartionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Twenty lookups follow, each searching the tree below rootView. A missing id cuts the rest
    // short, so at most one missing id is reported per call.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnBackToMain;
      Button btnBackToMain = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToMain == null) {
        break missingId;
      }

      id = R.id.cardAttention;
      LinearLayout cardAttention = ViewBindings.findChildViewById(rootView, id);
      if (cardAttention == null) {
        break missingId;
      }

      id = R.id.cardInfo;
      ConstraintLayout cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      FrameLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      // Example: if textBin and textExpire are both absent, the block breaks here with id set to
      // R.id.textBin, and textExpire is never looked up.
      id = R.id.textBin;
      TextView textBin = ViewBindings.findChildViewById(rootView, id);
      if (textBin == null) {
        break missingId;
      }

      id = R.id.textBinTitle;
      TextView textBinTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBinTitle == null) {
        break missingId;
      }

      id = R.id.textEnterTimeTitle;
      TextView textEnterTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEnterTimeTitle == null) {
        break missingId;
      }

      id = R.id.textEnterTimeUser;
      TextView textEnterTimeUser = ViewBindings.findChildViewById(rootView, id);
      if (textEnterTimeUser == null) {
        break missingId;
      }

      id = R.id.textExpire;
      TextView textExpire = ViewBindings.findChildViewById(rootView, id);
      if (textExpire == null) {
        break missingId;
      }

      id = R.id.textExpireTitle;
      TextView textExpireTitle = ViewBindings.findChildViewById(rootView, id);
      if (textExpireTitle == null) {
        break missingId;
      }

      id = R.id.textIinUser;
      TextView textIinUser = ViewBindings.findChildViewById(rootView, id);
      if (textIinUser == null) {
        break missingId;
      }

      id = R.id.textIinUserTitle;
      TextView textIinUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (textIinUserTitle == null) {
        break missingId;
      }

      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so a non-Space view under this id fails with
      // ClassCastException at this assignment rather than reaching the null check.
      id = R.id.viewDivider;
      Space viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewInfoDivider0;
      View viewInfoDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoDivider0 == null) {
        break missingId;
      }

      id = R.id.viewInfoDivider1;
      View viewInfoDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoDivider1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException even after all twenty views are found.
      return new FragmentAshyqRegistartionBinding((ConstraintLayout) rootView, backButton,
          btnBackToMain, cardAttention, cardInfo, container, progressBarLayout, textBin,
          textBinTitle, textEnterTimeTitle, textEnterTimeUser, textExpire, textExpireTitle,
          textIinUser, textIinUserTitle, textInfo, textStatus, viewBackground, viewDivider,
          viewInfoDivider0, viewInfoDivider1);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // This line is reached only by a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
