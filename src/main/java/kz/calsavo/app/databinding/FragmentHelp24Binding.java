/*
 * Binds the fragment_help_24 layout to its ConstraintLayout root and seven named descendants: a
 * nested ConstraintLayout banner, a recycler, a toolbar and four text views. inflate and bind work
 * as a pipeline, with inflate producing the detached root and bind resolving each id under it, so
 * a built binding holds only non-null, final references.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentHelp24Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the ConstraintLayout type with rootView but is a separate descendant; the root itself
   * is reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout infoBanner;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This layout uses R.id.toolbar, not the toolbarLayout id bound by the neighbouring bindings, so
   * code shared across them cannot assume one field name.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvForeignContact;

  @NonNull
  public final TextView tvForeignPhone;

  @NonNull
  public final TextView tvShortPhone;

  /**
   * The four TextView parameters are adjacent, so a reordering mistake compiles silently; their
   * order must match the lookups in bind.
   */
  private FragmentHelp24Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout infoBanner, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvContact,
      @NonNull TextView tvForeignContact, @NonNull TextView tvForeignPhone,
      @NonNull TextView tvShortPhone) {
    this.rootView = rootView;
    this.infoBanner = infoBanner;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvContact = tvContact;
    this.tvForeignContact = tvForeignContact;
    this.tvForeignPhone = tvForeignPhone;
    this.tvShortPhone = tvShortPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelp24Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelp24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help_24, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelp24Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run from infoBanner to tvShortPhone. Because id is overwritten just before each
    // search, a break from the tvForeignPhone check, say, leaves R.id.tvForeignPhone in id for the
    // message.
    missingId: {
      id = R.id.infoBanner;
      ConstraintLayout infoBanner = ViewBindings.findChildViewById(rootView, id);
      if (infoBanner == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvForeignContact;
      TextView tvForeignContact = ViewBindings.findChildViewById(rootView, id);
      if (tvForeignContact == null) {
        break missingId;
      }

      id = R.id.tvForeignPhone;
      TextView tvForeignPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvForeignPhone == null) {
        break missingId;
      }

      id = R.id.tvShortPhone;
      TextView tvShortPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvShortPhone == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, so the constructor never receives null; the
      // cast still throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentHelp24Binding((ConstraintLayout) rootView, infoBanner, recyclerView,
          toolbar, tvContact, tvForeignContact, tvForeignPhone, tvShortPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
