/*
 * Stand-in for the BME platform, not the real thing: only what the uniagent adapter and its host call.
 */
package com.huawei.bme.commons.util;

import java.util.Date;

public class DateUtils {

    /**
     * The current time; a Date is an instant, the same in UTC as anywhere.
     */
    public static Date getUTCDateTime() {
        return new Date();
    }
}
