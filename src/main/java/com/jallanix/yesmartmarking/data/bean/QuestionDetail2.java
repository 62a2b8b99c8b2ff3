/*
 * Adds the score already given, kept as a string, so MainActivity can highlight that score row.
 */
package com.jallanix.yesmartmarking.data.bean;

/**
 * 已批改的答卷，带上已给的分数
 */
public class QuestionDetail2 extends QuestionDetail {
    public String score;
}
