/*
 * Generic EventBus payload that pairs an int code with optional data. MainActivity posts code 3
 * with null data.
 */
package com.jallanix.yesmartmarking.module.eventbus;

/**
 * EventBus 事件：code 2 退出登录，code 3 题目进度有变化
 */
public class BaseEvent<T> {
    public int code;
    public T data;

    public BaseEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
