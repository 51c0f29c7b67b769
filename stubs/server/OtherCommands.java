/*
 * Stand-in server (see StandInServer): the "other activity folders" family. Qualification reports,
 * offline training (activities, sign-ups, study and interview records), the common address, coupons
 * (given to another member) and their transfer history, experience officers (goods, sign-up, customers, rewards), refunds of an
 * order, video-channel binding, the promotion event, redeemed Douyin codes, and invoices: invoice orders per member with a
 * status ("-1" not yet applied for, "0" processing, "1" done, "2" failed), the older invoice
 * applications (history), and invoice templates (headers). Each command reads and changes its own
 * oth* tables of seed.json from the request's fields.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Registers request handlers on the given StandInServer, one per command path, that answer from
 * and write to its oth* tables along with the shared ordOrders, users, personalDouyinCodes and
 * wallet_distributors tables. Each handler reads fields through require, param or intParam, and
 * either returns JSON content, a plain string, null or an Answer, or throws a Failure carrying a
 * code and message. Tables are shared, so writes made by one command are seen by later ones:
 * activity/3.1.100/apply adds the sign-ups that list and studyDetail read, 3.0.129 applyInvoice
 * moves orders out of the "-1" state that queryWaitInvoiceOrder lists, and addEtoCustomers accepts
 * only a code already held in UserCommands.SENT_CODES. server.find and usableCoupon hand back live
 * rows that handlers change in place, while rows returns deep copies, so handlers can reshape
 * those copies freely. page slices a list into 1-based pages of pageSize; for example, page 2 of
 * size 10 holds indexes 10 to 19.
 */
final class OtherCommands {

    private static final String[] TEMPLATE_FIELDS = {"headerType", "header", "taxNumber", "openBank", "openAccount",
            "address", "companyTel", "isDefault", "email"};

    private OtherCommands() {
    }

