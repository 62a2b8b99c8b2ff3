/*
 * Links TestListActivity to its layout when ButterKnife.bind(this) runs. The constructor finds
 * each view in the decor view and stores it into the activity's fields. It attaches click
 * listeners to the back icon, the logout button and the two tab labels, all forwarding to
 * onViewClicked. tvActivityName and the underline views v1 and v2 are only looked up. unbind
 * clears every field and listener and may run once.
 */
package com.jallanix.yesmartmarking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallanix.yesmartmarking.R;

public class TestListActivity_ViewBinding implements Unbinder {
  private TestListActivity target;

  /**
   * These references are kept only so unbind can remove the listeners. The title and the underline
   * views take no clicks and have no such reference.
   */
  private View ivBackView;
  private View btnLogoutView;
  private View noFinishedView;
  private View finishedView;

  @UiThread
  public TestListActivity_ViewBinding(TestListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestListActivity_ViewBinding(final TestListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails at once with the quoted description, so the layout and the activity must
    // keep these ids in step.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops a second click that arrives before the listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that need no
    // listener.
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_finished, "field 'tvNoFinished' and method 'onViewClicked'");
    target.tvNoFinished = Utils.castView(view, R.id.tv_no_finished, "field 'tvNoFinished'", TextView.class);
    noFinishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up as a plain View, since only its visibility is changed.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    view = Utils.findRequiredView(source, R.id.tv_finished, "field 'tvFinished' and method 'onViewClicked'");
    target.tvFinished = Utils.castView(view, R.id.tv_finished, "field 'tvFinished'", TextView.class);
    finishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TestListActivity target = this.target;
    // Calling unbind a second time throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvActivityName = null;
    target.btnLogout = null;
    target.tvNoFinished = null;
    target.v1 = null;
    target.tvFinished = null;
    target.v2 = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    noFinishedView.setOnClickListener(null);
    noFinishedView = null;
    finishedView.setOnClickListener(null);
    finishedView = null;
  }
}
