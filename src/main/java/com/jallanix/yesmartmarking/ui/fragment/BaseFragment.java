/*
 * Base fragment that holds the shared preferences file name and a helper binding a switch view to
 * a boolean setting.
 */
package com.jallanix.yesmartmarking.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;

/**
 * Fragment 基类
 */
public class BaseFragment extends Fragment {

    /**
     * 阅卷设置保存在这个 SharedPreferences 里
     */
    public static final String PREFS = "setting";

    /**
     * 开关与设置中的 key 绑定
     */
    protected void bindSwitch(View view, int switchId, final String key) {
        final SharedPreferences prefs = getActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        CompoundButton button = (CompoundButton) view.findViewById(switchId);
        // Starts from the stored value, or false if unset, and writes each change back with apply,
        // which saves asynchronously. MainActivity reads the same keys from this file.
        button.setChecked(prefs.getBoolean(key, false));
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit().putBoolean(key, isChecked).apply();
            }
        });
    }
}
