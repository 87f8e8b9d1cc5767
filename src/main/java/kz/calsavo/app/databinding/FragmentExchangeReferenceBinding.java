/*
 * Binds R.layout.fragment_exchange_reference, rooted in a LinearLayout, to eleven non-null child
 * views: three ConstraintLayout fields, six TextView fields named as title and description pairs,
 * a chevron ImageView and a MaterialToolbar. Both inflate overloads end in bind. bind resolves
 * each id in a fixed order, stops at the first absent one and throws a NullPointerException with
 * its resource name; otherwise it passes every view to the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentExchangeReferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only one chevron is bound. It is looked up by R.id.chevron within the root, so if the layout
   * used that id more than once, only the first match the search finds would be kept.
   */
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView conditionsDesc;

  @NonNull
  public final TextView conditionsTitle;

  /**
   * faq, instructions and workingConditions are exposed as ConstraintLayout, so bind needs those
   * ids to resolve to a ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout faq;

  @NonNull
  public final TextView faqDesc;

  @NonNull
  public final TextView faqTitle;

  @NonNull
  public final ConstraintLayout instructions;

  @NonNull
  public final TextView instructionsDesc;

  @NonNull
  public final TextView instructionsTitle;

  /**
   * The same id, R.id.toolbarLayout, is also looked up by the settings screen's binding; each
   * binding resolves it only within its own root.
   */
  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final ConstraintLayout workingConditions;

  /**
   * Nine of the eleven view parameters share the types TextView and ConstraintLayout, so the
   * argument order in bind's return must match this list exactly. A swap would compile and bind
   * the wrong views.
   */
  private FragmentExchangeReferenceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chevron, @NonNull TextView conditionsDesc,
      @NonNull TextView conditionsTitle, @NonNull ConstraintLayout faq,
      @NonNull TextView faqDesc, @NonNull TextView faqTitle,
      @NonNull ConstraintLayout instructions, @NonNull TextView instructionsDesc,
      @NonNull TextView instructionsTitle, @NonNull MaterialToolbar toolbarLayout,
      @NonNull ConstraintLayout workingConditions) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.conditionsDesc = conditionsDesc;
    this.conditionsTitle = conditionsTitle;
    this.faq = faq;
    this.faqDesc = faqDesc;
    this.faqTitle = faqTitle;
    this.instructions = instructions;
    this.instructionsDesc = instructionsDesc;
    this.instructionsTitle = instructionsTitle;
    this.toolbarLayout = toolbarLayout;
    this.workingConditions = workingConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so root is the layout's own LinearLayout. When
    // attachToParent is true, a non-null parent is needed for addView.
    View root = inflater.inflate(R.layout.fragment_exchange_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeReferenceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that was not
    // found.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // Ids for the six text views use snake case (conditions_desc) while the fields use camel
      // case (conditionsDesc). The ids workingConditions and toolbarLayout are camel case in both
      // places.
      id = R.id.conditions_desc;
      TextView conditionsDesc = ViewBindings.findChildViewById(rootView, id);
      if (conditionsDesc == null) {
        break missingId;
      }

      id = R.id.conditions_title;
      TextView conditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (conditionsTitle == null) {
        break missingId;
      }

      id = R.id.faq;
      ConstraintLayout faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.faq_desc;
      TextView faqDesc = ViewBindings.findChildViewById(rootView, id);
      if (faqDesc == null) {
        break missingId;
      }

      id = R.id.faq_title;
      TextView faqTitle = ViewBindings.findChildViewById(rootView, id);
      if (faqTitle == null) {
        break missingId;
      }

      id = R.id.instructions;
      ConstraintLayout instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.instructions_desc;
      TextView instructionsDesc = ViewBindings.findChildViewById(rootView, id);
      if (instructionsDesc == null) {
        break missingId;
      }

      id = R.id.instructions_title;
      TextView instructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTitle == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.workingConditions;
      ConstraintLayout workingConditions = ViewBindings.findChildViewById(rootView, id);
      if (workingConditions == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException even though every child was found.
      return new FragmentExchangeReferenceBinding((LinearLayout) rootView, chevron, conditionsDesc,
          conditionsTitle, faq, faqDesc, faqTitle, instructions, instructionsDesc,
          instructionsTitle, toolbarLayout, workingConditions);
    }
    // Reached only after a break. For example, if the layout has chevron, conditions_desc,
    // conditions_title and faq but lacks faq_desc, id holds R.id.faq_desc and the message ends
    // with id/faq_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
