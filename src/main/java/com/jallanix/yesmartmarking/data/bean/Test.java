/*
 * Exam list response. CorrectedFragment shows each entry's name and opens the exam by its id.
 */
package com.jallanix.yesmartmarking.data.bean;

import java.util.List;

/**
 * 考试列表
 */
public class Test extends BaseBean {
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
    }
}
