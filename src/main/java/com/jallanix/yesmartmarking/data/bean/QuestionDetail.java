/*
 * One answer sheet. MainActivity builds its score choices from fullScore and shows image,
 * paperImage or answer from it.
 */
package com.jallanix.yesmartmarking.data.bean;

/**
 * 学生的一份答卷
 */
public class QuestionDetail extends BaseBean {
    public String logid;
    public String studentid;
    public double fullScore;
    public String image;
    public String paperImage;
    public String answer;
}
