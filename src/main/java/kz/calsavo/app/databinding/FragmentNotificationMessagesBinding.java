/*
 * Holds typed references to the views of the fragment_notification_messages layout: its
 * ConstraintLayout root and twelve child views. An instance comes from one of the two inflate
 * methods or from bind on a view that is already inflated. Both inflate methods end in bind, which
 * looks up every child by id and passes them all to the private constructor. If any lookup fails,
 * bind throws a NullPointerException naming the absent id instead of returning a partial object,
 * so every public field of a returned instance is set.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ProgressIndicatorView;

public final class FragmentNotificationMessagesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which fulfils the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clearSelectionButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView floatingDateTextView;

  @NonNull
  public final ProgressIndicatorView progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A ConstraintLayout Group, found by id like the other views and stored with its exact type.
   */
  @NonNull
  public final Group removeSelectionGroup;

  @NonNull
  public final TextView selectAllButton;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final TextView selectedCountTextView;

  @NonNull
  public final FrameLayout selectionActionLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null.
   */
  private FragmentNotificationMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearSelectionButton, @NonNull ImageView deleteButton,
      @NonNull TextView errorText, @NonNull TextView floatingDateTextView,
      @NonNull ProgressIndicatorView progress, @NonNull RecyclerView recyclerView,
      @NonNull Group removeSelectionGroup, @NonNull TextView selectAllButton,
      @NonNull Button selectButton, @NonNull TextView selectedCountTextView,
      @NonNull FrameLayout selectionActionLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.clearSelectionButton = clearSelectionButton;
    this.deleteButton = deleteButton;
    this.errorText = errorText;
    this.floatingDateTextView = floatingDateTextView;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.removeSelectionGroup = removeSelectionGroup;
    this.selectAllButton = selectAllButton;
    this.selectButton = selectButton;
    this.selectedCountTextView = selectedCountTextView;
    this.selectionActionLayout = selectionActionLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached; adding it to a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when the caller asked for attachment. The parent, if given, only
    // supplies layout params here, and addView attaches the view below, so bind still receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_notification_messages, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationMessagesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup sets id first, then breaks out of this block on null. The checks run in the
    // order written, so when several views are absent, only the first of them in this order is
    // reported.
    missingId: {
      id = R.id.clearSelectionButton;
      AppCompatImageView clearSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSelectionButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.floatingDateTextView;
      TextView floatingDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (floatingDateTextView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressIndicatorView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.removeSelectionGroup;
      Group removeSelectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (removeSelectionGroup == null) {
        break missingId;
      }

      id = R.id.selectAllButton;
      TextView selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.selectButton;
      Button selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.selectedCountTextView;
      TextView selectedCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountTextView == null) {
        break missingId;
      }

      id = R.id.selectionActionLayout;
      FrameLayout selectionActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionActionLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a ConstraintLayout; another root type
      // would make this throw ClassCastException.
      return new FragmentNotificationMessagesBinding((ConstraintLayout) rootView,
          clearSelectionButton, deleteButton, errorText, floatingDateTextView, progress,
          recyclerView, removeSelectionGroup, selectAllButton, selectButton, selectedCountTextView,
          selectionActionLayout, toolbar);
    }
    // Reached only through a break. The resource name, for example "kz.calsavo.app:id/toolbar", lets
    // the message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only deleteButton is absent, the break happens with id equal to
    // R.id.deleteButton, and the message ends with that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
