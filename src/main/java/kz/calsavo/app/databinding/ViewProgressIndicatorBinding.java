/*
 * Binds a self-contained layout whose ConstraintLayout root holds a CircularProgressIndicator, a
 * LinearProgressIndicator, a CapsuleProgressBar, two ConstraintLayouts, and plain views with IDs
 * dot1 to dot5 and section1 to section6. The one-argument inflate delegates to the three-argument
 * form with no parent. That form inflates the layout detached, optionally adds the root to the
 * parent, and passes the new root to bind. bind resolves all sixteen children in field order and
 * casts the root, so getRoot and every field refer to views of that one inflated tree.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import kz.calsavo.app.R;
import kz.calsavo.app.ui.products.loans.details.CapsuleProgressBar;

public final class ViewProgressIndicatorBinding implements ViewBinding {
  /**
   * This field is typed as ConstraintLayout because bind casts the root to that type, and getRoot
   * narrows the ViewBinding return type to match.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator circleProgress;

  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final View dot4;

  @NonNull
  public final View dot5;

  @NonNull
  public final ConstraintLayout dotsProgressContainer;

  @NonNull
  public final LinearProgressIndicator lineProgress;

  @NonNull
  public final View section1;

  @NonNull
  public final View section2;

  @NonNull
  public final View section3;

  @NonNull
  public final View section4;

  @NonNull
  public final View section5;

  @NonNull
  public final View section6;

  @NonNull
  public final ConstraintLayout sectionsProgressContainer;

  @NonNull
  public final CapsuleProgressBar segmentsProgress;

  private ViewProgressIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator circleProgress, @NonNull View dot1, @NonNull View dot2,
      @NonNull View dot3, @NonNull View dot4, @NonNull View dot5,
      @NonNull ConstraintLayout dotsProgressContainer,
      @NonNull LinearProgressIndicator lineProgress, @NonNull View section1,
      @NonNull View section2, @NonNull View section3, @NonNull View section4,
      @NonNull View section5, @NonNull View section6,
      @NonNull ConstraintLayout sectionsProgressContainer,
      @NonNull CapsuleProgressBar segmentsProgress) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot5 = dot5;
    this.dotsProgressContainer = dotsProgressContainer;
    this.lineProgress = lineProgress;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
    this.section6 = section6;
    this.sectionsProgressContainer = sectionsProgressContainer;
    this.segmentsProgress = segmentsProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a detached root: there is no parent and nothing is attached, so the
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ViewProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and can
    // still use parent, when one is given, to build layout params for it. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.view_progress_indicator, parent, false);
    // Precondition: attachToParent set to true requires a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressIndicatorBinding bind(@NonNull View rootView) {
    // id is assigned only inside each failed check, just before break, so it is definitely set
    // whenever control reaches the resource-name lookup after the block.
    int id;
    missingId: {
      // findChildViewById searches the root's children and their subtrees, so each ID must belong
      // to a descendant of the inflated root. A null result for any of the sixteen lookups aborts
      // the bind.
      CircularProgressIndicator circleProgress = ViewBindings.findChildViewById(rootView, R.id.circleProgress);
      if (circleProgress == null) {
        id = R.id.circleProgress;
        break missingId;
      }

      View dot1 = ViewBindings.findChildViewById(rootView, R.id.dot1);
      if (dot1 == null) {
        id = R.id.dot1;
        break missingId;
      }

      View dot2 = ViewBindings.findChildViewById(rootView, R.id.dot2);
      if (dot2 == null) {
        id = R.id.dot2;
        break missingId;
      }

      View dot3 = ViewBindings.findChildViewById(rootView, R.id.dot3);
      if (dot3 == null) {
        id = R.id.dot3;
        break missingId;
      }

      View dot4 = ViewBindings.findChildViewById(rootView, R.id.dot4);
      if (dot4 == null) {
        id = R.id.dot4;
        break missingId;
      }

      View dot5 = ViewBindings.findChildViewById(rootView, R.id.dot5);
      if (dot5 == null) {
        id = R.id.dot5;
        break missingId;
      }

      ConstraintLayout dotsProgressContainer = ViewBindings.findChildViewById(rootView, R.id.dotsProgressContainer);
      if (dotsProgressContainer == null) {
        id = R.id.dotsProgressContainer;
        break missingId;
      }

      LinearProgressIndicator lineProgress = ViewBindings.findChildViewById(rootView, R.id.lineProgress);
      if (lineProgress == null) {
        id = R.id.lineProgress;
        break missingId;
      }

      View section1 = ViewBindings.findChildViewById(rootView, R.id.section1);
      if (section1 == null) {
        id = R.id.section1;
        break missingId;
      }

      View section2 = ViewBindings.findChildViewById(rootView, R.id.section2);
      if (section2 == null) {
        id = R.id.section2;
        break missingId;
      }

      View section3 = ViewBindings.findChildViewById(rootView, R.id.section3);
      if (section3 == null) {
        id = R.id.section3;
        break missingId;
      }

      View section4 = ViewBindings.findChildViewById(rootView, R.id.section4);
      if (section4 == null) {
        id = R.id.section4;
        break missingId;
      }

      View section5 = ViewBindings.findChildViewById(rootView, R.id.section5);
      if (section5 == null) {
        id = R.id.section5;
        break missingId;
      }

      View section6 = ViewBindings.findChildViewById(rootView, R.id.section6);
      if (section6 == null) {
        id = R.id.section6;
        break missingId;
      }

      ConstraintLayout sectionsProgressContainer = ViewBindings.findChildViewById(rootView, R.id.sectionsProgressContainer);
      if (sectionsProgressContainer == null) {
        id = R.id.sectionsProgressContainer;
        break missingId;
      }

      CapsuleProgressBar segmentsProgress = ViewBindings.findChildViewById(rootView, R.id.segmentsProgress);
      if (segmentsProgress == null) {
        id = R.id.segmentsProgress;
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root that is not a ConstraintLayout fails
      // here with a ClassCastException instead of the missing-view error.
      return new ViewProgressIndicatorBinding((ConstraintLayout) rootView, circleProgress, dot1,
          dot2, dot3, dot4, dot5, dotsProgressContainer, lineProgress, section1, section2, section3,
          section4, section5, section6, sectionsProgressContainer, segmentsProgress);
    }
    // Example: if lineProgress is absent while the views checked before it are found, id holds
    // R.id.lineProgress, and the message ends with its resource name in the form id/lineProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
