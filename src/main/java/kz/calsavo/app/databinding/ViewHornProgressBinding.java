/*
 * Binds the four views of the horn progress layout into typed fields, so callers do not look them
 * up by id themselves. inflate adds the layout's views straight into a caller-supplied parent and
 * then binds against that parent, which becomes the root that getRoot returns. bind can also be
 * called on its own for a hierarchy that is already inflated. Every field is set once in the
 * private constructor and never reassigned.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.auth.sign_up.loader.HornView;

public final class ViewHornProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final HornView hornView;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final TextView titleTextView;

  private ViewHornProgressBinding(@NonNull View rootView,
      @NonNull TextView descriptionTextView, @NonNull HornView hornView,
      @NonNull TextView progressTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.hornView = hornView;
    this.progressTextView = progressTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHornProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime. This check makes a null parent fail here
    // with the message "parent", instead of inflating a detached view and failing later inside
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root with no attach flag attaches the inflated views to parent, so parent, not
    // the returned view, is what gets bound next.
    inflater.inflate(R.layout.view_horn_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHornProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // still names the missing view. Lookups run in field order and stop at the first gap: if
    // horn_view is absent, title_text_view is never checked and the message names horn_view.
    missingId: {
      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.horn_view;
      HornView hornView = ViewBindings.findChildViewById(rootView, id);
      if (hornView == null) {
        break missingId;
      }

      id = R.id.progress_text_view;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ViewHornProgressBinding(rootView, descriptionTextView, hornView, progressTextView,
          titleTextView);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
