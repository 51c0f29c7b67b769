/*
 * Stand-in server (see StandInServer): the open-shop family — the member's store and its apply
 * process, the business-licence and contract/fit-up picture submissions, and the branch-store
 * path (branch standards, branch qualification order, service-provider info, branch fees).
 * Tables: openshop_stores (one row per userId, the EntityBean the app reads), openshop_standards,
 * openshop_branch_orders, openshop_fitup_imgs, openshop_level_fees, openshop_order_sets (the
 * member's order sets of the last three months), openshop_cloud_shares,
 * openshop_share_titles, openshop_lock_addresses, openshop_store_messages, openshop_fitup_products,
 * openshop_fitup_orders.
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
        // The member's store (queryMyStore and its versions answer the same entity).
        StandInServer.Command myStore = request -> store(server, request.require("userId"));
        server.on("store/1.2.0/queryMyStore", myStore);
        server.on("store/2.6.4/queryMyStoreTrue", myStore);
        // The member's apply of that business type (60 open, 61 remove, 62 move; empty: any).
        server.on("store/2.9.0/queryMyApply", request -> {
            JsonObject store = store(server, request.require("userId"));
            String businessType = request.param("businessType");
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
        // Paying the fees moves the apply on to the site review ("12").
        server.on("store/2.9.110/payPoints", request -> {
            JsonObject store = storeById(server, request.require("userId"), request.require("id"));
            if (store.has("feePaid") && store.get("feePaid").getAsBoolean()) {
                throw new StandInServer.Failure(400, "费用已支付");
            }
            synchronized (server) {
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
