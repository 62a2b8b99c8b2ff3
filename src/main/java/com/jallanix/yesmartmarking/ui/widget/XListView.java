/*
 * A ListView with a one-line header and footer that reports pull-to-refresh and tap-to-load-more
 * through IXListViewListener. onTouchEvent records the Y of each press. If the list is at its top
 * and the finger is released more than 60 dp lower, it sets refreshing and calls onRefresh.
 * Touches are then ignored until the owner calls stopRefresh. Tapping the footer calls onLoadMore
 * only while setPullLoadEnable(true) is in force, and stopLoadMore restores the footer label.
 */
package com.jallanix.yesmartmarking.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带下拉刷新头和加载更多尾的 ListView：头是第 0 行，在顶部下拉后松开触发 onRefresh；
 * 开启加载更多时点击尾行触发 onLoadMore
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The pull threshold is in dp. onTouchEvent multiplies it by the display density, so at
     * density 2 the finger must travel more than 120 pixels.
     */
    private static final int PULL_DISTANCE_DP = 60;

    private IXListViewListener listener;
    private final TextView headerText;
    private final TextView footerText;
    private boolean pullRefreshEnable;
    private boolean pullLoadEnable;
    /**
     * Set from a triggered refresh until stopRefresh. While it is set, onTouchEvent skips all
     * tracking.
     */
    private boolean refreshing;
    /**
     * Y of the tracked ACTION_DOWN, or -1 when no press is tracked. The pulled test requires it to
     * be non-negative.
     */
    private float downY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout header = new LinearLayout(context);
        headerText = row(context, "下拉刷新");
        headerText.setVisibility(GONE);
        header.addView(headerText);
        // Added in the constructor, before any adapter, so the header takes position 0, data rows
        // start at 1 and the footer comes last.
        addHeaderView(header);
        footerText = row(context, "");
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does nothing unless load-more is enabled and a listener is set. The
                // label is changed before the callback, so the owner can still overwrite it.
                if (pullLoadEnable && listener != null) {
                    footerText.setText("正在加载...");
                    listener.onLoadMore();
                }
            }
        });
        addFooterView(footerText);
    }

    private static TextView row(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Converts 12 dp of padding to pixels using the screen density.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.setText(text);
        return view;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Disabling load-more also blanks the footer text.
        footerText.setText(enable ? "点击加载更多" : "");
    }

    public void setFooterText(String text) {
        footerText.setText(text);
    }

    public void stopRefresh() {
        refreshing = false;
        headerText.setVisibility(GONE);
        headerText.setText("下拉刷新");
    }

    public void stopLoadMore() {
        // When load-more is disabled, the footer keeps whatever text was last set, for example by
        // setFooterText.
        if (pullLoadEnable) footerText.setText("点击加载更多");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullRefreshEnable && !refreshing) {
            // pulled is computed for every event from the current Y. Only MOVE and UP act on it;
            // DOWN just records a new start.
            boolean pulled = downY >= 0 && getFirstVisiblePosition() == 0
                    && ev.getY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The header shows only while the pull is past the threshold, and hides again
                    // if the finger moves back up.
                    headerText.setVisibility(pulled ? VISIBLE : GONE);
                    headerText.setText("松开刷新");
                    break;
                case MotionEvent.ACTION_UP:
                    downY = -1;
                    if (pulled && listener != null) {
                        refreshing = true;
                        headerText.setVisibility(VISIBLE);
                        headerText.setText("正在刷新...");
                        listener.onRefresh();
                    }
                    break;
                // Any other action, such as a cancel, drops the tracked press, so a later UP
                // cannot trigger a refresh.
                default:
                    downY = -1;
                    break;
            }
        }
        // The event always reaches ListView, so scrolling and item clicks keep working alongside
        // the pull tracking.
        return super.onTouchEvent(ev);
    }
}
