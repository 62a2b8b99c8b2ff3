/*
 * Connects a QuestionsActivity to four views of its layout: the question list, the back button,
 * the title and the message text. Clicks on the back button pass through a debouncing listener to
 * the activity's onViewClicked. The binding keeps that view so unbind can remove the listener.
 * unbind clears the four fields and the listener, and throws if it is called a second time.
 */
package com.jallanix.yesmartmarking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallanix.yesmartmarking.R;
import com.jallanix.yesmartmarking.ui.widget.XListView;

/**
 * QuestionsActivity 控件绑定
 */
public class QuestionsActivity_ViewBinding implements Unbinder {
  private QuestionsActivity target;

  private View ivBackView;

  @UiThread
  public QuestionsActivity_ViewBinding(QuestionsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsActivity_ViewBinding(final QuestionsActivity target, View source) {
    this.target = target;

    View view;
    target.listTestQuestion = Utils.findRequiredViewAsType(source, R.id.list_test_question, "field 'listTestQuestion'", XListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.listTestQuestion = null;
    target.ivBack = null;
    target.tvActivityName = null;
    target.tvMsg = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
