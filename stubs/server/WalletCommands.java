/*
 * Stand-in server (see StandInServer): the wallet and distributor family — the member's wallet
 * (usable and held balance), withdrawals (the amount moves from usable to held until the back
 * office settles it), the pay password, bank cards (bank looked up by the card's leading digits),
 * balance-charge orders (created unpaid: there is no payment here), the deposit (bond) and its
 * refund application with its process steps, and the distributor application and its status.
 * Tables: wallet_accounts, wallet_withdraws, wallet_bankcards, wallet_bank_bins, wallet_charges,
 * wallet_bonds, wallet_bond_refunds, wallet_dist_applies, wallet_logs (the wallet's bills),
 * wallet_distributors (the distributors a member invited), wallet_return_products (goods a balance is refunded in),
 * wallet_tc_packages (the first-order packages of each applying level). Confirming the member's
 * details before signing marks the member's distributor record (users.mciro) complete.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class WalletCommands {

    private WalletCommands() {
    }

    public static void register(StandInServer server) {
        // Wallet: the answer is encrypted with the member's key, as the app reads it.
        server.on("account/1.1.0/myWallet", request -> {
            String userId = request.require("userId");
            JsonObject account = account(server, userId);
            BigDecimal usable = account.get("usableBalance").getAsBigDecimal();
            BigDecimal held = account.get("heldBalance").getAsBigDecimal();
            JsonObject wallet = new JsonObject();
            wallet.addProperty("userId", userId);
            wallet.addProperty("usableBalance", usable);
            wallet.addProperty("totalBalance", usable.add(held));
            for (String total : new String[] {"rebateTotal", "peerawardTotal", "advancepayTotal", "integTotal", "differTotal"}) {
                wallet.add(total, account.get(total));
            }
            JsonObject cert = new JsonObject();
            cert.addProperty("authCz", account.get("authCz").getAsBoolean());
            wallet.add("safeCert", cert);
            return MemberKeys.encrypt(wallet.toString(), MemberKeys.keyOf(userId));
        });

        server.on("user/2.9.124/verifyPayPasswordV2", request -> {
            JsonObject account = account(server, request.require("userId"));
            if (!account.has("payPassword")) {
                throw new StandInServer.Failure(400, "请先设置支付密码");
            }
            if (!account.get("payPassword").getAsString().equals(request.require("payPassword"))) {
                throw new StandInServer.Failure(400, "支付密码错误");
            }
            JsonObject fees = new JsonObject();
            fees.addProperty("SMS_PAY", 0);
            fees.addProperty("SMS_TRANSFER", 0);
            return fees;
        });
        server.on("user/1.2.0/addPayPassword", request -> setPayPassword(server, request, false));
        server.on("user/1.2.0/resetPayPassword", request -> setPayPassword(server, request, true));
        server.on("user/1.2.0/updatePayPassword", request -> {
            JsonObject account = account(server, request.require("userId"));
            if (!account.has("payPassword") || !account.get("payPassword").getAsString().equals(request.require("oldPayPassword"))) {
                throw new StandInServer.Failure(400, "原支付密码错误");
            }
            account.addProperty("payPassword", request.require("newPayPassword"));
            return null;
        });

        // The secret question that stands in for the pay password when it is forgotten.
        server.on("user/1.2.0/getSecretQuestion", request -> {
            JsonObject account = account(server, request.require("userId"));
            if (!account.has("questionCode")) {
                throw new StandInServer.Failure(404, "未设置密保问题");
            }
            JsonObject question = new JsonObject();
            question.add("typecode", account.get("questionCode"));
            question.add("typename", account.get("questionName"));
            return question;
        });
        server.on("user/1.2.0/verifySecretQuestion", request -> {
            JsonObject account = account(server, request.require("userId"));
            if (!account.has("questionCode") || !account.get("questionCode").getAsString().equals(request.param("question"))
                    || !account.get("questionAnswer").getAsString().equals(request.param("answer"))) {
                throw new StandInServer.Failure(400, "密保答案错误");
            }
            return null;
        });

        // Withdrawal: checked against the pay password, the SMS code sent to the member's mobile and the usable
        // balance, then held.
        server.on("account/1.2.0/withdrawDeposit", request -> {
            String memberId = request.require("memberId");
            JsonObject account = account(server, memberId);
            if (!account.has("payPassword") || !account.get("payPassword").getAsString().equals(request.param("payPassword"))) {
                throw new StandInServer.Failure(400, "支付密码错误");
            }
            JsonObject user = server.find("users", "id", memberId);
            String mobile = user == null ? null : UserCommands.string(user, "mobile", null);
            String code = mobile == null ? null : UserCommands.SENT_CODES.get(mobile);
            if (code == null || !code.equals(request.param("checkcode"))) {
                throw new StandInServer.Failure(400, "验证码错误");
            }
            BigDecimal amount = new BigDecimal(request.require("offsetValue"));
            BigDecimal usable = account.get("usableBalance").getAsBigDecimal();
            if (amount.signum() <= 0 || amount.compareTo(usable) > 0) {
                throw new StandInServer.Failure(400, "余额不足");
            }
            account.addProperty("usableBalance", usable.subtract(amount));
            account.addProperty("heldBalance", account.get("heldBalance").getAsBigDecimal().add(amount));
            JsonObject withdraw = new JsonObject();
            withdraw.addProperty("memberId", memberId);
            withdraw.addProperty("payerId", request.param("payerId"));
            withdraw.addProperty("account", request.require("account"));
            withdraw.addProperty("bank", request.param("bank"));
            withdraw.addProperty("memo", request.param("memo"));
            withdraw.addProperty("offsetValue", amount);
            withdraw.addProperty("spStatus", "0");
            withdraw.addProperty("isSettled", false);
            withdraw.addProperty("createDate", System.currentTimeMillis());
            server.table("wallet_withdraws").add(withdraw);
            UserCommands.SENT_CODES.remove(mobile);
            return null;
        });
        server.on("account/1.2.0/queryWithdrawDepositList", request -> rows(server, "wallet_withdraws", "memberId", request.require("userId")));

        // Bank cards.
        server.on("bankcard/2.5.0/list", request -> rows(server, "wallet_bankcards", "userId", request.require("userId")));
        server.on("bankcard/2.9.99/queryBankaddress", request -> bin(server, request.require("num")));
        server.on("bankcard/2.5.0/add", request -> {
            String userId = request.require("userId");
            String num = request.require("num");
            for (JsonElement e : rows(server, "wallet_bankcards", "userId", userId)) {
                if (num.equals(e.getAsJsonObject().get("num").getAsString())) {
                    throw new StandInServer.Failure(400, "该银行卡已添加");
                }
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", "BC" + System.nanoTime());
            card.addProperty("userId", userId);
            card.addProperty("num", num);
            card.addProperty("bankName", request.param("bankName") == null || request.param("bankName").isEmpty()
                    ? bin(server, num).get("bank").getAsString() : request.param("bankName"));
            card.addProperty("phone", request.param("phone"));
            server.table("wallet_bankcards").add(card);
            return card;
        });
        server.on("bankcard/2.5.0/delete", request -> {
            JsonArray cards = server.table("wallet_bankcards");
            String userId = request.require("userId");
            String id = request.require("bankcardId");
            for (int i = 0; i < cards.size(); i++) {
                JsonObject card = cards.get(i).getAsJsonObject();
                if (id.equals(card.get("id").getAsString()) && userId.equals(card.get("userId").getAsString())) {
                    cards.remove(i);
                    return null;
                }
            }
            throw new StandInServer.Failure(404, "银行卡不存在");
        });

        // Balance charge: an order is created unpaid; nothing here pays it.
        server.on("cz/2.7.0/createOrder", request -> {
            BigDecimal money = new BigDecimal(request.require("money"));
            if (money.signum() <= 0) {
                throw new StandInServer.Failure(400, "充值金额有误");
            }
            JsonObject charge = new JsonObject();
            charge.addProperty("sn", "CZ" + System.currentTimeMillis());
            charge.addProperty("userId", request.require("userId"));
            charge.addProperty("totalMoney", money.toPlainString());
            charge.addProperty("paymentStatus", "0");
            charge.addProperty("checkStatus", "0");
            charge.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
            server.table("wallet_charges").add(charge);
            JsonObject order = new JsonObject();
            order.addProperty("sn", charge.get("sn").getAsString());
            return order;
        });
        server.on("cz/2.7.0/getList", request -> {
            JsonArray all = rows(server, "wallet_charges", "userId", request.require("userId"));
            int size = request.intParam("pageSize", 10);
            int from = (request.intParam("pageNum", 1) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = all.size() - 1 - from; i >= 0 && page.size() < size; i--) {
                page.add(all.get(i));
            }
            return page;
        });

        // UnionPay for a charge order: a payment ticket (tn) for the order's amount; the result stays unpaid until paid.
        server.on("unionPay/2.9.160/placeAnOrder", request -> {
            JsonObject charge = server.find("wallet_charges", "sn", request.require("orderSn"));
            if (charge == null) {
                throw new StandInServer.Failure(404, "订单不存在");
            }
            if (new BigDecimal(charge.get("totalMoney").getAsString()).compareTo(new BigDecimal(request.require("totalAmount"))) != 0) {
                throw new StandInServer.Failure(400, "支付金额与订单不符");
            }
            if (!"0".equals(charge.get("paymentStatus").getAsString())) {
                throw new StandInServer.Failure(400, "订单已支付");
            }
            charge.addProperty("tn", "TN" + charge.get("sn").getAsString());
            JsonObject tn = new JsonObject();
            tn.add("tn", charge.get("tn"));
            JsonObject answer = new JsonObject();
            answer.add("appPayRequest", tn);
            return answer;
        });
        server.on("unionPay/2.9.160/queryPayResult", request -> {
            JsonObject charge = server.find("wallet_charges", "sn", request.require("orderSn"));
            if (charge == null) {
                throw new StandInServer.Failure(404, "订单不存在");
            }
            boolean paid = "1".equals(charge.get("paymentStatus").getAsString());
            JsonObject answer = new JsonObject();
            answer.addProperty("errCode", paid ? "SUCCESS" : "NOT_PAID");
            answer.addProperty("errMsg", paid ? "支付成功" : "未支付");
            return answer;
        });

        // Deposit (bond) and its refund.
        server.on("costChange/3.0.119/getCostDetail", request -> {
            String userId = request.require("userId");
            JsonObject bond = server.find("wallet_bonds", "userId", userId);
            if (bond == null) {
                throw new StandInServer.Failure(404, "没有保证金记录");
            }
            JsonObject answer = new JsonObject();
            answer.add("costDetail", bond.getAsJsonObject("costDetail"));
            String returnId = bond.has("returnId") ? bond.get("returnId").getAsString() : null;
            answer.addProperty("returnId", returnId);
            // A new refund can be applied for while none is open.
            answer.addProperty("isSubmit", returnId == null);
            return answer;
        });
        server.on("costChange/3.0.119/applyRefund", request -> {
            String userId = request.require("userId");
            JsonObject bond = server.find("wallet_bonds", "userId", userId);
            if (bond == null) {
                throw new StandInServer.Failure(404, "没有保证金记录");
            }
            if (bond.has("returnId")) {
                throw new StandInServer.Failure(400, "有正在处理的退款申请，请勿重复提交");
            }
            String returnId = "R" + userId + (server.table("wallet_bond_refunds").size() + 1);
            JsonObject info = new JsonObject();
            info.addProperty("costType", "保证金");
            info.add("money", bond.getAsJsonObject("costDetail").get("depositTotal"));
            info.addProperty("operType", request.param("operType"));
            info.addProperty("refundAccount", request.param("refundAccount"));
            info.addProperty("remark", request.param("remark"));
            JsonArray steps = new JsonArray();
            steps.add(step("提交申请", true));
            steps.add(step("财务审核", false));
            steps.add(step("退款完成", false));
            JsonObject refund = new JsonObject();
            refund.addProperty("returnId", returnId);
            refund.add("costRefundInfoDto", info);
            refund.add("processList", steps);
            server.table("wallet_bond_refunds").add(refund);
            bond.addProperty("returnId", returnId);
            JsonObject answer = new JsonObject();
            answer.addProperty("returnId", returnId);
            return answer;
        });
        server.on("costChange/3.0.119/getCostDetailById", request -> {
            JsonObject refund = server.find("wallet_bond_refunds", "returnId", request.require("returnId"));
            if (refund == null) {
                throw new StandInServer.Failure(404, "没有找到退款记录");
            }
            JsonObject answer = new JsonObject();
            answer.add("processList", refund.get("processList"));
            answer.add("costRefundInfoDto", refund.get("costRefundInfoDto"));
            return answer;
        });

        // Bills: the member's wallet log, by type (0 all, 1 income, -1 expense), date range and page.
        server.on("memberlogs/1.2.0/logsDetail", request -> {
            String from = request.param("startDate");
            String to = request.param("endDate");
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
            JsonArray all = new JsonArray();
            for (JsonElement e : logs(server, request.require("userId"), request.param("offsetValue"), request.param("businessType"))) {
                String date = day.format(new java.util.Date(e.getAsJsonObject().get("modifyDate2").getAsLong()));
                if ((from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)) {
                    all.add(e);
                }
            }
            return logPage(all, request);
        });
        // Bills still in settlement.
        server.on("memberlogs/2.9.6/settlementLogs", request -> {
            JsonArray open = new JsonArray();
            for (JsonElement e : logs(server, request.require("userId"), request.param("offsetValue"), request.param("businessType"))) {
                if (!e.getAsJsonObject().get("isSettled").getAsBoolean()) {
                    open.add(e);
                }
            }
            return logPage(open, request);
        });
        // One bill's detail.
        server.on("memberlogs/1.5.0/queryTradeDetail", request -> {
            JsonObject log = server.find("wallet_logs", "id", request.require("logId"));
            if (log == null || !log.get("userId").getAsString().equals(request.require("userId"))) {
                throw new StandInServer.Failure(404, "没有找到交易记录");
            }
            JsonObject detail = new JsonObject();
            detail.add("orderSn", log.get("billCode"));
            detail.add("allTotal", log.get("offsetValue"));
            detail.add("createDate", log.get("modifyDate2"));
            detail.add("memo", log.get("content"));
            detail.add("consigneeName", log.get("startuserUsername"));
            detail.add("items", new JsonArray());
            return detail;
        });

        // The goods a balance can be refunded in (the return gift bundle), unticked, one of each.
        server.on("product/2.9.99/returnProductList", request -> {
            request.require("userId");
            JsonArray products = new JsonArray();
            for (JsonElement e : server.table("wallet_return_products")) {
                JsonObject gift = e.getAsJsonObject();
                JsonObject product = server.find("ordProducts", "id", gift.get("productId").getAsString());
                if (product != null) {
                    JsonObject row = product.deepCopy();
                    for (String field : gift.keySet()) {
                        row.add(field, gift.get(field));
                    }
                    row.addProperty("count", 1);
                    row.addProperty("tag", false);
                    row.addProperty("enable", true);
                    products.add(row);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("productList", products);
            return answer;
        });

        // The member's own details before signing: name, ID and phone, bank cards, default delivery address.
        server.on("dist/2.9.99/queryMciroDetail", request -> {
            String userId = request.require("userId");
            JsonObject user = server.find("users", "id", userId);
            if (user == null || !user.has("mciro")) {
                throw new StandInServer.Failure(404, "没有经销商资料");
            }
            JsonObject mciro = user.getAsJsonObject("mciro");
            JsonObject detail = new JsonObject();
            for (String field : new String[] {"realname", "identityNumber", "linkagePhone", "lockAddressPermission"}) {
                detail.add(field, mciro.get(field));
            }
            detail.add("bankcards", rows(server, "wallet_bankcards", "userId", userId));
            for (JsonElement e : rows(server, "toplevelReceivers", "memberId", userId)) {
                JsonObject address = e.getAsJsonObject();
                if ("1".equals(address.get("defaultReceiver").getAsString())) {
                    detail.add("area", address.get("area"));
                    detail.add("areaFullname", address.get("areaName"));
                    detail.add("address", address.get("address"));
                    detail.add("consigneeName", address.get("consignee"));
                    detail.add("consigneePhone", address.get("phone"));
                }
            }
            return detail;
        });

        // The member confirms those details before signing (type SIGN): a default delivery address is
        // needed, and a bank card number, when one is sent, must be one of the member's cards. The
        // answer is the member's distributor record with what signing grants: offers (the return
        // gift bundle, while there are return goods) and shop (a store qualification, for a member
        // without a store).
        server.on("dist/1.4.0/submitDetails", request -> {
            String userId = request.require("id");
            if (!"SIGN".equals(request.require("type"))) {
                throw new StandInServer.Failure(400, "不支持的提交类型");
            }
            JsonObject user = server.find("users", "id", userId);
            if (user == null || !user.has("mciro")) {
                throw new StandInServer.Failure(404, "没有经销商资料");
            }
            boolean hasAddress = false;
            for (JsonElement e : rows(server, "toplevelReceivers", "memberId", userId)) {
                hasAddress |= "1".equals(e.getAsJsonObject().get("defaultReceiver").getAsString());
            }
            if (!hasAddress) {
                throw new StandInServer.Failure(400, "请填写常用收货地址");
            }
            JsonObject mciro = user.getAsJsonObject("mciro");
            String bankAccount = request.param("bankAccount");
            if (bankAccount != null && !bankAccount.trim().isEmpty()) {
                boolean own = false;
                for (JsonElement e : rows(server, "wallet_bankcards", "userId", userId)) {
                    own |= bankAccount.trim().equals(e.getAsJsonObject().get("num").getAsString());
                }
                if (!own) {
                    throw new StandInServer.Failure(400, "请选择本人的银行卡");
                }
                mciro.addProperty("bankAccount", bankAccount.trim());
            }
            mciro.addProperty("isComplete", true);
            JsonObject signed = mciro.deepCopy();
            signed.addProperty("offers", server.table("wallet_return_products").size() > 0);
            signed.addProperty("shop", !user.has("store"));
            return signed;
        });

        // The packages an applicant of a level (and purpose) orders first when approved.
        server.on("product/1.1.0/tcProductList", request -> {
            String level = request.require("applyLevel");
            String purpose = request.param("tcType") == null ? "" : request.param("tcType");
            JsonArray packages = new JsonArray();
            for (JsonElement e : server.table("wallet_tc_packages")) {
                JsonObject tc = e.getAsJsonObject();
                JsonObject product = server.find("ordProducts", "id", tc.get("productId").getAsString());
                if (product != null && level.equals(tc.get("applyLevel").getAsString()) && purpose.equals(tc.get("tcType").getAsString())) {
                    JsonObject row = product.deepCopy();
                    row.add("seoDescription", tc.get("seoDescription"));
                    packages.add(row);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("crisis", false);
            answer.add("tcList", packages);
            return answer;
        });

        // Distributor application.
        server.on("dist/1.0.0/register", request -> {
            String id = request.require("id");
            JsonObject apply = server.find("wallet_dist_applies", "id", id);
            if (apply == null) {
                apply = new JsonObject();
                apply.addProperty("id", id);
                server.table("wallet_dist_applies").add(apply);
            }
            for (String field : new String[] {"realname", "sex", "identityNumber", "microSignal", "linkagePhone",
                    "address", "identityImage", "backImage", "idType"}) {
                apply.addProperty(field, request.param(field));
            }
            String level = request.param("levelnum");
            apply.addProperty("levelnum", level == null || level.isEmpty() ? "6" : level);
            apply.addProperty("distStatus", "15");
            return null;
        });
        // The invite code is looked up by dist/1.0.0/queryDist, served by PersonalCommands.
        // The distributors the member invited, and those of them still under review (encrypted with the member's key).
        server.on("dist/1.0.0/allInvite", request -> {
            JsonObject list = new JsonObject();
            list.add("distList", rows(server, "wallet_distributors", "supMemberCardno", request.require("memberCardno")));
            return list;
        });
        server.on("dist/1.0.0/queryWaitCheckDist", request -> {
            JsonArray waiting = new JsonArray();
            for (JsonElement e : rows(server, "wallet_distributors", "supMemberCardno", request.require("memberCardno"))) {
                String status = e.getAsJsonObject().get("mciroStatus").getAsString();
                if ("10".equals(status) || "15".equals(status)) {
                    waiting.add(e);
                }
            }
            JsonObject list = new JsonObject();
            list.add("distList", waiting);
            return MemberKeys.encrypt(list.toString(), MemberKeys.keyOf(request.require("userId")));
        });
        // An invited distributor's application, reviewed by the member who invited them.
        server.on("dist/1.0.0/queryWaitCheckDistByUserId", request -> {
            JsonObject dist = server.find("wallet_distributors", "id", request.require("userId"));
            if (dist == null) {
                throw new StandInServer.Failure(404, "没有该申请");
            }
            JsonObject answer = new JsonObject();
            answer.add("distStatus", dist.get("mciroStatus"));
            answer.add("dist", dist);
            answer.add("checkDetail", new JsonArray());
            return answer;
        });
        // Approved by the inviter: on to the company's review (15); rejected with the reasons (13).
        server.on("dist/2.9.38/mciroAuthSuccess", request -> {
            JsonObject dist = waitingApplication(server, request);
            dist.addProperty("mciroStatus", "15");
            JsonObject answer = new JsonObject();
            answer.addProperty("needOrder", dist.has("needOrder") && dist.get("needOrder").getAsBoolean());
            return answer;
        });
        server.on("dist/2.9.38/mciroAuthFail", request -> {
            JsonObject dist = waitingApplication(server, request);
            dist.addProperty("mciroStatus", "13");
            dist.addProperty("content", request.require("remark"));
            return null;
        });
        server.on("dist/1.0.0/queryDistStatus", request -> {
            JsonObject apply = server.find("wallet_dist_applies", "id", request.require("id"));
            if (apply == null) {
                throw new StandInServer.Failure(404, "未提交申请");
            }
            JsonObject dist = apply.deepCopy();
            dist.remove("distStatus");
            JsonObject answer = new JsonObject();
            answer.addProperty("distStatus", apply.get("distStatus").getAsString());
            answer.add("dist", dist);
            answer.addProperty("isLocked", false);
            answer.add("checkDetail", new JsonArray());
            return answer;
        });
    }

    /** The application (applyId) awaiting the signed-in member's review: one of those the member invited, still at 10. */
    private static JsonObject waitingApplication(StandInServer server, StandInServer.Request request) throws StandInServer.Failure {
        JsonObject dist = server.find("wallet_distributors", "id", request.require("applyId"));
        JsonObject member = server.find("users", "id", request.require("userId"));
        if (dist == null || member == null || !member.has("mciro")
                || !member.getAsJsonObject("mciro").get("memberCardno").getAsString().equals(dist.get("supMemberCardno").getAsString())) {
            throw new StandInServer.Failure(404, "没有该申请");
        }
        if (!"10".equals(dist.get("mciroStatus").getAsString())) {
            throw new StandInServer.Failure(400, "审核已处理或待公司审核中");
        }
        return dist;
    }

    /** The member's wallet row; a member without one has an empty wallet. */
    private static JsonObject account(StandInServer server, String userId) {
        JsonObject account = server.find("wallet_accounts", "userId", userId);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("userId", userId);
            server.table("wallet_accounts").add(account);
        }
        for (String total : new String[] {"usableBalance", "heldBalance", "rebateTotal", "peerawardTotal", "advancepayTotal", "integTotal", "differTotal"}) {
            if (!account.has(total)) {
                account.addProperty(total, BigDecimal.ZERO);
            }
        }
        if (!account.has("authCz")) {
            account.addProperty("authCz", false);
        }
        return account;
    }

    private static JsonObject setPayPassword(StandInServer server, StandInServer.Request request, boolean reset) throws StandInServer.Failure {
        String mobile = request.require("mobile");
        String code = UserCommands.SENT_CODES.get(mobile);
        if (code == null || !code.equals(request.require("checkcode"))) {
            throw new StandInServer.Failure(400, "验证码错误");
        }
        JsonObject account = account(server, request.require("userId"));
        if (!reset && account.has("payPassword")) {
            throw new StandInServer.Failure(400, "支付密码已设置");
        }
        account.addProperty("payPassword", request.require("payPassword"));
        UserCommands.SENT_CODES.remove(mobile);
        return null;
    }

    /** The member's wallet log rows of a type (0 or empty: all, 1: income, -1: expense) and business type, newest first. */
    private static JsonArray logs(StandInServer server, String userId, String type, String businessType) {
        JsonArray out = new JsonArray();
        JsonArray rows = rows(server, "wallet_logs", "userId", userId);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            int sign = row.get("offsetValue").getAsBigDecimal().signum();
            boolean typeOk = type == null || type.isEmpty() || "0".equals(type) || ("1".equals(type) ? sign > 0 : sign < 0);
            boolean businessOk = businessType == null || businessType.isEmpty() || businessType.equals(row.get("businessType").getAsString());
            if (typeOk && businessOk) {
                out.add(row);
            }
        }
        return out;
    }

    /** One page of log rows with the income and expense totals of all of them. */
    private static JsonObject logPage(JsonArray all, StandInServer.Request request) {
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal expense = BigDecimal.ZERO;
        for (JsonElement e : all) {
            BigDecimal value = e.getAsJsonObject().get("offsetValue").getAsBigDecimal();
            if (value.signum() > 0) {
                income = income.add(value);
            } else {
                expense = expense.add(value.negate());
            }
        }
        int size = request.intParam("pageSize", 10);
        int from = (request.intParam("pageNum", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && page.size() < size; i++) {
            page.add(all.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("list", page);
        answer.addProperty("totalIncome", income);
        answer.addProperty("totalExpenditure", expense);
        answer.addProperty("authorize", true);
        return answer;
    }

    /** The rows of a table whose field equals the value, in table order. */
    private static JsonArray rows(StandInServer server, String table, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && value.equals(row.get(field).getAsString())) {
                out.add(row);
            }
        }
        return out;
    }

    /** The issuing bank of a card number, by the longest matching leading digits. */
    private static JsonObject bin(StandInServer server, String num) throws StandInServer.Failure {
        JsonObject best = null;
        for (JsonElement e : server.table("wallet_bank_bins")) {
            JsonObject row = e.getAsJsonObject();
            String prefix = row.get("prefix").getAsString();
            if (num.startsWith(prefix) && (best == null || prefix.length() > best.get("prefix").getAsString().length())) {
                best = row;
            }
        }
        if (best == null) {
            throw new StandInServer.Failure(404, "未查询到该银行卡信息");
        }
        JsonObject answer = new JsonObject();
        answer.add("bank", best.get("bank"));
        answer.add("province", best.get("province"));
        answer.add("city", best.get("city"));
        return answer;
    }

    private static JsonObject step(String name, boolean ok) {
        JsonObject step = new JsonObject();
        step.addProperty("nodeTypeName", name);
        step.addProperty("isOk", ok);
        step.addProperty("isCurrent", false);
        // The step's time as the date text the screen prints (the form of the seed's other dates).
        step.addProperty("nodeTime", ok ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()) : "");
        return step;
    }
}
