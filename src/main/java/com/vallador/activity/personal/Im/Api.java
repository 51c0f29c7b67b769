/*
 * Shared constants for the messaging client: a base server address plus relative endpoint paths
 * that activities concatenate onto it, such as BASE_API + LOGIN. All of them are public static
 * fields that can be reassigned.
 */
package com.vallador.activity.personal.Im;

public class Api {

    public static String BASE_API = "http://10.0.100.251:2006";
    //推送服务
    public static String PushService = "/api/auth/allot/server";
    //WebSocket
    public static String WEBSOCKET_URL = "ws://192.168.1.213:2007";

    public static String LOGIN = "/auth/login";

    public static String USERS = "/users";
    public static String SEARCH_USERS = "/users?";
    public static String USER_Channels = "/userChannels";

    //信息
    public static String MESSAGES = "/messages?";


    public static String Channels = "/channels";

    //群组
    public static String GROUPINFO = "/api/group/info";


    public static String QUESTION = "/supervisor/evaluation/popup";
}
