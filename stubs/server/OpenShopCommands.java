/*
 * Stand-in server (see StandInServer): the open-shop family — the member's store and its apply
 * process, the business-licence and contract/fit-up picture submissions, and the branch-store
 * path (branch standards, branch qualification order, service-provider info, branch fees).
 * Tables: openshop_stores (one row per userId, the EntityBean the app reads), openshop_standards,
 * openshop_branch_orders, openshop_fitup_imgs, openshop_level_fees, openshop_order_sets (the
 * member's order sets of the last three months), openshop_cloud_shares,
 * openshop_share_titles, openshop_lock_addresses, openshop_store_messages, openshop_fitup_products,
 * openshop_fitup_orders, openshop_patterns (agreement texts by type), openshop_contracts (signed
 * contracts by member card number, each downloaded as a small PDF), openshop_community_binds (community stores bound to a store, with
 * their month's order count), openshop_interview_cities and openshop_interviews (interview
 * sign-ups), openshop_revive_products (what a closed store buys to revive).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class OpenShopCommands {

    private OpenShopCommands() {
    }

    public static void register(StandInServer server) {
        registerApply(server);
        registerCloudChain(server);
        registerSite(server);
        registerSideScreens(server);
        // The member's store (queryMyStore and its versions answer the same entity).
        StandInServer.Command myStore = request -> store(server, request.require("userId"));
        server.on("store/1.2.0/queryMyStore", myStore);
        server.on("store/2.6.4/queryMyStoreTrue", myStore);
        // The member's apply of that business type (60 open, 61 remove, 62 move; empty: any), while
        // one is under way ("apply").
        server.on("store/2.9.0/queryMyApply", request -> {
            JsonObject store = store(server, request.require("userId"));
            String businessType = request.param("businessType");
            if (store.has("apply") && !store.get("apply").getAsBoolean()) {
                throw new StandInServer.Failure(404, "暂无申请记录");
            }
            if (businessType != null && !businessType.isEmpty() && !businessType.equals(
                    store.has("businessType") ? store.get("businessType").getAsString() : "")) {
                throw new StandInServer.Failure(404, "暂无申请记录");
            }
            return store;
        });

        server.on("store/2.9.0/queryApplyProcess", request -> {
            JsonObject process = new JsonObject();
            JsonObject store = store(server, request.require("userId"));
            process.add("entity", store);
            process.addProperty("reason", store.has("reason") ? store.get("reason").getAsString() : "");
            return process;
        });

        // Business licence: stored on the store and put back under review ("1").
        server.on("store/2.9.68/uploadNewBusinessLicense", request -> {
            JsonObject store = store(server, request.require("userId"));
            if (!store.get("id").getAsString().equals(request.require("storeId"))) {
                throw new StandInServer.Failure(400, "店铺不存在");
            }
            String licenseImg = request.require("licenseImg");
            if (licenseImg.isEmpty()) {
                throw new StandInServer.Failure(400, "请上传营业执照");
            }
            String[][] fields = {{"licenseAddress", "licenseAddress"}, {"licensePlace", "licensePlace"},
                    {"licenseType", "licenseType"}, {"licenseRegisterTime", "licenseRegisterTime"},
                    {"licenseImg", "licenseImg"}, {"legalPerson", "legalPerson"}, {"legalId", "legalId"},
                    {"sanitaryImg", "sanitaryImg"}, {"foodImg", "foodImg"}, {"medicalImg", "medicalImg"},
                    {"licenseName", "licenseName"}, {"licenseNumber", "licenseNumber"}, {"email", "email"},
                    {"memo", "memo"}};
            synchronized (server) {
                for (String[] f : fields) {
                    String value = request.param(f[0]);
                    if (value != null) {
                        store.addProperty(f[1], value);
                    }
                }
                store.addProperty("licenseStatus", "1");
                store.addProperty("isUploadLicense", true);
            }
            return null;
        });

        // Contract pictures of an apply (up to four) and the fit-up pictures by category.
        server.on("store/2.9.7/submitContractImg", request -> {
            JsonObject store = storeById(server, request.require("userId"), request.require("id"));
            synchronized (server) {
                for (String key : new String[] {"contractImg", "contractImA", "contractImB", "contractImC"}) {
                    store.addProperty(key, request.param(key) == null ? "" : request.param(key));
                }
            }
            return null;
        });
        server.on("store/2.9.27/uploadFitUpImgs", request -> {
            String id = request.require("id");
            storeById(server, request.require("userId"), id);
            JsonArray imgs = JsonParser.parseString(request.require("imgsJson")).getAsJsonArray();
            if (imgs.size() == 0) {
                throw new StandInServer.Failure(400, "请上传图片");
            }
            JsonArray table = server.table("openshop_fitup_imgs");
            synchronized (server) {
                for (JsonElement e : imgs) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.addProperty("storeId", id);
                    table.add(row);
                }
            }
            return null;
        });

        // Branch store: the standards, the member's branch qualification order, the provider info.
        server.on("store/3.1.100/listStoreStandard", request -> server.table("openshop_standards"));
        server.on("store/3.0.119/queryQualificationByType", request -> {
            String userId = request.require("userId");
            String type = request.require("type");
            for (JsonElement e : server.table("openshop_branch_orders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("userId").getAsString().equals(userId) && order.get("type").getAsString().equals(type)) {
                    return order;
                }
            }
            throw new StandInServer.Failure(400, "暂不满足开店资格");
        });
        server.on("store/3.0.119/saveBranchInfo", request -> {
            JsonObject order = server.find("openshop_branch_orders", "orderSn", request.require("orderSn"));
            if (order == null) {
                throw new StandInServer.Failure(400, "订单不存在");
            }
            String mobile = request.require("mobile");
            String code;
            synchronized (UserCommands.SENT_CODES) {
                code = UserCommands.SENT_CODES.get(mobile);
            }
            if (code == null || !code.equals(request.require("checkCode"))) {
                throw new StandInServer.Failure(400, "验证码错误");
            }
            if (request.require("name").isEmpty() || !request.require("identityNum").matches("\\d{17}[\\dXx]")) {
                throw new StandInServer.Failure(400, "请填写正确的姓名和身份证号");
            }
            synchronized (server) {
                for (String key : new String[] {"name", "mobile", "identityNum", "identityPicFront", "identityPicBack", "weChatPic"}) {
                    order.addProperty(key, request.param(key) == null ? "" : request.param(key));
                }
                order.addProperty("memberCardno", request.require("userId"));
                order.addProperty("infoSaved", true);
            }
            return null;
        });
        // Paying the branch fees (after the provider info is saved) opens the branch account:
        // its number, the provider's mobile, and a first password (the identity number's last six).
        server.on("store/3.1.100/paySubbranchServiceFee", request -> {
            String userId = request.require("mciroId");
            JsonObject order = null;
            for (JsonElement e : server.table("openshop_branch_orders")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("userId").getAsString().equals(userId) && row.get("type").getAsString().equals("openBranchStore")) {
                    order = row;
                }
            }
            if (order == null || !order.has("infoSaved")) {
                throw new StandInServer.Failure(400, "请先填写服务商信息");
            }
            if (order.has("account")) {
                throw new StandInServer.Failure(400, "费用已支付");
            }
            String identity = order.get("identityNum").getAsString();
            JsonObject account = new JsonObject();
            account.addProperty("mobile", order.get("mobile").getAsString());
            account.addProperty("mciroNo", "F" + order.get("orderSn").getAsString().substring(2));
            account.addProperty("password", identity.substring(identity.length() - 6));
            account.addProperty("name", order.get("name").getAsString());
            synchronized (server) {
                order.add("account", account);
            }
            return account;
        });
        // Branch fees (storeLevel "2"): management fee, deposit and training fee.
        server.on("store/3.1.100/levelPointsFee", request -> {
            String level = request.param("storeLevel") == null ? "2" : request.param("storeLevel");
            JsonObject fee = server.find("openshop_level_fees", "storeLevel", level);
            if (fee == null) {
                throw new StandInServer.Failure(400, "暂无该等级费用");
            }
            return fee;
        });
    }

    /** The open-a-store path: conditions, the apply, the member detail, the fees and their payment. */
    private static void registerApply(StandInServer server) {
        // The older apply rules: the last three months' order sets, each at least 150 and 700 in
        // all, for a store (KD) and for a studio (GZS); a member with a store may not apply.
        server.on("store/2.6.4/validCanApply", request -> {
            String userId = request.require("userId");
            JsonObject detail = server.find("openshop_order_sets", "userId", userId);
            boolean enough = detail != null && detail.has("orderSets");
            int total = 0;
            if (enough) {
                for (JsonElement month : detail.getAsJsonArray("orderSets")) {
                    enough &= month.getAsInt() >= 150;
                    total += month.getAsInt();
                }
            }
            int status = enough && total >= 700 && server.find("openshop_stores", "userId", userId) == null ? 1 : 0;
            JsonObject result = new JsonObject();
            result.addProperty("errType", status == 1 ? 0 : 1);
            result.addProperty("statusKD", status);
            result.addProperty("statusGZS", status);
            return result;
        });
        // A member may hold one apply at a time: a second one is refused with the reason.
        server.on("store/3.0.119/queryOpenStoreConditionV2", request -> {
            JsonObject result = new JsonObject();
            JsonObject store = server.find("openshop_stores", "userId", request.require("userId"));
            result.addProperty("success", store == null);
            result.addProperty("msg", store == null ? "" : "您已有开店申请，不能重复申请");
            JsonObject condition = new JsonObject();
            condition.add("result", result);
            return condition;
        });
        // A new apply (no id) becomes the member's store row at status "1"; with an id, the apply
        // is filled in again and goes back to review.
        server.on("store/3.0.119/applyBuildStoreV2", request -> {
            String userId = request.require("userId");
            String level = LEVELS.get(request.require("level"));
            if (level == null) {
                throw new StandInServer.Failure(400, "店铺类型错误");
            }
            String id = request.param("id");
            JsonObject store;
            synchronized (server) {
                if (id == null || id.isEmpty()) {
                    if (server.find("openshop_stores", "userId", userId) != null) {
                        throw new StandInServer.Failure(400, "您已有开店申请，不能重复申请");
                    }
                    store = new JsonObject();
                    store.addProperty("userId", userId);
                    store.addProperty("id", String.valueOf(300000 + server.table("openshop_stores").size() + 1));
                    store.addProperty("businessType", "60");
                    server.table("openshop_stores").add(store);
                } else {
                    store = storeById(server, userId, id);
                }
                store.addProperty("level", level);
                store.addProperty("shopStatus", "1");
                store.addProperty("applyType", request.param("applyType") == null ? "1" : request.param("applyType"));
                store.addProperty("realName", request.require("name"));
                store.addProperty("linkagePhone", request.require("phone"));
                store.addProperty("area", request.param("area") == null ? "" : request.param("area"));
                for (String key : new String[] {"licenseImg", "friendsImg", "certificateImg"}) {
                    if (request.param(key) != null) {
                        store.addProperty(key, request.param(key));
                    }
                }
            }
            return null;
        });
        // Fees of the apply's level: the standard, and what is still unpaid.
        server.on("store/3.0.119/queryPointsFeeV2", request -> {
            JsonObject store = storeById(server, request.require("userId"), request.require("id"));
            JsonObject standard = levelFee(server, store.get("level").getAsString());
            boolean paid = store.has("feePaid") && store.get("feePaid").getAsBoolean();
            JsonObject unpaid = new JsonObject();
            for (String key : new String[] {"points", "deposit", "attr2"}) {
                unpaid.addProperty(key, paid ? 0 : standard.get(key).getAsDouble());
            }
            JsonObject fee = new JsonObject();
            fee.add("standard", standard);
            fee.add("unpaid", unpaid);
            return fee;
        });
        // Paying the fees takes the level's fees from the member's usable balance (refused when it
        // is short) and moves the apply on to the site review ("12").
        server.on("store/2.9.110/payPoints", request -> {
            JsonObject store = storeById(server, request.require("userId"), request.require("id"));
            if (store.has("feePaid") && store.get("feePaid").getAsBoolean()) {
                throw new StandInServer.Failure(400, "费用已支付");
            }
            JsonObject standard = levelFee(server, store.get("level").getAsString());
            java.math.BigDecimal fee = java.math.BigDecimal.ZERO;
            for (String key : new String[] {"points", "deposit", "attr2"}) {
                fee = fee.add(standard.get(key).getAsBigDecimal());
            }
            JsonObject account = server.find("wallet_accounts", "userId", request.require("userId"));
            java.math.BigDecimal usable = account == null ? null : account.get("usableBalance").getAsBigDecimal();
            if (usable == null || fee.compareTo(usable) > 0) {
                throw new StandInServer.Failure(400, "余额不足");
            }
            synchronized (server) {
                account.addProperty("usableBalance", usable.subtract(fee));
                store.addProperty("feePaid", true);
                store.addProperty("shopStatus", "12");
            }
            return null;
        });
        // The fit-up is done: the apply moves on to the contract ("17").
        server.on("store/2.9.27/fitUpcomplete", request -> {
            JsonObject store = storeById(server, request.require("userId"), request.require("id"));
            synchronized (server) {
                store.addProperty("fitUpComplete", true);
                store.addProperty("shopStatus", "17");
            }
            return null;
        });
        // A community store's reserve (management fee and deposit): paid, the apply goes on to
        // the site review ("31").
        server.on("store/2.9.7/payServiceFee", request -> {
            JsonObject store = store(server, request.require("userId"));
            if (!"7".equals(store.get("level").getAsString())) {
                throw new StandInServer.Failure(400, "店铺类型错误");
            }
            if (store.has("reservePaid")) {
                throw new StandInServer.Failure(400, "费用已支付");
            }
            synchronized (server) {
                store.addProperty("reservePaid", true);
                store.addProperty("shopStatus", "31");
            }
            return null;
        });
        // The store gift packs to stock a store, and the member's order of some of them: the
        // order keeps the carts and its total, and the apply's fit-up is paid ("1").
        server.on("product/2.9.74/storeProductList", request -> {
            storeById(server, request.require("userId"), request.require("id"));
            JsonObject content = new JsonObject();
            content.add("shopList", server.table("openshop_fitup_products").deepCopy());
            return content;
        });
        server.on("store/2.9.74/askFitUpOrder", request -> {
            JsonObject store = storeById(server, request.require("userId"), request.require("id"));
            JsonArray carts = JsonParser.parseString(request.require("carts")).getAsJsonArray();
            if (carts.size() == 0) {
                throw new StandInServer.Failure(400, "请至少勾选一样商品");
            }
            double total = 0;
            for (JsonElement e : carts) {
                JsonObject cart = e.getAsJsonObject();
                if (server.find("openshop_fitup_products", "id", cart.get("productId").getAsString()) == null) {
                    throw new StandInServer.Failure(400, "商品不存在");
                }
                total += Double.parseDouble(cart.get("price").getAsString()) * cart.get("quantity").getAsInt();
            }
            JsonObject order = new JsonObject();
            order.addProperty("storeId", store.get("id").getAsString());
            order.add("carts", carts);
            order.addProperty("total", total);
            synchronized (server) {
                server.table("openshop_fitup_orders").add(order);
                store.addProperty("fitUpPayStatus", "1");
            }
            return new StandInServer.Answer(200, "下单成功", null);
        });
        // A community store's sales check: the last months' order sets against its level's target.
        server.on("store/2.9.110/queryAchievement", request -> {
            JsonObject store = storeById(server, request.require("userId"), request.require("id"));
            JsonObject fee = levelFee(server, store.get("level").getAsString());
            JsonObject sets = server.find("openshop_order_sets", "userId", request.require("userId"));
            int total = 0;
            int months = 0;
            if (sets != null) {
                for (JsonElement month : sets.getAsJsonArray("orderSets")) {
                    total += month.getAsInt();
                    months++;
                }
            }
            int target = fee.has("targetSets") ? fee.get("targetSets").getAsInt() : 0;
            JsonObject progress = new JsonObject();
            progress.addProperty("achivement", total);
            progress.addProperty("month", months);
            progress.addProperty("ts", target);
            progress.addProperty("satisfy", total >= target);
            return progress;
        });
        // Removing or moving the store: the apply turns into a removal (61) or relocation (62).
        server.on("store/2.9.0/applyDismantled", request -> changeStore(server, request, "61", null));
        server.on("store/2.9.0/applyRelocate", request -> changeStore(server, request, "62", request.require("intention")));
    }

    /** Cloud chain (the member's shared link): who it reached, registered and paid; the share text. */
    private static void registerCloudChain(StandInServer server) {
        server.on("cloudChain/2.9.162/getShareAndPayCount", request -> {
            String memberId = request.require("memberId");
            int shared = 0;
            int registered = 0;
            int payed = 0;
            for (JsonElement e : server.table("openshop_cloud_shares")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("memberId").getAsString().equals(memberId)) {
                    shared++;
                    registered += row.get("registered").getAsBoolean() ? 1 : 0;
                    payed += row.get("payed").getAsBoolean() ? 1 : 0;
                }
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("sharedCount", shared);
            counts.addProperty("registerCount", registered);
            counts.addProperty("payedCount", payed);
            JsonObject content = new JsonObject();
            content.add("shareCountDto", counts);
            return content;
        });
        server.on("cloudChain/3.0.121/getShareTitle", request -> {
            JsonObject title = server.find("openshop_share_titles", "businessType", request.require("businessType"));
            if (title == null) {
                throw new StandInServer.Failure(404, "暂无分享内容");
            }
            return title;
        });
        // The member's store messages (interview and apply notices), newest first, a page at a time.
        server.on("gePushmessage/2.9.27/queryMessagePage", request -> {
            String memberId = request.require("memberId");
            int size = request.intParam("pageSize", 10);
            int page = request.intParam("pageNum", 1);
            java.util.List<JsonObject> mine = new java.util.ArrayList<>();
            for (JsonElement e : server.table("openshop_store_messages")) {
                if (e.getAsJsonObject().get("memberId").getAsString().equals(memberId)) {
                    mine.add(e.getAsJsonObject());
                }
            }
            mine.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(mine.size(), page * size); i++) {
                list.add(mine.get(i));
            }
            JsonObject content = new JsonObject();
            content.add("list", list);
            return content;
        });
        // Locking the address of a store to open: kept on the member's lock row (one a member).
        server.on("store/3.0.129/saveOpenStoreLockAddress", request -> {
            String userId = request.require("userId");
            JsonObject lock = server.find("openshop_lock_addresses", "userId", userId);
            synchronized (server) {
                if (lock == null) {
                    lock = new JsonObject();
                    lock.addProperty("userId", userId);
                    server.table("openshop_lock_addresses").add(lock);
                }
                for (String key : new String[] {"longitude", "latitude", "shopAddress", "areaFullName", "area", "name", "mobile"}) {
                    lock.addProperty(key, request.require(key));
                }
            }
            return null;
        });
    }

    /** The site of an apply, the removal's take-down data, fit-up option, branch upgrade, agreements. */
    private static void registerSite(StandInServer server) {
        // The older site form (levels other than 2, 5, 7): the location is kept on the apply.
        server.on("store/2.9.0/submitStoreLocation", request -> {
            JsonObject store = storeById(server, request.require("userId"), request.require("id"));
            saveLocation(server, store, request);
            return null;
        });
        // The community/standard site: kept with the stores the app found near it. Another
        // community store near it asks the member to go on or reselect ("2"); another store near
        // it wants the consent agreement ("4"); else the site goes to review ("9").
        server.on("store/2.9.104/submitIntentionLocation", request -> {
            JsonObject store = storeById(server, request.require("userId"), request.require("id"));
            JsonArray zmd = list(request.param("nearbyStore"));
            JsonArray xqd = list(request.param("nearbyAreastore"));
            JsonArray yyd = list(request.param("nearbySubscribeStore"));
            JsonArray near = new JsonArray();
            near.addAll(zmd);
            near.addAll(xqd);
            near.addAll(yyd);
            saveLocation(server, store, request);
            synchronized (server) {
                store.addProperty("nearbyStore", near.toString());
                store.addProperty("intentionStatus", xqd.size() > 0 ? "2" : near.size() > 0 ? "4" : "9");
            }
            return new StandInServer.Answer(200, "选址已提交", null);
        });
        // A site in an area where another store stands is refused with a question (the member may go on).
        server.on("store/3.0.119/brachAddressisMainLocal", request -> {
            JsonObject store = storeById(server, request.require("userId"), request.require("id"));
            String area = request.require("area");
            for (JsonElement e : server.table("openshop_stores")) {
                JsonObject other = e.getAsJsonObject();
                if (other != store && other.has("area") && area.equals(other.get("area").getAsString())) {
                    throw new StandInServer.Failure(400, "该区域已有门店（" + other.get("shopFullname").getAsString() + "），是否继续提交？");
                }
            }
            return null;
        });
        // Going on despite the community stores near the site: the consent agreement is wanted
        // when other stores stand near it too, else the site goes to review.
        server.on("store/2.9.104/continueSubmit", request -> {
            JsonObject store = storeById(server, request.require("userId"), request.require("id"));
            if (!"2".equals(field(store, "intentionStatus"))) {
                throw new StandInServer.Failure(400, "当前状态不能继续提交");
            }
            boolean others = false;
            for (JsonElement e : list(field(store, "nearbyStore"))) {
                others |= !"7".equals(field(e.getAsJsonObject(), "level"));
            }
            synchronized (server) {
                store.addProperty("intentionStatus", others ? "4" : "9");
            }
            return store;
        });
        // The consent agreement's pictures: the site goes to review.
        server.on("store/2.9.104/submitAgreeImg", request -> {
            JsonObject store = storeById(server, request.require("userId"), request.require("id"));
            String status = field(store, "intentionStatus");
            if (!"4".equals(status) && !"10".equals(status)) {
                throw new StandInServer.Failure(400, "当前无需上传协议");
            }
            synchronized (server) {
                store.addProperty("agreeImg", request.require("agreeImg"));
                store.addProperty("intentionStatus", "9");
            }
            return null;
        });
        // Giving up the site: the paid reserve goes back and the apply ends.
        server.on("store/2.9.104/refundReserve", request -> {
            JsonObject store = storeById(server, request.require("userId"), request.require("id"));
            if (!store.has("reservePaid")) {
                throw new StandInServer.Failure(400, "暂无可退预定金");
            }
            synchronized (server) {
                server.table("openshop_stores").remove(store);
            }
            return new StandInServer.Answer(200, "预定金已退回钱包余额", null);
        });
        // The removal's take-down: the express and pictures kept, the removal goes to review.
        server.on("store/2.9.0/submitCheckData", request -> {
            JsonObject store = storeById(server, request.require("userId"), request.require("id"));
            if (!"61".equals(field(store, "businessType"))) {
                throw new StandInServer.Failure(400, "暂无撤展申请");
            }
            synchronized (server) {
                for (String key : new String[] {"expressName", "expressNum", "expressImg", "dismantleImg", "backgroundImg"}) {
                    store.addProperty(key, request.require(key));
                }
                store.addProperty("shopStatus", "11");
            }
            return null;
        });
        // A move's fit-up done by the member (no gift packs bought).
        server.on("store/2.9.74/submitOption", request -> {
            JsonObject store = storeById(server, request.require("userId"), request.require("id"));
            if (!"0".equals(field(store, "fitUpPayStatus"))) {
                throw new StandInServer.Failure(400, "已选择装修方式");
            }
            synchronized (server) {
                store.addProperty("fitUpPayStatus", "2");
            }
            return null;
        });
        // A branch store becomes a main store: an upgrade apply (type 3) starts over.
        server.on("store/3.0.119/branchUpMain", request -> {
            JsonObject store = store(server, request.require("userId"));
            if (!store.has("branchFlag") || !store.get("branchFlag").getAsBoolean()) {
                throw new StandInServer.Failure(400, "暂无分店");
            }
            synchronized (server) {
                store.addProperty("branchFlag", false);
                store.addProperty("apply", true);
                store.addProperty("businessType", "60");
                store.addProperty("applyType", "3");
                store.addProperty("shopStatus", "1");
            }
            return null;
        });
        // The older apply (store/studio): the member's first store row, under review ("1").
        server.on("store/1.2.0/applyOpenStore", request -> {
            String userId = request.require("userId");
            if (server.find("openshop_stores", "userId", userId) != null) {
                throw new StandInServer.Failure(400, "您已有开店申请，不能重复申请");
            }
            JsonObject store = new JsonObject();
            synchronized (server) {
                store.addProperty("userId", userId);
                store.addProperty("id", String.valueOf(300000 + server.table("openshop_stores").size() + 1));
                store.addProperty("businessType", "60");
                store.addProperty("level", request.param("level") == null ? "" : request.param("level"));
                store.addProperty("shopStatus", "1");
                store.addProperty("managerName", request.param("managerName") == null ? "" : request.param("managerName"));
                store.addProperty("linkagePhone", request.require("linkagePhone"));
                store.addProperty("area", request.require("area"));
                server.table("openshop_stores").add(store);
            }
            return null;
        });
        // The older open-store rule for a level: the last months' order sets against its target.
        server.on("store/2.9.0/queryOpenStoreCondition", request -> {
            JsonObject fee = levelFee(server, LEVELS.getOrDefault(request.require("level"), ""));
            JsonObject sets = server.find("openshop_order_sets", "userId", request.require("userId"));
            int total = 0;
            int months = 0;
            for (JsonElement month : sets == null ? new JsonArray() : sets.getAsJsonArray("orderSets")) {
                total += month.getAsInt();
                months++;
            }
            JsonObject achievement = new JsonObject();
            achievement.addProperty("month", months);
            achievement.addProperty("satisfy", fee.has("targetSets") && total >= fee.get("targetSets").getAsInt());
            JsonObject condition = new JsonObject();
            condition.add("achievement", achievement);
            return condition;
        });
        // The contract host: the agreement text of a type, and the member's latest signed contract.
        server.on("axq/2.9.99/pattern", request -> {
            JsonObject pattern = server.find("openshop_patterns", "agreementType", request.require("agreementType"));
            if (pattern == null) {
                throw new StandInServer.Failure(404, "暂无协议");
            }
            return pattern;
        });
        server.on("axq/2.9.99/contractno", request -> {
            String cardNo = request.require("membercardno");
            JsonObject latest = null;
            for (JsonElement e : server.table("openshop_contracts")) {
                JsonObject row = e.getAsJsonObject();
                if (cardNo.equals(field(row, "membercardno")) && (latest == null
                        || row.get("signTime").getAsString().compareTo(latest.get("signTime").getAsString()) > 0)) {
                    latest = row;
                }
            }
            if (latest == null) {
                throw new StandInServer.Failure(404, "暂无签约协议");
            }
            return latest;
        });
        // The signed contract of that number, downloaded as a PDF that names it, its member and its signing time.
        server.on("axq/2.9.99/exportsigned", request -> {
            JsonObject contract = server.find("openshop_contracts", "contract", request.require("contractno"));
            if (contract == null) {
                throw new StandInServer.Failure(404, "协议不存在");
            }
            return new StandInServer.FileAnswer("application/pdf", pdf("Contract " + field(contract, "contract")
                    + ", member " + field(contract, "membercardno") + ", signed " + field(contract, "signTime")));
        });
    }

    /** Bound community stores, the fit-up package of an apply, interview cities and sign-ups, revival products. */
    private static void registerSideScreens(StandInServer server) {
        // The community stores bound to the member's store in one month (yyyy-MM), most orders first,
        // ranked from 1.
        server.on("store/2.9.118/queryBindCommunityStore", request -> {
            String userId = request.require("userId");
            String month = request.require("date");
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonElement e : server.table("openshop_community_binds")) {
                JsonObject row = e.getAsJsonObject();
                if (userId.equals(field(row, "userId")) && month.equals(field(row, "month"))) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Integer.compare(b.get("count").getAsInt(), a.get("count").getAsInt()));
            JsonArray answer = new JsonArray();
            for (JsonObject row : rows) {
                JsonObject vo = new JsonObject();
                vo.addProperty("index", answer.size() + 1);
                vo.addProperty("id", field(row, "id"));
                vo.addProperty("name", field(row, "name"));
                vo.addProperty("count", row.get("count").getAsInt());
                answer.add(vo);
            }
            return answer;
        });
        // The fit-up package of the member's apply: the fit-up products at their price and count,
        // the level's deposit and training fee, and what that comes to.
        server.on("store/2.9.74/queryFitUpPackage", request -> {
            JsonObject store = storeById(server, request.require("userId"), request.require("id"));
            JsonObject fee = levelFee(server, store.get("level").getAsString());
            JsonArray items = new JsonArray();
            double total = 0;
            for (JsonElement e : server.table("openshop_fitup_products")) {
                JsonObject product = e.getAsJsonObject();
                double price = product.get("mciroPrice").getAsDouble();
                int quantity = product.get("count").getAsInt();
                JsonObject item = new JsonObject();
                item.addProperty("name", field(product, "pname"));
                item.addProperty("standard", field(product, "seoDescription"));
                item.addProperty("price", String.valueOf(price));
                item.addProperty("quantity", String.valueOf(quantity));
                item.addProperty("unit", field(product, "unit"));
                items.add(item);
                total += price * quantity;
            }
            double deposit = fee.get("deposit").getAsDouble();
            double expense = fee.get("attr2").getAsDouble();
            JsonObject answer = new JsonObject();
            answer.add("softItems", items);
            answer.addProperty("deposit", deposit);
            answer.addProperty("expense", expense);
            answer.addProperty("totalFee", String.valueOf(total + deposit + expense));
            return answer;
        });
        // Interview cities, a page at a time, and the member's sign-up for one of them (one a member).
        server.on("storeInterview/2.9.27/queryInterviewCityPage", request -> {
            int pageSize = Integer.parseInt(request.require("pageSize"));
            int pageNum = Integer.parseInt(request.require("pageNum"));
            JsonArray cities = server.table("openshop_interview_cities");
            JsonArray page = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i >= 0 && i < cities.size() && page.size() < pageSize; i++) {
                page.add(cities.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.add("list", page);
            return answer;
        });
        server.on("storeInterview/2.9.27/addInterview", request -> {
            String memberId = request.require("memberId");
            String cityId = request.param("interviewCityId");
            if (cityId == null || cityId.isEmpty() || server.find("openshop_interview_cities", "id", cityId) == null) {
                throw new StandInServer.Failure(400, "请选择面试城市");
            }
            synchronized (server) {
                if (server.find("openshop_interviews", "memberId", memberId) != null) {
                    throw new StandInServer.Failure(400, "您已提交面试申请");
                }
                JsonObject row = new JsonObject();
                row.addProperty("memberId", memberId);
                row.addProperty("interviewCityId", cityId);
                row.addProperty("createDate", System.currentTimeMillis());
                server.table("openshop_interviews").add(row);
            }
            return null;
        });
        // The products a revival of the given topic type offers.
        server.on("revive/3.1.100/queryRevivingProduct", request -> {
            store(server, request.require("userId"));
            String topicType = request.require("topicType");
            JsonArray products = new JsonArray();
            for (JsonElement e : server.table("openshop_revive_products")) {
                if (topicType.equals(field(e.getAsJsonObject(), "topicType"))) {
                    products.add(e.getAsJsonObject().deepCopy());
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("productList", products);
            return answer;
        });
    }

    private static void saveLocation(StandInServer server, JsonObject store, StandInServer.Request request) throws StandInServer.Failure {
        String longitude = request.require("longitude");
        String latitude = request.require("latitude");
        if (!longitude.matches("-?[\\d.]+") || !latitude.matches("-?[\\d.]+")) {
            throw new StandInServer.Failure(400, "请选择店铺位置");
        }
        synchronized (server) {
            store.addProperty("longitude", Double.parseDouble(longitude));
            store.addProperty("latitude", Double.parseDouble(latitude));
            store.addProperty("shopLocation", request.require("location"));
            store.addProperty("shopAddress", request.require("address"));
            store.addProperty("area", request.require("area"));
        }
    }

    private static JsonArray list(String json) {
        return json == null || json.isEmpty() ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    private static String field(JsonObject row, String name) {
        return row.has(name) && !row.get(name).isJsonNull() ? row.get(name).getAsString() : null;
    }

    private static Object changeStore(StandInServer server, StandInServer.Request request, String businessType, String intention)
            throws StandInServer.Failure {
        JsonObject store = store(server, request.require("userId"));
        String reason = request.param("reason") == null ? "" : request.param("reason");
        synchronized (server) {
            store.addProperty("businessType", businessType);
            store.addProperty("shopStatus", "1");
            store.addProperty("reason", reason);
            if (intention != null) {
                store.addProperty("intention", intention);
            }
        }
        return null;
    }

    private static JsonObject levelFee(StandInServer server, String level) throws StandInServer.Failure {
        JsonObject fee = server.find("openshop_level_fees", "storeLevel", level);
        if (fee == null) {
            throw new StandInServer.Failure(400, "暂无该等级费用");
        }
        return fee;
    }

    /** The level names the apply form sends, and the store levels they stand for. */
    private static final java.util.Map<String, String> LEVELS = java.util.Map.of("STANDARD", "2", "FLAGSHIP", "3",
            "OPERATIONCENTER", "4", "STUDIO", "5", "SUPERMARKET", "6", "COMMUNITY", "7");

    /** A one-page PDF that shows the line of text (ASCII), with the cross-reference table a reader needs. */
    private static byte[] pdf(String line) {
        String text = "BT /F1 14 Tf 50 780 Td (" + line.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    /** The member's store row; a member without one is refused. */
    static JsonObject store(StandInServer server, String userId) throws StandInServer.Failure {
        JsonObject store = server.find("openshop_stores", "userId", userId);
        if (store == null) {
            throw new StandInServer.Failure(404, "暂无店铺");
        }
        return store;
    }

    private static JsonObject storeById(StandInServer server, String userId, String id) throws StandInServer.Failure {
        JsonObject store = store(server, userId);
        if (!store.get("id").getAsString().equals(id)) {
            throw new StandInServer.Failure(400, "店铺不存在");
        }
        return store;
    }
}
