/*
 * Carries the success flag and server message shared by the response beans that extend it.
 */
package com.jallanix.yesmartmarking.data.bean;

/**
 * 接口返回的公共字段
 */
public class BaseBean {
    public boolean success;
    public String msg;
}
