/*
 * Settings page with a single switch, which bindSwitch ties to the AUTO_SUBMIT key.
 */
package com.jallanix.yesmartmarking.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallanix.yesmartmarking.R;

/**
 * 阅卷习惯：点击分数后立即提交
 */
public class SetHabitFragment extends BaseFragment {

    /**
     * Key for the submit-on-score setting. It is public, so code outside this fragment can use the
     * same key.
     */
    public static final String AUTO_SUBMIT = "auto_submit";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_habit, container, false);
        bindSwitch(view, R.id.sw_auto_submit, AUTO_SUBMIT);
        return view;
    }
}
