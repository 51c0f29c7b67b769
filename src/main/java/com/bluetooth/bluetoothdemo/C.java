/*
 * Groups the app's constants as nested static classes that cannot be instantiated and hold only
 * compile-time values. thirdKey holds app credentials and a tag string. NETWORK holds HTTP status
 * codes as ints, server error codes as six-digit strings, and message-type ints. sp holds string
 * keys grouped by blank lines.
 */
package com.bluetooth.bluetoothdemo;

public final class C {
    /**
     * These strings are inlined at compile time wherever they are referenced.
     */
    public static final class thirdKey {
        public static final String APP_KEY = "YOUR_APP_KEY";
        public static final String APP_ID = "YOUR_APP_ID";
        public static final String TAG = "com.example.app";
    }

    /**
     * HTTP statuses are ints, while server error codes are strings. A code must be compared with
     * equals on the matching type.
     */
    public static final class NETWORK {
        /**
         * The six-digit error codes below all start with this status value.
         */
        public static final int BAD_REQUEST = 400;
        public static final int UNAUTHORZIED = 401;

        /**
         * 消费者不存在
         */
        public static final String CONSUMER_NOT_FOUND = "400001";  //消费者不存在
        /**
         * 模板不存在
         */
        public static final String FOLK_NOT_FOUND = "400002";   //模板不存在
        /**
         * 当前暖心模型不存在
         */
        public static final String WARM_MODEL_NOT_FOUND = "400003";//当前暖心模型不存在
        /**
         * 权限不正确
         */
        public static final String PERMISSION_NOT_CORRECT = "400004"; //权限不正确
        /**
         * 电话格式不正确
         */
        public static final String PHONE_NOT_CORRECT = "400005";//电话格式不正确
        /**
         * 验证码不正确
         */
        public static final String CODE_NOT_CORRECT = "400006";//验证码不正确
        /**
         * 用户不存在（即手机号码未登陆过系统）
         */
        public static final String USER_NOT_FOUND = "400007";//用户不存在（即手机号码未登陆过系统）
        /**
         * 用户已经存在（即手机号码已经登陆过）
         */
        public static final String USER_EXIST = "400008";//用户已经存在（即手机号码已经登陆过）
        /**
         * 暖心分积分不足
         */
        public static final String SCORE_NOT_CORRECT = "400009";//暖心分不足
        /**
         * 今天已经签到
         */
        public static final String ALREADY_CHECK_IN = "400010";//用户已经签到
        /**
         * 签到
         */
        public static final int MESSAGE_TYPE_CHECK_IN = 0;
        /**
         * 安抚
         */
        public static final int MESSAGE_TYPE_COMFORT = 1;

        public static final String URL = "";

    }

    /**
     * Every value is a distinct lowercase or camelCase key, except "Refresh". Adding a key that
     * repeats an existing value would make two names share one key.
     */
    public static final class sp {
        public static final String BLUETOOTH = "bluetooth";
        public static final String USER_KEY = "userInfo";
        public static final String ADDRESS = "address";

        /**
         * These keys name personal profile fields.
         */
        public static final String NAME = "name";
        public static final String HEADER = "header";
        public static final String AGE = "age";
        public static final String WEIGHT = "weight";
        public static final String GENDER = "gender";
        public static final String HEIGHT = "height";
        public static final String FOLK = "folk";

        /**
         * These keys name activity and score records.
         */
        public static final String SLEEP = "sleep";
        public static final String SCORE = "score";
        public static final String CALL = "call";
        public static final String SPORT = "sport";

        /**
         * These keys name the step goal and daily counters.
         */
        public static final String STEP_GOAL = "stepGoal";
        public static final String TODAY = "today";
        public static final String COUNT = "count";
        public static final String DURATION = "duration";

        public static final String VERSION = "version";
        public static final String REFRESH = "Refresh";
        public static final String VISITOR = "visitor";

        /**
         * These keys name the cycle and its last day.
         */
        public static final String CYCLE = "cycle";
        public static final String LAST_DAY = "lastDay";

        /**
         * These keys name the authentication token, the consumer id and the creation time.
         */
        public static final String AUTH_TOKEN = "authToken";
        public static final String CONSUMER_ID = "consumerId";
        public static final String CREATED = "created";
    }

    public static final class calendar{
    }
}
