/*
 * Stand-in server (see StandInServer): the account commands of the start screens — register,
 * the SMS codes that need no login (international numbers) or a logged-in member (pay password,
 * bind phone, withdrawal), checking a code, resetting the login password by code, changing the
 * bound mobile, the face-check question after login, and the app's system arguments (version
 * check). Codes live in UserCommands.SENT_CODES, per mobile number; an international number
 * ("+852#12345678") keeps its code under the number after '#', the form the screens verify with.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public final class AccountCommands {

    private AccountCommands() {
    }

    public static void register(StandInServer server) {
        server.on("sms/1.9.0/internetRestSmsCode", request -> sendCode(request.require("mobile")));
        StandInServer.Command authCode = request -> {
            String userId = request.require("userId");
            if (server.find("users", "id", userId) == null) {
                throw new StandInServer.Failure(404, "account does not exist");
            }
            return sendCode(request.require("mobile"));
        };
        server.on("sms/1.0.0/inlandAuthSmsCode", authCode);
        server.on("sms/1.9.0/internetAuthSmsCode", authCode);
        server.on("sms/1.9.2/verifyCheckCode", request -> {
            // The code stays valid: the next step (new password, pay password) sends it again.
            checkCode(request.require("mobile"), request.require("checkcode"));
            return null;
        });
        server.on("user/1.0.1/register", request -> {
            String userName = request.require("userName");
            String password = request.require("userpassword");
            checkCode(userName, request.require("checkcode"));
            if (server.find("users", "userName", userName) != null) {
                throw new StandInServer.Failure(409, "该手机号已注册");
            }
            if (password.length() < 6) {
                throw new StandInServer.Failure(400, "密码长度不低于6位");
            }
            UserCommands.SENT_CODES.remove(userName);
            String id = nextId(server.table("users"));
            JsonObject mciro = new JsonObject();
            mciro.addProperty("id", "2" + id.substring(1));
            mciro.addProperty("memberCardno", "M" + id);
            mciro.addProperty("linkagePhone", userName);
            mciro.addProperty("levelnum", "0");
            mciro.addProperty("mciroStatus", "0");
            JsonObject user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("userName", userName);
            user.addProperty("userPassword", password);
            user.addProperty("mobile", userName);
            user.addProperty("memberLevel", "0");
            user.addProperty("mainFlag", "0");
            user.addProperty("tpk", "tpk-" + id);
            user.add("mciro", mciro);
            server.table("users").add(user);
            return new StandInServer.Answer(201, "注册成功", null);
        });
        server.on("user/1.0.1/findAndUpdateUserpassword", request -> {
            String mobile = request.require("mobile");
            String password = request.require("userpassword");
            checkCode(mobile, request.require("checkcode"));
            int changed = 0;
            for (JsonElement e : server.table("users")) {
                JsonObject user = e.getAsJsonObject();
                if (mobile.equals(UserCommands.string(user, "mobile", ""))) {
                    user.addProperty("userPassword", password);
                    changed++;
                }
            }
            if (changed == 0) {
                throw new StandInServer.Failure(404, "no account for this mobile number");
            }
            UserCommands.SENT_CODES.remove(mobile);
            return null;
        });
        server.on("user/1.3.0/updateBindMobile", request -> {
            String mobile = request.require("mobile");
            JsonObject user = server.find("users", "id", request.require("userId"));
            if (user == null) {
                throw new StandInServer.Failure(404, "account does not exist");
            }
            checkCode(mobile, request.require("checkcode"));
            if (UserCommands.string(user, "mobile", "").equals(UserCommands.string(user, "userName", ""))) {
                user.addProperty("userName", mobile);
            }
            user.addProperty("mobile", mobile);
            if (user.has("mciro")) {
                user.getAsJsonObject("mciro").addProperty("linkagePhone", mobile);
            }
            UserCommands.SENT_CODES.remove(mobile);
            return null;
        });
        server.on("faceverify/1.0.0/checkFaceVerify", request -> {
            JsonObject user = server.find("users", "id", request.require("memberId"));
            if (user == null) {
                throw new StandInServer.Failure(404, "account does not exist");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("needVerify", user.has("needFaceVerify") && user.get("needFaceVerify").getAsBoolean());
            // The identity to be checked: the member's own, as his mciro holds it.
            JsonObject mciro = user.has("mciro") ? user.getAsJsonObject("mciro") : new JsonObject();
            answer.addProperty("certName", UserCommands.string(mciro, "realname", ""));
            answer.addProperty("certNo", UserCommands.string(mciro, "identityNumber", ""));
            JsonObject content = new JsonObject();
            content.add("checkFaceVerifyResponse", answer);
            return content;
        });
        server.on("appsystem/1.3.0/getAppSysArg", request -> {
            Set<String> codes = new HashSet<>();
            for (JsonElement code : JsonParser.parseString(request.require("argCode")).getAsJsonArray()) {
                codes.add(code.getAsString());
            }
            JsonArray args = new JsonArray();
            for (JsonElement e : server.table("appSysArgs")) {
                if (codes.contains(e.getAsJsonObject().get("argCode").getAsString())) {
                    args.add(e.deepCopy());
                }
            }
            return args;
        });
    }

    /** The code last "sent" to a number, as the phone would receive it (tests and the start command read it). */
    public static String sentCode(String mobile) {
        synchronized (UserCommands.SENT_CODES) {
            return UserCommands.SENT_CODES.get(mobile);
        }
    }

    /** Sends (keeps) a new six-digit code for the number; "+852#12345678" keeps it under the number. */
    private static Object sendCode(String mobile) throws StandInServer.Failure {
        String number = mobile.substring(mobile.indexOf('#') + 1);
        if (!number.matches("\\d{6,}")) {
            throw new StandInServer.Failure(400, "invalid mobile number");
        }
        UserCommands.SENT_CODES.put(number, String.format("%06d", new Random().nextInt(1000000)));
        return null;
    }

    private static void checkCode(String mobile, String code) throws StandInServer.Failure {
        if (!code.equals(UserCommands.SENT_CODES.get(mobile))) {
            throw new StandInServer.Failure(400, "验证码错误");
        }
    }

    private static String nextId(JsonArray users) {
        long max = 100000;
        for (JsonElement e : users) {
            max = Math.max(max, Long.parseLong(e.getAsJsonObject().get("id").getAsString()));
        }
        return String.valueOf(max + 1);
    }
}
