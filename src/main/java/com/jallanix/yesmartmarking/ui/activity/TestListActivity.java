/*
 * Shows the marking teacher's exam list as two tabs, not finished and finished, each a
 * CorrectedFragment built with index 0 or 1 and placed in the same container. menuStatus keeps the
 * tab labels in step with the fragment. The active tab gets #1ca7f9 text and a visible underline
 * view, and the other gets #A8A3A3 text and a gone underline. Logging out posts a BaseEvent with
 * code 2 and finishes, and onEventMainThread answers code 2 by opening LoginActivity. The system
 * back key leaves only after two presses within two seconds.
 */
package com.jallanix.yesmartmarking.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallanix.yesmartmarking.R;
import com.jallanix.yesmartmarking.common.utils.UserManager;
import com.jallanix.yesmartmarking.module.eventbus.BaseEvent;
import com.jallanix.yesmartmarking.ui.fragment.BaseFragment;
import com.jallanix.yesmartmarking.ui.fragment.CorrectedFragment;
import com.jallanix.yesmartmarking.ui.widget.MyToast;

import de.greenrobot.event.EventBus;

/**
 * @Description: 考试列表
 */

public class TestListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.tv_no_finished)
    TextView tvNoFinished;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    @BindView(R.id.v2)
    View v2;

    private BaseFragment fragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_test_list);
        ButterKnife.bind(this);
        // The title joins the user name from UserManager into a fixed string.
        tvActivityName.setText("考试列表[阅卷老师：" + UserManager.getUserName() + "]");

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Starts on tab 0, so this fragment and the menuStatus(0) call below must agree.
        fragment = CorrectedFragment.newInstance(0);
        fragmentTransaction.replace(R.id.layout_fragment, fragment).commit();
        menuStatus(0);
    }

    @OnClick({R.id.iv_back, R.id.btn_logout, R.id.tv_no_finished, R.id.tv_finished})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_logout:
                // Code 2 is the same code that onEventMainThread here and in TestPaperListActivity
                // answers by going to LoginActivity.
                EventBus.getDefault().post(new BaseEvent<Object>(2, null));
                finish();
                break;
            case R.id.tv_no_finished:
                // Each switch makes a new fragment and a new transaction, since a committed
                // transaction cannot be reused.
                fragment = CorrectedFragment.newInstance(0);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_fragment, fragment).commit();
                menuStatus(0);
                break;
            case R.id.tv_finished:
                fragment = CorrectedFragment.newInstance(1);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_fragment, fragment).commit();
                menuStatus(1);
                break;
        }
    }

    /**
     * Index 0 highlights the not-finished tab and 1 the finished tab; any other value leaves both
     * as they are.
     */
    private void menuStatus(int index) {
        switch (index) {
            case 0:
                noFinishedStatus(true);
                finishedStatus(false);
                break;
            case 1:
                noFinishedStatus(false);
                finishedStatus(true);
                break;

            default:
                break;

        }
    }

    /**
     * When flag is true the tab is marked active with the accent color and a visible underline v1.
     * When false it is greyed and v1 is removed from layout with GONE.
     */
    private void noFinishedStatus(boolean flag) {
        if (flag) {
            tvNoFinished.setTextColor(Color.parseColor("#1ca7f9"));
            v1.setVisibility(View.VISIBLE);
        } else {
            tvNoFinished.setTextColor(Color.parseColor("#A8A3A3"));
            v1.setVisibility(View.GONE);
        }
    }

    /**
     * Same scheme as noFinishedStatus, applied to tvFinished and its underline v2.
     */
    private void finishedStatus(boolean flag) {
        if (flag) {
            tvFinished.setTextColor(Color.parseColor("#1ca7f9"));
            v2.setVisibility(View.VISIBLE);
        } else {
            tvFinished.setTextColor(Color.parseColor("#A8A3A3"));
            v2.setVisibility(View.GONE);
        }

    }

    @Override
    @Keep
    public void onEventMainThread(BaseEvent event) {
        if (event.code == 2) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            this.startActivity(intent);
            this.finish();
        }
    }

    private static final int TIME_INTERVAL = 2000; // # milliseconds, desired time passed between two back presses.
    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press only
     * warns.
     */
    private long mBackPressed;

    @Override
    public void onBackPressed() {
        // Example: a toast at 10000 ms, then a press at 11500 ms gives 12000 > 11500 and the
        // activity closes. A press at 12500 ms instead warns again and restarts the window.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            MyToast.show(this, "再次点击返回键退出");
        }

        mBackPressed = System.currentTimeMillis();
    }
}
