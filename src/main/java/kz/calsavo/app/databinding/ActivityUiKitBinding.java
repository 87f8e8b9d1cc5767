/*
 * Binds the UI kit demo screen: a LinearLayout root with a toolbar, many Buttons, a switch, a
 * checkbox, a radio group with three radio buttons and a progress indicator. bind resolves each
 * child by id in a fixed sequence and passes the results to the private constructor. A binding
 * therefore exists only when every one of those views was found with the expected type. The
 * inflate overloads build the view tree and all lead into bind. getRoot and the public final
 * fields then give direct typed access to those views.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.ProgressIndicatorView;

/**
 * Holds 33 public view references besides rootView. container is the root itself, and the other 32
 * come from id lookups in bind.
 */
public final class ActivityUiKitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * alertDialog and alertdialog are bound to two distinct ids that differ only in letter case, and
   * bind requires both to be present.
   */
  @NonNull
  public final Button alertDialog;

  @NonNull
  public final Button alertdialog;

  @NonNull
  public final Button bankCards;

  @NonNull
  public final Button bottomDialog;

  @NonNull
  public final SwitchCompat btnSwitch;

  @NonNull
  public final Button buttonsDefaultDisabled;

  @NonNull
  public final Button buttonsMagentaBackground;

  @NonNull
  public final Button cards;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final Button chips;

  @NonNull
  public final Button colors;

  /**
   * The same object as rootView, exposed under the layout root's own id name.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button counter;

  @NonNull
  public final Button dataTable;

  @NonNull
  public final Button datePicker;

  @NonNull
  public final Button dialog;

  @NonNull
  public final RadioButton el1;

  @NonNull
  public final RadioButton el2;

  @NonNull
  public final RadioButton el3;

  @NonNull
  public final Button font;

  @NonNull
  public final Button icons;

  @NonNull
  public final Button inputs;

  @NonNull
  public final Button link;

  @NonNull
  public final Button lists;

  @NonNull
  public final Button loader;

  /**
   * Typed as ProgressIndicatorView, so the view found under R.id.progress must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressIndicatorView progress;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Button slider;

  @NonNull
  public final Button startProgress;

  @NonNull
  public final Button statuses;

  @NonNull
  public final Button tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Button whiteTabs;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance. It stores
   * each reference as passed, without checks.
   */
  private ActivityUiKitBinding(@NonNull LinearLayout rootView, @NonNull Button alertDialog,
      @NonNull Button alertdialog, @NonNull Button bankCards, @NonNull Button bottomDialog,
      @NonNull SwitchCompat btnSwitch, @NonNull Button buttonsDefaultDisabled,
      @NonNull Button buttonsMagentaBackground, @NonNull Button cards,
      @NonNull AppCompatCheckBox checkBox, @NonNull Button chips, @NonNull Button colors,
      @NonNull LinearLayout container, @NonNull Button counter, @NonNull Button dataTable,
      @NonNull Button datePicker, @NonNull Button dialog, @NonNull RadioButton el1,
      @NonNull RadioButton el2, @NonNull RadioButton el3, @NonNull Button font,
      @NonNull Button icons, @NonNull Button inputs, @NonNull Button link, @NonNull Button lists,
      @NonNull Button loader, @NonNull ProgressIndicatorView progress,
      @NonNull RadioGroup radioGroup, @NonNull Button slider, @NonNull Button startProgress,
      @NonNull Button statuses, @NonNull Button tabs, @NonNull MaterialToolbar toolbar,
      @NonNull Button whiteTabs) {
    this.rootView = rootView;
    this.alertDialog = alertDialog;
    this.alertdialog = alertdialog;
    this.bankCards = bankCards;
    this.bottomDialog = bottomDialog;
    this.btnSwitch = btnSwitch;
    this.buttonsDefaultDisabled = buttonsDefaultDisabled;
    this.buttonsMagentaBackground = buttonsMagentaBackground;
    this.cards = cards;
    this.checkBox = checkBox;
    this.chips = chips;
    this.colors = colors;
    this.container = container;
    this.counter = counter;
    this.dataTable = dataTable;
    this.datePicker = datePicker;
    this.dialog = dialog;
    this.el1 = el1;
    this.el2 = el2;
    this.el3 = el3;
    this.font = font;
    this.icons = icons;
    this.inputs = inputs;
    this.link = link;
    this.lists = lists;
    this.loader = loader;
    this.progress = progress;
    this.radioGroup = radioGroup;
    this.slider = slider;
    this.startProgress = startProgress;
    this.statuses = statuses;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.whiteTabs = whiteTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUiKitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUiKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached, so the returned root is the layout's
    // own LinearLayout and not parent. That matters because bind casts it to LinearLayout.
    // Attaching happens afterwards only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ui_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUiKitBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup returned null. The message below reports that id.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if alertDialog and
      // alertdialog are found but bank_cards is not, id ends as R.id.bank_cards. The exception
      // message then ends with that resource's name, and the views after it are never checked.
      id = R.id.alertDialog;
      Button alertDialog = ViewBindings.findChildViewById(rootView, id);
      if (alertDialog == null) {
        break missingId;
      }

      id = R.id.alertdialog;
      Button alertdialog = ViewBindings.findChildViewById(rootView, id);
      if (alertdialog == null) {
        break missingId;
      }

      id = R.id.bank_cards;
      Button bankCards = ViewBindings.findChildViewById(rootView, id);
      if (bankCards == null) {
        break missingId;
      }

      id = R.id.bottomDialog;
      Button bottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialog == null) {
        break missingId;
      }

      id = R.id.btnSwitch;
      // findChildViewById is generic, so its result is cast to SwitchCompat at this assignment. A
      // view of another class under this id throws ClassCastException instead of taking the
      // missing-view path.
      SwitchCompat btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.buttonsDefaultDisabled;
      Button buttonsDefaultDisabled = ViewBindings.findChildViewById(rootView, id);
      if (buttonsDefaultDisabled == null) {
        break missingId;
      }

      id = R.id.buttonsMagentaBackground;
      Button buttonsMagentaBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonsMagentaBackground == null) {
        break missingId;
      }

      id = R.id.cards;
      Button cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.chips;
      Button chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = R.id.colors;
      Button colors = ViewBindings.findChildViewById(rootView, id);
      if (colors == null) {
        break missingId;
      }

      // The root cast sits between the colors and counter lookups. A root that is not a
      // LinearLayout is therefore reported as a ClassCastException only after the first eleven
      // lookups have succeeded. If one of those views is missing, its NullPointerException comes
      // first.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.counter;
      Button counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.data_table;
      Button dataTable = ViewBindings.findChildViewById(rootView, id);
      if (dataTable == null) {
        break missingId;
      }

      id = R.id.datePicker;
      Button datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.dialog;
      Button dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      // el1, el2 and el3 are each required on their own, even though radioGroup is looked up
      // separately further down.
      id = R.id.el1;
      RadioButton el1 = ViewBindings.findChildViewById(rootView, id);
      if (el1 == null) {
        break missingId;
      }

      id = R.id.el2;
      RadioButton el2 = ViewBindings.findChildViewById(rootView, id);
      if (el2 == null) {
        break missingId;
      }

      id = R.id.el3;
      RadioButton el3 = ViewBindings.findChildViewById(rootView, id);
      if (el3 == null) {
        break missingId;
      }

      id = R.id.font;
      Button font = ViewBindings.findChildViewById(rootView, id);
      if (font == null) {
        break missingId;
      }

      id = R.id.icons;
      Button icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.inputs;
      Button inputs = ViewBindings.findChildViewById(rootView, id);
      if (inputs == null) {
        break missingId;
      }

      id = R.id.link;
      Button link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.lists;
      Button lists = ViewBindings.findChildViewById(rootView, id);
      if (lists == null) {
        break missingId;
      }

      id = R.id.loader;
      Button loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The progress indicator is looked up like the Buttons, so its absence stops bind the same
      // way.
      id = R.id.progress;
      ProgressIndicatorView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.slider;
      Button slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.startProgress;
      Button startProgress = ViewBindings.findChildViewById(rootView, id);
      if (startProgress == null) {
        break missingId;
      }

      id = R.id.statuses;
      Button statuses = ViewBindings.findChildViewById(rootView, id);
      if (statuses == null) {
        break missingId;
      }

      id = R.id.tabs;
      Button tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.white_tabs;
      Button whiteTabs = ViewBindings.findChildViewById(rootView, id);
      if (whiteTabs == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Many neighbouring
      // parameters are all Button, so a swapped pair would still compile and store the wrong
      // views.
      return new ActivityUiKitBinding((LinearLayout) rootView, alertDialog, alertdialog, bankCards,
          bottomDialog, btnSwitch, buttonsDefaultDisabled, buttonsMagentaBackground, cards, checkBox,
          chips, colors, container, counter, dataTable, datePicker, dialog, el1, el2, el3, font,
          icons, inputs, link, lists, loader, progress, radioGroup, slider, startProgress, statuses,
          tabs, toolbar, whiteTabs);
    }
    // Only the first missing id is reported. getResourceName gives it in package:type/entry form,
    // for example ending in id/bank_cards.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
