/*
 * Shows how many answers the signed-in teacher has marked for one question partition, and lets the
 * teacher clear that record. newInstance stores the test and partition ids in the fragment
 * arguments, and onCreateView reads them back. loadCount asks DataProvider for the marking log and
 * writes either the entry count or the server's message into tvCount. The clear button calls
 * clearTeacherPartition and reloads the count once that call succeeds.
 */
package com.jallanix.yesmartmarking.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallanix.yesmartmarking.R;
import com.jallanix.yesmartmarking.data.bean.MarkingRecord;
import com.jallanix.yesmartmarking.data.provider.DataListener;
import com.jallanix.yesmartmarking.data.provider.DataProvider;
import com.jallanix.yesmartmarking.ui.widget.MyToast;

/**
 * 我的工作：本题我已批改的份数，可清空我的阅卷记录
 */
public class MyWorkFragment extends BaseFragment {

    private String testid;
    private String partitionid;
    private TextView tvCount;

    /**
     * The screen must be built through this factory, because onCreateView reads both ids from the
     * argument bundle set here.
     */
    public static MyWorkFragment newInstance(String testid, String partitionid) {
        MyWorkFragment fragment = new MyWorkFragment();
        Bundle args = new Bundle();
        args.putString("testid", testid);
        args.putString("partitionid", partitionid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_work, container, false);
        testid = getArguments().getString("testid");
        partitionid = getArguments().getString("partitionid");
        tvCount = (TextView) view.findViewById(R.id.tv_count);
        view.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        // The count is requested as soon as the view exists. tvCount must be assigned first,
        // because every callback writes into it.
        loadCount();
        return view;
    }

    private void loadCount() {
        DataProvider.getTeacherMarkingLog(testid, partitionid, new DataListener<MarkingRecord>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(MarkingRecord record) {
                // When success is true the label shows the number of entries in data, so 3 entries
                // give 本题已批改：3 份. Otherwise the server's msg takes its place.
                if (record.success) {
                    tvCount.setText("本题已批改：" + record.data.size() + " 份");
                } else {
                    tvCount.setText(record.msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                tvCount.setText(msg);
            }
        });
    }

    private void clear() {
        DataProvider.clearTeacherPartition(new DataListener<Object>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(Object data) {
                // A successful clear is followed by a fresh count, so the label tracks the server
                // rather than being zeroed locally.
                loadCount();
            }

            @Override
            public void onFailure(String msg) {
                // The reply can come after the fragment is detached, when getActivity returns null
                // and there is no context for a toast.
                if (getActivity() != null) MyToast.show(getActivity(), msg);
            }
        });
    }
}
