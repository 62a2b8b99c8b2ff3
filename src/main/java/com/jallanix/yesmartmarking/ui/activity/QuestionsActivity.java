/*
 * Shows the questions of one item passed in by intent as a pull-to-refresh list with marking
 * progress, and opens MainActivity for a chosen question. loadData runs from onResume, after a
 * pull refresh, on load-more and on event code 3. Each successful reply replaces qustionList in
 * place and redraws it through questionAdapter, whose convert method works out the progress text
 * and finish markers of each row. The extras read in onCreate are passed on to MainActivity
 * together with the tapped question's own ids and progress. Event code 2 opens LoginActivity and
 * closes this screen.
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
import com.jallanix.yesmartmarking.data.bean.Question;
import com.jallanix.yesmartmarking.data.provider.DataListener;
import com.jallanix.yesmartmarking.data.provider.DataProvider;
import com.jallanix.yesmartmarking.module.eventbus.BaseEvent;
import com.jallanix.yesmartmarking.ui.adapter.CommonAdapter;
import com.jallanix.yesmartmarking.ui.adapter.ViewHolder;
import com.jallanix.yesmartmarking.ui.widget.LoadingDialog;
import com.jallanix.yesmartmarking.ui.widget.MyToast;
import com.jallanix.yesmartmarking.ui.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目列表
 */
