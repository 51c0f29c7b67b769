/*
 * Stand-in server (see StandInServer): the commands of the top-level message and web page screens.
 * An article's detail (the information family's information_articles, with "like" set for the
 * asking member), the official banners still running (toplevelBanners), the share platforms' keys
 * (toplevelShareKeys; they travel AES-encrypted with the member's key, see MemberKeys), and the
 * face verification's start and result (toplevelFaceVerifications). No face is checked here: a
 * verification only passes once its record says so.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

final class MessageCommands {

    private MessageCommands() {
    }

    public static void register(StandInServer server) {
        server.on("article/1.7.0/detail", request -> {
            String userId = request.require("userId");
            JsonObject article = server.find("information_articles", "id", request.require("articleId"));
            if (article == null) {
                throw new StandInServer.Failure(404, "文章不存在");
            }
            JsonObject detail = article.deepCopy();
            boolean like = false;
            if (article.has("likedBy")) {
                for (JsonElement e : article.getAsJsonArray("likedBy")) {
                    like |= e.getAsString().equals(userId);
                }
            }
            detail.remove("likedBy");
            detail.addProperty("like", like);
            return detail;
        });

        // The banners whose end date is today or later, the latest start first.
        server.on("index/2.9.159/bannerList", request -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<JsonObject> running = new ArrayList<>();
            for (JsonElement e : server.table("toplevelBanners")) {
                JsonObject banner = e.getAsJsonObject();
                if (banner.get("endDate").getAsString().compareTo(today) >= 0) {
                    running.add(banner.deepCopy());
                }
            }
            running.sort((a, b) -> b.get("beginDate").getAsString().compareTo(a.get("beginDate").getAsString()));
            JsonArray content = new JsonArray();
            running.forEach(content::add);
            return content;
        });

        // {"keyList": WeChat, Sina, QQ}, encrypted with the asking member's key.
        server.on("appsystem/1.1.0/getAndroidShareKey", request -> {
            String userId = request.headers.get("userid");
            if (userId == null || userId.length() < 6) {
                throw new StandInServer.Failure(401, "请先登录");
            }
            JsonObject content = new JsonObject();
            content.add("keyList", server.table("toplevelShareKeys").deepCopy());
            return MemberKeys.encrypt(content.toString(), MemberKeys.keyOf(userId));
        });

        // Starts a verification of the member's name and id number; its certifyId is the content.
        server.on("faceverify/1.0.0/initFaceVerify", request -> {
            JsonObject user = server.find("users", "id", request.require("userId"));
            if (user == null) {
                throw new StandInServer.Failure(404, "account does not exist");
            }
            JsonObject row = new JsonObject();
            row.addProperty("certifyId", UUID.randomUUID().toString().replace("-", ""));
            row.addProperty("userId", request.require("userId"));
            row.addProperty("certName", request.require("certName"));
            row.addProperty("certNo", request.require("certNo"));
            row.addProperty("passed", "F");
            server.table("toplevelFaceVerifications").add(row);
            JsonObject content = new JsonObject();
            content.addProperty("certifyId", row.get("certifyId").getAsString());
            return content;
        });

        server.on("faceverify/1.0.0/queryFaceVerifyResult", request -> {
            JsonObject row = server.find("toplevelFaceVerifications", "certifyId", request.require("certifyId"));
            if (row == null) {
                throw new StandInServer.Failure(404, "认证记录不存在");
            }
            boolean passed = "T".equals(row.get("passed").getAsString());
            if (passed) {
                JsonObject user = server.find("users", "id", row.get("userId").getAsString());
                if (user != null) {
                    user.addProperty("needFaceVerify", false);
                }
            }
            JsonObject content = new JsonObject();
            content.addProperty("certifyId", row.get("certifyId").getAsString());
            content.addProperty("subCode", "200");
            content.addProperty("passed", passed ? "T" : "F");
            content.addProperty("subCodeMessage", passed ? "认证通过" : "人脸认证未通过");
            return content;
        });
    }
}
