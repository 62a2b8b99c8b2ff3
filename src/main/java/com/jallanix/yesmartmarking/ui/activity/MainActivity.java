/*
 * Grading screen for one question. It loads the next ungraded sheet, shows its image, offers
 * scores from full marks down to zero and submits the chosen one. After the server accepts a
 * score, it posts an EventBus event with code 3 and loads the next sheet, so grading moves from
 * sheet to sheet. The detail field holds the sheet on screen and is null when none is left.
 * Submit, remark, the answer dialog and the paper toggle all depend on it. Shared preferences
 * decide whether scores step by halves and whether tapping a score submits at once.
 */
package com.jallanix.yesmartmarking.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallanix.yesmartmarking.R;
import com.jallanix.yesmartmarking.data.bean.BaseBean;
import com.jallanix.yesmartmarking.data.bean.MarkingRecord;
import com.jallanix.yesmartmarking.data.bean.QuestionDetail;
import com.jallanix.yesmartmarking.data.bean.QuestionDetail2;
import com.jallanix.yesmartmarking.data.provider.DataListener;
import com.jallanix.yesmartmarking.data.provider.DataProvider;
import com.jallanix.yesmartmarking.module.eventbus.BaseEvent;
import com.jallanix.yesmartmarking.ui.adapter.CommonAdapter;
import com.jallanix.yesmartmarking.ui.adapter.ViewHolder;
import com.jallanix.yesmartmarking.ui.fragment.BaseFragment;
import com.jallanix.yesmartmarking.ui.fragment.SetHabitFragment;
import com.jallanix.yesmartmarking.ui.fragment.SetKeyboardFragment;
import com.jallanix.yesmartmarking.ui.widget.LoadingDialog;
import com.jallanix.yesmartmarking.ui.widget.MyToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 阅卷：显示学生答卷，打分并提交
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.layout_root)
    FrameLayout layoutRoot;
    @BindView(R.id.layout_keyboard)
    FrameLayout layoutKeyboard;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.btn_previous)
    ImageView btnPrevious;
    @BindView(R.id.btn_after)
    ImageView btnAfter;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.btn_marking)
    ImageView btnMarking;
    @BindView(R.id.layout_list)
    LinearLayout layoutList;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_revolve)
    ImageView ivRevolve;
    @BindView(R.id.score_list)
    ListView scoreList;
    @BindView(R.id.layout_score_list)
    LinearLayout layoutScoreList;

    private MainActivity context;
    private ImageView ivContent;
    private String testid;       //  试卷id
    private String partitionid;  //  题目id
    private QuestionDetail detail;   //  当前显示的答卷，没有可批改的答卷时为 null
    private String score;            //  当前选中的分数
    private boolean showPaper;       //  显示整卷
    private boolean light;           //  最大亮度
    /**
     * Score choices as display strings, counting down from fullScore. scoreAdapter renders this
     * same list, so it is changed in place and followed by notifyDataSetChanged.
     */
    private ArrayList<String> scores = new ArrayList<>();
    /**
     * Marking log rows for the record panel. recordAdapter shares this list, so loadRecords
     * refills it in place.
     */
    private ArrayList<MarkingRecord.DataBean> records = new ArrayList<>();
    private CommonAdapter scoreAdapter;
    private CommonAdapter recordAdapter;
    /**
     * The same preferences file the settings fragments write, read here for the auto-submit and
     * half-score switches.
     */
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        context = this;
        ivContent = (ImageView) findViewById(R.id.iv_content);
        prefs = getSharedPreferences(BaseFragment.PREFS, MODE_PRIVATE);
        // The paper id arrives under the question_id extra and the question id under partitionid.
        // Both are sent with every request this page makes and passed on to SettingActivity.
        testid = getIntent().getStringExtra("question_id");
        partitionid = getIntent().getStringExtra("partitionid");
        tvActivityName.setText(getIntent().getStringExtra("question_name"));

        scoreAdapter = new CommonAdapter<String>(this, scores, R.layout.item_score) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {
                TextView tvScore = (TextView) holder.getView(R.id.tv_score);
                tvScore.setText(s);
                // The row's text is compared with score by string equality, so only the row that
                // exactly matches the selected or stored score turns blue.
                tvScore.setBackgroundColor(Color.parseColor(s.equals(score) ? "#1ca7f9" : "#eeeeee"));
            }
        };
        scoreList.setAdapter(scoreAdapter);
        scoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                score = scores.get(position);
                scoreAdapter.notifyDataSetChanged();
                // With auto-submit on, a tap both selects and submits the score; otherwise the
                // score waits for the submit button.
                if (prefs.getBoolean(SetHabitFragment.AUTO_SUBMIT, false)) {
                    submit(score);
                }
            }
        });

        recordAdapter = new CommonAdapter<MarkingRecord.DataBean>(this, records, R.layout.item_score) {
            @Override
            public void convert(ViewHolder holder, MarkingRecord.DataBean record, int position) {
                ((TextView) holder.getView(R.id.tv_score)).setText("学生" + record.studentid + "：" + record.score + "分");
            }
        };
        list.setAdapter(recordAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                layoutList.setVisibility(View.GONE);
                // The panel is hidden first, then the chosen record's logid is fetched as the
                // current sheet, with its given score preselected.
                loadDetail("current", records.get(position).logid);
            }
        });
        // The first sheet comes from loadNext with an empty logid, because detail is still null at
        // this point.
        loadNext();
    }

    @OnClick({R.id.iv_back, R.id.btn_previous, R.id.btn_after, R.id.btn_marking, R.id.btn_more, R.id.btn_submit,
            R.id.iv_revolve, R.id.btn_all_paper, R.id.tv_all_right, R.id.tv_all_wrong, R.id.btn_marking_record,
            R.id.btn_refresh, R.id.btn_remark, R.id.iv_light, R.id.btn_answer, R.id.btn_all_right, R.id.btn_all_wrong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_previous:
                // Navigation is relative to the sheet on screen; when there is none, logid() sends
                // an empty string.
                loadDetail("prev", logid());
                break;
            case R.id.btn_after:
                loadDetail("next", logid());
                break;
            case R.id.btn_refresh:
                loadDetail("current", logid());
                break;
            case R.id.btn_marking:
                toggle(layoutScoreList);
                break;
            case R.id.btn_more:
                Intent intent = new Intent(this, SettingActivity.class);
                intent.putExtra("testid", testid);
                intent.putExtra("partitionid", partitionid);
                startActivity(intent);
                break;
            case R.id.btn_submit:
                submit(score);
                break;
            case R.id.tv_all_right:
            case R.id.btn_all_right:
                // The first row is fullScore, so this awards full marks. With no sheet shown the
                // list is empty, and submit returns early because detail is null.
                submit(scores.isEmpty() ? null : scores.get(0));
                break;
            case R.id.tv_all_wrong:
            case R.id.btn_all_wrong:
                submit("0");
                break;
            case R.id.iv_revolve:
                // Each tap turns the image a further 90 degrees, wrapping from 270 back to 0.
                // showDetail resets the rotation to 0.
                ivContent.setRotation((ivContent.getRotation() + 90) % 360);
                break;
            case R.id.btn_all_paper:
                if (detail != null) {
                    showPaper = !showPaper;
                    // Switches between paperImage and image. showDetail sets showPaper back to
                    // false for each new sheet.
                    loadImage(showPaper ? detail.paperImage : detail.image);
                }
                break;
            case R.id.btn_marking_record:
                // The log is fetched only when the panel opens, not when it closes.
                if (toggle(layoutList)) loadRecords();
                break;
            case R.id.btn_remark:
                if (detail != null) remark();
                break;
            case R.id.iv_light:
                light = !light;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting instead of
                // fixing a level.
                lp.screenBrightness = light ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
                        : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                getWindow().setAttributes(lp);
                break;
            case R.id.btn_answer:
                if (detail != null) {
                    new AlertDialog.Builder(this).setTitle("参考答案").setMessage(detail.answer)
                            .setPositiveButton("确定", null).show();
                }
                break;
        }
    }

    /**
     * 切换显示/隐藏，返回切换后是否显示
     */
    private boolean toggle(View view) {
        // Anything not VISIBLE, INVISIBLE included, counts as hidden and gets shown.
        boolean show = view.getVisibility() != View.VISIBLE;
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        return show;
    }

    /**
     * Empty rather than null when no sheet is shown, so requests always receive a string.
     */
    private String logid() {
        return detail == null ? "" : detail.logid;
    }

    /**
     * 下一份未批改的答卷，没有时显示服务器的提示
     */
    private void loadNext() {
        // The new type asks for an ungraded sheet. The current logid goes along as a reference and
        // is empty before the first load.
        DataProvider.getQuestionDetail(testid, partitionid, "new", logid(), new DataListener<QuestionDetail>() {
            @Override
            public void onLoading() {
                LoadingDialog.show(context);
            }

            @Override
            public void onSuccess(QuestionDetail questionDetail) {
                LoadingDialog.hide();
                if (questionDetail.success) {
                    showDetail(questionDetail, null);
                } else {
                    // A refusal, such as nothing left to grade, clears the sheet, image and scores
                    // so that sheet actions do nothing, then shows the server message.
                    detail = null;
                    ivContent.setImageDrawable(null);
                    scores.clear();
                    scoreAdapter.notifyDataSetChanged();
                    tvNodata.setVisibility(View.VISIBLE);
                    tvNodata.setText(questionDetail.msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                LoadingDialog.hide();
                MyToast.show(context, msg);
            }
        });
    }

    /**
     * 已批改的答卷：prev 上一份，next 下一份，current 指定的一份
     */
    private void loadDetail(String type, String logid) {
        // Unlike loadNext, a refusal here only shows a toast and keeps the current sheet on
        // screen.
        DataProvider.getQuestionDetail2(testid, partitionid, type, logid, new DataListener<QuestionDetail2>() {
            @Override
            public void onLoading() {
                LoadingDialog.show(context);
            }

            @Override
            public void onSuccess(QuestionDetail2 questionDetail) {
                LoadingDialog.hide();
                if (questionDetail.success) {
                    showDetail(questionDetail, questionDetail.score);
                } else {
                    MyToast.show(context, questionDetail.msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                LoadingDialog.hide();
                MyToast.show(context, msg);
            }
        });
    }

    /**
     * Switching sheets resets the selected score, the whole-paper view and the rotation before the
     * new image loads.
     */
    private void showDetail(QuestionDetail questionDetail, String givenScore) {
        detail = questionDetail;
        score = givenScore;
        showPaper = false;
        tvNodata.setVisibility(View.GONE);
        ivContent.setRotation(0);
        loadImage(detail.image);
        double step = prefs.getBoolean(SetKeyboardFragment.HALF_SCORE, false) ? 0.5 : 1;
        scores.clear();
        // Rows run from fullScore downward in steps of 0.5 or 1 while the value is at least zero.
        // fullScore 5 with half steps gives 5, 4.5, ..., 0, which is eleven rows. fullScore 2.5
        // with whole steps gives 2.5, 1.5, 0.5.
        for (double s = detail.fullScore; s >= 0; s -= step) {
            // Whole values print without a decimal, so 4.0 shows as 4, in the same form as the "0"
            // that all-wrong submits.
            scores.add(s == Math.floor(s) ? String.valueOf((long) s) : String.valueOf(s));
        }
        scoreAdapter.notifyDataSetChanged();
    }

    /**
     * Downloads and decodes on a new thread, then sets the bitmap on the UI thread. A failed
     * download is only logged, and the previous image stays.
     */
    private void loadImage(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    // If the bytes are not an image, decodeStream returns null and the view is
                    // cleared.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivContent.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    Log.e("MainActivity", url + " : " + e.getMessage());
                }
            }
        }).start();
    }

    private void submit(String totalScore) {
        // Returns quietly when no sheet is shown. Once the server accepts, the code 3 event tells
        // EventBus subscribers that progress changed, and then the next sheet loads.
        if (detail == null) return;
        // ResultListener hides the loading dialog and shows a toast on refusal or failure, so only
        // the accepted path is written here.
        DataProvider.postScore(testid, partitionid, detail.logid, detail.studentid, totalScore, "", "", new ResultListener() {
            @Override
            void onAccepted() {
                EventBus.getDefault().post(new BaseEvent<Object>(3, null));
                loadNext();
            }
        });
    }

    /**
     * Opens a dialog for a note and sends it with the sheet's logid and studentid. An accepted
     * mark moves on to the next sheet without posting the progress event.
     */
    private void remark() {
        final EditText etComment = new EditText(this);
        etComment.setHint("问题说明");
        new AlertDialog.Builder(this).setTitle("标记为问题卷").setView(etComment)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DataProvider.postWrongQuestion(testid, partitionid, detail.logid, detail.studentid,
                                etComment.getText().toString(), new ResultListener() {
                                    @Override
                                    void onAccepted() {
                                        loadNext();
                                    }
                                });
                    }
                }).show();
    }

    private void loadRecords() {
        // Runs without the loading dialog. A refusal empties the list and shows the message, and
        // in both cases the adapter is refreshed.
        DataProvider.getTeacherMarkingLog(testid, partitionid, new DataListener<MarkingRecord>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(MarkingRecord record) {
                records.clear();
                if (record.success) {
                    records.addAll(record.data);
                } else {
                    MyToast.show(context, record.msg);
                }
                recordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                MyToast.show(context, msg);
            }
        });
    }

    /**
     * 提交类请求：服务器接受时 onAccepted，拒绝或失败时提示原因
     */
    private abstract class ResultListener implements DataListener<BaseBean> {
        abstract void onAccepted();

        @Override
        public void onLoading() {
            LoadingDialog.show(context);
        }

        @Override
        public void onSuccess(BaseBean result) {
            LoadingDialog.hide();
            if (result.success) {
                onAccepted();
            } else {
                MyToast.show(context, result.msg);
            }
        }

        @Override
        public void onFailure(String msg) {
            LoadingDialog.hide();
            MyToast.show(context, msg);
        }
    }
}
