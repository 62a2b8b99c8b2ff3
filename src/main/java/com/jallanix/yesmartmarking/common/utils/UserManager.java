/*
 * Keeps the logged-in session id and user name in static fields shared across the whole process.
 * Both stay null until LoginActivity calls setUser after a successful login.
 */
package com.jallanix.yesmartmarking.common.utils;

/**
 * 当前登录用户，由登录页在登录成功后设置
 */
public class UserManager {

    private static String sessionid;
    private static String userName;

    public static void setUser(String session, String name) {
        sessionid = session;
        userName = name;
    }

    public static String getSessionid() {
        return sessionid;
    }

    public static String getUserName() {
        return userName;
    }
}
