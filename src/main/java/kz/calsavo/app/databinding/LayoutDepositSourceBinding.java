/*
 * Gives typed access to the deposit-source row: a LinearLayout root with two ImageViews and three
 * TextViews, laid out like the destination row but under source ids. Inflating and binding an
 * existing tree both go through bind, which resolves the five children by id and returns them with
 * the root. Otherwise it throws naming the first missing id, so every field of a returned binding
 * is non-null.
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

public final class LayoutDepositSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconSource;

  @NonNull
  public final ImageView iconSourceArrow;

  @NonNull
  public final TextView textSourceHint;

  @NonNull
  public final TextView textSourceName;

  @NonNull
  public final TextView textSourceNumber;

  private LayoutDepositSourceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconSource, @NonNull ImageView iconSourceArrow,
      @NonNull TextView textSourceHint, @NonNull TextView textSourceName,
      @NonNull TextView textSourceNumber) {
    this.rootView = rootView;
    this.iconSource = iconSource;
    this.iconSourceArrow = iconSourceArrow;
    this.textSourceHint = textSourceHint;
    this.textSourceName = textSourceName;
    this.textSourceNumber = textSourceNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepositSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDepositSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent only supplies layout params, and the layout root is
    // what bind receives.
    View root = inflater.inflate(R.layout.layout_deposit_source, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDepositSourceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run iconSource, iconSourceArrow, textSourceHint, textSourceName, textSourceNumber;
    // if textSourceHint and textSourceNumber are both absent, textSourceHint is reported.
    missingId: {
      ImageView iconSource = ViewBindings.findChildViewById(rootView, R.id.iconSource);
      if (iconSource == null) {
        id = R.id.iconSource;
        break missingId;
      }

      ImageView iconSourceArrow = ViewBindings.findChildViewById(rootView, R.id.iconSourceArrow);
      if (iconSourceArrow == null) {
        id = R.id.iconSourceArrow;
        break missingId;
      }

      TextView textSourceHint = ViewBindings.findChildViewById(rootView, R.id.textSourceHint);
      if (textSourceHint == null) {
        id = R.id.textSourceHint;
        break missingId;
      }

      TextView textSourceName = ViewBindings.findChildViewById(rootView, R.id.textSourceName);
      if (textSourceName == null) {
        id = R.id.textSourceName;
        break missingId;
      }

      TextView textSourceNumber = ViewBindings.findChildViewById(rootView, R.id.textSourceNumber);
      if (textSourceNumber == null) {
        id = R.id.textSourceNumber;
        break missingId;
      }

      // Built only after every lookup succeeds; rootView must be a LinearLayout or the cast throws
      // ClassCastException.
      return new LayoutDepositSourceBinding((LinearLayout) rootView, iconSource, iconSourceArrow,
          textSourceHint, textSourceName, textSourceNumber);
    }
    // The message holds the full resource name, e.g. kz.calsavo.app:id/iconSource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
