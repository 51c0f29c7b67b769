/*
 * Stand-in server (see StandInServer): the open-shop family — the member's store and its apply
 * process, the business-licence and contract/fit-up picture submissions, and the branch-store
 * path (branch standards, branch qualification order, service-provider info, branch fees).
 * Tables: openshop_stores (one row per userId, the EntityBean the app reads), openshop_standards,
 * openshop_branch_orders, openshop_fitup_imgs, openshop_level_fees.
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
        // The member's store (queryMyStore and its versions answer the same entity).
        StandInServer.Command myStore = request -> store(server, request.require("userId"));
        server.on("store/1.2.0/queryMyStore", myStore);
        server.on("store/2.6.4/queryMyStoreTrue", myStore);
        server.on("store/2.9.0/queryMyApply", myStore);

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

    /** The member's store row; a member without one is refused. */
    static JsonObject store(StandInServer server, String userId) throws StandInServer.Failure {
        JsonObject store = server.find("openshop_stores", "userId", userId);
        if (store == null) {
            throw new StandInServer.Failure(400, "暂无店铺");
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
