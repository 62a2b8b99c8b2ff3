package com.jallanix.yesmartmarking.data.bean;

/**
 * 提交分数返回
 */
public class PostScore extends BaseBean {
}
