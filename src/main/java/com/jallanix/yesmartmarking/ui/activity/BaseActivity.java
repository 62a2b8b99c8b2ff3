/*
 * Registers each subclass instance with the default EventBus in onCreate and unregisters it in
 * onDestroy.
 */
package com.jallanix.yesmartmarking.ui.activity;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v7.app.AppCompatActivity;

import com.jallanix.yesmartmarking.module.eventbus.BaseEvent;

import de.greenrobot.event.EventBus;

/**
 * 页面基类：创建时注册 EventBus，销毁时注销
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Keep
    public void onEventMainThread(BaseEvent event) {
    }
}
