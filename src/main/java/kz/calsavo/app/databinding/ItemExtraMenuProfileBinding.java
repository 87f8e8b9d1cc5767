/*
 * Binds the profile row of the extra menu: a ConstraintLayout root holding one ImageView and three
 * TextViews, each exposed as a final field. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up every required child by id and throws on the first one it cannot find, so
 * any binding it returns has all four fields set. Callers fill the fields and place getRoot in
 * their hierarchy.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemExtraMenuProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView profileSettingsText;

  @NonNull
  public final TextView profileText;

  @NonNull
  public final TextView userNameText;

  private ItemExtraMenuProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView profileImage, @NonNull TextView profileSettingsText,
      @NonNull TextView profileText, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.profileSettingsText = profileSettingsText;
    this.profileText = profileText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtraMenuProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtraMenuProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root that parent's layout params. Attaching is done
    // separately, so the value handed to bind is the inflated root and not the parent. Passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_extra_menu_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtraMenuProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its search. Breaking out of the block therefore leaves id at
    // the first child not found, and the checks run in field order. findChildViewById searches
    // only the root's children, not the root itself.
    missingId: {
      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileSettingsText;
      TextView profileSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsText == null) {
        break missingId;
      }

      id = R.id.profileText;
      TextView profileText = ViewBindings.findChildViewById(rootView, id);
      if (profileText == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException after all four lookups succeed.
      return new ItemExtraMenuProfileBinding((ConstraintLayout) rootView, profileImage,
          profileSettingsText, profileText, userNameText);
    }
    // For example, if only userNameText is absent, id still holds R.id.userNameText here, and
    // getResourceName turns it into the package:id/userNameText form that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
