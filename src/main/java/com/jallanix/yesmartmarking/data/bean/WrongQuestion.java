package com.jallanix.yesmartmarking.data.bean;

/**
 * 提交问题卷返回
 */
public class WrongQuestion extends BaseBean {
}
