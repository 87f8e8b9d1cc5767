/*
 * Wraps the activity_counter layout in typed references: a root LinearLayout exposed both as
 * container and through getRoot, a toolbar, six counter views and six buttons named minus,
 * minus10, minus50, plus, plus10 and plus50. inflate builds the tree and passes its root to bind.
 * bind finds the thirteen child views in a fixed order and returns an instance only if all are
 * present; otherwise it throws, naming the first one missing.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.forte_ui_kit.CounterTextView;
import kz.calsavo.app.ui.forte_ui_kit.HomeToolbarUiKit;

public final class ActivityCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CounterTextView counter1;

  @NonNull
  public final CounterTextView counter2;

  @NonNull
  public final CounterTextView counter3;

  @NonNull
  public final CounterTextView counter4;

  @NonNull
  public final CounterTextView counter5;

  @NonNull
  public final CounterTextView counter6;

  @NonNull
  public final Button minus;

  @NonNull
  public final Button minus10;

  @NonNull
  public final Button minus50;

  @NonNull
  public final Button plus;

  @NonNull
  public final Button plus10;

  @NonNull
  public final Button plus50;

  @NonNull
  public final HomeToolbarUiKit toolbar;

  private ActivityCounterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull CounterTextView counter1, @NonNull CounterTextView counter2,
      @NonNull CounterTextView counter3, @NonNull CounterTextView counter4,
      @NonNull CounterTextView counter5, @NonNull CounterTextView counter6, @NonNull Button minus,
      @NonNull Button minus10, @NonNull Button minus50, @NonNull Button plus,
      @NonNull Button plus10, @NonNull Button plus50, @NonNull HomeToolbarUiKit toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.counter1 = counter1;
    this.counter2 = counter2;
    this.counter3 = counter3;
    this.counter4 = counter4;
    this.counter5 = counter5;
    this.counter6 = counter6;
    this.minus = minus;
    this.minus10 = minus10;
    this.minus50 = minus50;
    this.plus = plus;
    this.plus10 = plus10;
    this.plus50 = plus50;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but returns the layout's own root, because
    // attaching is done separately. addView runs only when attachToParent is true, so that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCounterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // container is the root, not a child lookup, so it cannot be missing. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      // The counters are looked up first, then the minus buttons, the plus buttons and the
      // toolbar. The exception names the earliest missing view in that sequence; for example, if
      // counter_3 and plus are both absent, counter_3 is reported.
      id = R.id.counter_1;
      CounterTextView counter1 = ViewBindings.findChildViewById(rootView, id);
      if (counter1 == null) {
        break missingId;
      }

      id = R.id.counter_2;
      CounterTextView counter2 = ViewBindings.findChildViewById(rootView, id);
      if (counter2 == null) {
        break missingId;
      }

      id = R.id.counter_3;
      CounterTextView counter3 = ViewBindings.findChildViewById(rootView, id);
      if (counter3 == null) {
        break missingId;
      }

      id = R.id.counter_4;
      CounterTextView counter4 = ViewBindings.findChildViewById(rootView, id);
      if (counter4 == null) {
        break missingId;
      }

      id = R.id.counter_5;
      CounterTextView counter5 = ViewBindings.findChildViewById(rootView, id);
      if (counter5 == null) {
        break missingId;
      }

      id = R.id.counter_6;
      CounterTextView counter6 = ViewBindings.findChildViewById(rootView, id);
      if (counter6 == null) {
        break missingId;
      }

      id = R.id.minus;
      Button minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.minus_10;
      Button minus10 = ViewBindings.findChildViewById(rootView, id);
      if (minus10 == null) {
        break missingId;
      }

      id = R.id.minus_50;
      Button minus50 = ViewBindings.findChildViewById(rootView, id);
      if (minus50 == null) {
        break missingId;
      }

      id = R.id.plus;
      Button plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.plus_10;
      Button plus10 = ViewBindings.findChildViewById(rootView, id);
      if (plus10 == null) {
        break missingId;
      }

      id = R.id.plus_50;
      Button plus50 = ViewBindings.findChildViewById(rootView, id);
      if (plus50 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup's result is cast to HomeToolbarUiKit on assignment. A view with this id but a
      // different class therefore throws ClassCastException rather than yielding null.
      HomeToolbarUiKit toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Six share the CounterTextView
      // type and six share Button, so swapping two of them would still compile but bind the wrong
      // views to fields.
      return new ActivityCounterBinding((LinearLayout) rootView, container, counter1, counter2,
          counter3, counter4, counter5, counter6, minus, minus10, minus50, plus, plus10, plus50,
          toolbar);
    }
    // id holds the lookup that failed. For example, if every counter and minus button is found but
    // plus is not, id is R.id.plus and its package-qualified resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
