/*
 * Marking-log response whose data list gives, for each record, a logid, a studentid and a score,
 * all as strings.
 */
package com.jallanix.yesmartmarking.data.bean;

import java.util.List;

/**
 * 阅卷记录
 */
public class MarkingRecord extends BaseBean {
    public List<DataBean> data;

    public static class DataBean {
        public String logid;
        public String studentid;
        public String score;
    }
}
