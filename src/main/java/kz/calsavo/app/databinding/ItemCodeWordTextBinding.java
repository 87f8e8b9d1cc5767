/*
 * Binds the item_code_word_text layout: a LinearLayout root with a header text, a header icon, a
 * nested LinearLayout noticeLayout3 and three notice text views. Either inflate method builds the
 * view tree and then calls bind. bind looks up all six views in a fixed order, and the first one
 * it cannot find aborts the build with an error naming it. The returned binding therefore has
 * every field filled, and each field keeps the same view for its lifetime.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemCodeWordTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeHeader;

  @NonNull
  public final ImageView noticeHeaderIcon;

  /**
   * A LinearLayout found by id under the root. Callers can use it as a container, for example to
   * change its visibility as a group.
   */
  @NonNull
  public final LinearLayout noticeLayout3;

  @NonNull
  public final TextView noticeText1;

  @NonNull
  public final TextView noticeText2;

  @NonNull
  public final TextView noticeText3;

  /**
   * Private, so a binding can only be created through bind after every view has been found.
   */
  private ItemCodeWordTextBinding(@NonNull LinearLayout rootView, @NonNull TextView noticeHeader,
      @NonNull ImageView noticeHeaderIcon, @NonNull LinearLayout noticeLayout3,
      @NonNull TextView noticeText1, @NonNull TextView noticeText2, @NonNull TextView noticeText3) {
    this.rootView = rootView;
    this.noticeHeader = noticeHeader;
    this.noticeHeaderIcon = noticeHeaderIcon;
    this.noticeLayout3 = noticeLayout3;
    this.noticeText1 = noticeText1;
    this.noticeText2 = noticeText2;
    this.noticeText3 = noticeText3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCodeWordTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller adds the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCodeWordTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only shapes the layout params; the root is attached
    // by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_code_word_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCodeWordTextBinding bind(@NonNull View rootView) {
    int id;
    // Each failure branch sets id before breaking, so the code after the block always has the id
    // of the first missing view. The lookups run in the order noticeHeader, noticeHeaderIcon,
    // noticeLayout3, noticeText1, noticeText2, noticeText3.
    missingId: {
      TextView noticeHeader = ViewBindings.findChildViewById(rootView, R.id.noticeHeader);
      if (noticeHeader == null) {
        id = R.id.noticeHeader;
        break missingId;
      }

      ImageView noticeHeaderIcon = ViewBindings.findChildViewById(rootView, R.id.noticeHeaderIcon);
      if (noticeHeaderIcon == null) {
        id = R.id.noticeHeaderIcon;
        break missingId;
      }

      // If the view under this id is not a LinearLayout, the generic lookup's assignment throws
      // ClassCastException rather than yielding null.
      LinearLayout noticeLayout3 = ViewBindings.findChildViewById(rootView, R.id.noticeLayout3);
      if (noticeLayout3 == null) {
        id = R.id.noticeLayout3;
        break missingId;
      }

      TextView noticeText1 = ViewBindings.findChildViewById(rootView, R.id.noticeText1);
      if (noticeText1 == null) {
        id = R.id.noticeText1;
        break missingId;
      }

      TextView noticeText2 = ViewBindings.findChildViewById(rootView, R.id.noticeText2);
      if (noticeText2 == null) {
        id = R.id.noticeText2;
        break missingId;
      }

      TextView noticeText3 = ViewBindings.findChildViewById(rootView, R.id.noticeText3);
      if (noticeText3 == null) {
        id = R.id.noticeText3;
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a LinearLayout.
      return new ItemCodeWordTextBinding((LinearLayout) rootView, noticeHeader, noticeHeaderIcon,
          noticeLayout3, noticeText1, noticeText2, noticeText3);
    }
    // Converts the id to its full package:type/entry name, for example
    // kz.calsavo.app:id/noticeText2, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
