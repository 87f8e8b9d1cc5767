/*
 * Binds the lounge widget error layout, which holds a button and a text view inside a LinearLayout
 * root. The root is also exposed as container. Inflation, optional attachment to a parent and
 * binding follow the same path as the document's other detached layouts.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ViewLoungeWidgetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoungeError;

  /**
   * The same object as rootView, because bind casts the root into this field instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvLoungeError;

  private ViewLoungeWidgetErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLoungeError, @NonNull LinearLayout container,
      @NonNull TextView tvLoungeError) {
    this.rootView = rootView;
    this.btnLoungeError = btnLoungeError;
    this.container = container;
    this.tvLoungeError = tvLoungeError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoungeWidgetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoungeWidgetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is added only through the step below.
    View root = inflater.inflate(R.layout.view_lounge_widget_error, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoungeWidgetErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only two lookups can fail. container cannot fail, because it is the root itself.
    missingId: {
      id = R.id.btnLoungeError;
      Button btnLoungeError = ViewBindings.findChildViewById(rootView, id);
      if (btnLoungeError == null) {
        break missingId;
      }

      // findChildViewById looks only at descendants, so the root is taken directly. A root that is
      // not a LinearLayout throws ClassCastException at this cast.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvLoungeError;
      TextView tvLoungeError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoungeError == null) {
        break missingId;
      }

      return new ViewLoungeWidgetErrorBinding((LinearLayout) rootView, btnLoungeError, container,
          tvLoungeError);
    }
    // id still holds whichever of btnLoungeError or tvLoungeError was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
