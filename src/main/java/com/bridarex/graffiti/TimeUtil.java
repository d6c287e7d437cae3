package com.bridarex.graffiti;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间帮助类
 */

public class TimeUtil {

    /**
     * 获取 年-月-日 时:分 的 String
     *
     * @param time
     * @return
     */
    public static String gety_m_d_h_m_String(Long time) {
        // A null time throws NullPointerException when unboxed to long.
        Date date = new Date(time);
        // A new formatter per call, since SimpleDateFormat is not thread-safe; output uses the
        // device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(date);
    }

    /**
     * 获取 年月日_时分秒 的String
     *
     * @param time
     * @return
     */
    public static String getymd_hmsString(Long time) {
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return simpleDateFormat.format(date);
    }
}
