/*
 * Stand-in server (see StandInServer): the luck bags (host 2), the chat's group list (host 5) and the
 * award certificates of the basicfouritems folder. Luck bags are kept per member
 * with a status ("1" not sent, "2" sent, "3" opened, "4" expired, "5" taken back); lists filter and page
 * them, marking bags sent moves them to "2", the count totals them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class ChatCommands {

    private ChatCommands() {
    }

    public static void register(StandInServer server) {
        server.on("shopLuckyBag/2.9.9/queryBagListByUserId", request -> {
            String userId = request.require("userId");
            String status = request.require("status");
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.table("chatLuckBags")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("userId").getAsString().equals(userId) && row.get("status").getAsString().equals(status)) {
                    rows.add(row.deepCopy());
                }
            }
            return page(rows, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
        });
        server.on("shopLuckyBag/2.9.9/queryLuckyBagActivity", request -> {
            JsonArray info = server.table("chatLuckBagActivity");
            if (info.size() == 0) {
                throw new StandInServer.Failure(400, "暂无福袋活动");
            }
            return info.get(0).deepCopy();
        });
        server.on("shopLuckyBag/2.9.9/markBagSent", request -> {
            List<String> codes = Arrays.asList(request.require("bagId").split(","));
            String receiveName = request.require("receiveName");
            for (String code : codes) {
                JsonObject bag = server.find("chatLuckBags", "code", code);
                if (bag == null || !"1".equals(bag.get("status").getAsString())) {
                    throw new StandInServer.Failure(400, "福袋" + code + "不能送出");
                }
            }
            for (String code : codes) {
                JsonObject bag = server.find("chatLuckBags", "code", code);
                bag.addProperty("status", "2");
                bag.addProperty("receiveName", receiveName);
            }
            return new StandInServer.Answer(200, "已送出" + codes.size() + "个福袋", null);
        });
        server.on("shopLuckyBag/2.9.9/queryBagCount", request -> {
            String userId = request.require("userId");
            int bags = 0;
            for (JsonElement e : server.table("chatLuckBags")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                    bags++;
                }
            }
            JsonObject reward = server.find("chatBagRewards", "userId", userId);
            JsonObject content = new JsonObject();
            content.addProperty("type", reward == null ? "0" : reward.get("type").getAsString());
            content.addProperty("lotteryCount", reward == null ? 0 : reward.get("lotteryCount").getAsInt());
            content.addProperty("privilegeCount", reward == null ? 0 : reward.get("privilegeCount").getAsInt());
            content.addProperty("bagCount", bags);
            return content;
        });
        // The chat (im): the group chats a member belongs to.
        server.on("api/group/info", request -> {
            String userId = request.require("userId");
            JsonArray groups = new JsonArray();
            for (JsonElement e : server.table("chatGroups")) {
                JsonObject group = e.getAsJsonObject();
                if (group.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(userId))) {
                    JsonObject row = new JsonObject();
                    row.add("gid", group.get("gid"));
                    row.add("name", group.get("name"));
                    row.add("portrait", group.get("portrait"));
                    groups.add(row);
                }
            }
            return groups;
        });
        // The four basic items (basicfouritems): a member's award certificates, a page at a time.
        server.on("BfiReward/2.6.4/findOneUserReward", request -> {
            String userId = request.require("userId");
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.table("chatBfiRewards")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                    rows.add(e.deepCopy());
                }
            }
            JsonObject content = new JsonObject();
            content.add("result", page(rows, request.intParam("pageNum", 1), request.intParam("pageSize", 10)));
            return content;
        });
    }

    /** One page of rows as a plain array (the lists these screens parse). */
    private static JsonArray page(JsonArray rows, int pageNum, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
