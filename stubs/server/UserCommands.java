/*
 * Stand-in server (see StandInServer): the user family — login (by mobile or card number) with the
 * password the server holds, login by SMS code (the accounts of a mobile number), and the SMS codes
 * that register, login and reset use. Codes are kept per mobile number until used.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class UserCommands {

    private UserCommands() {
    }

    /** The last code sent to each mobile number. */
    static final Map<String, String> SENT_CODES = new HashMap<>();

    /** Tokens handed out at login, with the member id each belongs to. */
    static final Map<String, String> TOKENS = new HashMap<>();

    public static void register(StandInServer server) {
        server.on("user/1.0.0/login", request -> {
            String userName = request.require("userName");
            String password = request.require("userpassword");
            JsonObject user = server.find("users", "userName", userName);
            // The ID tab sends the member's ID, his card number.
            if (user == null) {
                user = byCard(server, userName);
            }
            if (user == null) {
                throw new StandInServer.Failure(404, "account does not exist");
            }
            if (!password.equals(user.get("userPassword").getAsString())) {
                throw new StandInServer.Failure(401, "wrong password");
            }
            String id = user.get("id").getAsString();
            String token = Long.toHexString(new Random().nextLong() & Long.MAX_VALUE) + id;
            TOKENS.put(token, id);
            String key = MemberKeys.keyOf(id);
            JsonObject account = user.deepCopy();
            account.remove("userPassword");
            account.remove("mciro");
            account.remove("store");
            JsonObject content = new JsonObject();
            content.addProperty("token", token);
            content.add("user", account);
            content.addProperty("mainFlag", string(user, "mainFlag", "0"));
            content.addProperty("starLevel", string(user, "starLevel", "0"));
            content.addProperty("pay", user.has("pay") ? user.get("pay").getAsInt() : 0);
            content.addProperty("TPK", MemberKeys.encrypt(string(user, "tpk", ""), key));
            JsonObject mciro = user.has("mciro") ? user.getAsJsonObject("mciro") : new JsonObject();
            content.addProperty("dist", MemberKeys.encrypt(mciro.toString(), key));
            if (user.has("store")) {
                content.add("store", user.get("store"));
            }
            return content;
        });
        server.on("user/3.0.118/loginByCode", request -> {
            String mobile = request.require("mobile");
            String code = request.require("code");
            if (!code.equals(SENT_CODES.get(mobile))) {
                throw new StandInServer.Failure(400, "wrong verification code");
            }
            SENT_CODES.remove(mobile);
            return accountsOf(server, mobile, null);
        });
        server.on("user/3.0.100/memberListByMobile", request ->
                accountsOf(server, request.require("mobile"), request.require("password")));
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

    /**
     * The accounts registered on a mobile number (with the password, when given, matching), as the
     * login screen's account choice reads them: encrypted with the first account's key.
     */
    private static JsonObject accountsOf(StandInServer server, String mobile, String password) throws StandInServer.Failure {
        JsonArray accounts = new JsonArray();
        String memberId = null;
        for (JsonElement e : server.table("users")) {
            JsonObject user = e.getAsJsonObject();
            if (!mobile.equals(string(user, "mobile", "")) || password != null && !password.equals(string(user, "userPassword", ""))) {
                continue;
            }
            if (memberId == null) {
                memberId = user.get("id").getAsString();
            }
            JsonObject mciro = user.has("mciro") ? user.getAsJsonObject("mciro") : new JsonObject();
            JsonObject account = new JsonObject();
            account.addProperty("id", user.get("id").getAsString());
            account.addProperty("name", string(user, "realName", ""));
            account.addProperty("mciroNo", string(mciro, "memberCardno", ""));
            account.addProperty("password", string(user, "userPassword", ""));
            accounts.add(account);
        }
        if (memberId == null) {
            throw new StandInServer.Failure(404, "no account for this mobile number");
        }
        JsonObject content = new JsonObject();
        content.addProperty("memberId", memberId);
        content.addProperty("dist", MemberKeys.encrypt(accounts.toString(), MemberKeys.keyOf(memberId)));
        return content;
    }

    /** The user whose member card (mciro.memberCardno) is the number, or null. */
    static JsonObject byCard(StandInServer server, String cardNo) {
        for (JsonElement e : server.table("users")) {
            JsonObject mciro = e.getAsJsonObject().getAsJsonObject("mciro");
            if (mciro != null && cardNo.equals(string(mciro, "memberCardno", ""))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String string(JsonObject row, String field, String fallback) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : fallback;
    }
}
