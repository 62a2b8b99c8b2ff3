/*
 * Paper list response whose entries carry an id, a name and a Progress of counters.
 */
package com.jallanix.yesmartmarking.data.bean;

import java.util.List;

/**
 * 试卷列表
 */
public class TestPapaer extends BaseBean {
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
        public Progress progress;
    }
}
