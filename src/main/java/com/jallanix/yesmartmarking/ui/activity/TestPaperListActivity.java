/*
 * Lists the papers of one exam, whose id comes from the test_id extra, in a pull-to-refresh
 * XListView. loadData asks DataProvider for papers from start 0 up to lenght items and, on
 * success, replaces the whole list. Paging works by growing lenght by 10 on both refresh and
 * load-more rather than by appending pages. onResume calls loadData, so the list reloads each time
 * the screen returns. Each row shows marking progress when its total is positive and a red
 * not-uploaded notice otherwise, and only those papers open QuestionsActivity when tapped.
 */
package com.jallanix.yesmartmarking.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallanix.yesmartmarking.R;
import com.jallanix.yesmartmarking.data.bean.TestPapaer;
import com.jallanix.yesmartmarking.data.provider.DataListener;
import com.jallanix.yesmartmarking.data.provider.DataProvider;
import com.jallanix.yesmartmarking.module.eventbus.BaseEvent;
import com.jallanix.yesmartmarking.ui.adapter.CommonAdapter;
import com.jallanix.yesmartmarking.ui.adapter.ViewHolder;
import com.jallanix.yesmartmarking.ui.widget.LoadingDialog;
import com.jallanix.yesmartmarking.ui.widget.MyToast;
import com.jallanix.yesmartmarking.ui.widget.XListView;

import java.util.ArrayList;

/**
 * @Description: 试卷列表
 */

public class TestPaperListActivity extends BaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.list_test_paper)
    XListView listTestPaper;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    private String test_id;  //  考试id
    /**
     * Never changes, so every request starts from the first paper.
     */
    private int start = 0;   //  起始位置
    /**
     * Request size and also the full-page threshold. It grows by 10 on each refresh or load-more
     * and is not reset on resume.
     */
    private int lenght = 10; //  加载条数
    /**
     * Shared with the adapter. onSuccess clears and refills it in place, so notifyDataSetChanged
     * shows the new rows.
     */
    private ArrayList<TestPapaer.DataBean> dataBeans = new ArrayList<TestPapaer.DataBean>();
    private CommonAdapter testPaperAdapter;
    /**
     * Holds this activity for toasts shown inside callbacks.
     */
    private TestPaperListActivity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_test_paper_list);
        ButterKnife.bind(this);
        context = this;
        listTestPaper.setXListViewListener(this);
        listTestPaper.setPullRefreshEnable(true);
        // Load-more starts off. onSuccess turns it on once a full page (lenght items) arrives, and
        // nothing here turns it back off.
        listTestPaper.setPullLoadEnable(false);
        //  考试ID
        test_id = getIntent().getStringExtra("test_id");

        testPaperAdapter = new CommonAdapter<TestPapaer.DataBean>(this, dataBeans, R.layout.item_test_paper) {
            @Override
            public void convert(ViewHolder holder, TestPapaer.DataBean dataBean, int position) {
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                tv_name.setText(dataBean.name);
                TextView tv_status = (TextView) holder.getView(R.id.tv_status);

                // A total above 0 counts as uploaded. For example, markNum 3, total 40 and
                // wrongNum 1 read 进度:3/40，问题卷:1.
                if (dataBean.progress.total > 0) {
                    //  已上传
                    tv_status.setTextColor(Color.parseColor("#757575"));
                    tv_status.setText("进度:" + dataBean.progress.markNum + "/" + dataBean.progress.total + "，问题卷:" + dataBean.progress.wrongNum);
                } else {
                    //  未上传
                    tv_status.setText("试卷未上传");
                    tv_status.setTextColor(Color.parseColor("#ff534d"));
                }
            }
        };
        listTestPaper.setAdapter(testPaperAdapter);
        // The dialog stays until the first reply from loadData, success or failure, hides it.
        LoadingDialog.show(this);

        listTestPaper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 and positions past the loaded papers are ignored; with 3 papers, only
                // positions 1 to 3 reach getItem.
                if (position < 1 || position > dataBeans.size()) {
                    return;
                }

                TestPapaer.DataBean dataBean = (TestPapaer.DataBean) adapterView.getAdapter().getItem(position);
                // Uses the same total test as the row text, so a paper that is not uploaded only
                // shows a toast.
                if (dataBean.progress.total > 0) {
                    Intent intent = new Intent();
                    intent.setClass(TestPaperListActivity.this, QuestionsActivity.class);
                    intent.putExtra("test_id", test_id);
                    intent.putExtra("test_paper_id", dataBean.id);
                    intent.putExtra("question_id", dataBean.id);
                    intent.putExtra("question_name", dataBean.name);
                    startActivity(intent);
                } else {
                    MyToast.show(context,"试卷未上传",false);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    @Keep
    public void onEventMainThread(BaseEvent event) {
        if (event.code == 2) {//退换帐号关闭此页面
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            this.startActivity(intent);
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onRefresh() {
        // Example: after one refresh the next request asks for 20 items starting at 0.
        lenght = lenght + 10;
        loadData();
    }

    @Override
    public void onLoadMore() {
        lenght = lenght + 10;
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // start and lenght are sent to DataProvider as strings.
        DataProvider.getTestPaperList(test_id, start + "", lenght + "", new DataListener<TestPapaer>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(TestPapaer testPapaer) {
                LoadingDialog.hide();
                listTestPaper.stopRefresh();
                listTestPaper.stopLoadMore();
                // A null reply keeps the old rows on screen and only shows a toast.
                if (testPapaer == null) {
                    MyToast.show(context, "暂无数据");
                    return;
                }

                dataBeans.clear();
                dataBeans.addAll(testPapaer.data);
                // A full page means more papers may follow.
                if (dataBeans.size() >= lenght) {
                    listTestPaper.setPullLoadEnable(true);
                }

                if (testPaperAdapter != null) {
                    testPaperAdapter.notifyDataSetChanged();
                }
                // When success is false the list is hidden and the server message is shown; a later
                // success shows the list again.
                if (!testPapaer.success) {
                    listTestPaper.setVisibility(View.GONE);
                    tvMsg.setVisibility(View.VISIBLE);
                    tvMsg.setText(testPapaer.msg);
                } else {
                    listTestPaper.setVisibility(View.VISIBLE);
                    tvMsg.setVisibility(View.GONE);
                }
                if (listTestPaper != null && dataBeans.size() < lenght) {
                    // The footer says all is loaded once a reply comes back short of a full page.
                    listTestPaper.setFooterText("已经全部加载完毕");
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the rows and lenght stay as they were; only the loading indicators
                // stop.
                LoadingDialog.hide();
                listTestPaper.stopRefresh();
                listTestPaper.stopLoadMore();
            }
        });
    }
}