public class QuestionsActivity extends BaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.list_test_question)
    XListView listTestQuestion;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    private String question_id;
    public List<Question.DataBean> qustionList = new ArrayList<>();
    private CommonAdapter questionAdapter;
    /**
     * Paging window sent to getQuestionList. start stays 0 while lenght grows by 10 per refresh or
     * load-more, so every request fetches from the top: 10 rows, then 20, then 30.
     */
    private int start = 0;
    private int lenght = 10;

    private QuestionsActivity context;
    //试卷id
    private String test_paper_id;
    private String test_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_questions);
        ButterKnife.bind(this);
        context = this;
        listTestQuestion.setXListViewListener(this);
        listTestQuestion.setPullRefreshEnable(true);
        listTestQuestion.setPullLoadEnable(false);


        String question_name = getIntent().getStringExtra("question_name");
        question_id = getIntent().getStringExtra("question_id");
        test_id = getIntent().getStringExtra("test_id");
        test_paper_id = getIntent().getStringExtra("test_paper_id");
        tvActivityName.setText(question_name);

        // Rows are drawn from qustionList, the same list that loadData clears and refills, so
        // notifyDataSetChanged is enough to show new data.
        questionAdapter = new CommonAdapter<Question.DataBean>(this, qustionList, R.layout.item_question_list) {
            @Override
            public void convert(ViewHolder holder, final Question.DataBean bean, int position) {
                ((TextView) holder.getView(R.id.tv_name)).setText(bean.name);
                ((TextView) holder.getView(R.id.tv_sub_name)).setText("(" + bean.scoringTimes + ")");
                int markNum = bean.progress.markNum;//改卷数量
                int wrongNum = bean.progress.wrongNum;//问题卷数量
                int total = bean.progress.total;//总数
                ((TextView) holder.getView(R.id.tv_status)).setText("进度:" + markNum + "/" + total + "，");
                TextView tvQuestionPaper = (TextView) holder.getView(R.id.tv_question_paper);
                tvQuestionPaper.setText("问题卷:" + wrongNum);
                // The problem-paper count turns red as soon as it is above zero and is grey
                // otherwise.
                if (wrongNum > 0) {
                    tvQuestionPaper.setTextColor(Color.parseColor("#fe0000"));
                } else {
                    tvQuestionPaper.setTextColor(Color.parseColor("#757575"));
                }
                TextView tvHaveQuestionPaper = (TextView) holder.getView(R.id.tv_have_question_paper);
                ImageView ivFinished = (ImageView) holder.getView(R.id.iv_finished);
                // A row counts as done when marked plus problem papers reach the total. For
                // example, with total 10, marked 8 and problem 2, the problem label shows. With
                // marked 10 and problem 0, the finished icon shows. With marked 7 and problem 2,
                // neither shows.
                if ((markNum + wrongNum) == total) {
                    if (wrongNum > 0) {
                        tvHaveQuestionPaper.setVisibility(View.VISIBLE);
                        ivFinished.setVisibility(View.GONE);
                    } else {
                        tvHaveQuestionPaper.setVisibility(View.GONE);
                        ivFinished.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvHaveQuestionPaper.setVisibility(View.GONE);
                    ivFinished.setVisibility(View.GONE);
                }

            }
        };
        listTestQuestion.setAdapter(questionAdapter);

        // This dialog is hidden by the first reply, success or failure, of the load started in
        // onResume.
        LoadingDialog.show(this);
        listTestQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // Only positions 1 through qustionList.size() are taken as question rows. With 3
                // questions, positions 0 and 4 are ignored.
                if (i < 1 || i > qustionList.size()) return;
                Question.DataBean question = (Question.DataBean) adapterView.getAdapter().getItem(i);
                // A question whose total is 0 is not opened. Otherwise its testid is passed as
                // question_id and its id as partitionid, alongside this screen's test_id and
                // test_paper_id.
                if (question.progress.total == 0) {
                    MyToast.show(context, "没有题目可以批改");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(QuestionsActivity.this, MainActivity.class);
                intent.putExtra("question_id", question.testid);
                intent.putExtra("partitionid", question.id);
                intent.putExtra("question_name", question.name);
                intent.putExtra("currentMarkNum", question.progress.markNum);
                intent.putExtra("test_id", test_id);
                intent.putExtra("test_paper_id", test_paper_id);
                startActivity(intent);

            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }

    }

    @Override
    @Keep
    public void onEventMainThread(BaseEvent event) {
        // Code 2 replaces this screen with LoginActivity, code 3 reloads the list, and any other
        // code is ignored.
        switch (event.code) {
            case 2:
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                this.finish();
                break;
            case 3:
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Reloads each time the screen returns to the foreground, including right after onCreate, so
     * the counts are refetched on every return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    //刷新
    @Override
    public void onRefresh() {
        // A refresh widens the request instead of resetting it. With start fixed at 0, the first
        // pull asks for 20 rows and the next for 30.
        lenght += 10;
        loadData();
    }

    //更多
    @Override
    public void onLoadMore() {
        lenght += 10;
        loadData();
    }

    private void loadData() {
        DataProvider.getQuestionList(question_id, start + "", lenght + "", new DataListener<Question>() {
            @Override
            public void onSuccess(Question questionData) {
                LoadingDialog.hide();
                listTestQuestion.stopRefresh();
                listTestQuestion.stopLoadMore();
                // A null reply leaves the current rows in place and only shows a toast.
                if (questionData == null) {
                    MyToast.show(context, "暂无数据");
                    return;
                }
                // Rows are replaced, not appended, because every request starts at 0 and returns
                // the list from the top.
                qustionList.clear();
                qustionList.addAll(questionData.data);
                if (questionAdapter != null)
                    questionAdapter.notifyDataSetChanged();

                // When success is false, the list is hidden and msg is shown in tvMsg. The rows
                // from data were still loaded into the adapter above.
                if (!questionData.success) {
                    listTestQuestion.setVisibility(View.GONE);
                    tvMsg.setVisibility(View.VISIBLE);
                    //数据拉取失败的原因
                    tvMsg.setText(questionData.msg);
                } else {
                    listTestQuestion.setVisibility(View.VISIBLE);
                    tvMsg.setVisibility(View.GONE);
                }

                // The footer is set to the all-loaded text after every successful reply.
                if (listTestQuestion != null)
                    listTestQuestion.setFooterText("已经全部加载完毕");


            }

            @Override
            public void onFailure(String result) {
                // On failure the current rows stay and no message is shown. Only the dialog and
                // the refresh and load-more indicators are reset.
                LoadingDialog.hide();
                listTestQuestion.stopRefresh();
                listTestQuestion.stopLoadMore();

            }

            @Override
            public void onLoading() {

            }
        });
    }


}
