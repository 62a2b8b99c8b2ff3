/*
 * Login screen. The button sends the typed user name and password through DataProvider.login and
 * shows a loading dialog while it waits. On an accepted reply it saves the session in UserManager
 * and then opens TestListActivity. It extends AppCompatActivity directly, so unlike BaseActivity
 * pages it is never registered with EventBus.
 */
package com.jallanix.yesmartmarking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.jallanix.yesmartmarking.R;
import com.jallanix.yesmartmarking.common.utils.UserManager;
import com.jallanix.yesmartmarking.data.bean.UserInfo;
import com.jallanix.yesmartmarking.data.provider.DataListener;
import com.jallanix.yesmartmarking.data.provider.DataProvider;
import com.jallanix.yesmartmarking.ui.widget.LoadingDialog;
import com.jallanix.yesmartmarking.ui.widget.MyToast;

/**
 * 登录
 */
public class LoginActivity extends AppCompatActivity {

    private EditText et_username;
    private EditText et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        final LoginActivity context = this;
        DataProvider.login(et_username.getText().toString(), et_password.getText().toString(), new DataListener<UserInfo>() {
            @Override
            public void onLoading() {
                LoadingDialog.show(context);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                LoadingDialog.hide();
                // A reply that parsed correctly but was refused by the server still arrives in
                // onSuccess, so the success flag decides the outcome and its msg is shown.
                if (!userInfo.success) {
                    MyToast.show(context, userInfo.msg);
                    return;
                }
                // The user is saved before the next page starts. finish then removes login from
                // the back stack, so Back does not return here.
                UserManager.setUser(userInfo.session, userInfo.name);
                startActivity(new Intent(context, TestListActivity.class));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                LoadingDialog.hide();
                MyToast.show(context, msg);
            }
        });
    }
}
