/*
 * Connects a MainActivity to the views of its layout and routes their clicks back to it. The
 * constructor looks up each view by resource id under a root view and, where the activity has a
 * field for it, stores the view there. Each clickable view gets a debouncing listener that calls
 * the activity's onViewClicked with the clicked view, so that one method receives every click and
 * must tell them apart by view id. The binding keeps its own reference to each of the seventeen
 * clickable views. unbind uses those references to clear the activity's fields and detach the
 * listeners, and it may run only once per binding.
 */
package com.jallanix.yesmartmarking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallanix.yesmartmarking.R;

/**
 * MainActivity 控件绑定
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared by unbind, which treats
   * null here as a sign that it has already run.
   */
  private MainActivity target;

  /**
   * Clickable views held by the binding itself, including the eleven that have no field on the
   * activity, so unbind can remove their listeners. Each is non-null from the end of construction
   * until unbind.
   */
  private View btnPreviousView;
  private View btnAfterView;
  private View btnMarkingView;
  private View btnMoreView;
  private View btnSubmitView;
  private View ivRevolveView;
  private View ivBackView;
  private View btnAllPaperView;
  private View tvAllRightView;
  private View tvAllWrongView;
  private View btnMarkingRecordView;
  private View btnRefreshView;
  private View btnRemarkView;
  private View ivLightView;
  private View btnAnswerView;
  private View btnAllRightView;
  private View btnAllWrongView;

  /**
   * Uses the window's decor view as the lookup root, so every id must be reachable from the
   * activity's whole view tree. The activity's content view must already be set, or the required
   * lookups below fail.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup, its cast into an activity field
    // and its listener setup.
    View view;
    // Required lookups throw if the id is missing under source or the view has a different type.
    // The quoted text names the field or method in that error message.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", FrameLayout.class);
    target.layoutKeyboard = Utils.findRequiredViewAsType(source, R.id.layout_keyboard, "field 'layoutKeyboard'", FrameLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, then cast for
    // the field. The same instance is kept in the binding's own field for unbind.
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onViewClicked'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", ImageView.class);
    btnPreviousView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_after, "field 'btnAfter' and method 'onViewClicked'");
    target.btnAfter = Utils.castView(view, R.id.btn_after, "field 'btnAfter'", ImageView.class);
    btnAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_marking, "field 'btnMarking' and method 'onViewClicked'");
    target.btnMarking = Utils.castView(view, R.id.btn_marking, "field 'btnMarking'", ImageView.class);
    btnMarkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageView.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_revolve, "field 'ivRevolve' and method 'onViewClicked'");
    target.ivRevolve = Utils.castView(view, R.id.iv_revolve, "field 'ivRevolve'", ImageView.class);
    ivRevolveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.scoreList = Utils.findRequiredViewAsType(source, R.id.score_list, "field 'scoreList'", ListView.class);
    target.layoutScoreList = Utils.findRequiredViewAsType(source, R.id.layout_score_list, "field 'layoutScoreList'", LinearLayout.class);
    // From here on the views are bound only for clicks. The activity gets no field for them, so it
    // can reach them only through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_paper, "method 'onViewClicked'");
    btnAllPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_right, "method 'onViewClicked'");
    tvAllRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_wrong, "method 'onViewClicked'");
    tvAllWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_marking_record, "method 'onViewClicked'");
    btnMarkingRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remark, "method 'onViewClicked'");
    btnRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light, "method 'onViewClicked'");
    ivLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_answer, "method 'onViewClicked'");
    btnAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_right, "method 'onViewClicked'");
    btnAllRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_wrong, "method 'onViewClicked'");
    btnAllWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Detaches everything bound by the constructor. The target is read and nulled before anything
   * else, so a second call fails with IllegalStateException instead of running on null fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views. Any later use of them in
    // the activity then meets null.
    target.layoutRoot = null;
    target.layoutKeyboard = null;
    target.layoutMain = null;
    target.layoutContent = null;
    target.tvActivityName = null;
    target.btnPrevious = null;
    target.btnAfter = null;
    target.list = null;
    target.btnMarking = null;
    target.layoutList = null;
    target.btnMore = null;
    target.tvNodata = null;
    target.btnSubmit = null;
    target.ivRevolve = null;
    target.scoreList = null;
    target.layoutScoreList = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners hold the activity. Left attached, they would keep calling onViewClicked on an
    // unbound activity.
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnAfterView.setOnClickListener(null);
    btnAfterView = null;
    btnMarkingView.setOnClickListener(null);
    btnMarkingView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivRevolveView.setOnClickListener(null);
    ivRevolveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAllPaperView.setOnClickListener(null);
    btnAllPaperView = null;
    tvAllRightView.setOnClickListener(null);
    tvAllRightView = null;
    tvAllWrongView.setOnClickListener(null);
    tvAllWrongView = null;
    btnMarkingRecordView.setOnClickListener(null);
    btnMarkingRecordView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    btnRemarkView.setOnClickListener(null);
    btnRemarkView = null;
    ivLightView.setOnClickListener(null);
    ivLightView = null;
    btnAnswerView.setOnClickListener(null);
    btnAnswerView = null;
    btnAllRightView.setOnClickListener(null);
    btnAllRightView = null;
    btnAllWrongView.setOnClickListener(null);
    btnAllWrongView = null;
  }
}
