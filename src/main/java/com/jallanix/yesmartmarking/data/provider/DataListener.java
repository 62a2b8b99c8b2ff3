package com.jallanix.yesmartmarking.data.provider;

/**
 * 数据回调
 */
public interface DataListener<T> {

    /**
     * 加载中
     */
    void onLoading();

    /**
     * 成功数据
     */
    void onSuccess(T data);

    /**
     * 失败数据
     */
    void onFailure(String msg);

}
