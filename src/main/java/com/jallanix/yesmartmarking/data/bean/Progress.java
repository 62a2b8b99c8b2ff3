/*
 * Holds three integer counters, markNum, wrongNum and total, and is nested inside Question and
 * TestPapaer entries.
 */
package com.jallanix.yesmartmarking.data.bean;

/**
 * 阅卷进度
 */
public class Progress {
    public int markNum;
    public int wrongNum;
    public int total;
}