    public static void register(StandInServer server) {
        // Qualification downloads: the products of one type with their batch numbers and report images.
        server.on("productQualification/3.0.128/productListByType",
                request -> rows(server, "othQualifications", "type", request.require("type")));

        // Offline training: activities (found by their ad's id) and each member's sign-ups to them.
        server.on("activity/3.1.100/list", request -> {
            String status = request.param("status");
            JsonArray list = new JsonArray();
            for (JsonElement e : rows(server, "othActivityApplies", "mciroNo", request.require("mciroNo"))) {
                JsonObject apply = e.getAsJsonObject();
                if (status != null && !status.isEmpty() && !status.equals(apply.get("applyStatus").getAsString())) {
                    continue;
                }
                JsonObject activity = server.find("othActivities", "id", apply.get("activityId").getAsString());
                JsonObject item = new JsonObject();
                item.add("id", activity.get("id"));
                for (String field : new String[]{"title", "address", "path"}) {
                    item.add(field, activity.get(field));
                }
                item.add("activityStatus", activity.get("status"));
                item.add("applyStatus", apply.get("applyStatus"));
                item.add("applyBeginDate", activity.get("applyBeginTime"));
                item.add("applyEndDate", activity.get("applyEndTime"));
                list.add(item);
            }
            return list;
        });
        server.on("activity/3.1.100/apply", request -> {
            String mciroNo = request.require("mciroNo");
            String activityId = request.require("activityId");
            boolean join = "1".equals(request.param("isBoolean"));
            if (server.find("othActivities", "id", activityId) == null) {
                throw new StandInServer.Failure(400, "活动不存在");
            }
            JsonObject apply = findApply(server, activityId, mciroNo);
            if (apply == null) {
                apply = new JsonObject();
                apply.addProperty("activityId", activityId);
                apply.addProperty("mciroNo", mciroNo);
                apply.addProperty("payStatus", false);
                server.table("othActivityApplies").add(apply);
            }
            apply.addProperty("applyStatus", join ? "1" : "0");
            apply.addProperty("applyTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            return join ? "报名成功" : "已取消报名";
        });
        server.on("activity/3.1.100/adDetailById", request -> {
            JsonObject activity = server.find("othActivities", "adId", request.require("adId"));
            if (activity == null) {
                throw new StandInServer.Failure(400, "活动不存在");
            }
            JsonObject detail = activity.deepCopy();
            detail.add("activityId", activity.get("id"));
            return detail;
        });
        server.on("activity/3.1.100/studyDetail", request -> {
            JsonObject latest = null;
            for (JsonElement e : rows(server, "othActivityApplies", "mciroNo", request.require("mciroNo"))) {
                JsonObject apply = e.getAsJsonObject();
                if (!"0".equals(apply.get("applyStatus").getAsString())
                        && (latest == null || apply.get("applyTime").getAsString().compareTo(latest.get("applyTime").getAsString()) > 0)) {
                    latest = apply;
                }
            }
            if (latest == null) {
                return null;
            }
            JsonObject detail = server.find("othActivities", "id", latest.get("activityId").getAsString()).deepCopy();
            detail.add("activityStatus", detail.get("status"));
            for (String field : new String[]{"applyStatus", "payStatus", "applyTime"}) {
                detail.add(field, latest.get(field));
            }
            return detail;
        });
        server.on("activity/3.1.100/interviewDetail", request -> {
            JsonObject row = server.find("othInterviews", "mciroNo", request.require("mciroNo"));
            return row == null ? null : row.deepCopy();
        });
        // Coupons: the member's coupons of one status ("1" usable, "2" used, "3" expired), and the
        // history of the coupons the member gave away, newest first.
        server.on("coupon/2.9.90/queryCouponList", request -> {
            String status = request.require("status");
            JsonArray datas = new JsonArray();
            for (JsonElement e : rows(server, "othCoupons", "memberId", request.require("memberId"))) {
                if (status.equals(e.getAsJsonObject().get("status").getAsString())) {
                    datas.add(e);
                }
            }
            JsonObject content = new JsonObject();
            content.add("datas", datas);
            return content;
        });
        server.on("coupon/2.9.192/listTransferLog", request -> {
            JsonArray logs = rows(server, "othCouponTransfers", "memberId", request.require("memberId"));
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            logs.forEach(sorted::add);
            sorted.sort((a, b) -> Long.compare(b.getAsJsonObject().get("createDate").getAsLong(),
                    a.getAsJsonObject().get("createDate").getAsLong()));
            JsonArray ordered = new JsonArray();
            sorted.forEach(ordered::add);
            return page(ordered, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
        });
        // Gives quantity coupons of a plan from the giver's (card memberCardno) usable ones that may be given, to
        // the member of card receiverId (found where the give-away window's name look-up finds it); the giver's
        // history logs it.
        server.on("coupon/2.9.192/couponPresent", request -> {
            String giverId = memberOfCard(server, request.require("memberCardno"));
            String cardNo = request.require("receiverId").trim();
            String receiverId = memberOfCard(server, cardNo);
            if (giverId == null || receiverId == null) {
                throw new StandInServer.Failure(404, "会员不存在");
            }
            if (receiverId.equals(giverId)) {
                throw new StandInServer.Failure(400, "不能转赠给自己");
            }
            int quantity;
            try {
                quantity = Integer.parseInt(request.require("quantity").trim());
            } catch (NumberFormatException e) {
                throw new StandInServer.Failure(400, "请输入赠送数量");
            }
            String plan = request.require("couponPlanId");
            JsonObject coupon = usableCoupon(server, giverId, plan);
            if (coupon == null || !coupon.get("present").getAsBoolean()) {
                throw new StandInServer.Failure(400, "该优惠券不可转赠");
            }
            int held = coupon.get("quantity").getAsInt();
            if (quantity <= 0 || quantity > held) {
                throw new StandInServer.Failure(400, "优惠券数量不足");
            }
            if (quantity == held) {
                server.table("othCoupons").remove(coupon);
            } else {
                coupon.addProperty("quantity", String.valueOf(held - quantity));
            }
            JsonObject received = usableCoupon(server, receiverId, plan);
            if (received == null) {
                received = coupon.deepCopy();
                received.addProperty("memberId", receiverId);
                received.addProperty("quantity", "0");
                server.table("othCoupons").add(received);
            }
            received.addProperty("quantity", String.valueOf(received.get("quantity").getAsInt() + quantity));
            JsonObject log = new JsonObject();
            log.addProperty("memberId", giverId);
            log.addProperty("remark", "Gave " + coupon.get("couponName").getAsString() + " to " + cardNo);
            log.addProperty("createDate", System.currentTimeMillis());
            log.addProperty("offsetValue", quantity);
            server.table("othCouponTransfers").add(log);
            return new StandInServer.Answer(200, "转赠成功", null);
        });
        // The experience officer's subscription goods and what their delivery costs.
        server.on("etoOrder/2.9.22/queryEtoSubscribeGoods", request -> {
            request.require("memberId");
            JsonObject content = new JsonObject();
            content.add("productList", server.table("othEtoGoods").deepCopy());
            content.add("logisticsFees", server.table("othEtoSettings").get(0).getAsJsonObject().get("logisticsFees"));
            return content;
        });
        // An order's refunds, and one refund with its goods; amounts and counts are totalled from the goods.
        server.on("eOrdReturns/3.0.119/getByOrderSn", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : rows(server, "othRefunds", "orderSn", request.require("orderSn"))) {
                JsonObject refund = e.getAsJsonObject();
                refund.addProperty("amount", refundTotal(refund, "returnMoney"));
                refund.remove("products");
                list.add(refund);
            }
            return list;
        });
        server.on("eOrdReturns/3.0.119/detailByReturnId", request -> {
            JsonObject refund = server.find("othRefunds", "id", request.require("returnId"));
            if (refund == null) {
                throw new StandInServer.Failure(400, "退款记录不存在");
            }
            JsonObject detail = refund.deepCopy();
            detail.addProperty("amount", refundTotal(refund, "returnMoney"));
            detail.addProperty("totalNum", (int) refundTotal(refund, "quantity"));
            return detail;
        });
        // Video-channel settling in: the channel accounts found by their code, and each member's
        // binding to one (status "0" in review, "1" passed, "2" rejected, "3" reset).
        server.on("thirdPartyPlatformBind/2.9.6/getInfoByMicroNo", request -> {
            JsonObject binding = server.find("othVideoBindings", "microNo", request.require("mciroNo"));
            if (binding == null) {
                return null;
            }
            JsonObject content = binding.deepCopy();
            content.add("name", binding.get("nick"));
            return content;
        });
        server.on("thirdPartyPlatformBind/2.9.6/getInfoByThirdPartyCode", request -> {
            String code = request.require("thirdPartyCode");
            for (JsonElement e : rows(server, "othVideoAccounts", "thirdPartyCode", code)) {
                if (e.getAsJsonObject().get("platform").getAsString().equals(request.param("platform"))) {
                    return e;
                }
            }
            throw new StandInServer.Failure(4041, "未查询到视频号" + code + "的信息");
        });
        server.on("thirdPartyPlatformBind/2.9.6/saveInfo", request -> {
            String microNo = request.require("microNo");
            String code = request.require("thirdPartyCode");
            if (server.find("othVideoAccounts", "thirdPartyCode", code) == null) {
                throw new StandInServer.Failure(4041, "未查询到视频号" + code + "的信息");
            }
            JsonObject binding = server.find("othVideoBindings", "microNo", microNo);
            if (binding == null) {
                binding = new JsonObject();
                binding.addProperty("id", "vb" + (server.table("othVideoBindings").size() + 1));
                binding.addProperty("microNo", microNo);
                server.table("othVideoBindings").add(binding);
            }
            for (String field : new String[]{"platform", "thirdPartyCode", "thirdPartyId", "nick", "level", "urlPath"}) {
                binding.addProperty(field, request.param(field) == null ? "" : request.param(field));
            }
            binding.addProperty("status", "0");
            binding.addProperty("result", "");
            return binding.get("id").getAsString();
        });
        // The promotion event: the member's role in it, the assistants ranked by how many signed up
        // through them (type "2": this month only), and the sign-ups of one assistant.
        server.on("mciroHead/2.9.142/queryRole", request -> {
            JsonObject role = server.find("othPromoteRoles", "memberId", request.require("memberId"));
            if (role == null) {
                role = new JsonObject();
                role.addProperty("isHeader", "0");
                role.addProperty("isPayed", "0");
                role.addProperty("payMoney", "500.00");
                return role;
            }
            return role.deepCopy();
        });
        server.on("mciroHead/2.9.142/queryMciroHeadRank", request -> {
            String month = "2".equals(request.param("type")) ? new java.text.SimpleDateFormat("yyyy/MM").format(new java.util.Date()) : "";
            java.util.List<JsonObject> heads = new java.util.ArrayList<>();
            for (JsonElement e : server.table("othPromoteHeads")) {
                JsonObject head = e.getAsJsonObject().deepCopy();
                int count = 0;
                for (JsonElement s : rows(server, "othPromoteSignUps", "headId", head.get("headId").getAsString())) {
                    count += s.getAsJsonObject().get("createDate").getAsString().startsWith(month) ? 1 : 0;
                }
                head.addProperty("memberCount", count);
                heads.add(head);
            }
            heads.sort((a, b) -> b.get("memberCount").getAsInt() - a.get("memberCount").getAsInt());
            JsonArray datas = new JsonArray();
            heads.forEach(datas::add);
            JsonObject mine = server.find("othPromoteHeads", "memberId", request.require("memberId"));
            JsonObject content = new JsonObject();
            content.addProperty("headerMemberCardno", mine == null ? "" : mine.get("headCardno").getAsString());
            content.add("datas", datas);
            return content;
        });
        server.on("mciroHead/2.9.142/queryMemberDetail", request -> {
            JsonObject content = new JsonObject();
            content.add("datas", rows(server, "othPromoteSignUps", "headId", request.require("memberId")));
            return content;
        });
        // Experience officer sign-up: the goods to choose from, the gift packs, the member's pre-paid
        // places; the chosen goods must reach 899 with a place used ("offerQuota" 1) or 999 without.
        server.on("etoSignUp/2.9.22/getEtoSignUpProducts", request -> {
            JsonObject chance = server.find("othEtoChances", "memberId", request.require("memberId"));
            JsonObject content = chance == null ? new JsonObject() : chance.deepCopy();
            content.remove("memberId");
            content.add("productList", server.table("othEtoSignUpProducts").deepCopy());
            content.add("shopProductList", server.table("othEtoGiftPacks").deepCopy());
            return content;
        });
        server.on("etoSignUp/2.9.22/verifyEtoSignUpProducts", request -> {
            JsonObject chance = server.find("othEtoChances", "memberId", request.require("memberId"));
            boolean usePlace = "1".equals(request.param("offerQuota"));
            if (usePlace && (chance == null || chance.get("chanceCnt").getAsInt() <= 0)) {
                throw new StandInServer.Failure(400, "没有体验官预存名额");
            }
            double total = 0;
            for (JsonElement e : com.google.gson.JsonParser.parseString(request.require("productsStr")).getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject product = server.find("othEtoSignUpProducts", "id", line.get("productId").getAsString());
                if (product == null) {
                    throw new StandInServer.Failure(400, "商品不存在");
                }
                total += product.get("salesPrice").getAsDouble() * line.get("quantity").getAsInt();
            }
            if (total < (usePlace ? 899 : 999)) {
                throw new StandInServer.Failure(400, "商品总价不够" + (usePlace ? 899 : 999));
            }
            return null;
        });
        // Signing up as experience officer: an order for the chosen gift pack and goods for one of
        // the member's customers; paying with a pre-paid place (couponId) takes the place's value
        // off and uses the place up.
        server.on("etoSignUp/2.9.22/singUp", request -> {
            String memberId = request.require("memberId");
            JsonObject customer = server.find("othEtoCustomers", "id", request.require("etoCustomersId"));
            if (customer == null || !customer.get("memberId").getAsString().equals(memberId)) {
                throw new StandInServer.Failure(400, "请选择客户信息");
            }
            JsonObject pack = server.find("othEtoGiftPacks", "sn", request.require("productSn"));
            if (pack == null) {
                throw new StandInServer.Failure(400, "请选择一个大礼包");
            }
            double total = pack.get("mciroPrice").getAsDouble();
            String couponId = request.param("couponId");
            if (couponId != null && !couponId.isEmpty()) {
                JsonObject chance = server.find("othEtoChances", "memberId", memberId);
                if (chance == null || !couponId.equals(chance.get("couponId").getAsString()) || chance.get("chanceCnt").getAsInt() <= 0) {
                    throw new StandInServer.Failure(400, "没有体验官预存名额");
                }
                chance.addProperty("chanceCnt", chance.get("chanceCnt").getAsInt() - 1);
                total -= chance.get("couponAmount").getAsDouble();
            }
            JsonArray orders = server.table("othEtoOrders");
            JsonObject order = new JsonObject();
            order.addProperty("id", "eo" + (orders.size() + 1));
            order.addProperty("sn", "ETO" + (100001 + orders.size()));
            order.addProperty("orderType", "eto");
            order.addProperty("memberId", memberId);
            order.addProperty("etoCustomersId", customer.get("id").getAsString());
            order.addProperty("productSn", pack.get("sn").getAsString());
            order.addProperty("productsStr", request.require("productsStr"));
            order.addProperty("totalPrice", total);
            orders.add(order);
            return order.deepCopy();
        });
        // The experience officer's customers, paged; adding one checks the SMS code sent to its phone.
        server.on("etoCustomers/2.9.22/findEtoCustomersPage", request -> {
            JsonArray customers = rows(server, "othEtoCustomers", "memberId", request.require("memberId"));
            JsonObject content = new JsonObject();
            content.add("content", page(customers, request.intParam("pageNum", 1), request.intParam("pageSize", 10)).get("datas"));
            return content;
        });
        server.on("etoCustomers/2.9.22/addEtoCustomers", request -> {
            String phone = request.require("phone");
            String code;
            synchronized (UserCommands.SENT_CODES) {
                code = UserCommands.SENT_CODES.get(phone);
            }
            if (code == null || !code.equals(request.require("vcode"))) {
                throw new StandInServer.Failure(400, "验证码错误");
            }
            long birthday;
            try {
                birthday = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(request.require("birthday")).getTime();
            } catch (java.text.ParseException e) {
                throw new StandInServer.Failure(400, "生日格式错误");
            }
            JsonObject customer = new JsonObject();
            customer.addProperty("id", "ec" + (101 + server.table("othEtoCustomers").size()));
            customer.addProperty("memberId", request.require("memberId"));
            customer.addProperty("name", request.require("name"));
            customer.addProperty("tel", phone);
            customer.addProperty("birthday", birthday);
            server.table("othEtoCustomers").add(customer);
            return customer.deepCopy();
        });
        // The experience officer's rewards, and the shop goods pushed at one ad position.
        server.on("etoOrder/2.9.22/queryMyWelfareList", request -> {
            JsonArray datas = rows(server, "othEtoWelfare", "memberId", request.require("memberId"));
            if (datas.size() == 0) {
                throw new StandInServer.Failure(404, "暂无奖励");
            }
            JsonObject content = new JsonObject();
            content.add("datas", datas);
            return content;
        });
        server.on("ad/2.9.6/getAdsByPositionId",
                request -> rows(server, "othPositionAds", "positionId", request.require("positionId")));
        // The member's business licence for invoices: "0" waiting for review, "1" passed, "2" refused.
        // A new or changed licence goes back to review.
        server.on("license/2.9.99/queryLicense", request -> {
            JsonArray licenses = rows(server, "othLicenses", "memberId", request.require("userId"));
            if (licenses.size() == 0) {
                throw new StandInServer.Failure(404, "尚未上传营业执照");
            }
            return licenses;
        });
        StandInServer.Command saveLicense = request -> {
            String memberId = request.require("memberId");
            JsonObject license = server.find("othLicenses", "memberId", memberId);
            boolean adding = request.command.endsWith("addLicense");
            if (adding == (license != null)) {
                throw new StandInServer.Failure(400, adding ? "营业执照已上传" : "尚未上传营业执照");
            }
            if (adding) {
                license = new JsonObject();
                license.addProperty("id", memberId);
                license.addProperty("memberId", memberId);
                server.table("othLicenses").add(license);
            }
            for (String field : new String[]{"shopName", "licenseName", "licenseNumber", "licensePlace", "licenseImg"}) {
                license.addProperty(field, request.require(field));
            }
            license.addProperty("licenseType", request.param("licenseType") == null ? "" : request.param("licenseType"));
            license.addProperty("licenseStatus", "0");
            return new StandInServer.Answer(200, "提交成功，等待审核", null);
        };
        // Whether a company invoice header may be set: type "0" no licence, "1" one uploaded (not passed),
        // "2" a passed one, whose name and number then fill the header.
        server.on("invoiceTemplate/2.9.50/queryTaxImage", request -> {
            JsonObject license = server.find("othLicenses", "memberId", request.require("memberId"));
            JsonObject content = new JsonObject();
            content.addProperty("type", license == null ? "0" : "1".equals(license.get("licenseStatus").getAsString()) ? "2" : "1");
            if (license != null) {
                for (String field : new String[]{"licenseImg", "licenseName", "licenseNumber"}) {
                    content.add(field, license.get(field));
                }
            }
            return content;
        });
        server.on("license/1.7.0/addLicense", saveLicense);
        server.on("license/1.7.0/updateLicense", saveLicense);
        // Exchange (return) applications of a member card, newest first; applyStatus "0" asks for
        // all, "1" in review, "2" passed, "3" refused.
        server.on("sOrdReturns/2.9.20/queryReturnsList", request -> {
            String status = request.require("applyStatus");
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            for (JsonElement e : rows(server, "othReturns", "memberCardno", request.require("memberCardno"))) {
                if ("0".equals(status) || status.equals(e.getAsJsonObject().get("applyStatus").getAsString())) {
                    sorted.add(e);
                }
            }
            sorted.sort((a, b) -> Long.compare(b.getAsJsonObject().get("createDate").getAsLong(),
                    a.getAsJsonObject().get("createDate").getAsLong()));
            JsonArray rows = new JsonArray();
            sorted.forEach(rows::add);
            return page(rows, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
        });
        // The anniversary meeting: who qualifies ("2" not yet answered, "1" attending with a ticket
        // code and seat, "0" declined); attending takes the next free seat.
        server.on("annualMeeting/2.9.99/checkEligibility", request -> {
            JsonObject attendee = server.find("othMeetingAttendees", "memberCardNo", request.require("memberCardNo"));
            if (attendee == null) {
                throw new StandInServer.Failure(300, "您暂无参会资格");
            }
            return attendee.deepCopy();
        });
        server.on("annualMeeting/2.9.99/save", request -> {
            String cardNo = request.require("memberCardNo");
            JsonObject attendee = server.find("othMeetingAttendees", "memberCardNo", cardNo);
            if (attendee == null) {
                throw new StandInServer.Failure(300, "您暂无参会资格");
            }
            if (!"2".equals(attendee.get("attendMeeting").getAsString())) {
                throw new StandInServer.Failure(400, "您已提交过参会选择");
            }
            String attend = request.require("attendMeeting");
            attendee.addProperty("attendMeeting", attend);
            if ("1".equals(attend)) {
                int seats = 0;
                for (JsonElement e : server.table("othMeetingAttendees")) {
                    seats += "1".equals(e.getAsJsonObject().get("attendMeeting").getAsString()) ? 1 : 0;
                }
                attendee.addProperty("codeId", "AM-" + cardNo);
                attendee.addProperty("seatNumber", String.valueOf(seats));
            }
            return attendee.deepCopy();
        });
        // The goods the signed-in member (the userId header) may exchange.
        server.on("sOrdReturns/2.9.20/returnsProducts", request -> {
            String memberId = request.headers.get("userid");
            if (memberId == null || memberId.isEmpty()) {
                throw new StandInServer.Failure(401, "请先登录");
            }
            JsonObject content = new JsonObject();
            content.add("data", rows(server, "othReturnProducts", "memberId", memberId));
            return content;
        });
        // Orders of the old 护宫福 that may be exchanged for the new one ("0" open) or left to wait
        // for delivery ("2"), paged.
        server.on("ordExchange/2.9.62/queryExchangeOrder", request -> {
            JsonArray orders = new JsonArray();
            for (JsonElement e : rows(server, "othProtectOrders", "memberId", request.require("memberId"))) {
                if (!"1".equals(e.getAsJsonObject().get("status").getAsString())) { // "1": already exchanged
                    orders.add(e);
                }
            }
            if (orders.size() == 0) {
                throw new StandInServer.Failure(404, "暂无可换购订单");
            }
            return page(orders, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
        });
        server.on("ordExchange/2.9.62/applyWaittingOrder", request -> {
            JsonObject order = server.find("othProtectOrders", "sn", request.require("sn"));
            if (order == null || !order.get("memberId").getAsString().equals(request.require("memberId"))) {
                throw new StandInServer.Failure(400, "订单不存在");
            }
            if (!"0".equals(order.get("status").getAsString())) {
                throw new StandInServer.Failure(400, "该订单已处理");
            }
            order.addProperty("status", "2");
            return null;
        });
        // The member's 护宫福 exchange records: the old orders already exchanged ("1") for the new
        // product, with the sn of the order that replaced them, paged.
        server.on("ordExchange/2.9.62/queryExchangeRecord", request -> {
            String memberId = request.require("memberId");
            JsonArray records = new JsonArray();
            for (JsonElement e : rows(server, "othProtectOrders", "memberId", memberId)) {
                if ("1".equals(e.getAsJsonObject().get("status").getAsString())) {
                    records.add(e);
                }
            }
            return page(records, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
        });
        // The order that an exchange record produced (its targetSn), from the order family's
        // ordOrders, when it is the member's.
        server.on("order/2.9.62/queryStockOrder", request -> {
            JsonObject order = server.find("ordOrders", "sn", request.require("sn"));
            if (order == null || !order.get("memberId").getAsString().equals(request.require("userId"))) {
                throw new StandInServer.Failure(404, "订单不存在");
            }
            JsonObject content = new JsonObject();
            content.add("order", order.deepCopy());
            return content;
        });
        // The member's common receiving address.
        server.on("eMbMciroExtend/3.0.118/modifyCommonAddress", request -> {
            String id = request.require("id");
            JsonObject row = server.find("othCommonAddresses", "id", id);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", id);
                server.table("othCommonAddresses").add(row);
            }
            for (String field : new String[]{"memberCardno", "consigneeName", "consigneePhone", "lockAddress",
                    "lockAreaFullname", "lockArea", "streetId"}) {
                row.addProperty(field, request.param(field) == null ? "" : request.param(field));
            }
            return row.deepCopy();
        });
        server.on("invoice/3.0.129/queryInvoiceOrderPage", request -> {
            String memberId = request.require("memberId");
            String status = request.param("status");
            String keyword = request.param("keyword");
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.table("othInvoiceOrders")) {
                JsonObject row = e.getAsJsonObject();
                if (!row.get("memberId").getAsString().equals(memberId)) {
                    continue;
                }
                if (status != null && !status.isEmpty() && !row.get("status").getAsString().equals(status)) {
                    continue;
                }
                if (keyword != null && !keyword.isEmpty() && !row.get("sn").getAsString().contains(keyword)) {
                    continue;
                }
                rows.add(row.deepCopy());
            }
            return page(rows, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
        });
        server.on("invoice/3.0.129/applyInvoice", request -> {
            String memberId = request.require("memberId");
            JsonArray list = request.json == null ? null : request.json.getAsJsonArray("invoicelist");
            if (list == null || list.size() == 0) {
                throw new StandInServer.Failure(400, "请选择要开票的订单");
            }
            int applied = 0;
            for (JsonElement e : list) {
                JsonObject item = e.getAsJsonObject();
                JsonObject order = server.find("othInvoiceOrders", "sn", item.get("orderSn").getAsString());
                if (order == null || !order.get("memberId").getAsString().equals(memberId)) {
                    throw new StandInServer.Failure(400, "订单不存在");
                }
                if (!"-1".equals(order.get("status").getAsString())) {
                    throw new StandInServer.Failure(400, "订单已申请开票");
                }
                order.addProperty("templateId", item.get("templateId").getAsString());
                order.addProperty("status", "0");
                applied++;
            }
            return String.valueOf(applied);
        });
        // The 2.9.50 orders still waiting for an invoice (status "-1" of othInvoiceOrders), paged.
        server.on("invoice/2.9.50/queryWaitInvoiceOrder", request -> {
            String memberId = request.require("memberId");
            JsonArray waiting = new JsonArray();
            for (JsonElement e : rows(server, "othInvoiceOrders", "memberId", memberId)) {
                JsonObject order = e.getAsJsonObject();
                if ("-1".equals(order.get("status").getAsString())) {
                    // This older list carries the order date in milliseconds.
                    try {
                        order.addProperty("createDate", String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                .parse(order.get("createDate").getAsString()).getTime()));
                    } catch (java.text.ParseException ignored) {
                        // a date already in milliseconds stays as it is
                    }
                    waiting.add(order);
                }
            }
            return page(waiting, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
        });
        // The 2.9.50 invoice history: the member's invoice applications, newest first (status "0"
        // approved, "1" invoiced, "2" withdrawn, "3" in progress, "4" refused; createDate in millis).
        server.on("invoice/2.9.50/queryInvoiceHistory", request -> {
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            rows(server, "othInvoiceApplications", "memberId", request.require("memberId")).forEach(sorted::add);
            sorted.sort((a, b) -> Long.compare(b.getAsJsonObject().get("createDate").getAsLong(),
                    a.getAsJsonObject().get("createDate").getAsLong()));
            JsonArray rows = new JsonArray();
            sorted.forEach(rows::add);
            return page(rows, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
        });
        // Applying (or, with the application's id, applying again after a refusal) puts it in progress.
        server.on("invoice/2.9.50/applyInvoice", request -> {
            String memberId = request.require("memberId");
            String id = request.param("id");
            JsonObject application = id == null || id.isEmpty() ? null : server.find("othInvoiceApplications", "id", id);
            if (application == null) {
                application = new JsonObject();
                application.addProperty("id", "a" + (server.table("othInvoiceApplications").size() + 1));
                application.addProperty("memberId", memberId);
                application.addProperty("sn", request.require("sn"));
                application.addProperty("amountpaidTotal", 0.0);
                server.table("othInvoiceApplications").add(application);
            } else if (!application.get("memberId").getAsString().equals(memberId)
                    || "1".equals(application.get("status").getAsString()) || "3".equals(application.get("status").getAsString())) {
                throw new StandInServer.Failure(400, "该申请不能重新提交");
            }
            for (String field : new String[]{"headerType", "header", "taxNumber", "openBank", "openAccount", "address", "companyTel", "email"}) {
                application.addProperty(field, request.param(field) == null ? "" : request.param(field));
            }
            application.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
            application.addProperty("status", "3");
            application.addProperty("remark", "");
            return null;
        });
        // Only an application still in progress can be withdrawn.
        server.on("invoice/2.9.50/cancelInvoice", request -> {
            JsonObject application = server.find("othInvoiceApplications", "id", request.require("id"));
            if (application == null || !application.get("memberId").getAsString().equals(request.require("memberId"))) {
                throw new StandInServer.Failure(400, "开票申请不存在");
            }
            if (!"3".equals(application.get("status").getAsString())) {
                throw new StandInServer.Failure(400, "该申请已不能撤销");
            }
            application.addProperty("status", "2");
            return new StandInServer.Answer(200, "撤销成功", null);
        });
        server.on("invoiceTemplate/2.9.50/queryInvoiceTempate", request -> {
            String memberId = request.require("memberId");
            String headerType = request.param("headerType");
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.table("othInvoiceTemplates")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("memberId").getAsString().equals(memberId)
                        && (headerType == null || headerType.isEmpty() || row.get("headerType").getAsString().equals(headerType))) {
                    rows.add(row.deepCopy());
                }
            }
            JsonObject content = new JsonObject();
            content.add("datas", rows);
            return content;
        });
        server.on("invoiceTemplate/2.9.50/addInvoiceTemplate", request -> {
            String memberId = request.require("memberId");
            JsonArray templates = server.table("othInvoiceTemplates");
            JsonObject row = request.param("id") == null ? null : server.find("othInvoiceTemplates", "id", request.param("id"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", String.valueOf(templates.size() + 1));
                row.addProperty("memberId", memberId);
                templates.add(row);
            } else if (!row.get("memberId").getAsString().equals(memberId)) {
                throw new StandInServer.Failure(400, "发票抬头不存在");
            }
            for (String field : TEMPLATE_FIELDS) {
                if (request.param(field) != null) {
                    row.addProperty(field, request.param(field));
                }
            }
            if ("1".equals(request.param("isDefault"))) {
                for (JsonElement e : templates) {
                    JsonObject other = e.getAsJsonObject();
                    if (other != row && other.get("memberId").getAsString().equals(memberId)) {
                        other.addProperty("isDefault", "0");
                    }
                }
            }
            return row.deepCopy();
        });

        // The goods of one of the member's orders (OrderCommands' ordOrders), for an accessory exchange.
        server.on("order/2.9.116/queryByOrderSn", request -> {
            JsonObject order = server.find("ordOrders", "sn", request.require("orderSn"));
            if (order == null || !order.get("memberId").getAsString().equals(request.require("userId"))) {
                throw new StandInServer.Failure(404, "订单不存在");
            }
            JsonArray goods = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("orderItems")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String field : new String[]{"productId", "pname", "quantity"}) {
                    row.add(field, item.get(field));
                }
                goods.add(row);
            }
            return goods;
        });

        // The member's redeemed Douyin codes (PersonalCommands' personalDouyinCodes), a page of 10; 404 when empty.
        server.on("cz/3.0.119/validationRechargeList", request -> {
            String mciroNo = request.require("mciroNo");
            String userId = null;
            for (JsonElement e : server.table("users")) {
                JsonObject mciro = e.getAsJsonObject().getAsJsonObject("mciro");
                if (mciro != null && mciroNo.equals(mciro.get("memberCardno").getAsString())) {
                    userId = e.getAsJsonObject().get("id").getAsString();
                }
            }
            JsonArray redeemed = new JsonArray();
            for (JsonElement e : server.table("personalDouyinCodes")) {
                JsonObject code = e.getAsJsonObject();
                if (code.get("used").getAsBoolean() && code.has("userId") && code.get("userId").getAsString().equals(userId)) {
                    JsonObject log = new JsonObject();
                    log.addProperty("status", code.has("status") ? code.get("status").getAsString() : "1");
                    log.add("verificationDate", code.get("verificationDate"));
                    log.add("money", code.get("padMoney"));
                    log.add("billCode", code.get("thirdOrder"));
                    log.add("verificationCode", code.get("verificationCode"));
                    log.add("memo", code.get("memo"));
                    redeemed.add(log);
                }
            }
            JsonArray datas = page(redeemed, request.intParam("pageNum", 1), request.intParam("pageSize", 10)).getAsJsonArray("datas");
            return StandInServer.nonEmpty(datas, "数据不存在");
        });
    }

