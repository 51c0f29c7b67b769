/*
 * Stand-in server (see StandInServer): the CRM and order family. A member's customers with their
 * follow-up logs, buy logs and care dates; the member's purchase orders: placing one from cart lines
 * (the server prices each line from its own product table or the experience goods, takes the chosen
 * coupons off and marks them used, and computes the totals and sets), listing them by
 * status and type a page at a time, the detail by number, cancelling an unpaid one, delivering and
 * confirming receipt, checking that an order can still be paid, its parcels and their
 * courier tracking; the payment methods
 * (choosing one pays nothing here: an order's payment status stays unpaid; offline payment is noted
 * for confirmation; part payment shows what is still due; the wallet balance pays an order for
 * real, checked against the pay password); the courier companies; the stock purchase screens' categories, product pages
 * and cart (lines set to a quantity, selected, deleted; ordered lines leave the cart); the stores that
 * supply the member offline and, for a reviewer, the own stock with an applicant's level fees; at checkout
 * the member's unused coupons that the total reaches; after payment the mall switch and the order's gift; the member's
 * exams (attempts this week and today, 100 points of questions of the exam's type in random order, the score). Nothing is
 * paid here: a new order stays unpaid.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class OrderCommands {

    private OrderCommands() {
    }

    static final int CRM_PAGE_SIZE = 10;

    static final long DAY = 24L * 3600 * 1000;
    /** The points of one exam. */
    static final int EXAM_POINTS = 100;

    /** Order status codes, as the order screens' tabs filter them. */
    static final String UNPAID = "0";
    static final String PAID = "2";
    static final String SHIPPED = "3";
    static final String RECEIVED = "4";
    static final String CANCELLED = "6";
    /** Payment status codes, as the order screens read them. */
    static final String PAY_UNPAID = "0";
    static final String PAY_PART = "1";
    static final String PAY_PAID = "2";
    /** A paid order's delivery status after its delivery failed. */
    static final String DELIVERY_FAILED = "4";

    private static long nextId = System.currentTimeMillis() % 1000000;

    static synchronized String newId(String prefix) {
        return prefix + (++nextId);
    }

    public static void register(StandInServer server) {
        registerCustomers(server);
        registerLogs(server);
        registerOrders(server);
        registerStock(server);
        registerCheckout(server);
        registerExams(server);
    }

    /**
     * The app sends some commands with a leading slash; both spellings reach the handler. A request
     * whose fields don't read (a missing number, broken JSON) is refused as a bad request.
     */
    private static void on(StandInServer server, String command, StandInServer.Command handler) {
        StandInServer.Command checked = request -> {
            try {
                return handler.handle(request);
            } catch (RuntimeException e) {
                throw new StandInServer.Failure(400, "bad request: " + e.getMessage());
            }
        };
        server.on(command, checked);
        server.on(command.startsWith("/") ? command.substring(1) : "/" + command, checked);
    }

    private static void registerCustomers(StandInServer server) {
        on(server, "crm_customer/1.5.0/queryAllCustomers", request -> {
            String userId = request.require("userId");
            JsonArray list = new JsonArray();
            for (JsonElement e : server.table("crmCustomers")) {
                if (userId.equals(s(e.getAsJsonObject(), "customerDealerId"))) {
                    list.add(withCares(server, e.getAsJsonObject()));
                }
            }
            return list;
        });
        on(server, "crm_customer/1.5.0/queryCustomerById", request -> {
            JsonObject customer = server.find("crmCustomers", "id", request.require("customerId"));
            if (customer == null) {
                throw new StandInServer.Failure(404, "customer does not exist");
            }
            return withCares(server, customer);
        });
        on(server, "crm_customer/1.5.0/saveCustomer", request -> {
            JsonObject customer = JsonParser.parseString(request.require("customer")).getAsJsonObject();
            if (s(customer, "customerUserName").isEmpty()) {
                throw new StandInServer.Failure(400, "customer name is required");
            }
            String id = newId("C");
            customer.addProperty("id", id);
            if (request.param("health") != null) {
                customer.add("health", JsonParser.parseString(request.param("health")));
            }
            server.table("crmCustomers").add(customer);
            if (request.param("care") != null) {
                for (JsonElement e : JsonParser.parseString(request.param("care")).getAsJsonArray()) {
                    JsonObject care = e.getAsJsonObject();
                    care.addProperty("id", newId("K"));
                    care.addProperty("customerId", id);
                    care.addProperty("customerName", s(customer, "customerUserName"));
                    care.addProperty("ownerBy", s(customer, "customerDealerId"));
                    server.table("crmCares").add(care);
                }
            }
            return customer.deepCopy();
        });
        on(server, "crm_customer/1.5.0/updateCustomer", request -> {
            JsonObject changes = JsonParser.parseString(request.require("customer")).getAsJsonObject();
            JsonObject customer = server.find("crmCustomers", "id", s(changes, "id"));
            if (customer == null) {
                throw new StandInServer.Failure(404, "customer does not exist");
            }
            for (String field : changes.keySet()) {
                customer.add(field, changes.get(field));
            }
            return customer.deepCopy();
        });
        on(server, "crm_customer/1.5.0/deleteCustomer", request -> {
            String userId = request.require("userId");
            String customerId = request.require("customerId");
            JsonObject customer = server.find("crmCustomers", "id", customerId);
            if (customer == null || !userId.equals(s(customer, "customerDealerId"))) {
                throw new StandInServer.Failure(404, "customer does not exist");
            }
            server.table("crmCustomers").remove(customer);
            for (String table : new String[]{"crmLeads", "crmShopping", "crmCares"}) {
                removeWhere(server.table(table), "customerId", customerId);
            }
            return null;
        });
    }

    /** Days from today to the date's next yearly return (0 when it is today). */
    private static long daysToNext(long time) {
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        java.time.LocalDate today = java.time.LocalDate.now(zone);
        java.time.LocalDate date = java.time.Instant.ofEpochMilli(time).atZone(zone).toLocalDate();
        java.time.LocalDate next = java.time.MonthDay.from(date).atYear(today.getYear());
        if (next.isBefore(today)) {
            next = java.time.MonthDay.from(date).atYear(today.getYear() + 1);
        }
        return java.time.temporal.ChronoUnit.DAYS.between(today, next);
    }

    /** A copy of the customer with its care dates (an empty list when it has none). */
    private static JsonObject withCares(StandInServer server, JsonObject customer) {
        JsonObject copy = customer.deepCopy();
        JsonArray cares = new JsonArray();
        for (JsonElement e : server.table("crmCares")) {
            if (customer.get("id").getAsString().equals(s(e.getAsJsonObject(), "customerId"))) {
                cares.add(e.deepCopy());
            }
        }
        copy.add("cares", cares);
        return copy;
    }

    private static void registerLogs(StandInServer server) {
        on(server, "crm_leads/1.5.0/queryLeadsList", request -> {
            String userId = request.require("userId");
            String customerId = request.param("customerId");
            JsonArray all = new JsonArray();
            for (JsonElement e : server.table("crmLeads")) {
                JsonObject lead = e.getAsJsonObject();
                if (userId.equals(s(lead, "userId")) && (customerId == null || customerId.isEmpty()
                        || customerId.equals(s(lead, "customerId")))) {
                    all.add(lead.deepCopy());
                }
            }
            return page(sortedDesc(all, "leadsDate"), request.intParam("pageNum", 1), CRM_PAGE_SIZE);
        });
        on(server, "crm_leads/1.5.0/addLeadsItem", request -> {
            JsonObject customer = server.find("crmCustomers", "id", request.require("customerId"));
            if (customer == null) {
                throw new StandInServer.Failure(404, "customer does not exist");
            }
            String userId = request.require("userId");
            JsonObject lead = new JsonObject();
            lead.addProperty("id", newId("L"));
            lead.addProperty("userId", userId);
            lead.addProperty("customerId", customer.get("id").getAsString());
            lead.addProperty("customerName", s(customer, "customerUserName"));
            lead.addProperty("leadsOwnerName", s(customer, "customerDealerName"));
            lead.addProperty("leadsType", request.require("leadsType"));
            lead.addProperty("leadsDesc", request.param("leadsDesc"));
            lead.addProperty("leadsDate", String.valueOf(millis(request, "leadsDate")));
            server.table("crmLeads").add(lead);
            customer.addProperty("latelyLead", millis(request, "leadsDate"));
            return lead.deepCopy();
        });
        on(server, "crm_leads/1.5.0/updateLeadsItem", request -> {
            JsonObject lead = server.find("crmLeads", "id", request.require("id"));
            if (lead == null) {
                throw new StandInServer.Failure(404, "log does not exist");
            }
            for (String field : new String[]{"leadsType", "leadsDate", "leadsDesc"}) {
                if (request.param(field) != null) {
                    lead.addProperty(field, request.param(field));
                }
            }
            return lead.deepCopy();
        });
        on(server, "crm_leads/1.5.0/deleteById", request -> {
            JsonObject lead = server.find("crmLeads", "id", request.require("leadsId"));
            if (lead == null) {
                throw new StandInServer.Failure(404, "log does not exist");
            }
            server.table("crmLeads").remove(lead);
            return null;
        });
        on(server, "crm_shopping/1.5.0/queryAllRecord", request -> {
            String customerId = request.require("customerId");
            JsonArray all = new JsonArray();
            for (JsonElement e : server.table("crmShopping")) {
                if (customerId.equals(s(e.getAsJsonObject(), "customerId"))) {
                    all.add(e.deepCopy());
                }
            }
            return page(sortedDesc(all, "buyDate"), request.intParam("pageNum", 1), CRM_PAGE_SIZE);
        });
        StandInServer.Command saveRecord = request -> {
            String customerId = request.require("customerId");
            if (server.find("crmCustomers", "id", customerId) == null) {
                throw new StandInServer.Failure(404, "customer does not exist");
            }
            JsonObject record;
            if (request.command.contains("updateRecord")) {
                record = server.find("crmShopping", "id", request.require("id"));
                if (record == null) {
                    throw new StandInServer.Failure(404, "buy log does not exist");
                }
            } else {
                record = new JsonObject();
                record.addProperty("id", newId("S"));
                server.table("crmShopping").add(record);
            }
            record.addProperty("customerId", customerId);
            record.addProperty("customerName", request.param("customerName"));
            record.addProperty("buyDate", millis(request, "buyDate"));
            record.addProperty("products", request.require("products"));
            return record.deepCopy();
        };
        on(server, "crm_shopping/1.5.0/addRecord", saveRecord);
        on(server, "crm_shopping/1.5.0/updateRecord", saveRecord);
        on(server, "crm_care/1.5.0/queryLatelyCares", request -> {
            String userId = request.require("userId");
            JsonArray all = new JsonArray();
            for (JsonElement e : server.table("crmCares")) {
                if (userId.equals(s(e.getAsJsonObject(), "ownerBy"))) {
                    JsonObject care = e.getAsJsonObject().deepCopy();
                    care.addProperty("distance", String.valueOf(daysToNext(care.get("careTime").getAsLong())));
                    all.add(care);
                }
            }
            JsonArray sorted = sortedDesc(all, "careTime");
            JsonArray ascending = new JsonArray();
            for (int i = sorted.size() - 1; i >= 0; i--) {
                ascending.add(sorted.get(i));
            }
            return page(ascending, request.intParam("pageNum", 1), CRM_PAGE_SIZE);
        });
    }

    private static void registerOrders(StandInServer server) {
        on(server, "/order/3.0.120/addOrderV2", request -> {
            String memberId = request.require("memberId");
            JsonArray carts = JsonParser.parseString(request.require("carts")).getAsJsonArray();
            if (carts.size() == 0) {
                throw new StandInServer.Failure(400, "no products in the order");
            }
            JsonArray items = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            int quantity = 0;
            int suits = 0;
            for (JsonElement e : carts) {
                JsonObject line = e.getAsJsonObject();
                JsonObject product = goods(server, s(line, "productId"));
                if (product == null) {
                    throw new StandInServer.Failure(404, "product " + s(line, "productId") + " does not exist");
                }
                int count = line.get("quantity").getAsInt();
                if (count <= 0) {
                    throw new StandInServer.Failure(400, "quantity must be positive");
                }
                if (count > product.get("stockCount").getAsInt()) {
                    throw new StandInServer.Failure(400, s(product, "pname") + " is short of stock");
                }
                BigDecimal price = product.get("mciroPrice").getAsBigDecimal();
                total = total.add(price.multiply(BigDecimal.valueOf(count)));
                quantity += count;
                // A line counts its quantity times the product's sets per unit (its radix).
                int radix = product.has("radix") ? product.get("radix").getAsInt() : 1;
                suits += count * radix;
                JsonObject item = new JsonObject();
                item.addProperty("id", newId("I"));
                item.addProperty("productId", s(product, "id"));
                item.addProperty("productSn", s(product, "sn"));
                item.addProperty("pname", s(product, "pname"));
                item.addProperty("fullname", s(product, "pname"));
                item.addProperty("price", price);
                item.addProperty("truePrice", price);
                item.addProperty("quantity", count);
                item.addProperty("radix", radix);
                item.addProperty("shippedQuantity", 0);
                items.add(item);
            }
            // The chosen coupons (the checkout's list, ordCoupons) come off the total and are used.
            BigDecimal discount = BigDecimal.ZERO;
            java.util.List<JsonObject> coupons = new java.util.ArrayList<>();
            if (!empty(request.param("coupons"))) {
                for (JsonElement e : JsonParser.parseString(request.param("coupons")).getAsJsonArray()) {
                    JsonObject coupon = server.find("ordCoupons", "id", s(e.getAsJsonObject(), "couponBatchId"));
                    if (coupon == null || !memberId.equals(s(coupon, "memberId")) || coupon.get("used").getAsBoolean()
                            || coupons.contains(coupon) || total.compareTo(coupon.get("threshold").getAsBigDecimal()) < 0) {
                        throw new StandInServer.Failure(400, "优惠券不可用");
                    }
                    coupons.add(coupon);
                    discount = discount.add(coupon.get("faceValue").getAsBigDecimal());
                }
            }
            for (JsonElement e : carts) {
                JsonObject product = goods(server, s(e.getAsJsonObject(), "productId"));
                product.addProperty("stockCount", product.get("stockCount").getAsInt() - e.getAsJsonObject().get("quantity").getAsInt());
            }
            BigDecimal freight = decimal(request.param("appFreight"));
            JsonObject order = new JsonObject();
            order.addProperty("id", newId("O"));
            order.addProperty("sn", newId("SN"));
            order.addProperty("memberId", memberId);
            // The ordering member's name, which the detail's stock-out note prints.
            JsonObject member = server.find("users", "id", memberId);
            order.addProperty("memberName", member == null ? "" : s(member, "realName"));
            order.addProperty("orderType", "20");
            order.addProperty("status", UNPAID);
            order.addProperty("statusName", "待付款");
            order.addProperty("paymentStatus", PAY_UNPAID);
            order.addProperty("shippingStatus", "unshipped");
            order.addProperty("totalPrice", total.setScale(2, RoundingMode.HALF_UP));
            order.addProperty("shopsTotal", total.setScale(2, RoundingMode.HALF_UP));
            order.addProperty("freight", freight);
            order.addProperty("discount", discount.setScale(2, RoundingMode.HALF_UP));
            order.addProperty("moneyTotal", total.add(freight).subtract(discount).setScale(2, RoundingMode.HALF_UP));
            order.addProperty("amountpaidTotal", BigDecimal.ZERO);
            order.addProperty("totalQuantity", quantity);
            order.addProperty("totalSuit", suits);
            order.addProperty("itemCount", items.size());
            order.addProperty("memo", request.param("memo"));
            order.addProperty("referer", request.param("referer"));
            order.addProperty("topicType", request.param("topicType"));
            order.addProperty("needReplace", "1".equals(request.param("needReplace")));
            order.addProperty("createDate", System.currentTimeMillis());
            String receiverId = request.param("receiverId") == null ? "" : request.param("receiverId");
            JsonObject receiver = server.find("ordReceivers", "id", receiverId);
            // An address of the member's address book (AddressCommands) reads the same way.
            JsonObject address = receiver == null ? server.find("toplevelReceivers", "id", receiverId) : null;
            if (address != null && memberId.equals(s(address, "memberId"))) {
                receiver = new JsonObject();
                receiver.addProperty("consigneeName", s(address, "consignee"));
                receiver.addProperty("areaFullname", s(address, "areaName"));
                for (String field : new String[]{"phone", "area", "address"}) {
                    receiver.addProperty(field, s(address, field));
                }
            }
            if (receiver != null) {
                for (String field : new String[]{"consigneeName", "phone", "area", "areaFullname", "address", "zipCode"}) {
                    order.addProperty(field, s(receiver, field));
                }
            }
            order.add("orderItems", items);
            server.table("ordOrders").add(order);
            for (JsonObject coupon : coupons) {
                coupon.addProperty("used", true);
                coupon.addProperty("orderSn", s(order, "sn"));
            }
            for (JsonElement e : carts) {
                JsonObject ordered = server.find("ordCarts", "id", s(e.getAsJsonObject(), "id"));
                if (ordered != null && memberId.equals(s(ordered, "memberId"))) {
                    server.table("ordCarts").remove(ordered);
                }
            }
            return order.deepCopy();
        });
        StandInServer.Command list = request -> {
            String userId = request.require("userId");
            String status = request.param("status");
            String orderType = request.param("orderType");
            String deliveryStatus = request.param("deliveryStatus");
            JsonArray all = new JsonArray();
            for (JsonElement e : server.table("ordOrders")) {
                JsonObject order = e.getAsJsonObject();
                // The 部分付款 filter ("10") lists the orders paid in part that still wait for payment.
                boolean partPaid = UNPAID.equals(s(order, "status")) && order.has("partialPaymentFlag")
                        && order.get("partialPaymentFlag").getAsBoolean();
                if (userId.equals(s(order, "memberId"))
                        && (empty(status) || status.equals(s(order, "status")) || "10".equals(status) && partPaid)
                        && (empty(orderType) || orderType.equals(s(order, "orderType")))
                        && (empty(deliveryStatus) || deliveryStatus.equals(s(order, "deliveryStatus")))) {
                    all.add(withProducts(server, order));
                }
            }
            JsonArray orders = page(sortedDesc(all, "createDate"), request.intParam("pageNum", 1),
                    request.intParam("pageSize", 6));
            JsonObject content = new JsonObject();
            content.addProperty("master", all.size());
            content.addProperty("minor", orders.size());
            content.add("orderList", orders);
            return content;
        };
        on(server, "/order/2.5.4/querySupOrderList", list);
        on(server, "/order/2.6.0/queryFrtOrderList", list);
        on(server, "/order/2.6.0/queryOrderByFrtOrder", request -> {
            JsonArray orders = new JsonArray();
            String frtOrderSn = request.require("frtOrderSn");
            for (JsonElement e : server.table("ordOrders")) {
                JsonObject order = e.getAsJsonObject();
                if (frtOrderSn.equals(s(order, "sn")) || frtOrderSn.equals(s(order, "sourceSn"))) {
                    orders.add(withProducts(server, order));
                }
            }
            JsonObject content = new JsonObject();
            content.addProperty("master", orders.size());
            content.addProperty("minor", orders.size());
            content.add("orderList", orders);
            return content;
        });
        on(server, "order/2.9.44/queryOrderBySn", request -> withProducts(server, ownOrder(server, request)));
        on(server, "/order/1.3.0/cancelUnConfirmOrder", request -> {
            JsonObject order = ownOrder(server, request);
            if (!UNPAID.equals(s(order, "status"))) {
                throw new StandInServer.Failure(400, "only an unpaid order can be cancelled");
            }
            for (JsonElement e : order.getAsJsonArray("orderItems")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject product = goods(server, s(item, "productId"));
                if (product != null) {
                    product.addProperty("stockCount", product.get("stockCount").getAsInt() + item.get("quantity").getAsInt());
                }
            }
            order.addProperty("status", CANCELLED);
            order.addProperty("statusName", "已取消");
            return null;
        });
        on(server, "order/1.2.0/deliverGoods", request -> {
            JsonObject order = server.find("ordOrders", "sn", request.require("orderSn"));
            if (order == null) {
                throw new StandInServer.Failure(404, "order does not exist");
            }
            if (!PAID.equals(s(order, "status"))) {
                throw new StandInServer.Failure(400, "only a paid order can be delivered");
            }
            order.addProperty("status", SHIPPED);
            order.addProperty("statusName", "待收货");
            order.addProperty("shippingStatus", "shipped");
            JsonObject corp = server.find("ordDeliveryCorps", "id", request.require("company"));
            order.addProperty("deliveryId", request.param("company"));
            order.addProperty("deliveryName", corp == null ? "" : s(corp, "dename"));
            order.addProperty("memo", request.param("memo"));
            return null;
        });
        StandInServer.Command confirmReceipt = request -> {
            JsonObject order = ownOrder(server, request);
            if (!SHIPPED.equals(s(order, "status"))) {
                throw new StandInServer.Failure(400, "the order has not been shipped");
            }
            order.addProperty("status", RECEIVED);
            order.addProperty("statusName", "已完成");
            order.addProperty("shippingStatus", "received");
            return null;
        };
        on(server, "order/1.2.0/confirmReceipt", confirmReceipt);
        on(server, "/order/1.0.1/confirmReceiveGoods", confirmReceipt);
        on(server, "order/2.9.132/queryDeliveryFailCount", request -> {
            String userId = request.require("userId");
            int count = 0;
            for (JsonElement e : server.table("ordOrders")) {
                JsonObject order = e.getAsJsonObject();
                if (userId.equals(s(order, "memberId")) && PAID.equals(s(order, "status"))
                        && DELIVERY_FAILED.equals(s(order, "deliveryStatus"))) {
                    count++;
                }
            }
            return count;
        });
        on(server, "order/1.1.0/updateOfflinePay", request -> {
            JsonObject order = ownOrder(server, request);
            if (!UNPAID.equals(s(order, "status"))) {
                throw new StandInServer.Failure(400, "the order is not waiting for payment");
            }
            order.addProperty("paymentName", "线下支付");
            order.addProperty("paymentStatus", "offlineWaitConfirm");
            return null;
        });
        // The wallet pays what is due, or (balancePayV2, part payment) the amount asked, up to it.
        StandInServer.Command balancePay = request -> {
            JsonObject order = ownOrder(server, request);
            JsonObject account = server.find("wallet_accounts", "userId", request.require("userId"));
            if (account == null || !request.require("payPassword").equals(s(account, "payPassword"))) {
                throw new StandInServer.Failure(400, "支付密码错误");
            }
            if (!UNPAID.equals(s(order, "status"))) {
                throw new StandInServer.Failure(400, "the order is not waiting for payment");
            }
            BigDecimal paid = order.get("amountpaidTotal").getAsBigDecimal();
            BigDecimal due = order.get("moneyTotal").getAsBigDecimal().subtract(paid);
            BigDecimal amount = request.command.contains("balancePayV2") ? decimal(request.require("amount")) : due;
            if (amount.signum() <= 0 || amount.compareTo(due) > 0) {
                throw new StandInServer.Failure(400, "支付金额有误");
            }
            BigDecimal usable = account.get("usableBalance").getAsBigDecimal();
            if (amount.compareTo(usable) > 0) {
                throw new StandInServer.Failure(412, "余额不足");
            }
            account.addProperty("usableBalance", usable.subtract(amount));
            order.addProperty("amountpaidTotal", paid.add(amount));
            order.addProperty("paymentName", "余额支付");
            if (amount.compareTo(due) == 0) {
                order.addProperty("status", PAID);
                order.addProperty("statusName", "待发货");
                order.addProperty("paymentStatus", PAY_PAID);
            } else {
                order.addProperty("paymentStatus", PAY_PART);
            }
            return null;
        };
        on(server, "order/1.2.0/balancePay", balancePay);
        on(server, "order/3.0.126/balancePayV2", balancePay);
        on(server, "ali/3.0.126/queryAggregationPayStatus", request -> {
            JsonObject order = server.find("ordOrders", "sn", request.require("outTradeNo"));
            if (order == null) {
                throw new StandInServer.Failure(404, "no payment for this order");
            }
            return String.valueOf(PAY_PAID.equals(s(order, "paymentStatus")));
        });
        on(server, "ali/3.0.126/queryCollectingCompany", request -> {
            JsonArray payees = server.table("ordPayees");
            return payees.size() == 0 ? "" : s(payees.get(0).getAsJsonObject(), "name");
        });
        on(server, "user/1.2.0/setSecretQuestion", request -> {
            // The pay password's secret question: one of the listed questions and its answer.
            JsonObject question = server.find("ordSecretQuestions", "code", request.require("question"));
            String answer = request.param("answer");
            if (question == null || empty(answer)) {
                throw new StandInServer.Failure(400, "密保问题或答案有误");
            }
            JsonObject account = server.find("wallet_accounts", "userId", request.require("userId"));
            if (account == null) {
                throw new StandInServer.Failure(404, "account does not exist");
            }
            account.addProperty("questionCode", s(question, "code"));
            account.addProperty("questionName", s(question, "name"));
            account.addProperty("questionAnswer", answer);
            return null;
        });
        on(server, "ali/3.0.126/createAggregationPayOrder", request -> {
            // An aggregate (Alipay) payment of what is still due or a part of it; it stays unpaid
            // here, and its status is asked by the order number (out_trade_no).
            JsonObject order = server.find("ordOrders", "sn", request.require("sn"));
            if (order == null) {
                throw new StandInServer.Failure(404, "order does not exist");
            }
            BigDecimal due = order.get("moneyTotal").getAsBigDecimal().subtract(order.get("amountpaidTotal").getAsBigDecimal());
            BigDecimal amount = decimal(request.require("amount"));
            if (amount.signum() <= 0 || amount.compareTo(due) > 0) {
                throw new StandInServer.Failure(400, "支付金额有误");
            }
            JsonObject pay = new JsonObject();
            pay.addProperty("trade_no", newId("AGG"));
            pay.addProperty("out_trade_no", s(order, "sn"));
            pay.addProperty("qr_code_url", "alipays://platformapi/startapp?tradeNo=" + s(pay, "trade_no"));
            pay.addProperty("platform", request.param("platform"));
            pay.addProperty("amount", amount);
            server.table("ordAggregatePays").add(pay);
            return pay.deepCopy();
        });
        on(server, "ali/3.0.126/partialPaymentCollection", request -> {
            JsonObject order = server.find("ordOrders", "sn", request.require("orderSn"));
            if (order == null) {
                throw new StandInServer.Failure(404, "order does not exist");
            }
            BigDecimal due = order.get("moneyTotal").getAsBigDecimal().subtract(order.get("amountpaidTotal").getAsBigDecimal());
            JsonObject content = new JsonObject();
            JsonArray aggregate = new JsonArray();
            for (JsonElement e : server.table("ordPayMethods")) {
                if (e.getAsJsonObject().has("aggregate")) {
                    aggregate.add(e.deepCopy());
                }
            }
            content.add("payMethod", aggregate);
            content.add("order", order.deepCopy());
            content.addProperty("InstallmentDescription", "可分多次支付，每次不少于最低金额");
            content.addProperty("finalPaymentDescription", "最后一次支付剩余全部金额");
            // Each payment is at least the floor; a remainder at or below it is paid in full.
            BigDecimal floor = BigDecimal.valueOf(100);
            content.addProperty("minimumAmount", floor);
            content.addProperty("singlePaymentAmount", due.min(floor));
            return content;
        });
        StandInServer.Command payMethods = request -> {
            // The cashier's aggregate payment offers only the methods marked for it.
            boolean aggregate = request.command.contains("aggregationMoneyAndSwitchLimit");
            JsonArray methods = new JsonArray();
            for (JsonElement e : server.table("ordPayMethods")) {
                if (!aggregate || e.getAsJsonObject().has("aggregate")) {
                    methods.add(e.deepCopy());
                }
            }
            return methods;
        };
        on(server, "ali/3.0.126/aggregationMoneyAndSwitchLimit", payMethods);
        on(server, "paymethod/1.2.0/supDeliverPaymethod", payMethods);
        on(server, "order/1.9.0/queryOrderIsvalidV2", request -> {
            JsonObject order = ownOrder(server, request);
            if (!UNPAID.equals(s(order, "status"))) {
                throw new StandInServer.Failure(400, "the order is not waiting for payment");
            }
            JsonObject valid = new JsonObject();
            valid.addProperty("sn", s(order, "sn"));
            JsonArray items = order.getAsJsonArray("orderItems");
            valid.addProperty("name", items.size() == 0 ? "" : s(items.get(0).getAsJsonObject(), "pname"));
            JsonObject level = new JsonObject();
            level.addProperty("cashDeposit", 0);
            level.addProperty("points", 0);
            valid.add("mcirolevel", level);
            return valid;
        });
        on(server, "trace/1.2.0/queryTraceInfo", request -> {
            JsonObject order = ownOrder(server, request);
            JsonArray boxes = new JsonArray();
            if (order.has("boxes")) {
                for (JsonElement e : order.getAsJsonArray("boxes")) {
                    boxes.add(e.deepCopy());
                }
            }
            JsonObject trace = new JsonObject();
            trace.add("expressList", boxes);
            trace.add("codeList", new JsonArray());
            return trace;
        });
        // An order's shipments (split orders): one per shipping record, with the order's parcels.
        on(server, "unbox/2.9.33/queryShippingInfo", request -> {
            JsonObject order = server.find("ordOrders", "sn", request.require("sn"));
            if (order == null || !request.require("userId").equals(s(order, "memberId"))) {
                throw new StandInServer.Failure(404, "order does not exist");
            }
            JsonArray shipments = new JsonArray();
            JsonArray shippings = order.has("ordShipping") ? order.getAsJsonArray("ordShipping") : new JsonArray();
            for (int i = 0; i < shippings.size(); i++) {
                JsonObject shipment = new JsonObject();
                shipment.addProperty("id", s(order, "id") + "-" + (i + 1));
                shipment.addProperty("ordersSn", s(order, "sn"));
                shipment.addProperty("shipSn", s(order, "sn") + "-" + (i + 1));
                shipment.addProperty("shippingStatus", s(shippings.get(i).getAsJsonObject(), "shippingStatus"));
                for (String field : new String[]{"consigneeName", "areaFullname", "address", "phone", "memo"}) {
                    shipment.addProperty(field, s(order, field));
                }
                shipment.add("createDate", order.get("createDate"));
                // Each parcel carries the order's shipped items.
                JsonArray shipped = new JsonArray();
                for (JsonElement e : order.getAsJsonArray("orderItems")) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject product = new JsonObject();
                    product.addProperty("id", s(item, "productId"));
                    product.addProperty("sn", s(item, "productSn"));
                    product.addProperty("pname", s(item, "pname"));
                    JsonObject line = new JsonObject();
                    line.add("product", product);
                    line.add("price", item.get("price"));
                    line.add("quantity", item.get("shippedQuantity"));
                    shipped.add(line);
                }
                JsonArray boxes = order.has("boxes") ? order.getAsJsonArray("boxes").deepCopy() : new JsonArray();
                for (JsonElement box : boxes) {
                    box.getAsJsonObject().add("ordShippingitem", shipped.deepCopy());
                }
                shipment.add("unboxingList", boxes);
                shipments.add(shipment);
            }
            return shipments;
        });
        // The products of an order that have arrived and are still to be distributed onward.
        on(server, "unbox/2.9.33/queryUnboxingProduct", request -> {
            JsonObject order = server.find("ordOrders", "sn", request.require("sn"));
            if (order == null || !request.require("userId").equals(s(order, "memberId"))) {
                throw new StandInServer.Failure(404, "order does not exist");
            }
            JsonArray products = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("orderItems")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject product = new JsonObject();
                product.addProperty("id", s(item, "productId"));
                product.addProperty("sn", s(item, "productSn"));
                product.addProperty("pname", s(item, "pname"));
                int distributed = item.has("distributedQuantity") ? item.get("distributedQuantity").getAsInt() : 0;
                product.addProperty("quantity", item.get("shippedQuantity").getAsInt() - distributed);
                // The product's split rule: the counts a package may hold, e.g. "1,2,5".
                JsonObject row = server.find("ordProducts", "id", s(item, "productId"));
                if (row != null && row.has("attributeValue11")) {
                    product.addProperty("attributeValue11", s(row, "attributeValue11"));
                }
                products.add(product);
            }
            return products;
        });
        // Distributes arrived products onward to one of the member's addresses: each package's
        // count leaves the order's undistributed quantity and the shipping is stored.
        on(server, "unbox/2.9.33/addShipping", request -> {
            String memberId = request.require("userId");
            JsonObject shipping = JsonParser.parseString(request.require("shippingJson")).getAsJsonObject();
            JsonObject order = server.find("ordOrders", "sn", s(shipping, "ordersSn"));
            if (order == null || !memberId.equals(s(order, "memberId"))) {
                throw new StandInServer.Failure(404, "order does not exist");
            }
            JsonObject receiver = server.find("toplevelReceivers", "id", s(shipping, "receiverId"));
            if (receiver == null || !memberId.equals(s(receiver, "memberId"))) {
                throw new StandInServer.Failure(404, "address does not exist");
            }
            JsonArray packages = shipping.has("unboxingList") ? shipping.getAsJsonArray("unboxingList") : new JsonArray();
            if (packages.size() == 0) {
                throw new StandInServer.Failure(400, "no package");
            }
            // Checked in full before anything changes, so a refused request leaves the order as it was.
            java.util.Map<JsonObject, Integer> taken = new java.util.IdentityHashMap<>();
            for (JsonElement p : packages) {
                for (JsonElement e : p.getAsJsonObject().getAsJsonArray("ordShippingitem")) {
                    JsonObject line = e.getAsJsonObject();
                    int quantity = line.get("quantity").getAsInt();
                    if (quantity <= 0 || quantity != line.get("unboxQuantity").getAsInt()) {
                        throw new StandInServer.Failure(400, "bad quantity");
                    }
                    JsonObject item = null;
                    for (JsonElement i : order.getAsJsonArray("orderItems")) {
                        if (s(line, "productId").equals(s(i.getAsJsonObject(), "productId"))) {
                            item = i.getAsJsonObject();
                        }
                    }
                    if (item == null) {
                        throw new StandInServer.Failure(400, "product not in order");
                    }
                    int before = item.has("distributedQuantity") ? item.get("distributedQuantity").getAsInt() : 0;
                    int sum = taken.getOrDefault(item, before) + quantity;
                    if (sum > item.get("shippedQuantity").getAsInt()) {
                        throw new StandInServer.Failure(400, "more than arrived");
                    }
                    taken.put(item, sum);
                }
            }
            taken.forEach((item, sum) -> item.addProperty("distributedQuantity", sum));
            JsonObject record = new JsonObject();
            record.addProperty("id", newId("DS"));
            record.addProperty("memberId", memberId);
            record.addProperty("ordersSn", s(order, "sn"));
            record.addProperty("receiverId", s(receiver, "id"));
            for (String field : new String[]{"consignee", "phone", "areaName", "address"}) {
                record.addProperty(field, s(receiver, field));
            }
            record.addProperty("memo", s(shipping, "memo"));
            record.add("unboxingList", packages.deepCopy());
            server.table("ordDistributions").add(record);
            return new StandInServer.Answer(200, "分发成功", s(record, "id"));
        });
        on(server, "unbox/1.0.1/info", request -> {
            JsonObject order = ownOrder(server, request);
            JsonObject content = new JsonObject();
            content.add("packageList", order.has("boxes") ? order.get("boxes").deepCopy() : new JsonArray());
            return content;
        });
        on(server, "express/2.9.117/queryExpress", request -> {
            String num = request.require("num");
            JsonArray steps = new JsonArray();
            for (JsonElement e : server.table("ordExpressTraces")) {
                JsonObject step = e.getAsJsonObject();
                if (num.equals(s(step, "expressNum"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("time", s(step, "time"));
                    row.addProperty("status", s(step, "status"));
                    steps.add(row);
                }
            }
            JsonObject content = new JsonObject();
            if (steps.size() == 0) {
                content.addProperty("result", "");
            } else {
                JsonObject result = new JsonObject();
                result.addProperty("message", "ok");
                result.add("data", sortedDesc(steps, "time"));
                content.addProperty("result", result.toString());
            }
            return content;
        });
        on(server, "delivercorp/1.2.0/companyInfo", request -> server.table("ordDeliveryCorps").deepCopy());
    }

    private static void registerStock(StandInServer server) {
        on(server, "product/2.9.173/queryProductCategory", request -> {
            JsonObject content = new JsonObject();
            content.addProperty("batchBuyCount", 0);
            content.addProperty("announcement", "");
            content.add("categoryList", server.table("ordCategories").deepCopy());
            return content;
        });
        // The bulk order screen's whole product list.
        on(server, "product/1.0.1/orderProductList", request -> {
            JsonObject content = new JsonObject();
            content.addProperty("batchBuyCount", 0);
            content.addProperty("announcement", "");
            content.add("productList", server.table("ordProducts").deepCopy());
            return content;
        });
        // Offline purchase: the stores that supply the member, each with the products it sells.
        on(server, "storeStock/2.9.28/queryAgentStore", request -> {
            String userId = request.require("userId");
            JsonArray stores = new JsonArray();
            for (JsonElement e : server.table("ordAgentStores")) {
                JsonObject row = e.getAsJsonObject();
                if (userId.equals(s(row, "userId"))) {
                    JsonObject bean = new JsonObject();
                    bean.add("store", row.get("store").deepCopy());
                    bean.add("productList", productsOf(server, row.getAsJsonArray("productIds")));
                    stores.add(bean);
                }
            }
            return stores;
        });
        // A reviewer fills an applicant's first order from the reviewer's own stock: the reviewer as
        // the shipping store, the products in stock, and the applicant with the fees of the level applied for.
        on(server, "storeStock/2.9.33/queryMyStoreStock", request -> {
            JsonObject user = server.find("users", "id", request.require("userId"));
            JsonObject applicant = server.find("wallet_distributors", "id", request.require("applyId"));
            if (user == null || applicant == null) {
                throw new StandInServer.Failure(404, "applicant does not exist");
            }
            JsonObject mciro = user.getAsJsonObject("mciro");
            JsonObject store = new JsonObject();
            for (String field : new String[] {"id", "realname", "levelname", "memberCardno", "linkagePhone"}) {
                store.addProperty(field, s(mciro, field));
            }
            store.addProperty("minimumQuantity", 1);
            JsonObject applyMciro = new JsonObject();
            for (String field : new String[] {"id", "realname", "levelname", "levelnum", "linkagePhone"}) {
                applyMciro.addProperty(field, s(applicant, field));
            }
            JsonObject fees = server.find("openshop_level_fees", "storeLevel", request.param("applyLevel"));
            if (fees != null) {
                applyMciro.addProperty("cashDeposit", fees.get("deposit").getAsDouble());
                applyMciro.addProperty("points", fees.get("points").getAsDouble());
                applyMciro.addProperty("amount", fees.get("attr2").getAsDouble());
                applyMciro.addProperty("ts", fees.get("targetSets").getAsDouble());
                applyMciro.addProperty("signStandard", "1");
            }
            JsonArray inStock = new JsonArray();
            for (JsonElement e : server.table("ordProducts")) {
                if (e.getAsJsonObject().get("stockCount").getAsInt() > 0) {
                    inStock.add(e.deepCopy());
                }
            }
            JsonObject content = new JsonObject();
            content.add("store", store);
            content.add("applyMciro", applyMciro);
            content.add("productList", inStock);
            content.addProperty("announcement", "");
            return content;
        });
        on(server, "product/2.9.173/queryOrderProductListByPage", request -> {
            // Category "0" (the search screen's) is every category; a product name narrows the page.
            String categoryId = request.param("categoryId");
            String name = request.param("productName");
            JsonArray all = new JsonArray();
            for (JsonElement e : server.table("ordProducts")) {
                if ((empty(categoryId) || "0".equals(categoryId) || categoryId.equals(s(e.getAsJsonObject(), "categoryId")))
                        && (empty(name) || s(e.getAsJsonObject(), "pname").contains(name))) {
                    all.add(e.deepCopy());
                }
            }
            int pageNum = request.intParam("pageNum", 1);
            JsonObject productList = new JsonObject();
            productList.addProperty("returnPageNum", pageNum);
            productList.addProperty("totalRecords", all.size());
            productList.add("data", page(all, pageNum, CRM_PAGE_SIZE));
            JsonObject content = new JsonObject();
            content.addProperty("batchBuyCount", 0);
            content.add("productList", productList);
            return content;
        });
        on(server, "cart/1.0.1/list", request -> cartOf(server, request.require("memberId")));
        on(server, "cart/1.0.1/add", request -> {
            String memberId = request.require("memberId");
            JsonObject product = server.find("ordProducts", "id", request.require("productId"));
            if (product == null) {
                throw new StandInServer.Failure(404, "product does not exist");
            }
            int quantity = request.intParam("quantity", 0);
            JsonObject line = cartLine(server, memberId, s(product, "id"));
            if (quantity <= 0) {
                if (line != null) {
                    server.table("ordCarts").remove(line);
                }
                return null;
            }
            if (quantity > product.get("stockCount").getAsInt()) {
                throw new StandInServer.Failure(400, s(product, "pname") + " is short of stock");
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("id", newId("CL"));
                line.addProperty("memberId", memberId);
                line.addProperty("productId", s(product, "id"));
                line.addProperty("selected", true);
                server.table("ordCarts").add(line);
            }
            line.addProperty("quantity", quantity);
            return null;
        });
        on(server, "cart/1.0.1/updateSelected", request -> {
            String memberId = request.require("memberId");
            boolean selected = Boolean.parseBoolean(request.require("selected"));
            for (String id : ids(request)) {
                JsonObject line = server.find("ordCarts", "id", id);
                if (line != null && memberId.equals(s(line, "memberId"))) {
                    line.addProperty("selected", selected);
                }
            }
            return null;
        });
        on(server, "cart/1.0.1/delete", request -> {
            String memberId = request.require("memberId");
            for (String id : ids(request)) {
                JsonObject line = server.find("ordCarts", "id", id);
                if (line != null && memberId.equals(s(line, "memberId"))) {
                    server.table("ordCarts").remove(line);
                }
            }
            return null;
        });
    }

    /** Checkout: the member's unused coupons that the order's total reaches; whether it holds TCM products. */
    private static void registerCheckout(StandInServer server) {
        on(server, "coupon/2.9.90/queryUnUseV2", request -> {
            String memberId = request.require("memberId");
            BigDecimal total = decimal(request.param("moneyTotal"));
            JsonArray datas = new JsonArray();
            for (JsonElement e : server.table("ordCoupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (memberId.equals(s(coupon, "memberId")) && !coupon.get("used").getAsBoolean()
                        && total.compareTo(coupon.get("threshold").getAsBigDecimal()) >= 0) {
                    JsonObject use = new JsonObject();
                    use.addProperty("couponBatchId", s(coupon, "id"));
                    use.add("amount", coupon.get("faceValue"));
                    JsonArray useList = new JsonArray();
                    useList.add(use);
                    JsonObject data = new JsonObject();
                    data.addProperty("couponName", s(coupon, "couponName"));
                    data.addProperty("couponFaceValue", s(coupon, "faceValue"));
                    data.add("maxAmount", coupon.get("faceValue"));
                    data.addProperty("selectCount", 1);
                    data.add("useList", useList);
                    datas.add(data);
                }
            }
            JsonObject content = new JsonObject();
            content.add("datas", datas);
            return content;
        });
        // After payment: whether the mall entry shows (with its ads), and the gift given with the order, if any.
        on(server, "appsystem/2.9.6/getShopAccountSwitch", request -> {
            JsonArray settings = server.table("ordShopSwitch");
            return settings.size() == 0 ? null : settings.get(0).deepCopy();
        });
        on(server, "onceCoupon/2.9.132/queryOnceCouponLogBySn", request -> {
            JsonObject gift = server.find("ordGiftCoupons", "sn", request.require("sn"));
            return gift == null || !request.require("memberId").equals(s(gift, "memberId")) ? null : gift.deepCopy();
        });
        on(server, "order/1.0.0/queryOrderIncludeTcmProduct", request -> {
            JsonArray doctors = new JsonArray();
            for (String sn : request.require("productSn").split(",")) {
                JsonObject product = server.find("ordProducts", "sn", sn.trim());
                if (product != null && product.has("tcmDoctors")) {
                    doctors.addAll(product.getAsJsonArray("tcmDoctors").deepCopy());
                }
            }
            JsonObject content = new JsonObject();
            content.addProperty("includeTcmProduct", doctors.size() > 0);
            content.add("tcmDoctorNameList", doctors);
            return content;
        });
    }

    private static void registerExams(StandInServer server) {
        on(server, "au_evaluresult/1.9.0/queryExamEntry", request -> {
            String userId = request.require("userId");
            String type = request.require("type");
            long now = System.currentTimeMillis();
            long dayStart = now - now % DAY;
            int week = 0;
            int day = 0;
            String lastId = "";
            for (JsonElement e : server.table("crmExamResults")) {
                JsonObject result = e.getAsJsonObject();
                if (!userId.equals(s(result, "userId")) || !type.equals(s(result, "type"))) {
                    continue;
                }
                long started = result.get("startTime").getAsLong();
                if (started > now - 7 * DAY) {
                    week++;
                }
                if (started >= dayStart) {
                    day++;
                }
                lastId = s(result, "resultId");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("week", week);
            entry.addProperty("day", day);
            entry.addProperty("resultId", lastId);
            return entry;
        });
        on(server, "au_evaluresult/1.9.0/startExam", request -> {
            JsonObject result = new JsonObject();
            result.addProperty("resultId", newId("E"));
            result.addProperty("userId", request.require("userId"));
            result.addProperty("type", request.require("type"));
            result.addProperty("startTime", System.currentTimeMillis());
            server.table("crmExamResults").add(result);
            return s(result, "resultId");
        });
        // An exam is worth 100 points, as the result page reads it (it shows at most 100; AU and WB pass at
        // 80 right answers, ZMD at 90 points): the type's questions, shuffled round after round, until their
        // scores make 100; each copy has its own id.
        on(server, "au_subject/1.9.0/queryRandomSubjects", request -> {
            String type = request.require("type");
            java.util.List<JsonObject> subjects = new java.util.ArrayList<>();
            for (JsonElement e : server.table("crmSubjects")) {
                if (type.equals(s(e.getAsJsonObject(), "type"))) {
                    subjects.add(e.getAsJsonObject());
                }
            }
            JsonArray out = new JsonArray();
            int points = 0;
            for (int round = 1; !subjects.isEmpty() && points < EXAM_POINTS; round++) {
                java.util.Collections.shuffle(subjects);
                for (int i = 0; i < subjects.size() && points < EXAM_POINTS; i++) {
                    JsonObject question = subjects.get(i).deepCopy();
                    question.addProperty("id", s(question, "id") + "-" + round);
                    points += Math.max(1, Integer.parseInt(s(question, "scorevalue")));
                    out.add(question);
                }
            }
            return out;
        });
        on(server, "au_evaluresult/1.9.0/insertEvaluresult", request -> {
            JsonObject result = server.find("crmExamResults", "resultId", request.require("resultId"));
            if (result == null || !request.require("userId").equals(s(result, "userId"))) {
                throw new StandInServer.Failure(404, "exam does not exist");
            }
            if (result.has("rights")) {
                throw new StandInServer.Failure(400, "the exam was already handed in");
            }
            result.addProperty("rights", request.intParam("rights", 0));
            return null;
        });
    }

    /** The member's cart: each line with its product's name, price and flags, and the total quantity. */
    private static JsonObject cartOf(StandInServer server, String memberId) {
        JsonArray lines = new JsonArray();
        int total = 0;
        for (JsonElement e : server.table("ordCarts")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject product = server.find("ordProducts", "id", s(line, "productId"));
            if (!memberId.equals(s(line, "memberId")) || product == null) {
                continue;
            }
            boolean marketable = !product.has("isMarketable") || product.get("isMarketable").getAsBoolean();
            boolean selected = line.get("selected").getAsBoolean();
            JsonObject item = new JsonObject();
            item.addProperty("id", s(line, "id"));
            item.addProperty("productId", s(product, "id"));
            item.addProperty("productSn", s(product, "sn"));
            item.addProperty("pname", s(product, "pname"));
            item.addProperty("price", product.get("mciroPrice").getAsBigDecimal());
            item.addProperty("quantity", line.get("quantity").getAsInt());
            item.addProperty("askPack", product.has("askPack") ? product.get("askPack").getAsInt() : 1);
            item.addProperty("attributeValue3", product.has("attributeValue3") ? product.get("attributeValue3").getAsInt() : 1);
            item.addProperty("isMarketable", marketable);
            item.addProperty("effectivelyMarketable", marketable);
            item.addProperty("selected", selected);
            item.addProperty("effectiveCartSelected", selected && marketable);
            lines.add(item);
            total += line.get("quantity").getAsInt();
        }
        JsonObject content = new JsonObject();
        content.add("cartList", lines);
        content.addProperty("productTotalQuantity", total);
        return content;
    }

    private static JsonObject cartLine(StandInServer server, String memberId, String productId) {
        for (JsonElement e : server.table("ordCarts")) {
            JsonObject line = e.getAsJsonObject();
            if (memberId.equals(s(line, "memberId")) && productId.equals(s(line, "productId"))) {
                return line;
            }
        }
        return null;
    }

    /** The ids of a JSON body's "ids" array, or of a comma-separated form field. */
    private static java.util.List<String> ids(StandInServer.Request request) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        if (request.json != null && request.json.has("ids") && request.json.get("ids").isJsonArray()) {
            request.json.getAsJsonArray("ids").forEach(e -> ids.add(e.getAsString()));
        } else if (!empty(request.param("ids"))) {
            ids.addAll(java.util.Arrays.asList(request.param("ids").split(",")));
        }
        return ids;
    }

    private static JsonObject ownOrder(StandInServer server, StandInServer.Request request) throws StandInServer.Failure {
        JsonObject order = server.find("ordOrders", "sn", request.require("orderSn"));
        String userId = request.param("userId");
        if (order == null || userId != null && !userId.equals(s(order, "memberId"))) {
            throw new StandInServer.Failure(404, "order does not exist");
        }
        return order;
    }

    /** The products of the ids, in the order of the ids; ids the product table lacks are left out. */
    private static JsonArray productsOf(StandInServer server, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject product = server.find("ordProducts", "id", id.getAsString());
            if (product != null) {
                out.add(product.deepCopy());
            }
        }
        return out;
    }

    /** A product of the stock purchase (ordProducts) or one of the experience goods (othEtoGoods), or null. */
    private static JsonObject goods(StandInServer server, String id) {
        JsonObject product = server.find("ordProducts", "id", id);
        return product != null ? product : server.find("othEtoGoods", "id", id);
    }

    /** A copy of the order whose lines carry their product, spec and unit (from the product table), as the order screens read them. */
    private static JsonObject withProducts(StandInServer server, JsonObject order) {
        JsonObject copy = order.deepCopy();
        if (copy.has("orderItems") && copy.get("orderItems").isJsonArray()) {
            for (JsonElement e : copy.getAsJsonArray("orderItems")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject product = goods(server, s(item, "productId"));
                if (product == null) {
                    continue;
                }
                if (!item.has("product")) {
                    item.add("product", product.deepCopy());
                }
                // The line's spec and unit are the product's.
                if (!item.has("standard")) {
                    item.addProperty("standard", s(product, "seoDescription"));
                }
                if (!item.has("unit")) {
                    item.addProperty("unit", s(product, "unit"));
                }
            }
        }
        return copy;
    }

    /** One page (from 1) of the rows. */
    static JsonArray page(JsonArray rows, int pageNum, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The rows, newest first by the field (numbers or text). */
    static JsonArray sortedDesc(JsonArray rows, String field) {
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        rows.forEach(list::add);
        list.sort((a, b) -> s(b.getAsJsonObject(), field).length() != s(a.getAsJsonObject(), field).length()
                ? s(b.getAsJsonObject(), field).length() - s(a.getAsJsonObject(), field).length()
                : s(b.getAsJsonObject(), field).compareTo(s(a.getAsJsonObject(), field)));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static void removeWhere(JsonArray rows, String field, String value) {
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (value.equals(s(rows.get(i).getAsJsonObject(), field))) {
                rows.remove(i);
            }
        }
    }

    /** A time field sent as milliseconds. */
    private static long millis(StandInServer.Request request, String field) throws StandInServer.Failure {
        try {
            return Long.parseLong(request.require(field));
        } catch (NumberFormatException e) {
            throw new StandInServer.Failure(400, field + " must be a time in milliseconds");
        }
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    static String s(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
