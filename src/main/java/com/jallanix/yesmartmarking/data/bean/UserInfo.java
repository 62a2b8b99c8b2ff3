/*
 * Login response. When success is true, LoginActivity stores session and name in UserManager.
 */
package com.jallanix.yesmartmarking.data.bean;

/**
 * 登录返回
 */
public class UserInfo extends BaseBean {
    public String session;
    public String name;
}
