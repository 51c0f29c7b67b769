/*
 * Holds string constants for the remote server: a base URL, a phone number, and relative endpoint
 * paths for the user, warm record, and menstruation record and calendar resources.
 */
package com.bluetooth.bluetoothdemo.service;

public class Constans {

    public static final String BASE_URL = "http://203.0.113.10:59080/nuanbangshou/";

    public static final String PHONENUM = "13800000000";

    public static final String USER = "user/consumer";

    public static final String WARM_RECORD = "warm/record";

    public static final String MENSTRUATION_RECORD = "menstruation/record";

    public static final String MENSTRUATION_CALENDAR = "menstruation/calendar";



}
