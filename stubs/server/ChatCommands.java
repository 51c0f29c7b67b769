/*
 * Stand-in server (see StandInServer): the luck bags, chat (IM) and other screens of the im,
 * basicfouritems, eight, promote, videosettledin and exhibition folders. Luck bags are kept per member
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
        server.on("ad/2.9.6/getAdsByPositionId", request -> {
            String positionId = request.require("positionId");
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.table("chatAds")) {
                if (e.getAsJsonObject().get("positionId").getAsString().equals(positionId)) {
                    rows.add(e.deepCopy());
                }
            }
            return rows;
        });
        // The annual meeting (eight): members with a ticket row may attend ("1"), give it up ("0") or not yet
        // have chosen ("2"); choosing to attend hands out a ticket code and the next free seat.
        server.on("annualMeeting/2.9.99/checkEligibility", request -> {
            JsonObject row = server.find("chatMeetings", "memberCardNo", request.require("memberCardNo"));
            if (row == null) {
                throw new StandInServer.Failure(300, "您暂无参会资格");
            }
            return row.deepCopy();
        });
        server.on("annualMeeting/2.9.99/save", request -> {
            JsonObject row = server.find("chatMeetings", "memberCardNo", request.require("memberCardNo"));
            String attend = request.require("attendMeeting");
            if (row == null || !"2".equals(row.get("attendMeeting").getAsString())) {
                throw new StandInServer.Failure(300, "您已选择过参会信息");
            }
            row.addProperty("attendMeeting", attend);
            if ("1".equals(attend)) {
                int seats = 0;
                for (JsonElement e : server.table("chatMeetings")) {
                    if (e.getAsJsonObject().has("seatNumber")) {
                        seats++;
                    }
                }
                row.addProperty("seatNumber", "A" + (seats + 1));
                row.addProperty("codeId", "MEET-" + row.get("memberCardNo").getAsString());
            }
            return row.deepCopy();
        });
        // The promotion (promote): heads (assistants) who paid to sign up, the members who signed up
        // under each, a ranking of the heads by that count (type "1" the member's own system, "2" all).
        server.on("mciroHead/2.9.142/queryRole", request -> {
            JsonObject head = server.find("chatPromoteHeads", "memberId", request.require("memberId"));
            JsonObject role = new JsonObject();
            role.addProperty("isHeader", head == null ? "0" : "1");
            role.addProperty("isPayed", head == null ? "0" : head.get("isPayed").getAsString());
            role.addProperty("payMoney", "199.00");
            role.addProperty("hasInvitationCode", "0");
            role.addProperty("updateHead", "0");
            role.addProperty("shareTitle", "创业季活动");
            role.addProperty("shareContent", "邀您一起报名");
            role.addProperty("shareUrl", "http://127.0.0.1/promote");
            if (head != null) {
                JsonObject header = new JsonObject();
                header.addProperty("id", head.get("headId").getAsString());
                header.addProperty("memberId", head.get("memberId").getAsString());
                header.addProperty("memberCardno", head.get("headCardno").getAsString());
                header.addProperty("name", head.get("headName").getAsString());
                header.addProperty("systemName", head.get("systemName").getAsString());
                header.addProperty("invitationCode", head.get("invitationCode").getAsString());
                role.add("header", header);
            }
            return role;
        });
        server.on("mciroHead/2.9.142/queryMciroHeadRank", request -> {
            JsonObject mine = server.find("chatPromoteHeads", "memberId", request.require("memberId"));
            boolean ownSystem = "1".equals(request.require("type"));
            java.util.List<JsonObject> heads = new java.util.ArrayList<>();
            for (JsonElement e : server.table("chatPromoteHeads")) {
                JsonObject head = e.getAsJsonObject();
                if (ownSystem && mine != null && !mine.get("systemName").equals(head.get("systemName"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("headId", head.get("headId"));
                row.add("headCardno", head.get("headCardno"));
                row.add("headName", head.get("headName"));
                row.add("systemName", head.get("systemName"));
                row.addProperty("memberCount", signups(server, head.get("headId").getAsString()).size());
                heads.add(row);
            }
            heads.sort((a, b) -> b.get("memberCount").getAsInt() - a.get("memberCount").getAsInt());
            JsonArray datas = new JsonArray();
            heads.forEach(datas::add);
            JsonObject content = new JsonObject();
            content.addProperty("headerMemberCardno", mine == null ? "" : mine.get("headCardno").getAsString());
            content.add("datas", datas);
            return content;
        });
        server.on("mciroHead/2.9.142/queryMemberDetail", request -> {
            JsonObject content = new JsonObject();
            content.add("datas", signups(server, request.require("memberId")));
            return content;
        });
        // Video account settling-in (videosettledin): video accounts by their platform code, and the
        // members' binding requests ("0" in review, "1" passed, "2" rejected).
        server.on("thirdPartyPlatformBind/2.9.6/getInfoByThirdPartyCode", request -> {
            String code = request.require("thirdPartyCode");
            for (JsonElement e : server.table("chatVideoAccounts")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("thirdPartyCode").getAsString().equalsIgnoreCase(code)
                        && row.get("platform").getAsString().equals(request.require("platform"))) {
                    return row.deepCopy();
                }
            }
            throw new StandInServer.Failure(4041, "未查询到会员编号" + code + "对应的视频号");
        });
        server.on("thirdPartyPlatformBind/2.9.6/getInfoByMicroNo", request -> {
            JsonObject bind = server.find("chatVideoBinds", "microNo", request.require("mciroNo"));
            return bind == null ? null : bind.deepCopy();
        });
        server.on("thirdPartyPlatformBind/2.9.6/saveInfo", request -> {
            String microNo = request.require("microNo");
            JsonObject bind = server.find("chatVideoBinds", "microNo", microNo);
            if (bind == null) {
                bind = new JsonObject();
                bind.addProperty("id", "VB" + (server.table("chatVideoBinds").size() + 1));
                bind.addProperty("microNo", microNo);
                server.table("chatVideoBinds").add(bind);
            } else if ("1".equals(bind.get("status").getAsString())) {
                throw new StandInServer.Failure(400, "已绑定视频号");
            }
            for (String field : new String[] {"nick", "platform", "thirdPartyCode", "thirdPartyId", "level", "urlPath"}) {
                bind.addProperty(field, request.param(field));
            }
            bind.addProperty("name", request.param("nick"));
            bind.addProperty("status", "0");
            return bind.deepCopy();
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

    private static JsonArray signups(StandInServer server, String headId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.table("chatPromoteSignups")) {
            if (e.getAsJsonObject().get("headId").getAsString().equals(headId)) {
                rows.add(e.deepCopy());
            }
        }
        return rows;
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
