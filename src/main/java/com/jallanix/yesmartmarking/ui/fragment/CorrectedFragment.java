/*
 * Shows exams in an XListView for the status given by index and opens the paper list for a tapped
 * exam. loadData requests lenght items from start 0 and replaces the whole list with the reply.
 * Pull-to-refresh and load-more both widen lenght by 10 and reload. Load-more stays enabled only
 * while a reply fills the requested length.
 */
package com.jallanix.yesmartmarking.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jallanix.yesmartmarking.R;
import com.jallanix.yesmartmarking.data.bean.Test;
import com.jallanix.yesmartmarking.data.provider.DataListener;
import com.jallanix.yesmartmarking.data.provider.DataProvider;
import com.jallanix.yesmartmarking.ui.activity.TestPaperListActivity;
import com.jallanix.yesmartmarking.ui.adapter.CommonAdapter;
import com.jallanix.yesmartmarking.ui.adapter.ViewHolder;
import com.jallanix.yesmartmarking.ui.widget.MyToast;
import com.jallanix.yesmartmarking.ui.widget.XListView;

import java.util.ArrayList;

/**
 * 考试列表：index 0 未完成，1 已完成
 */
public class CorrectedFragment extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Read from the arguments in onCreateView; it also picks the status label shown on every row.
     */
    private int index;
    /**
     * Never changed here, so every request starts at the first item.
     */
    private int start = 0;   //  起始位置
    private int lenght = 10; //  加载条数
    private ArrayList<Test.DataBean> dataBeans = new ArrayList<Test.DataBean>();
    private CommonAdapter testAdapter;
    private XListView listTest;
    private TextView tvMsg;

    /**
     * The index travels in the arguments bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static CorrectedFragment newInstance(int index) {
        CorrectedFragment fragment = new CorrectedFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_corrected, container, false);
        index = getArguments().getInt("index");
        listTest = (XListView) view.findViewById(R.id.list_test);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        listTest.setXListViewListener(this);
        listTest.setPullRefreshEnable(true);
        // Load-more starts off and is switched on by loadData once a reply fills a page.
        listTest.setPullLoadEnable(false);
        testAdapter = new CommonAdapter<Test.DataBean>(getActivity(), dataBeans, R.layout.item_test_paper) {
            @Override
            public void convert(ViewHolder holder, Test.DataBean dataBean, int position) {
                ((TextView) holder.getView(R.id.tv_name)).setText(dataBean.name);
                ((TextView) holder.getView(R.id.tv_status)).setText(index == 0 ? "阅卷中" : "已结束");
            }
        };
        listTest.setAdapter(testAdapter);
        listTest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions are checked against 1..size, treating row 0 as a non-data row. getItem
                // is taken from adapterView's adapter, which for a ListView with header views is a
                // wrapper that applies that offset.
                if (position < 1 || position > dataBeans.size()) {
                    return;
                }
                Test.DataBean dataBean = (Test.DataBean) adapterView.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), TestPaperListActivity.class);
                intent.putExtra("test_id", dataBean.id);
                startActivity(intent);
            }
        });
        loadData();
        return view;
    }

    @Override
    public void onRefresh() {
        // Refresh also widens the window, so each pull reloads 10 more rows than the last, all
        // from start 0.
        lenght = lenght + 10;
        loadData();
    }

    @Override
    public void onLoadMore() {
        lenght = lenght + 10;
        loadData();
    }

    private void loadData() {
        DataProvider.getTestList(index + "", start + "", lenght + "", new DataListener<Test>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(Test test) {
                listTest.stopRefresh();
                listTest.stopLoadMore();
                // A refusal hides the list and shows the server message in tvMsg instead.
                if (!test.success) {
                    listTest.setVisibility(View.GONE);
                    tvMsg.setVisibility(View.VISIBLE);
                    tvMsg.setText(test.msg);
                    return;
                }
                dataBeans.clear();
                dataBeans.addAll(test.data);
                // A full reply enables load-more. With lenght 10 and 10 rows back, load-more turns
                // on and the next load asks for 20. If 14 rows then come back, it turns off and
                // the footer text is shown.
                if (dataBeans.size() >= lenght) {
                    listTest.setPullLoadEnable(true);
                } else {
                    listTest.setPullLoadEnable(false);
                    listTest.setFooterText("已经全部加载完毕");
                }
                testAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                listTest.stopRefresh();
                listTest.stopLoadMore();
                // getActivity is null once the fragment is detached, and the toast needs a
                // context.
                if (getActivity() != null) MyToast.show(getActivity(), msg);
            }
        });
    }
}
