/*
 * Settings page with a single switch, which bindSwitch ties to the HALF_SCORE key.
 */
package com.jallanix.yesmartmarking.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallanix.yesmartmarking.R;

/**
 * 键盘设置：分数列表按 0.5 分递减
 */
public class SetKeyboardFragment extends BaseFragment {

    /**
     * Key for the half-point score list setting. It is public, so code outside this fragment can
     * use the same key.
     */
    public static final String HALF_SCORE = "half_score";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_keyboard, container, false);
        bindSwitch(view, R.id.sw_half_score, HALF_SCORE);
        return view;
    }
}
