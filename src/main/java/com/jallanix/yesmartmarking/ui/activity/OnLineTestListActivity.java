/*
 * Opens the exam list screen. The title is filled with the current user name from UserManager,
 * then a loading dialog is shown and userExamIsTeacher is requested through DataProvider. Nothing
 * on the screen is filled from the reply.
 */
package com.jallanix.yesmartmarking.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallanix.yesmartmarking.R;
import com.jallanix.yesmartmarking.common.utils.UserManager;
import com.jallanix.yesmartmarking.data.bean.BaseBean;
import com.jallanix.yesmartmarking.data.provider.DataListener;
import com.jallanix.yesmartmarking.data.provider.DataProvider;
import com.jallanix.yesmartmarking.ui.widget.LoadingDialog;
import com.jallanix.yesmartmarking.ui.widget.MyToast;

/**
 * 考试列表
 */
public class OnLineTestListActivity extends AppCompatActivity {
    //注销
    private Button btn_relogin;

    private ImageView iv_back;

    private TextView tv_activity_name;

    //已经结束
    private TextView tv_finished;
    //没结束
    private TextView tv_no_finished;

    private View v1,v2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_on_line_test_list);

        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        // String.format places the user name inside the bracketed part of the title.
        tv_activity_name.setText(String.format("考试列表[阅卷老师：%s]",UserManager.getUserName()));

        // The dialog must be showing before loadData starts, so that whichever callback arrives
        // has a dialog to hide.
        LoadingDialog.show(this);
        loadData();


    }

    /**
     * 获取数据
     */
    private void loadData() {
        // The response body is not used. Either reply dismisses the loading dialog shown in
        // onCreate, and a failure shows its message.
        DataProvider.userExamIsTeacher(new DataListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                LoadingDialog.hide();
            }

            @Override
            public void onFailure(String msg) {
                LoadingDialog.hide();
                MyToast.show(OnLineTestListActivity.this, msg);
            }

            // Loading progress is ignored, since the dialog shown in onCreate already covers the
            // wait.
            @Override
            public void onLoading() {

            }
        });



    }
}
