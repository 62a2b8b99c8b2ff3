/*
 * Hosts three settings tabs that share one fragment container. Tapping a tab label swaps in a new
 * fragment and repaints the three labels, giving the chosen one #ffffff and the others #ebebeb.
 * The test id and partition id are read once from the launching intent and kept in fields. They
 * are handed only to MyWorkFragment, which is also the fragment shown first. The back icon
 * finishes the activity.
 */
package com.jallanix.yesmartmarking.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallanix.yesmartmarking.R;
import com.jallanix.yesmartmarking.ui.fragment.BaseFragment;
import com.jallanix.yesmartmarking.ui.fragment.MyWorkFragment;
import com.jallanix.yesmartmarking.ui.fragment.SetHabitFragment;
import com.jallanix.yesmartmarking.ui.fragment.SetKeyboardFragment;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_my_work)
    TextView tvMyWork;
    @BindView(R.id.tv_habit)
    TextView tvHabit;
    @BindView(R.id.tv_keyboard)
    TextView tvKeyboard;


    private BaseFragment fragment;
    private FragmentManager fragmentManager;
    /**
     * Holds only the latest transaction. A committed transaction cannot be committed again, so
     * every tab switch begins a new one from fragmentManager.
     */
    private FragmentTransaction fragmentTransaction;
    private String testid;
    private String partitionid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        // Either extra is null when the intent lacks it, and that null is passed on to
        // MyWorkFragment unchanged.
        testid = getIntent().getStringExtra("testid");
        partitionid = getIntent().getStringExtra("partitionid");
        fragmentManager = getSupportFragmentManager();
        // The first fragment uses replace too, so a fragment restored after recreation (e.g.
        // rotation) is swapped out and only one fragment is ever shown.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragment = MyWorkFragment.newInstance(testid,partitionid);
        fragmentTransaction.replace(R.id.layout_fragment, fragment).commit();
    }

    /**
     * Each tab case builds a fresh fragment even when that tab is already showing, so tapping the
     * current tab resets it.
     */
    @OnClick({R.id.iv_back, R.id.tv_my_work, R.id.tv_habit, R.id.tv_keyboard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_my_work:
                // Uses the same ids as onCreate, so returning to this tab rebuilds the fragment
                // with the intent's values.
                fragment = MyWorkFragment.newInstance(testid,partitionid);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_fragment, fragment).commit();
                tvMyWork.setBackgroundColor(Color.parseColor("#ffffff"));
                tvHabit.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvKeyboard.setBackgroundColor(Color.parseColor("#ebebeb"));
                break;
            case R.id.tv_habit:
                // SetHabitFragment and SetKeyboardFragment are created with no arguments, unlike
                // MyWorkFragment.
                fragment = new SetHabitFragment();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_fragment, fragment).commit();
                tvMyWork.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvHabit.setBackgroundColor(Color.parseColor("#ffffff"));
                tvKeyboard.setBackgroundColor(Color.parseColor("#ebebeb"));
                break;
            case R.id.tv_keyboard:
                fragment = new SetKeyboardFragment();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_fragment, fragment).commit();
                tvMyWork.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvHabit.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvKeyboard.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
        }
    }
}
