package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * The binding class generated from {@link kz.calsavo.app.R.layout#view_alert_dialog}.
 */
public final class ViewAlertDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The button add gpay.
   */
  @NonNull
  public final ImageButton buttonAddGpay;

  /**
   * The button cancel.
   */
  @NonNull
  public final Button buttonCancel;

  /**
   * The button continue.
   */
  @NonNull
  public final Button buttonContinue;

  /**
   * The image star.
   */
  @NonNull
  public final AppCompatImageView imageStar;

  /**
   * The text message.
   */
  @NonNull
  public final TextView textMessage;

  /**
   * The text title.
   */
  @NonNull
  public final TextView textTitle;

  private ViewAlertDialogBinding(@NonNull CardView rootView, @NonNull ImageButton buttonAddGpay,
      @NonNull Button buttonCancel, @NonNull Button buttonContinue,
      @NonNull AppCompatImageView imageStar, @NonNull TextView textMessage,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonAddGpay = buttonAddGpay;
    this.buttonCancel = buttonCancel;
    this.buttonContinue = buttonContinue;
    this.imageStar = imageStar;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout from the
   * {@link android.view.LayoutInflater}.
   */
  @NonNull
  public static ViewAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this layout from the
   * {@link android.view.LayoutInflater} and optionally
   * attach it to its parent
   * {@link android.view.ViewGroup}.
   */
  @NonNull
  public static ViewAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the view gets layout params from parent. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ViewAlertDialogBinding.bind(root);
  }

  /**
   * Bind an existing view hierarchy to a new instance of this layout.
   * <p>
   * If the root of the provided {@code rootView} hierarchy is not a supported type
   * for this binding, a runtime exception is thrown.
   *
   * @param rootView the root view of an existing view hierarchy to bind to
   * @return a new instance of this binding
   */
  @NonNull
  public static ViewAlertDialogBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so the error message after the block names the first missing
    // view in the order of the lookups below. Reordering them changes which ID is reported when
    // several are absent.
    int id;
    missingId: {
      // Each lookup returns null when the ID is not found, which leaves the block at once. Later
      // views are then not searched.
      id = R.id.button_add_gpay;
      ImageButton buttonAddGpay = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddGpay == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.image_star;
      AppCompatImageView imageStar = ViewBindings.findChildViewById(rootView, id);
      if (imageStar == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Several arguments share a type, such as the two Buttons and the two TextViews. Swapping
      // them here would still compile, so the order must follow the constructor's parameter list.
      return new ViewAlertDialogBinding((CardView) rootView, buttonAddGpay, buttonCancel,
          buttonContinue, imageStar, textMessage, textTitle);
    }
    // The resource name is resolved only on failure, so a successful bind never pays for the
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
