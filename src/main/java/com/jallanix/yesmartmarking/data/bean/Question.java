/*
 * Question list response: each entry has an id, its testid, a name, a scoringTimes count and a
 * Progress of counters.
 */
package com.jallanix.yesmartmarking.data.bean;

import java.util.List;

/**
 * 题目列表
 */
public class Question extends BaseBean {
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String testid;
        public String name;
        public int scoringTimes;
        public Progress progress;
    }
}
