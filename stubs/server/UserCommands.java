/*
 * Stand-in server (see StandInServer): the user family — login with the password the server holds,
 * and the SMS codes that register, login and reset use. Codes are kept per mobile number until used.
 */
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class UserCommands {

    private UserCommands() {
    }

    /** The last code sent to each mobile number. */
    static final Map<String, String> SENT_CODES = new HashMap<>();

    public static void register(StandInServer server) {
        server.on("user/1.0.0/login", request -> {
            String userName = request.require("userName");
            String password = request.require("userpassword");
            JsonObject user = server.find("users", "userName", userName);
            if (user == null) {
                throw new StandInServer.Failure(404, "account does not exist");
            }
            if (!password.equals(user.get("userPassword").getAsString())) {
                throw new StandInServer.Failure(401, "wrong password");
            }
            JsonObject content = new JsonObject();
            content.addProperty("token", Long.toHexString(new Random().nextLong() & Long.MAX_VALUE) + user.get("id").getAsString());
            content.add("user", user.deepCopy());
            content.addProperty("mainFlag", user.has("mainFlag") ? user.get("mainFlag").getAsString() : "0");
            return content;
        });
        StandInServer.Command sendCode = request -> {
            String mobile = request.require("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new StandInServer.Failure(400, "invalid mobile number");
            }
            String code = String.format("%06d", new Random().nextInt(1000000));
            SENT_CODES.put(mobile, code);
            return null;
        };
        server.on("sms/1.0.0/get_register_sms_code", sendCode);
        server.on("sms/1.0.0/inlandRestSmsCode", sendCode);
    }
}
