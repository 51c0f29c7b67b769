/*
 * Stand-in server (see StandInServer): the personal centre's commands. The welfare summary the
 * personal tab asks for, the welfare vouchers usable now (personalWelfareVouchers), feedback, and the
 * one-time thank-you coupons (balance, give to another
 * member, the giving log), on the tables personalWelfare, personalFeedback, personalOnceCoupons
 * and personalCouponLogs of seed.json. The member's own data (password check, nickname, head
 * photo, registered address) on the users table; the personal-information manifest
 * (personalPrivacyCollect), electronic receipts (personalReceipts), distributors by card number
 * (personalMciros), identity records (personalIdentities), bank cards (personalCards), settings (personalAppSystem), Douyin
 * voucher codes (personalDouyinCodes), star manager certificates (personalStarManagers), store set meals (personalSetMeals),
 * deposit products and their rule (personalTopicProducts, personalTopicRules), mall gift packs
 * (personalShopPacks) and the contract change
 * applications (personalContracts: cancel 41, downgrade 42, upgrade 43, service exchange 100); the Miya
 * settle-in's areas (personalMiyaAreas), bank branches (personalBankBranches) and bindings (personalMiyaBinds);
 * the business value log (personalIntegralLogs), the meeting tickets on sale (personalTicketGoods), the
 * answer board (personalAnswerCounts) and the service exchanges a member reviews (personalChangeReviews);
 * withdrawing and reviewing the stock-overflow applications that InventoryCommands lists (invTransfers). The
 * members' electronic contracts (axq/2.9.99/contractno) are served by OpenShopCommands.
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
        // How many of the member's welfare exchange vouchers can be used now: unused (status "1") and in their
        // validity.
        server.on("welfare/getAvailableVoucherSummary", request -> {
            String memberId = request.require("memberId");
            long now = System.currentTimeMillis();
            int available = 0;
            for (com.google.gson.JsonElement e : server.table("personalWelfareVouchers")) {
                JsonObject voucher = e.getAsJsonObject();
                if (memberId.equals(voucher.get("memberId").getAsString()) && "1".equals(voucher.get("status").getAsString())
                        && now >= voucher.get("validStartTime").getAsLong() && now <= voucher.get("validEndTime").getAsLong()) {
                    available++;
                }
            }
            JsonObject content = new JsonObject();
            content.addProperty("availableVoucherQty", available);
            return content;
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
            JsonObject member = UserCommands.byCard(server, cardno);
            JsonObject to = member == null ? null : server.find("personalOnceCoupons", "memberId", member.get("id").getAsString());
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

        // Refuses unless the password is the one the member holds.
        server.on("user/1.0.0/checkOldPassword", request -> {
            JsonObject user = user(server, request.require("id"));
            if (!request.require("userpassword").equals(user.get("userPassword").getAsString())) {
                throw new StandInServer.Failure(400, "原密码错误");
            }
            return null;
        });

        // Only the fields sent are changed; the app's one sender of "realname" is the nickname editor.
        server.on("user/1.0.0/update", request -> {
            JsonObject user = user(server, request.require("id"));
            copy(request, "mobile", user, "mobile");
            copy(request, "realname", user, "nickname");
            copy(request, "address", user, "address");
            copy(request, "userPhoto", user, "userPhoto");
            return null;
        });

        // The registered (consignee) address of the member's mciro record.
        server.on("dist/2.9.116/updateAddress", request -> {
            JsonObject mciro = user(server, request.require("id")).getAsJsonObject("mciro");
            mciro.addProperty("area", request.require("area"));
            mciro.addProperty("address", request.require("address"));
            copy(request, "consigneeName", mciro, "consigneeName");
            copy(request, "consigneePhone", mciro, "consigneePhone");
            copy(request, "streetId", mciro, "streetId");
            return null;
        });

        // {"listType", "categoryList"}: the categories sorted by their sort field.
        server.on("api/privacy/collect/list", request -> {
            JsonArray categories = new JsonArray();
            server.table("personalPrivacyCollect").forEach(e -> categories.add(e.deepCopy()));
            java.util.List<com.google.gson.JsonElement> sorted = new java.util.ArrayList<>();
            categories.forEach(sorted::add);
            sorted.sort(java.util.Comparator.comparingInt(e -> e.getAsJsonObject().get("sort").getAsInt()));
            JsonArray list = new JsonArray();
            sorted.forEach(list::add);
            JsonObject content = new JsonObject();
            content.addProperty("listType", 1);
            content.add("categoryList", list);
            return content;
        });

        // The member's receipts.
        server.on("elecreceipt/2.0.0/queryElecreceipt", request -> {
            String userId = request.require("userId");
            JsonArray list = new JsonArray();
            for (com.google.gson.JsonElement e : server.table("personalReceipts")) {
                if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) {
                    list.add(e.deepCopy());
                }
            }
            return list;
        });

        // A distributor's record by its (8-character) card number: an invited distributor
        // (wallet_distributors), a contract party (personalMciros) or a member's own mciro record.
        server.on("dist/1.0.0/queryDist", request -> {
            String cardno = request.require("memberCardno");
            JsonObject mciro = server.find("wallet_distributors", "memberCardno", cardno);
            if (mciro == null) {
                mciro = server.find("personalMciros", "memberCardno", cardno);
            }
            for (com.google.gson.JsonElement e : server.table("users")) {
                JsonObject user = e.getAsJsonObject();
                if (mciro == null && user.has("mciro") && cardno.equals(user.getAsJsonObject("mciro").get("memberCardno").getAsString())) {
                    mciro = user.getAsJsonObject("mciro");
                }
            }
            if (mciro == null) {
                throw new StandInServer.Failure(404, "没有该邀请码");
            }
            return mciro.deepCopy();
        });

        // One page (pageSize rows) of the applicant's applications of that operateType, newest first.
        server.on("dist/2.2.0/queryChangeList", request -> {
            String applyId = request.require("applyId");
            String type = request.require("type");
            int pageNum = Math.max(1, request.intParam("pageNum", 1));
            int pageSize = Math.max(1, request.intParam("pageSize", 10));
            JsonArray mine = new JsonArray();
            JsonArray all = server.table("personalContracts");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject row = all.get(i).getAsJsonObject();
                if (applyId.equals(row.get("applyId").getAsString()) && type.equals(row.get("operateType").getAsString())) {
                    mine.add(row);
                }
            }
            if (mine.size() == 0) {
                // The list screen reads "没有数据" as an empty list; parserList needs a content field.
                return new StandInServer.Answer(404, "没有数据", new JsonArray());
            }
            JsonArray page = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < mine.size() && i < pageNum * pageSize; i++) {
                page.add(mine.get(i).deepCopy());
            }
            return page;
        });

        // Files an application of operateType (41 cancel, 42 downgrade, 100 service exchange; 43 the
        // upgrade, whose applyType is the policy): the form fields become a new row, checkStatus "0".
        StandInServer.Command file = request -> {
            JsonObject row = new JsonObject();
            request.params.forEach(row::addProperty);
            if (!row.has("applyId") || !row.has("operateType")) {
                throw new StandInServer.Failure(400, "applyId and operateType are required");
            }
            row.addProperty("id", "C" + (server.table("personalContracts").size() + 1));
            row.addProperty("checkStatus", "0");
            row.addProperty("createTime", System.currentTimeMillis());
            server.table("personalContracts").add(row);
            return row.deepCopy();
        };
        server.on("dist/2.2.0/updateMciroChange", file);
        server.on("dist/2.9.117/updateMciroUpgrade", file);

        // The member's identity record (ID card photos, number, name, WeChat id); 404 when none yet.
        server.on("eMbCardinfo/2.9.99/getIdentityCard", request -> {
            JsonObject row = server.find("personalIdentities", "memberCardno", request.require("memberCardno"));
            if (row == null) {
                throw new StandInServer.Failure(404, "数据不存在");
            }
            return row.deepCopy();
        });

        server.on("eMbCardinfo/2.9.99/saveIdentityCard", request -> {
            String cardno = request.require("memberCardno");
            JsonObject row = server.find("personalIdentities", "memberCardno", cardno);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("memberCardno", cardno);
                server.table("personalIdentities").add(row);
            }
            for (String field : new String[] {"frontImage", "backImage", "mciroImage", "identityNum", "name", "wxId"}) {
                row.addProperty(field, request.require(field));
            }
            return null;
        });

        // A system setting by code, {"value"}.
        server.on("appsystem/3.0.119/getAppSystem", request -> {
            JsonObject row = server.find("personalAppSystem", "code", request.require("code"));
            if (row == null) {
                throw new StandInServer.Failure(404, "数据不存在");
            }
            return row.deepCopy();
        });

        // Checks a Douyin voucher code; the content is the JSON text the confirm step posts back.
        server.on("cz/3.0.119/checkValidationCode", request -> {
            JsonObject code = server.find("personalDouyinCodes", "verificationCode", request.require("code"));
            if (code == null) {
                throw new StandInServer.Failure(500, "兑换码无效");
            }
            if (code.get("used").getAsBoolean()) {
                throw new StandInServer.Failure(500, "兑换码已使用");
            }
            JsonObject mciro = user(server, request.require("userId")).getAsJsonObject("mciro");
            JsonObject check = new JsonObject();
            check.addProperty("thirdOrder", code.get("thirdOrder").getAsString());
            check.addProperty("userId", request.require("userId"));
            check.addProperty("mciroNo", mciro.get("memberCardno").getAsString());
            check.addProperty("mciroName", mciro.get("realname").getAsString());
            check.addProperty("padMoney", code.get("padMoney").getAsInt());
            check.addProperty("verificationCode", code.get("verificationCode").getAsString());
            return check.toString();
        });

        // Redeems the checked code (JSON body) once; it is then used.
        server.on("cz/3.0.119/confirmValidationCode", request -> {
            JsonObject code = server.find("personalDouyinCodes", "verificationCode", request.require("verificationCode"));
            if (code == null || code.get("used").getAsBoolean()) {
                throw new StandInServer.Failure(500, "兑换码无效");
            }
            code.addProperty("used", true);
            code.addProperty("userId", request.require("userId"));
            code.addProperty("verificationDate", System.currentTimeMillis());
            return null;
        });

        // The shop agreement: {"result": the member's store id}, no result while they have no store.
        server.on("ElectnContract/2.6.4/find", request -> {
            JsonObject store = server.find("openshop_stores", "userId", request.require("userId"));
            JsonObject content = new JsonObject();
            if (store != null) {
                content.addProperty("result", store.get("id").getAsString());
            }
            return content;
        });

        // The member's card on file, AES-encrypted under a + the suffix the app joins to it
        // (RecruiMicroStep2Activity); 404 when none.
        server.on("eMbCardinfo/2.9.50/queryCard", request -> {
            String userId = request.require("userId");
            JsonObject card = server.find("personalCards", "userId", userId);
            if (card == null) {
                throw new StandInServer.Failure(404, "数据不存在");
            }
            JsonObject plain = card.deepCopy();
            plain.remove("userId");
            String a = "RC" + userId;
            JsonObject content = new JsonObject();
            content.addProperty("a", a);
            content.addProperty("c", MemberKeys.encrypt(plain.toString(), a + "YOUR_KEY_SUFFIX"));
            content.addProperty("identityCardCheck", "1");
            return content;
        });

        server.on("eMbCardinfo/2.9.50/addCard", request -> {
            String userId = request.require("memberId");
            JsonObject card = server.find("personalCards", "userId", userId);
            if (card == null) {
                card = new JsonObject();
                card.addProperty("userId", userId);
                server.table("personalCards").add(card);
            }
            for (String field : new String[] {"name", "phone", "identityNum", "cardno", "identityUrl", "identityBackUrl", "cardUrl"}) {
                card.addProperty(field, request.require(field));
            }
            return null;
        });

        // The set meals a store application may buy: {"tcList": those of the applied store's level, "crisis"}.
        server.on("product/2.9.118/applyStoreTcProductList", request -> {
            JsonObject store = server.find("openshop_stores", "id", request.require("id"));
            if (store == null) {
                throw new StandInServer.Failure(404, "没有该门店申请");
            }
            String level = store.get("level").getAsString();
            JsonArray meals = new JsonArray();
            for (com.google.gson.JsonElement e : server.table("personalSetMeals")) {
                if (level.equals(e.getAsJsonObject().get("storeLevel").getAsString())) {
                    meals.add(e.deepCopy());
                }
            }
            JsonObject content = new JsonObject();
            content.add("tcList", meals);
            content.addProperty("crisis", false);
            return content;
        });

        // The member's star shop-manager certificate: {"data": the record}, no data when none.
        server.on("starshopmanager/2.9.54/grantStarCredential", request -> {
            JsonObject record = server.find("personalStarManagers", "memberCardno", request.require("memberCardno"));
            JsonObject content = new JsonObject();
            if (record != null) {
                content.add("data", record.deepCopy());
            }
            return content;
        });

        // The deposit (topic) products: {"productList", "announcement"}.
        server.on("product/2.9.126/queryTopicProductList", request -> {
            request.require("memberCardno");
            JsonArray products = new JsonArray();
            server.table("personalTopicProducts").forEach(e -> products.add(e.deepCopy()));
            JsonObject content = new JsonObject();
            content.add("productList", products);
            content.addProperty("announcement", "定金商品到货后补齐尾款");
            return content;
        });

        // The buying rule of a topic activity: {"title", "notice"}.
        server.on("coupon/2.9.126/queryRole", request -> {
            JsonObject rule = server.find("personalTopicRules", "activityType", request.require("activityType"));
            if (rule == null) {
                throw new StandInServer.Failure(404, "数据不存在");
            }
            return rule.deepCopy();
        });

        // The mall gift packs a new store orders first: {"shopList"}.
        server.on("product/2.9.13/shopProductList", request -> {
            request.require("userId");
            JsonArray packs = new JsonArray();
            server.table("personalShopPacks").forEach(e -> packs.add(e.deepCopy()));
            JsonObject content = new JsonObject();
            content.add("shopList", packs);
            return content;
        });

        // Miya settle-in: the areas one level below code ("0" the provinces), {"areaList"}.
        server.on("miyaBind/3.1.110/miyaAllAreaData", request -> {
            String code = request.require("code");
            JsonArray areas = new JsonArray();
            for (com.google.gson.JsonElement e : server.table("personalMiyaAreas")) {
                if (code.equals(e.getAsJsonObject().get("parentCode").getAsString())) {
                    areas.add(e.deepCopy());
                }
            }
            JsonObject content = new JsonObject();
            content.add("areaList", areas);
            return content;
        });

        // The branches of a bank (bankSort) whose name holds the searched words (bankName), in the
        // province and city picked (the app sends them under city and district).
        server.on("account/2.9.138/queryBankList", request -> {
            String bank = request.require("bankSort");
            String words = request.require("bankName");
            String province = request.param("city");
            String city = request.param("district");
            JsonArray branches = new JsonArray();
            for (com.google.gson.JsonElement e : server.table("personalBankBranches")) {
                JsonObject row = e.getAsJsonObject();
                if (bank.equals(row.get("bank").getAsString()) && row.get("bankName").getAsString().contains(words)
                        && (province == null || province.equals(row.get("province").getAsString()))
                        && (city == null || city.equals(row.get("city").getAsString()))) {
                    branches.add(row.deepCopy());
                }
            }
            if (branches.size() == 0) {
                throw new StandInServer.Failure(404, "未找到相关支行信息");
            }
            return branches;
        });

        // Saves the member's Miya binding (JSON body); one binding a member, which a new one replaces.
        server.on("miyaBind/3.1.110/save", request -> {
            String userId = request.require("userId");
            JsonObject row = new JsonObject();
            for (String field : new String[] {"phone", "provinceCode", "cityCode", "address", "bankAccountName",
                    "bankAccountNum", "bankAccountIdentityNum", "bankAccountPhone", "bankPanNum", "bankPanName"}) {
                row.addProperty(field, request.require(field));
            }
            if (server.find("personalMiyaAreas", "code", request.param("provinceCode")) == null) {
                throw new StandInServer.Failure(400, "省份编码不存在");
            }
            row.addProperty("districtCode", request.param("districtCode"));
            row.addProperty("userId", userId);
            JsonArray binds = server.table("personalMiyaBinds");
            binds.remove(server.find("personalMiyaBinds", "userId", userId));
            binds.add(row);
            return null;
        });

        // The applicant withdraws an overflow application (invTransfers) still waiting for review: 10 -> 40.
        server.on("stockOverflow/2.9.44/cancelStockOverflow", request -> {
            JsonObject row = overflow(server, request.require("id"));
            if (!request.require("memberId").equals(row.get("applyMemberId").getAsString())) {
                throw new StandInServer.Failure(403, "只能撤销自己的报溢");
            }
            if (!"10".equals(row.get("applyStatus").getAsString())) {
                throw new StandInServer.Failure(400, "该报溢已审核，不能撤销");
            }
            row.addProperty("applyStatus", "40");
            return null;
        });

        // The reviewer (zagent) agrees (20: the application is agreed, the customer service still reviews it in
        // the back office) or rejects (30, with a reason); the application takes the answer as its status.
        server.on("stockOverflow/2.9.44/reviewStockOverflow", request -> {
            JsonObject row = overflow(server, request.require("id"));
            String status = request.require("status");
            if (!request.require("memberId").equals(row.get("zagent").getAsString())) {
                throw new StandInServer.Failure(403, "不是该报溢的审核人");
            }
            if (!"10".equals(row.get("zagentReviewStatus").getAsString())) {
                throw new StandInServer.Failure(400, "该报溢已审核");
            }
            row.addProperty("zagentReviewStatus", status);
            row.addProperty("zagentReviewDate", System.currentTimeMillis());
            if ("30".equals(status)) {
                row.addProperty("applyStatus", "30");
                row.addProperty("rejectReason", request.require("rejectReason"));
            } else if ("20".equals(status)) {
                row.addProperty("applyStatus", "20");
                row.addProperty("customerReviewStatus", "10");
            } else {
                throw new StandInServer.Failure(400, "status must be 20 or 30");
            }
            return null;
        });

        // The member's business value (招商值) from its log: present = added (10) minus used (20),
        // frozen = frozen (30) minus unfrozen (40), total = everything ever added.
        server.on("integral/1.5.0/myIntegral", request -> {
            String userId = request.require("userId");
            double added = 0, used = 0, frozen = 0, unfrozen = 0;
            for (com.google.gson.JsonElement e : server.table("personalIntegralLogs")) {
                JsonObject log = e.getAsJsonObject();
                if (!userId.equals(log.get("userId").getAsString())) {
                    continue;
                }
                double value = log.get("offsetValue").getAsDouble();
                switch (log.get("operatorType").getAsString()) {
                    case "10": added += value; break;
                    case "20": used += value; break;
                    case "30": frozen += value; break;
                    case "40": unfrozen += value; break;
                    default: break;
                }
            }
            JsonObject content = new JsonObject();
            content.addProperty("userId", userId);
            content.addProperty("totalIntegral", added);
            content.addProperty("presentIntegral", added - used);
            content.addProperty("frozenIntegral", frozen - unfrozen);
            content.addProperty("usableIntegral", added - used - (frozen - unfrozen));
            return content;
        });

        // One page (pageSize rows) of the member's business value log, newest first; past the end an
        // empty list, which the screen reads as the last page.
        server.on("integral/1.5.0/IntegralDetail", request -> {
            String userId = request.require("userId");
            int pageNum = Math.max(1, request.intParam("pageNum", 1));
            int pageSize = Math.max(1, request.intParam("pageSize", 10));
            java.util.List<JsonObject> mine = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement e : server.table("personalIntegralLogs")) {
                if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) {
                    mine.add(e.getAsJsonObject());
                }
            }
            mine.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
            JsonArray page = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < mine.size() && i < pageNum * pageSize; i++) {
                page.add(mine.get(i).deepCopy());
            }
            return page;
        });

        // The meeting tickets a member can order: {"productList"}, the ones on sale.
        server.on("meeting/2.9.124/queryTicketGoodsList", request -> {
            request.require("userId");
            JsonArray tickets = new JsonArray();
            for (com.google.gson.JsonElement e : server.table("personalTicketGoods")) {
                if (e.getAsJsonObject().get("enable").getAsBoolean()) {
                    tickets.add(e.deepCopy());
                }
            }
            JsonObject content = new JsonObject();
            content.add("productList", tickets);
            return content;
        });

        // The answer board: this week's most helpful answerers, most answers first.
        server.on("qa/2.0.0/getWeekList", request -> board(server, "weekCount", 1, Integer.MAX_VALUE));

        // The all-time answer masters, one page (pageSize rows) at a time; past the last page a 404,
        // which the board reads as "no more pages".
        server.on("qa/2.0.0/getTopAnswerMaster", request -> {
            JsonArray page = board(server, "totalCount", Math.max(1, request.intParam("pageNum", 1)), Math.max(1, request.intParam("pageSize", 10)));
            return StandInServer.nonEmpty(page, "没有更多数据");
        });

        // The service-exchange applications waiting for this member's review (status 10), or those it
        // agreed to (20) or rejected (30), newest first, one page at a time.
        server.on("dist/2.9.24/findReviewChangePage", request -> {
            String memberId = request.require("memberId");
            String status = request.require("status");
            int pageNum = Math.max(1, request.intParam("pageNum", 1));
            int pageSize = Math.max(1, request.intParam("pageSize", 10));
            java.util.List<JsonObject> mine = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement e : server.table("personalChangeReviews")) {
                JsonObject row = e.getAsJsonObject();
                if (memberId.equals(row.get("reviewerMemberId").getAsString()) && status.equals(row.get("reviewStatus").getAsString())) {
                    mine.add(row);
                }
            }
            mine.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
            JsonArray page = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < mine.size() && i < pageNum * pageSize; i++) {
                page.add(mine.get(i).deepCopy());
            }
            return page;
        });

        // The reviewer agrees to (20) or rejects (30, with a reason) a waiting service exchange.
        server.on("dist/2.9.24/reviewChangeService", request -> {
            JsonObject row = server.find("personalChangeReviews", "id", request.require("id"));
            if (row == null) {
                throw new StandInServer.Failure(404, "数据不存在");
            }
            if (!request.require("memberId").equals(row.get("reviewerMemberId").getAsString())) {
                throw new StandInServer.Failure(403, "不是该置换的审核人");
            }
            if (!"10".equals(row.get("reviewStatus").getAsString())) {
                throw new StandInServer.Failure(400, "该置换已审核");
            }
            String status = request.require("reviewStatus");
            if ("30".equals(status)) {
                row.addProperty("rejectReason", request.require("rejectReason"));
                row.addProperty("rejectAvatar", request.param("avatar"));
                row.addProperty("rejectName", row.get("reviewerName").getAsString());
            } else if (!"20".equals(status)) {
                throw new StandInServer.Failure(400, "reviewStatus must be 20 or 30");
            }
            row.addProperty("reviewStatus", status);
            row.addProperty("remark", request.param("remark"));
            row.addProperty("reviewTime", System.currentTimeMillis());
            return null;
        });
    }

    /** One page of the answerers by the given count, highest first: {headimage, gainername, counts}. */
    private static JsonArray board(StandInServer server, String count, int pageNum, int pageSize) {
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : server.table("personalAnswerCounts")) {
            if (e.getAsJsonObject().get(count).getAsInt() > 0) {
                all.add(e.getAsJsonObject());
            }
        }
        all.sort((a, b) -> Integer.compare(b.get(count).getAsInt(), a.get(count).getAsInt()));
        JsonArray page = new JsonArray();
        long from = (long) (pageNum - 1) * pageSize;
        for (long i = from; i < all.size() && i < from + pageSize; i++) {
            JsonObject row = all.get((int) i);
            JsonObject out = new JsonObject();
            out.addProperty("headimage", row.get("headimage").getAsString());
            out.addProperty("gainername", row.get("name").getAsString());
            out.addProperty("counts", String.valueOf(row.get(count).getAsInt()));
            page.add(out);
        }
        return page;
    }

    private static JsonObject overflow(StandInServer server, String id) throws StandInServer.Failure {
        JsonObject row = server.find("invTransfers", "id", id);
        if (row == null) {
            throw new StandInServer.Failure(404, "没有该报溢");
        }
        return row;
    }

    private static JsonObject user(StandInServer server, String id) throws StandInServer.Failure {
        JsonObject user = server.find("users", "id", id);
        if (user == null) {
            throw new StandInServer.Failure(404, "no such member");
        }
        return user;
    }

    private static void copy(StandInServer.Request request, String param, JsonObject row, String field) {
        String value = request.param(param);
        if (value != null && !value.isEmpty()) {
            row.addProperty(field, value);
        }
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
        // The app reads this time with new Date(String), which takes the slashed form.
        row.addProperty("createTime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        row.addProperty("lastNum", String.valueOf(coupon.get("num").getAsInt()));
        server.table("personalCouponLogs").add(row);
    }
}
