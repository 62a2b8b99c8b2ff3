/*
 * Connects SettingActivity to its layout. ButterKnife.bind locates this class by name, and the
 * constructor looks up the three tab labels and the back icon in the activity's decor view. It
 * stores the labels into the activity's fields and routes clicks on all four views to
 * onViewClicked. unbind reverses this once, clearing the fields and detaching the listeners.
 */
package com.jallanix.yesmartmarking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallanix.yesmartmarking.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept so unbind can detach the click listeners; ivBackView has no matching field in the
   * activity.
   */
  private View myWorkView;
  private View habitView;
  private View keyboardView;
  private View ivBackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, and
    // castView fails when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_my_work, "field 'tvMyWork' and method 'onViewClicked'");
    target.tvMyWork = Utils.castView(view, R.id.tv_my_work, "field 'tvMyWork'", TextView.class);
    myWorkView = view;
    // The debouncing listener drops a repeat click that lands before it re-enables itself, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_habit, "field 'tvHabit' and method 'onViewClicked'");
    target.tvHabit = Utils.castView(view, R.id.tv_habit, "field 'tvHabit'", TextView.class);
    habitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keyboard, "field 'tvKeyboard' and method 'onViewClicked'");
    target.tvKeyboard = Utils.castView(view, R.id.tv_keyboard, "field 'tvKeyboard'", TextView.class);
    keyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyWork = null;
    target.tvHabit = null;
    target.tvKeyboard = null;

    myWorkView.setOnClickListener(null);
    myWorkView = null;
    habitView.setOnClickListener(null);
    habitView = null;
    keyboardView.setOnClickListener(null);
    keyboardView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
