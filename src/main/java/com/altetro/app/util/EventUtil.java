package com.altetro.app.util;

/**
 * Suppresses repeated triggers by comparing against one static timestamp shared by all callers.
 */
public class EventUtil {

    private static long lastTime = 0;   //公共变量:上次点击的时间

    /**
     * 防止多次点击
     */
    public static boolean eventCount(long time) {

        boolean boo = false;

        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastTime;

        // With time=500 and a previous accepted call 300 ms ago, timeD=300 and the call is
        // rejected. The first call sees a huge timeD and passes.
        if (0 < timeD && timeD <= time) {
            //为 true ：表示间隔时间内重复触发
            boo = true;
        } else {
            //为 false ：表示可以执行此事件并记录时间
            lastTime = currentTime;
        }

        return boo;
    }
}
