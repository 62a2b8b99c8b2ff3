/*
 * Connects TestPaperListActivity to its layout. The constructor looks up the XListView, the back
 * icon and the message view in the decor view, stores them into the activity's fields, and sends
 * back-icon clicks to onViewClicked. unbind clears those fields and the back listener, and throws
 * if run twice.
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

public class TestPaperListActivity_ViewBinding implements Unbinder {
  private TestPaperListActivity target;

  /**
   * Only the back icon takes clicks, so it is the one view kept for unbind to detach.
   */
  private View ivBackView;

  @UiThread
  public TestPaperListActivity_ViewBinding(TestPaperListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestPaperListActivity_ViewBinding(final TestPaperListActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description if the layout lacks the id or the view is not
    // an XListView.
    target.listTestPaper = Utils.findRequiredViewAsType(source, R.id.list_test_paper, "field 'listTestPaper'", XListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestPaperListActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listTestPaper = null;
    target.ivBack = null;
    target.tvMsg = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
