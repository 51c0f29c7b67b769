/*
 * Stand-in server (see StandInServer): the personal centre's commands. The welfare summary the
 * personal tab asks for, feedback, and the one-time thank-you coupons (balance, give to another
 * member, the giving log), on the tables personalWelfare, personalFeedback, personalOnceCoupons
 * and personalCouponLogs of seed.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class PersonalCommands {

    private PersonalCommands() {
    }

    public static void register(StandInServer server) {
        // The member's current welfare activity; an empty content when none is running for them.
        server.on("api/welfare/performanceSummary", request -> {
            JsonObject row = server.find("personalWelfare", "memberId", request.require("memberId"));
            return row == null ? new JsonObject() : row.deepCopy();
        });

        server.on("feedback/1.0.0/addFeedback", request -> {
            String content = request.require("content");
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(server.table("personalFeedback").size() + 1));
            row.addProperty("typeid", request.param("typeid"));
            row.addProperty("memberid", request.require("memberid"));
            row.addProperty("content", content);
            row.addProperty("createTime", System.currentTimeMillis());
            server.table("personalFeedback").add(row);
            return null;
        });

        // {"obj": the member's coupon}; valid while now lies between validStartTime and validEndTime.
        server.on("onceCoupon/2.9.116/queryOnceCouponList", request -> {
            JsonObject coupon = coupon(server, request.require("memberId"));
            JsonObject obj = coupon.deepCopy();
            long now = System.currentTimeMillis();
            obj.addProperty("valid", now >= coupon.get("validStartTime").getAsLong() && now <= coupon.get("validEndTime").getAsLong());
            JsonObject content = new JsonObject();
            content.add("obj", obj);
            return content;
        });

        // Moves num coupons to the member with that card number and logs it on both sides.
        server.on("onceCoupon/2.9.116/giveOther", request -> {
            JsonObject from = coupon(server, request.require("memberId"));
            String cardno = request.require("targetMemberCardno");
            String targetName = request.require("targetName");
            int num;
            try {
                num = Integer.parseInt(request.require("num").trim());
            } catch (NumberFormatException e) {
                throw new StandInServer.Failure(400, "num is not a number");
            }
            if (num <= 0) {
                throw new StandInServer.Failure(400, "num must be greater than zero");
            }
            JsonObject to = server.find("personalOnceCoupons", "memberCardno", cardno);
            if (to == null || !targetName.equals(to.get("name").getAsString())) {
                throw new StandInServer.Failure(404, "no member with that card number and name");
            }
            if (to == from) {
                throw new StandInServer.Failure(400, "cannot give coupons to yourself");
            }
            int left = from.get("num").getAsInt() - num;
            if (left < 0) {
                throw new StandInServer.Failure(400, "not enough coupons");
            }
            from.addProperty("num", left);
            to.addProperty("num", to.get("num").getAsInt() + num);
            log(server, from, "-" + num, "转赠给" + targetName);
            log(server, to, "+" + num, "来自" + from.get("name").getAsString() + "的转赠");
            return null;
        });

        // {"logList": one page of the member's log, newest first}.
        server.on("onceCoupon/2.9.116/queryGiveOtherList", request -> {
            String memberId = request.require("memberId");
            int pageNum = Math.max(1, request.intParam("pageNum", 1));
            int pageSize = Math.max(1, request.intParam("pageSize", 10));
            JsonArray mine = new JsonArray();
            JsonArray all = server.table("personalCouponLogs");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject row = all.get(i).getAsJsonObject();
                if (memberId.equals(row.get("memberId").getAsString())) {
                    mine.add(row);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < mine.size() && i < pageNum * pageSize; i++) {
                page.add(mine.get(i).deepCopy());
            }
            JsonObject content = new JsonObject();
            content.add("logList", page);
            return content;
        });
    }

    private static JsonObject coupon(StandInServer server, String memberId) throws StandInServer.Failure {
        JsonObject coupon = server.find("personalOnceCoupons", "memberId", memberId);
        if (coupon == null) {
            throw new StandInServer.Failure(404, "no coupons for this member");
        }
        return coupon;
    }

    private static void log(StandInServer server, JsonObject coupon, String offset, String remark) {
        JsonObject row = new JsonObject();
        row.addProperty("memberId", coupon.get("memberId").getAsString());
        row.addProperty("offsetValue", offset);
        row.addProperty("remark", remark);
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.addProperty("lastNum", String.valueOf(coupon.get("num").getAsInt()));
        server.table("personalCouponLogs").add(row);
    }
}
