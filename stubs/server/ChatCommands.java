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
        registerBfiData(server);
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

    /** The four basic items' data: the items, the daily records, the ranking and who was looked at. */
    private static void registerBfiData(StandInServer server) {
        // The items to fill in, by name.
        server.on("BfiItems/2.6.4/search", request -> {
            String name = request.param("name");
            JsonArray items = new JsonArray();
            for (JsonElement e : server.table("chatBfiItems")) {
                if (name == null || name.isEmpty() || e.getAsJsonObject().get("name").getAsString().contains(name)) {
                    items.add(e.deepCopy());
                }
            }
            JsonObject content = new JsonObject();
            content.add("bfiItemsList", page(items, request.intParam("pageNum", 1), request.intParam("pageSize", 100)));
            return content;
        });
        // Every item's board for the member (lookSelf "1") or the member's whole system, over the
        // seven days up to eventDate; itemAll "0" keeps only the items that have records.
        server.on("BfiDatadetail/2.6.4/mainboardData", request -> {
            String userId = request.require("userId");
            boolean self = !"0".equals(request.param("lookSelf"));
            String eventDate = day(request.param("eventDate"));
            boolean onlyWithData = "0".equals(request.param("itemAll"));
            JsonArray data = new JsonArray();
            for (JsonElement e : server.table("chatBfiItems")) {
                JsonObject board = board(server, e.getAsJsonObject(), userId, self, eventDate);
                if (!onlyWithData || board.get("weekAll").getAsInt() > 0) {
                    data.add(board);
                }
            }
            JsonObject content = new JsonObject();
            content.add("data", page(data, request.intParam("pageNum", 1), request.intParam("pageSize", 30)));
            return content;
        });
        // One item's board (its line of daily values).
        server.on("BfiDatadetail/2.6.4/mainboardDataLine", request -> {
            JsonObject item = null;
            for (JsonElement e : server.table("chatBfiItems")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(request.require("itemId"))) {
                    item = e.getAsJsonObject();
                }
            }
            if (item == null) {
                throw new StandInServer.Failure(404, "指标不存在");
            }
            return board(server, item, request.require("userId"), !"0".equals(request.param("lookSelf")), day(request.param("eventDate")));
        });
        // The ranking of one item on one day (all members, optionally by name and system), with the
        // member's own row and the members the member has looked at.
        server.on("BfiReward/2.6.4/findRank", request -> {
            String userId = request.require("userId");
            String itemId = request.param("itemId");
            String eventDate = day(request.param("eventDate"));
            String search = request.param("search");
            String system = request.param("system");
            java.util.Map<String, JsonObject> byUser = new java.util.LinkedHashMap<>();
            for (JsonElement e : server.table("chatBfiRecords")) {
                JsonObject r = e.getAsJsonObject();
                if ((itemId != null && !itemId.isEmpty() && !itemId.equals(r.get("itemId").getAsString()))
                        || r.get("eventDate").getAsString().compareTo(eventDate) > 0) {
                    continue;
                }
                JsonObject row = byUser.computeIfAbsent(r.get("userId").getAsString(), k -> {
                    JsonObject o = new JsonObject();
                    o.add("userId", r.get("userId"));
                    o.add("realname", r.get("realname"));
                    o.add("systemname", r.get("systemname"));
                    o.add("userPhoto", r.get("userPhoto"));
                    o.addProperty("value", "0");
                    return o;
                });
                row.addProperty("value", String.valueOf(Integer.parseInt(row.get("value").getAsString()) + Integer.parseInt(r.get("value").getAsString())));
            }
            java.util.List<JsonObject> ranked = new java.util.ArrayList<>(byUser.values());
            ranked.sort((a, b) -> Integer.parseInt(b.get("value").getAsString()) - Integer.parseInt(a.get("value").getAsString()));
            java.util.Set<String> looked = new java.util.HashSet<>();
            for (JsonElement e : server.table("chatBfiLooks")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                    looked.add(e.getAsJsonObject().get("lookedUserId").getAsString());
                }
            }
            JsonArray all = new JsonArray();
            JsonArray mine = new JsonArray();
            JsonArray lookedRows = new JsonArray();
            for (int i = 0; i < ranked.size(); i++) {
                JsonObject row = ranked.get(i);
                row.addProperty("rank", String.valueOf(i + 1));
                row.addProperty("myself", row.get("userId").getAsString().equals(userId));
                row.addProperty("looked", looked.contains(row.get("userId").getAsString()));
                row.addProperty("islooked", looked.contains(row.get("userId").getAsString()));
                if (row.get("myself").getAsBoolean()) {
                    mine.add(row);
                }
                if (row.get("looked").getAsBoolean()) {
                    lookedRows.add(row);
                }
                if ((search == null || search.isEmpty() || row.get("realname").getAsString().contains(search))
                        && (system == null || system.isEmpty() || row.get("systemname").getAsString().equals(system))) {
                    all.add(row);
                }
            }
            JsonObject result = new JsonObject();
            result.add("looked", lookedRows);
            result.add("myself", mine);
            result.add("all", page(all, request.intParam("pageNum", 1), request.intParam("pageSize", 10)));
            JsonArray results = new JsonArray();
            results.add(result);
            JsonObject content = new JsonObject();
            content.add("result", results);
            return content;
        });
        // The members whose data the member has looked at.
        server.on("BfiLooked/2.6.4/findlook", request -> {
            String userId = request.require("userId");
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.table("chatBfiLooks")) {
                if (!e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                    continue;
                }
                String lookedId = e.getAsJsonObject().get("lookedUserId").getAsString();
                for (JsonElement r : server.table("chatBfiRecords")) {
                    if (r.getAsJsonObject().get("userId").getAsString().equals(lookedId)) {
                        JsonObject row = new JsonObject();
                        row.add("realname", r.getAsJsonObject().get("realname"));
                        row.add("systemname", r.getAsJsonObject().get("systemname"));
                        row.add("userPhoto", r.getAsJsonObject().get("userPhoto"));
                        rows.add(row);
                        break;
                    }
                }
            }
            return page(rows, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
        });
    }

    /** "yyyy-MM-dd" of the asked day (today when none is given). */
    private static String day(String eventDate) {
        if (eventDate == null || eventDate.isEmpty()) {
            return java.time.LocalDate.now().toString();
        }
        return eventDate.length() > 10 ? eventDate.substring(0, 10) : eventDate;
    }

    /** One item's board over the seven days up to eventDate: daily values, total, average and rates. */
    private static JsonObject board(StandInServer server, JsonObject item, String userId, boolean self, String eventDate) {
        java.time.LocalDate end = java.time.LocalDate.parse(eventDate);
        String system = null;
        java.util.Set<String> team = new java.util.HashSet<>();
        for (JsonElement e : server.table("chatBfiRecords")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                system = e.getAsJsonObject().get("systemname").getAsString();
            }
        }
        int[] perDay = new int[7];
        int month = 0;
        for (JsonElement e : server.table("chatBfiRecords")) {
            JsonObject r = e.getAsJsonObject();
            boolean mine = r.get("userId").getAsString().equals(userId);
            boolean sameSystem = system != null && system.equals(r.get("systemname").getAsString());
            if (sameSystem) {
                team.add(r.get("userId").getAsString());
            }
            if (!r.get("itemId").getAsString().equals(item.get("id").getAsString()) || !(self ? mine : sameSystem)) {
                continue;
            }
            java.time.LocalDate date = java.time.LocalDate.parse(r.get("eventDate").getAsString());
            long back = java.time.temporal.ChronoUnit.DAYS.between(date, end);
            int value = Integer.parseInt(r.get("value").getAsString());
            if (back >= 0 && back < 7) {
                perDay[6 - (int) back] += value;
            }
            if (back >= 0 && back < 30) {
                month += value;
            }
        }
        JsonArray valuearr = new JsonArray();
        int week = 0;
        for (int i = 0; i < 7; i++) {
            JsonObject v = new JsonObject();
            v.addProperty("eventDate", end.minusDays(6 - i).toString());
            v.addProperty("value", String.valueOf(perDay[i]));
            valuearr.add(v);
            week += perDay[i];
        }
        JsonObject board = new JsonObject();
        board.add("itemId", item.get("id"));
        board.add("itemName", item.get("name"));
        board.addProperty("systemname", system == null ? "" : system);
        board.addProperty("weekAll", week);
        board.addProperty("avgNum", Math.round(week * 100.0 / 7) / 100.0);
        board.addProperty("dayRate", rate(perDay[6], perDay[5]));
        board.addProperty("weekRate", week == 0 ? "0" : String.valueOf(Math.round(perDay[6] * 100.0 / week)));
        board.addProperty("monthRate", month == 0 ? "0" : String.valueOf(Math.round(week * 100.0 / month)));
        board.addProperty("hasTeam", team.size() > 1);
        board.addProperty("teamAcount", team.size());
        board.add("valuearr", valuearr);
        return board;
    }

    /** Change of today against yesterday in percent, e.g. "33" (the app adds the "%"), "0" when yesterday had nothing. */
    private static String rate(int today, int yesterday) {
        return yesterday == 0 ? "0" : String.valueOf(Math.round((today - yesterday) * 100.0 / yesterday));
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
