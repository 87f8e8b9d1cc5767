/*
 * Gives typed access to a message item: a check box, an inner LinearLayout named llRoot, an image,
 * a FixedLinkTextView for the message text and a time label, all under a LinearLayout root.
 * Inflation and binding go through bind, which requires all five children. It reports the first
 * missing one by resource name in a NullPointerException. llRoot is found as a child, so it is a
 * different view from the root returned by getRoot().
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.main.extraMenu.notification.presentation.messages.FixedLinkTextView;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ImageView messageImageView;

  @NonNull
  public final FixedLinkTextView messageTextView;

  @NonNull
  public final TextView timeTextView;

  private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox checkBox,
      @NonNull LinearLayout llRoot, @NonNull ImageView messageImageView,
      @NonNull FixedLinkTextView messageTextView, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.llRoot = llRoot;
    this.messageImageView = messageImageView;
    this.messageTextView = messageTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the inflated item as the returned view; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Holds the id last searched for; breaking out of the labelled block leaves it pointing at the
    // missing view.
    int id;
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.messageImageView;
      ImageView messageImageView = ViewBindings.findChildViewById(rootView, id);
      if (messageImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      // The lookup result is assigned to the custom FixedLinkTextView type. A view with this id of
      // any other class therefore fails the assignment with ClassCastException rather than
      // producing a null result.
      FixedLinkTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // All five children were found at this point; the cast requires the root to be a
      // LinearLayout.
      return new ItemMessageBinding((LinearLayout) rootView, checkBox, llRoot, messageImageView,
          messageTextView, timeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