    /** The sum of one field over a refund's goods. */
    private static double refundTotal(JsonObject refund, String field) {
        double total = 0;
        for (JsonElement e : refund.getAsJsonArray("products")) {
            total += e.getAsJsonObject().get(field).getAsDouble();
        }
        return total;
    }

    /** The sign-up row itself (not a copy) of a member to an activity. */
    private static JsonObject findApply(StandInServer server, String activityId, String mciroNo) {
        for (JsonElement e : server.table("othActivityApplies")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("activityId").getAsString().equals(activityId) && row.get("mciroNo").getAsString().equals(mciroNo)) {
                return row;
            }
        }
        return null;
    }

    /** The member's usable coupon (status "1") of a plan, in the table, or null. */
    private static JsonObject usableCoupon(StandInServer server, String memberId, String plan) {
        for (JsonElement e : server.table("othCoupons")) {
            JsonObject row = e.getAsJsonObject();
            if (memberId.equals(row.get("memberId").getAsString()) && plan.equals(row.get("couponPlanId").getAsString())
                    && "1".equals(row.get("status").getAsString())) {
                return row;
            }
        }
        return null;
    }

    /**
     * The member a card number names, looked up as dist/1.0.0/queryDist finds the name: a distributor (its id),
     * a member's distributor record (its userId), a member's own card (the member's id); null when none.
     */
    private static String memberOfCard(StandInServer server, String cardNo) {
        JsonObject distributor = server.find("wallet_distributors", "memberCardno", cardNo);
        if (distributor != null) {
            return distributor.get("id").getAsString();
        }
        JsonObject mciro = server.find("personalMciros", "memberCardno", cardNo);
        if (mciro != null) {
            return mciro.get("userId").getAsString();
        }
        JsonObject user = UserCommands.byCard(server, cardNo);
        return user == null ? null : user.get("id").getAsString();
    }

    /** Copies of the rows of a table whose field equals the value. */
    private static JsonArray rows(StandInServer server, String table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && row.get(field).getAsString().equals(value)) {
                rows.add(row.deepCopy());
            }
        }
        return rows;
    }

    /** One page of rows as {"datas": [...]}, the shape ReceiptBeans reads. */
    private static JsonObject page(JsonArray rows, int pageNum, int pageSize) {
        JsonArray datas = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            datas.add(rows.get(i));
        }
        JsonObject content = new JsonObject();
        content.add("datas", datas);
        return content;
    }
}
