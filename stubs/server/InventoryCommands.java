/*
 * Stand-in server (see StandInServer): the inventory family — the stock home page (whether the
 * member's stock was entered, outgoing totals by way of going out, the notices), one product's
 * stock trades by direction, way and dates, the overflow applications a member made or reviews,
 * and the exchange (transfer) applications: detail, delivery and receipt (the review is
 * PersonalCommands'); reports of goods
 * over the stock (报溢); a new stock check's stock to count. Seed tables: invMembers,
 * invStock, invNotices, invTransfers, invCodes (trace codes scanned in and out), invCustomers,
 * invProducts, invPartners (other members by card number), invStockChecks.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class InventoryCommands {

    private InventoryCommands() {
    }

    /** Ways of going out that the home page totals: 20 retail, 70 store; 30 wholesale; the rest other. */
    static final String RETAIL = "20";
    static final String STORE = "70";
    static final String WHOLESALE = "30";
    /** A notice's status once read (what the notice list shows as 已读); unread ones have 0. */
    static final int READ = 50;
    /** The refusal of an entry once the member declared every code entered (registerAll). */
    static final String ENTRY_CLOSED = "已确认全部录入，录入库存端口已关闭";

    public static void register(StandInServer server) {
        registerScanning(server);
        registerStock(server);
        server.on("storeStock/2.9.28/queryIsInput", request -> {
            JsonObject member = member(server, request.require("userId"));
            return new com.google.gson.JsonPrimitive(member != null && member.get("isInput").getAsBoolean());
        });
        server.on("storeStock/2.9.28/queryOutRecordByUserId", request -> {
            String userId = request.require("userId");
            JsonObject member = member(server, userId);
            double retail = 0, store = 0, wholesale = 0, other = 0;
            for (JsonObject row : rows(server.table("invStock"))) {
                if (!userId.equals(str(row, "userId")) || !row.get("isOut").getAsBoolean()) {
                    continue;
                }
                double qty = row.get("packageQuantity").getAsDouble();
                String type = str(row, "stockType");
                if (RETAIL.equals(type)) {
                    retail += qty;
                } else if (STORE.equals(type)) {
                    store += qty;
                } else if (WHOLESALE.equals(type)) {
                    wholesale += qty;
                } else {
                    other += qty;
                }
            }
            JsonObject dataMap = new JsonObject();
            dataMap.addProperty("retailOut", retail);
            dataMap.addProperty("storeOut", store);
            dataMap.addProperty("wholesaleOut", wholesale);
            dataMap.addProperty("otherOut", other);
            dataMap.addProperty("totalOut", retail + store + wholesale + other);
            JsonObject content = new JsonObject();
            content.add("dataMap", dataMap);
            for (String flag : new String[]{"showInventory", "authRegister", "authRecovery", "authCorrect"}) {
                content.addProperty(flag, member != null && member.get(flag).getAsBoolean() && !("authRegister".equals(flag) && entryClosed(member)));
            }
            return content;
        });
        server.on("gePushmessage/2.9.28/queryMessageByMasterId", request -> {
            String userId = request.require("userId");
            List<JsonObject> mine = new ArrayList<>();
            int unread = 0;
            for (JsonObject row : rows(server.table("invNotices"))) {
                if (userId.equals(str(row, "receiverId")) && eq(row, "masterId", request.param("masterId"))) {
                    mine.add(row);
                    if (row.get("status").getAsInt() != READ) {
                        unread++;
                    }
                }
            }
            mine.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
            JsonObject content = new JsonObject();
            content.addProperty("noReadCount", unread);
            content.add("list", page(mine, request.intParam("pageNum", 1), request.intParam("pageSize", 10)));
            return content;
        });
        // The member reads a notice: it takes the read status (READ) and stops counting as unread.
        server.on("gePushmessage/2.9.98/updateRead", request -> {
            JsonObject notice = server.find("invNotices", "id", request.require("messageId"));
            if (notice == null || !request.require("userId").equals(str(notice, "receiverId"))) {
                throw new StandInServer.Failure(404, "no such notice");
            }
            notice.addProperty("status", READ);
            return null;
        });
        server.on("storeStock/2.9.28/queryStoreStockItems", request -> {
            String userId = request.require("userId");
            String productId = request.param("productId");
            String isOut = request.param("isOut");
            String stockType = request.param("stockType");
            String start = request.param("startTime");
            String end = request.param("endTime");
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
            List<JsonObject> items = new ArrayList<>();
            int totalIn = 0, totalOut = 0;
            for (JsonObject row : rows(server.table("invStock"))) {
                if (!userId.equals(str(row, "userId")) || (productId != null && !productId.isEmpty() && !productId.equals(str(row, "productId")))) {
                    continue;
                }
                boolean out = row.get("isOut").getAsBoolean();
                int qty = row.get("packageQuantity").getAsInt();
                if (out) {
                    totalOut += qty;
                } else {
                    totalIn += qty;
                }
                String date = day.format(new Date(row.get("createDate").getAsLong()));
                if ((start != null && !start.isEmpty() && date.compareTo(start) < 0) || (end != null && !end.isEmpty() && date.compareTo(end) > 0)) {
                    continue;
                }
                if (("0".equals(isOut) && out) || ("1".equals(isOut) && !out)) {
                    continue;
                }
                if (stockType != null && !stockType.isEmpty() && !stockType.equals(str(row, "stockType"))) {
                    continue;
                }
                items.add(row);
            }
            items.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
            JsonObject content = new JsonObject();
            content.addProperty("totalIn", totalIn);
            content.addProperty("totalOut", totalOut);
            content.addProperty("totalStock", totalIn - totalOut);
            content.add("stockList", page(items, request.intParam("pageNum", 1), request.intParam("pageSize", 10)));
            return content;
        });
        // The member's own overflow applications (status -1 = all), and those the member reviews
        // (status -1 = all, 10 = waiting for the member, 100 = reviewed by the member).
        server.on("stockOverflow/2.9.28/queryApplyStockOverflowPage", request -> {
            String memberId = request.require("memberId");
            String status = request.param("status");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : rows(server.table("invTransfers"))) {
                if (memberId.equals(str(row, "applyMemberId")) && ("-1".equals(status) || eq(row, "applyStatus", status))) {
                    found.add(row);
                }
            }
            return nonEmpty(page(found, request.intParam("pageNum", 1), request.intParam("pageSize", 10)));
        });
        // The newer list: status empty or -1 is all; searchId narrows to the applications whose id holds it.
        server.on("stockOverflow/2.9.44/queryApplyStockOverflowPage", request -> {
            String memberId = request.require("memberId");
            String status = request.param("status");
            String searchId = request.param("searchId");
            // generateSn narrows to the exchanges made from that shipment (its order number).
            String generateSn = request.param("generateSn");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : rows(server.table("invTransfers"))) {
                if (memberId.equals(str(row, "applyMemberId"))
                        && (allStatuses(status) || eq(row, "applyStatus", status))
                        && (generateSn == null || generateSn.isEmpty() || eq(row, "generateSn", generateSn))
                        && (searchId == null || searchId.isEmpty() || str(row, "id").contains(searchId))) {
                    found.add(row);
                }
            }
            return nonEmpty(page(found, request.intParam("pageNum", 1), request.intParam("pageSize", 10)));
        });
        // The whole team's applications: those the member reviews as regional agent; status empty
        // or -1 is all; applyId narrows by id; sameCity / isCrossFlagShip "1" or "0" (empty: both).
        server.on("stockOverflow/2.9.132/queryAllTeamList", request -> {
            String memberId = request.require("memberId");
            String status = request.param("status");
            String applyId = request.param("applyId");
            String sameCity = request.param("sameCity");
            String cross = request.param("isCrossFlagShip");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : rows(server.table("invTransfers"))) {
                boolean same = !row.has("sameCity") || row.get("sameCity").getAsBoolean();
                if (memberId.equals(str(row, "zagent"))
                        && (allStatuses(status) || eq(row, "applyStatus", status))
                        && (applyId == null || applyId.isEmpty() || str(row, "id").contains(applyId))
                        && (sameCity == null || sameCity.isEmpty() || ("1".equals(sameCity) == same))
                        && (cross == null || cross.isEmpty() || ("1".equals(cross) != same))) {
                    found.add(row);
                }
            }
            return nonEmpty(page(found, request.intParam("pageNum", 1), request.intParam("pageSize", 10)));
        });
        // The badges: the member's applications still open, and those waiting for the member's review.
        server.on("stockOverflow/2.9.98/queryOverflowCount", request -> {
            String memberId = request.require("memberId");
            int apply = 0, check = 0;
            for (JsonObject row : rows(server.table("invTransfers"))) {
                if (memberId.equals(str(row, "applyMemberId")) && !"60".equals(str(row, "applyStatus"))) {
                    apply++;
                }
                if (memberId.equals(str(row, "zagent")) && "10".equals(str(row, "zagentReviewStatus"))) {
                    check++;
                }
            }
            JsonObject count = new JsonObject();
            count.addProperty("applyCount", apply);
            count.addProperty("checkCount", check);
            return count;
        });
        // Those the member reviews as agent or answers as counterpart (status empty or -1 = all);
        // applyId narrows to the applications whose id holds it.
        server.on("stockOverflow/2.9.44/queryReviewStockOverflowPage", request -> {
            String memberId = request.require("memberId");
            String status = request.param("status");
            String applyId = request.param("applyId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : rows(server.table("invTransfers"))) {
                if (!memberId.equals(str(row, "zagent")) && !memberId.equals(str(row, "relationId"))
                        || (applyId != null && !applyId.isEmpty() && !str(row, "id").contains(applyId))) {
                    continue;
                }
                boolean waiting = "10".equals(str(row, "zagentReviewStatus"));
                if (allStatuses(status) || ("10".equals(status) && waiting) || ("100".equals(status) && !waiting)) {
                    found.add(row);
                }
            }
            return nonEmpty(page(found, request.intParam("pageNum", 1), request.intParam("pageSize", 10)));
        });
        // A report of goods over the stock (报溢): a customer's return (10), a released partner's
        // goods (20) or other (30); productStr: [{"productId", "quantity"}]. It waits for review (10).
        server.on("stockOverflow/2.9.28/addStockOverflow", request -> {
            String memberId = request.require("memberId");
            String type = request.require("overflowType");
            JsonArray products = new JsonArray();
            int qty = 0;
            double price = 0;
            String id = "Y" + (3001 + server.table("invTransfers").size());
            for (JsonElement e : com.google.gson.JsonParser.parseString(request.require("productStr")).getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject product = server.find("invProducts", "id", str(line, "productId"));
                int n = Integer.parseInt(str(line, "quantity"));
                if (product == null || n < 1) {
                    throw new StandInServer.Failure(400, "请选择报溢商品");
                }
                JsonObject item = productLine(product, id, products.size() + 1, n);
                products.add(item);
                qty += n;
                price += n * product.get("mciroPrice").getAsInt();
            }
            if (products.size() == 0) {
                throw new StandInServer.Failure(400, "请选择报溢商品");
            }
            JsonObject member = server.find("users", "id", memberId);
            // The applicant's level, and his service agent (zagentname "card(name)"), who reviews it first.
            JsonObject mciro = member == null || !member.has("mciro") ? new JsonObject() : member.getAsJsonObject("mciro");
            String agent = mciro.has("zagentname") ? str(mciro, "zagentname") : "";
            JsonObject zagent = agent.contains("(") ? server.find("invPartners", "memberCardno", agent.substring(0, agent.indexOf('('))) : null;
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("applyMemberId", memberId);
            row.addProperty("applyName", member == null ? memberId : str(member, "realName"));
            row.addProperty("applyLevelnum", mciro.has("levelnum") ? str(mciro, "levelnum") : "");
            row.addProperty("applyStatus", "10");
            row.addProperty("zagent", zagent == null ? "" : str(zagent, "id"));
            row.addProperty("zagentName", zagent == null ? "" : str(zagent, "realname"));
            row.addProperty("zagentReviewStatus", "10");
            row.addProperty("overflowType", type);
            row.addProperty("relationId", request.param("relationId"));
            row.addProperty("relationName", request.param("relationName"));
            row.addProperty("relationPhone", request.param("relationPhone"));
            row.addProperty("overflowReason", request.param("overflowReason"));
            row.addProperty("releaseMicroId", request.param("releaseMicroId"));
            row.addProperty("reviewNum", 0);
            row.addProperty("totalQty", qty);
            row.addProperty("totalPrice", (int) price);
            row.addProperty("createDate", System.currentTimeMillis());
            row.add("products", products);
            server.table("invTransfers").add(row);
            return null;
        });
        server.on("stockOverflow/2.9.44/queryTransferInfo", request -> transfer(server, request.require("id")).deepCopy());
        // Delivery: the shipper sends the goods (with the scanned codes, if any); status 20 -> 50.
        server.on("storeStock/2.9.44/transferDeliverGoods", request -> {
            JsonObject row = transfer(server, request.require("sn"));
            if (!"20".equals(str(row, "applyStatus"))) {
                throw new StandInServer.Failure(400, "not waiting for delivery");
            }
            row.addProperty("applyStatus", "50");
            row.addProperty("deliveryTime", System.currentTimeMillis());
            JsonArray codes = new JsonArray();
            String given = request.param("codes");
            if (given != null && !given.isEmpty()) {
                for (String code : given.split(",")) {
                    codes.add(code.trim());
                }
            }
            row.add("deliveredCodes", codes);
            return null;
        });
        // The codes an exchange was delivered with (traceType 32: transfer, 33: return), as the
        // review screen's "查看发货详情" lists them.
        server.on("trace/2.9.44/queryInfoByTraceType", request -> {
            JsonObject row = transfer(server, request.require("sn"));
            String traceType = request.require("traceType");
            if (!"32".equals(traceType) && !"33".equals(traceType)) {
                throw new StandInServer.Failure(400, "unknown traceType " + traceType);
            }
            JsonArray list = new JsonArray();
            if (row.has("deliveredCodes")) {
                for (JsonElement e : row.getAsJsonArray("deliveredCodes")) {
                    JsonObject code = server.find("invCodes", "id", e.getAsString());
                    JsonObject info = new JsonObject();
                    info.addProperty("id", e.getAsString());
                    if (code != null) {
                        info.addProperty("proid", str(code, "proid"));
                        info.addProperty("proName", str(code, "proName"));
                        info.addProperty("unit", str(code, "unit"));
                        // A code packed in no big code is listed by itself.
                        String collect = str(code, "collectId");
                        info.addProperty("collectId", collect == null || collect.isEmpty() ? e.getAsString() : collect);
                        info.addProperty("memberId", str(code, "memberId"));
                    }
                    list.add(info);
                }
            }
            JsonObject content = new JsonObject();
            content.add("codeList", list);
            return content;
        });
        // Receipt: the receiving side confirms; status 50 -> 60 (complete).
        server.on("storeStock/2.9.44/updateReceiveGoods", request -> {
            JsonObject row = transfer(server, request.require("sn"));
            if (!"50".equals(str(row, "applyStatus"))) {
                throw new StandInServer.Failure(400, "not delivered yet");
            }
            row.addProperty("applyStatus", "60");
            row.addProperty("completeTime", System.currentTimeMillis());
            return null;
        });
    }

    /** Trace codes (invCodes): scanning a code in (entry) and out (shipment), the member's customers (invCustomers). */
    static void registerScanning(StandInServer server) {
        server.on("appsystem/3.0.118/getBarcodePrefixUrl", request -> {
            JsonObject prefix = new JsonObject();
            prefix.addProperty("officialAccounts", "https://wx.example.invalid/oa?code=");
            prefix.addProperty("richScan", "https://scan.example.invalid/t?code=");
            return prefix;
        });
        // The big (collect) codes and the product each holds.
        server.on("storeStock/3.0.0/queryVerifyLessGoods", request -> {
            JsonArray out = new JsonArray();
            for (JsonObject row : rows(server.table("invCodes"))) {
                String collect = str(row, "collectId");
                if (collect != null && !collect.isEmpty()) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("collectId", collect);
                    bean.addProperty("productId", str(row, "proid"));
                    out.add(bean);
                }
            }
            return out;
        });
        // A code (or a big code: every code it collects). Type 10 is entry: not entered yet, and
        // only while the member's entry is open; the ways of going out take codes not yet gone out.
        both(server, "barcode/2.9.42/verifyBarcode", request -> {
            List<JsonObject> found = codes(server, request.require("codeId"));
            boolean entry = "10".equals(request.param("stockType"));
            if (entry && entryClosed(member(server, request.require("userId")))) {
                throw new StandInServer.Failure(400, ENTRY_CLOSED);
            }
            // Recovering stock from a released member (by card number): the codes must be that member's.
            String released = request.param("releaseMciroId");
            JsonObject from = released == null ? null : server.find("invPartners", "memberCardno", released);
            JsonArray out = new JsonArray();
            for (JsonObject code : found) {
                if (released != null && (from == null || !str(from, "id").equals(str(code, "memberId")))) {
                    throw new StandInServer.Failure(400, "该二维码不属于该用户");
                }
                if (entry && code.get("registered").getAsBoolean()) {
                    throw new StandInServer.Failure(400, "该二维码已录入");
                }
                if (!entry && code.get("out").getAsBoolean()) {
                    throw new StandInServer.Failure(400, "该二维码已出库");
                }
                out.add(code.deepCopy());
            }
            return out;
        });
        // Entry: the codes go into the member's stock, one incoming trade a product.
        both(server, "storeStock/2.9.42/codeRegister", request -> {
            String userId = request.require("userId");
            if (entryClosed(member(server, userId))) {
                throw new StandInServer.Failure(400, ENTRY_CLOSED);
            }
            List<JsonObject> entered = new ArrayList<>();
            for (String id : request.require("codes").split(",")) {
                JsonObject code = server.find("invCodes", "id", id.trim());
                if (code == null || code.get("registered").getAsBoolean()) {
                    throw new StandInServer.Failure(400, "二维码" + id + "不能录入");
                }
                entered.add(code);
            }
            for (JsonObject code : entered) {
                code.addProperty("registered", true);
                code.addProperty("memberId", userId);
            }
            trades(server, userId, entered, false, "10", "Source code entry", "E" + System.currentTimeMillis());
            return null;
        });
        // Shipment: the codes leave the member's stock, one outgoing trade a product; the bill's sn.
        server.on("storeStock/2.9.42/addStockRecord", request -> {
            String userId = request.require("mciroId");
            String stockType = request.require("stockType");
            List<JsonObject> shipped = new ArrayList<>();
            for (String id : request.require("codes").split(",")) {
                JsonObject code = server.find("invCodes", "id", id.trim());
                if (code == null || code.get("out").getAsBoolean()) {
                    throw new StandInServer.Failure(400, "二维码" + id + "不能出货");
                }
                shipped.add(code);
            }
            JsonObject customer = server.find("invCustomers", "id", request.param("tradeId"));
            String sn = "S" + System.currentTimeMillis();
            for (JsonObject code : shipped) {
                code.addProperty("out", true);
            }
            trades(server, userId, shipped, true, stockType, customer == null ? "Self use" : str(customer, "nickName"), sn);
            if (customer != null) {
                JsonArray stock = server.table("invStock");
                for (int i = stock.size() - 1; i >= 0 && sn.equals(str(stock.get(i).getAsJsonObject(), "billCode")); i--) {
                    JsonObject trade = stock.get(i).getAsJsonObject();
                    trade.addProperty("tradeId", str(customer, "id"));
                    double price = 0;
                    for (JsonObject code : shipped) {
                        price += str(trade, "productId").equals(str(code, "proid")) ? code.get("salesPrice").getAsDouble() : 0;
                    }
                    trade.addProperty("price", price);
                }
            }
            return new com.google.gson.JsonPrimitive(sn);
        });
        server.on("customer/2.9.28/queryCustomerList", request -> {
            JsonArray out = new JsonArray();
            customers(server, request.require("mciroId")).forEach(row -> out.add(row.deepCopy()));
            return out;
        });
        registerCustomers(server);
        registerTrace(server);
        registerOutRecords(server);
        registerRetailList(server);
        registerNoCodeShipment(server);
        registerExchangeApply(server);
        registerStockChecks(server);
        registerRecovery(server);
        registerReminders(server);
        registerTeamAndMonth(server);
    }

    /** The member's customers: search, add, edit, delete, and what each bought. */
    static void registerCustomers(StandInServer server) {
        // By a part of the name or of the phone number.
        server.on("customer/2.9.28/searchCustomer", request -> {
            String input = request.param("inputContent") == null ? "" : request.param("inputContent").trim();
            JsonArray out = new JsonArray();
            for (JsonObject row : customers(server, request.require("mciroId"))) {
                if (str(row, "nickName").contains(input) || str(row, "phone").contains(input)) {
                    out.add(row.deepCopy());
                }
            }
            return out;
        });
        // A phone number stands once among a member's customers.
        server.on("customer/2.9.28/addCustomer", request -> {
            String mciroId = request.require("mciroId");
            String phone = request.require("phone");
            for (JsonObject row : customers(server, mciroId)) {
                if (phone.equals(str(row, "phone"))) {
                    throw new StandInServer.Failure(400, "该客户已存在");
                }
            }
            long now = System.currentTimeMillis();
            JsonObject row = new JsonObject();
            row.addProperty("id", "K" + now);
            row.addProperty("mciroId", mciroId);
            row.addProperty("nickName", request.require("nickName"));
            row.addProperty("phone", phone);
            row.addProperty("sex", request.param("sex"));
            row.addProperty("birthday", 0L);
            row.addProperty("periodDate", 0L);
            row.addProperty("memo", "");
            row.addProperty("createDate", now);
            row.addProperty("modifyDate", now);
            server.table("invCustomers").add(row);
            return row.deepCopy();
        });
        server.on("customer/2.9.28/editCustomer", request -> {
            JsonObject row = customer(server, request.require("mciroId"), request.require("customerId"));
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            for (String field : new String[]{"nickName", "sex", "phone", "area", "address", "memo"}) {
                if (request.param(field) != null) {
                    row.addProperty(field, request.param(field));
                }
            }
            for (String field : new String[]{"birthday", "periodDate"}) {
                try {
                    row.addProperty(field, day.parse(request.require(field)).getTime());
                } catch (java.text.ParseException e) {
                    throw new StandInServer.Failure(400, field + " is not a date");
                }
            }
            row.addProperty("modifyDate", System.currentTimeMillis());
            return null;
        });
        server.on("customer/2.9.28/deleteCustomer", request -> {
            server.table("invCustomers").remove(customer(server, request.require("mciroId"), request.require("customerId")));
            return null;
        });
        // The shipments to the customer, newest first, a page.
        server.on("customer/2.9.28/queryLatestBuyRecord", request -> {
            String mciroId = request.require("mciroId");
            String customerId = request.require("customerId");
            List<JsonObject> buys = new ArrayList<>();
            for (JsonObject trade : rows(server.table("invStock"))) {
                if (mciroId.equals(str(trade, "userId")) && customerId.equals(str(trade, "tradeId"))) {
                    JsonObject code = server.find("invCodes", "proid", str(trade, "productId"));
                    JsonObject buy = new JsonObject();
                    buy.addProperty("productName", code == null ? str(trade, "productId") : str(code, "proName"));
                    buy.addProperty("pImage", "");
                    buy.addProperty("createDate", trade.get("createDate").getAsLong());
                    buy.addProperty("price", trade.has("price") ? trade.get("price").getAsDouble() : 0);
                    buys.add(buy);
                }
            }
            buys.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
            // An empty page is an empty list: the client detail and the purchase record show it as such.
            return page(buys, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
        });
    }

    /** A code's trace, and correcting the product a code was registered under (within its series). */
    static void registerTrace(StandInServer server) {
        both(server, "barcode/2.9.42/queryBarcodeAndTrace", request -> {
            JsonObject code = server.find("invCodes", "id", request.require("codeId"));
            if (code == null) {
                throw new StandInServer.Failure(404, "该二维码不存在");
            }
            JsonObject barcode = new JsonObject();
            barcode.addProperty("id", str(code, "id"));
            barcode.addProperty("proName", str(code, "proName"));
            barcode.addProperty("isRetail", code.get("out").getAsBoolean());
            barcode.addProperty("retailType", str(code, "retailType"));
            JsonObject content = new JsonObject();
            content.add("barcode", barcode);
            content.add("traceList", code.has("trace") ? code.get("trace").deepCopy() : new JsonArray());
            return content;
        });
        both(server, "barcode/2.9.43/queryRegiterProductOfCodeId", request -> withSpec(product(server, codeOf(server, request.require("codeId")))));
        // The other products of the code's series.
        both(server, "barcode/2.9.43/querySeriesProductOfCodeId", request -> {
            JsonObject current = product(server, codeOf(server, request.require("codeId")));
            JsonArray out = new JsonArray();
            for (JsonObject row : rows(server.table("invProducts"))) {
                if (str(current, "categoryId").equals(str(row, "categoryId")) && !str(current, "id").equals(str(row, "id"))) {
                    out.add(withSpec(row));
                }
            }
            return out;
        });
        both(server, "barcode/2.9.43/updateCorrectionProductOfCodeId", request -> {
            JsonObject code = codeOf(server, request.require("codeId"));
            JsonObject wrong = product(server, code);
            JsonObject right = server.find("invProducts", "id", request.require("corProductId"));
            if (!str(wrong, "id").equals(request.require("errProductId")) || right == null
                    || !str(wrong, "categoryId").equals(str(right, "categoryId"))) {
                throw new StandInServer.Failure(400, "只能纠正为同系列产品");
            }
            code.addProperty("proid", str(right, "id"));
            code.addProperty("proName", str(right, "pname"));
            return null;
        });
    }

    /** A product as the product answers carry it: a copy with its spec (attributeValue1) as seoDescription. */
    static JsonObject withSpec(JsonObject product) {
        JsonObject bean = product.deepCopy();
        bean.addProperty("seoDescription", str(product, "attributeValue1"));
        return bean;
    }

    static JsonObject codeOf(StandInServer server, String id) throws StandInServer.Failure {
        JsonObject code = server.find("invCodes", "id", id);
        if (code == null) {
            throw new StandInServer.Failure(404, "该二维码不存在");
        }
        return code;
    }

    static JsonObject product(StandInServer server, JsonObject code) throws StandInServer.Failure {
        JsonObject product = server.find("invProducts", "id", str(code, "proid"));
        if (product == null) {
            throw new StandInServer.Failure(404, "no such product");
        }
        return product;
    }

    /** This month's outgoing trades of a way (70 store, 20 retail, 30 every other way), newest first, a page. */
    static void registerOutRecords(StandInServer server) {
        server.on("storeStock/2.9.98/queryOutRecordItems", request -> {
            String userId = request.require("userId");
            String stockType = request.require("stockType");
            String month = new SimpleDateFormat("yyyyMM").format(new Date());
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject trade : rows(server.table("invStock"))) {
                String type = str(trade, "stockType");
                boolean way = "30".equals(stockType) ? !RETAIL.equals(type) && !STORE.equals(type) : stockType.equals(type);
                if (!userId.equals(str(trade, "userId")) || !trade.get("isOut").getAsBoolean() || !way
                        || !month.equals(new SimpleDateFormat("yyyyMM").format(new Date(trade.get("createDate").getAsLong())))) {
                    continue;
                }
                JsonObject product = server.find("invProducts", "id", str(trade, "productId"));
                JsonObject item = new JsonObject();
                item.addProperty("id", str(trade, "billCode") + "-" + str(trade, "productId"));
                item.addProperty("memberId", userId);
                item.addProperty("mciroId", userId);
                item.addProperty("mciroName", str(trade, "tradeName"));
                item.addProperty("tradeId", str(trade, "tradeId"));
                item.addProperty("tradeName", str(trade, "tradeName"));
                item.addProperty("productId", str(trade, "productId"));
                item.addProperty("productName", product == null ? str(trade, "productId") : str(product, "pname"));
                item.addProperty("unit", product == null ? "" : str(product, "unit"));
                item.addProperty("isOut", true);
                item.addProperty("stockType", type);
                item.addProperty("quantity", -trade.get("packageQuantity").getAsInt());
                item.addProperty("radix", 1);
                item.addProperty("packageQuantity", trade.get("packageQuantity").getAsDouble());
                item.addProperty("price", trade.has("price") ? trade.get("price").getAsDouble() : 0);
                item.addProperty("codes", str(trade, "codes"));
                item.addProperty("content", str(trade, "content"));
                item.addProperty("billCode", str(trade, "billCode"));
                item.addProperty("createDate", trade.get("createDate").getAsLong());
                item.addProperty("modifyDate", trade.get("createDate").getAsLong());
                items.add(item);
            }
            items.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
            return StandInServer.nonEmpty(page(items, request.intParam("pageNum", 1), request.intParam("pageSize", 10)), "暂无出库记录");
        });
    }

    /** The member's shipment bills of a way (or the one bill asked for), newest first, a page; each with its products and codes. */
    static void registerRetailList(StandInServer server) {
        server.on("storeStock/2.9.132/queryRetailList", request -> {
            String memberId = request.require("memberId");
            String stockType = request.param("stockType");
            String billCode = request.param("billCode");
            java.util.Map<String, JsonObject> bills = new java.util.LinkedHashMap<>();
            for (JsonObject trade : rows(server.table("invStock"))) {
                String sn = str(trade, "billCode");
                if (!memberId.equals(str(trade, "userId")) || !trade.get("isOut").getAsBoolean()
                        || (billCode != null && !billCode.isEmpty() ? !billCode.equals(sn) : !eq(trade, "stockType", stockType))) {
                    continue;
                }
                JsonObject bill = bills.computeIfAbsent(sn, k -> {
                    JsonObject b = new JsonObject();
                    b.addProperty("sn", k);
                    b.addProperty("tradeName", str(trade, "tradeName"));
                    b.addProperty("status", "10");
                    b.addProperty("createTime", trade.get("createDate").getAsLong());
                    b.add("items", new JsonArray());
                    return b;
                });
                JsonObject product = server.find("invProducts", "id", str(trade, "productId"));
                JsonObject item = new JsonObject();
                item.addProperty("productName", product == null ? str(trade, "productId") : str(product, "pname"));
                item.addProperty("quantity", trade.get("packageQuantity").getAsInt());
                item.addProperty("radix", 1);
                // The trade keeps the line's total; the bill's line reads the unit price (the list multiplies it by the quantity).
                item.addProperty("price", trade.has("price") ? trade.get("price").getAsDouble() / trade.get("packageQuantity").getAsInt() : 0);
                item.addProperty("stockType", str(trade, "stockType"));
                String codes = str(trade, "codes") == null ? "" : str(trade, "codes");
                item.addProperty("codes", codes);
                JsonArray barcodes = new JsonArray();
                for (String id : codes.split(",")) {
                    if (!id.isEmpty()) {
                        JsonObject barcode = new JsonObject();
                        barcode.addProperty("id", id);
                        barcode.addProperty("memberId", memberId);
                        barcode.addProperty("memberName", str(trade, "tradeName"));
                        barcodes.add(barcode);
                    }
                }
                item.add("barcodeList", barcodes);
                bill.getAsJsonArray("items").add(item);
            }
            List<JsonObject> list = new ArrayList<>(bills.values());
            list.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return nonEmpty(page(list, request.intParam("pageNum", 1), request.intParam("pageSize", 10)));
        });
    }

    /** Shipping without codes: the products by series, and the shipment of counts of them. */
    static void registerNoCodeShipment(StandInServer server) {
        server.on("stockOverflow/2.9.28/queryStoreProducts", request -> {
            java.util.Map<String, JsonObject> series = new java.util.LinkedHashMap<>();
            for (JsonObject product : rows(server.table("invProducts"))) {
                JsonObject one = series.computeIfAbsent(str(product, "categoryId"), k -> {
                    JsonObject s = new JsonObject();
                    s.addProperty("seriesName", str(product, "seriesName"));
                    s.add("products", new JsonArray());
                    return s;
                });
                JsonObject bean = product.deepCopy();
                bean.addProperty("seoDescription", str(product, "attributeValue1"));
                one.getAsJsonArray("products").add(bean);
            }
            JsonArray out = new JsonArray();
            series.values().forEach(out::add);
            return out;
        });
        // productStr: [{"id", "num", "price"}]; one outgoing trade a product.
        both(server, "storeStock/2.9.42/addNoCodeStockRecord", request -> {
            String userId = request.require("mciroId");
            String stockType = request.require("stockType");
            JsonArray products = com.google.gson.JsonParser.parseString(request.require("productStr")).getAsJsonArray();
            JsonObject customer = server.find("invCustomers", "id", request.param("tradeId"));
            String sn = "S" + System.currentTimeMillis();
            for (JsonElement e : products) {
                JsonObject line = e.getAsJsonObject();
                if (server.find("invProducts", "id", str(line, "id")) == null) {
                    throw new StandInServer.Failure(400, "no such product " + str(line, "id"));
                }
            }
            for (JsonElement e : products) {
                JsonObject line = e.getAsJsonObject();
                int num = Integer.parseInt(str(line, "num"));
                JsonObject row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("productId", str(line, "id"));
                row.addProperty("memberId", userId);
                row.addProperty("tradeName", customer == null ? "Self use" : str(customer, "nickName"));
                row.addProperty("isOut", true);
                row.addProperty("packageQuantity", num);
                row.addProperty("createDate", System.currentTimeMillis());
                row.addProperty("billCode", sn);
                row.addProperty("content", "");
                row.addProperty("stockType", stockType);
                row.addProperty("codes", "");
                if (customer != null) {
                    row.addProperty("tradeId", str(customer, "id"));
                }
                row.addProperty("price", num * Double.parseDouble(str(line, "price")));
                server.table("invStock").add(row);
            }
            return null;
        });
    }

    /** Applying for an exchange: the counterpart by 8-digit ID, the products one may ask for, the application. */
    static void registerExchangeApply(StandInServer server) {
        // Another member, found by card number; the member's own card is refused.
        server.on("stockOverflow/2.9.29/queryReleaseMember", request -> {
            String userId = request.require("userId");
            JsonObject partner = server.find("invPartners", "memberCardno", request.require("targetId"));
            if (partner == null || userId.equals(str(partner, "id"))) {
                throw new StandInServer.Failure(404, "该用户不存在");
            }
            return partner.deepCopy();
        });
        // The products (cross-area exchanges: the first series only), none chosen yet.
        server.on("stockOverflow/2.9.44/queryTransferProducts", request -> {
            request.require("tradeId");
            boolean cross = "1".equals(request.param("isCrossFlagShip"));
            JsonArray out = new JsonArray();
            String firstSeries = null;
            for (JsonObject product : rows(server.table("invProducts"))) {
                firstSeries = firstSeries == null ? str(product, "categoryId") : firstSeries;
                if (cross && !firstSeries.equals(str(product, "categoryId"))) {
                    continue;
                }
                JsonObject bean = product.deepCopy();
                bean.addProperty("seoDescription", str(product, "attributeValue1"));
                bean.addProperty("count", 0);
                bean.addProperty("tag", false);
                out.add(bean);
            }
            return out;
        });
        // productStr: [{"productId", "quantity"}]; the application waits for the counterpart's agent.
        server.on("stockOverflow/2.9.44/addStockOverflow", request -> addTransfer(server, request, true));
        // The same application to a member of another region (跨区域调货): reviewed the same way, not same-city.
        server.on("stockOverflow/2.9.98/addCrossFlagship", request -> addTransfer(server, request, false));
    }

    /** Monthly stock checks (by the member's card number): the history, and this month's state. */
    static void registerStockChecks(StandInServer server) {
        server.on("storeStockCheck/3.1.100/storeStockHistoryList", request -> {
            String card = request.require("mciroId");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject row : rows(server.table("invStockChecks"))) {
                if (card.equals(str(row, "mciroId"))) {
                    mine.add(row);
                }
            }
            mine.sort((a, b) -> str(b, "checkMonth").compareTo(str(a, "checkMonth")));
            return page(mine, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
        });
        // Withdrawing a check still waiting for review (status 0): it becomes withdrawn (3), so a
        // new check of the month may start.
        server.on("storeStockCheck/3.1.100/revoke", request -> {
            JsonObject check = server.find("invStockChecks", "id", request.require("checkId"));
            if (check == null || !request.require("mciroId").equals(str(check, "mciroId"))) {
                throw new StandInServer.Failure(404, "no such check");
            }
            if (!"0".equals(str(check, "status"))) {
                throw new StandInServer.Failure(400, "该盘点已审批，无法撤回");
            }
            check.addProperty("status", "3");
            return null;
        });
        // One check: quantities before and as counted, and its products listed by its status
        // (0 waiting for review, 1 passed: with and without codes, 2 rejected, with the reason).
        server.on("storeStockCheck/3.1.100/stockCheckItem", request -> {
            JsonObject check = server.find("invStockChecks", "id", request.require("checkId"));
            if (check == null || !request.require("mciroId").equals(str(check, "mciroId"))) {
                throw new StandInServer.Failure(404, "no such check");
            }
            JsonArray products = check.has("products") ? check.getAsJsonArray("products") : new JsonArray();
            int stock = 0;
            double counted = 0;
            JsonArray withCode = new JsonArray(), withoutCode = new JsonArray();
            for (JsonElement e : products) {
                JsonObject p = e.getAsJsonObject();
                stock += p.get("currentStock").getAsInt();
                counted += p.get("checkStock").getAsDouble();
                (p.get("sourceProduct").getAsBoolean() ? withCode : withoutCode).add(p.deepCopy());
            }
            JsonObject content = new JsonObject();
            content.addProperty("checkId", str(check, "id"));
            content.addProperty("checkRecord", true);
            content.addProperty("status", str(check, "status"));
            content.addProperty("result", str(check, "result"));
            content.addProperty("createDate", str(check, "checkMonth"));
            content.addProperty("stockQuantity", stock);
            content.addProperty("calculateQuantity", counted);
            String status = str(check, "status");
            if ("0".equals(status)) {
                content.add("productStockAuditingList", products.deepCopy());
            } else if ("1".equals(status)) {
                content.add("sourceProductStockList", withCode);
                content.add("productStockList", withoutCode);
            } else if ("2".equals(status)) {
                content.add("productStockNoAdultList", products.deepCopy());
            }
            return content;
        });
        // The stock to count now: each product the member holds (current stock above 0), those
        // with codes in stock apart from the rest; nothing counted yet.
        server.on("storeStockCheck/3.1.100/storeStockCheck", request -> {
            JsonObject member = server.find("invMembers", "memberCardno", request.require("mciroId"));
            if (member == null) {
                throw new StandInServer.Failure(404, "no such member");
            }
            String userId = str(member, "userId");
            java.util.Map<String, Integer> stock = stockByProduct(server, userId);
            java.util.Set<String> coded = new java.util.HashSet<>();
            for (JsonObject code : inStock(server, userId)) {
                coded.add(str(code, "proid"));
            }
            JsonArray withCode = new JsonArray(), withoutCode = new JsonArray();
            int total = 0;
            for (java.util.Map.Entry<String, Integer> e : stock.entrySet()) {
                if (e.getValue() <= 0) {
                    continue;
                }
                JsonObject product = server.find("invProducts", "id", e.getKey());
                JsonObject bo = new JsonObject();
                bo.addProperty("productId", e.getKey());
                bo.addProperty("productName", product == null ? e.getKey() : str(product, "pname"));
                bo.addProperty("currentStock", e.getValue());
                bo.addProperty("radix", 1);
                bo.addProperty("sourceProduct", coded.contains(e.getKey()));
                (coded.contains(e.getKey()) ? withCode : withoutCode).add(bo);
                total += e.getValue();
            }
            JsonObject content = new JsonObject();
            content.addProperty("checkRecord", false);
            content.addProperty("stockQuantity", total);
            content.addProperty("calculateQuantity", 0);
            content.add("sourceProductStockList", withCode);
            content.add("productStockList", withoutCode);
            return content;
        });
        // The counts of a check (JSON body: microId, checkId, the two lists of {productId,
        // productName, checkStock}): this month's check, new or made again, waits for review (0).
        server.on("storeStockCheck/3.1.100/addStoreStockCheck", request -> {
            String card = request.require("microId");
            JsonObject member = server.find("invMembers", "memberCardno", card);
            if (member == null) {
                throw new StandInServer.Failure(404, "no such member");
            }
            java.util.Map<String, Integer> stock = stockByProduct(server, str(member, "userId"));
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            JsonObject check = null;
            for (JsonObject row : rows(server.table("invStockChecks"))) {
                if (card.equals(str(row, "mciroId")) && month.equals(str(row, "checkMonth"))) {
                    check = row;
                }
            }
            if (check == null) {
                check = new JsonObject();
                check.addProperty("id", "K" + (1001 + server.table("invStockChecks").size()));
                check.addProperty("mciroId", card);
                check.addProperty("checkMonth", month);
                server.table("invStockChecks").add(check);
            }
            JsonArray products = new JsonArray();
            int counted = 0;
            for (String list : new String[]{"sourceProductStockList", "productStockList"}) {
                JsonArray lines = request.json != null && request.json.has(list) ? request.json.getAsJsonArray(list) : new JsonArray();
                for (JsonElement e : lines) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject p = new JsonObject();
                    p.addProperty("productId", str(line, "productId"));
                    p.addProperty("productName", str(line, "productName"));
                    p.addProperty("currentStock", stock.getOrDefault(str(line, "productId"), 0));
                    p.addProperty("checkStock", line.get("checkStock").getAsInt());
                    p.addProperty("radix", 1);
                    p.addProperty("sourceProduct", "sourceProductStockList".equals(list));
                    products.add(p);
                    counted += line.get("checkStock").getAsInt();
                }
            }
            check.addProperty("status", "0");
            check.addProperty("offlineStockTotal", counted);
            check.add("products", products);
            return new com.google.gson.JsonPrimitive(str(check, "id"));
        });
        // This month's check, if one was made; otherwise the stock it would start from.
        server.on("storeStockCheck/3.1.100/monthStockCheck", request -> {
            String card = request.require("mciroId");
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            JsonObject content = new JsonObject();
            content.addProperty("checkRecord", false);
            for (JsonObject row : rows(server.table("invStockChecks"))) {
                if (card.equals(str(row, "mciroId")) && month.equals(str(row, "checkMonth"))) {
                    content.addProperty("checkRecord", true);
                    content.addProperty("checkId", str(row, "id"));
                    content.addProperty("status", str(row, "status"));
                    content.addProperty("stockQuantity", row.get("offlineStockTotal").getAsInt());
                }
            }
            if (!content.get("checkRecord").getAsBoolean()) {
                JsonObject member = server.find("invMembers", "memberCardno", card);
                content.addProperty("stockQuantity", member == null ? 0 : inStock(server, str(member, "userId")).size());
            }
            return content;
        });
    }

    /** Line number index of the application id: the product, its quantity n and its member price. */
    static JsonObject productLine(JsonObject product, String id, int index, int n) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id + "-" + index);
        item.addProperty("overflowId", id);
        item.addProperty("productId", str(product, "id"));
        item.addProperty("productName", str(product, "pname"));
        item.addProperty("productSpecs", str(product, "attributeValue1"));
        item.addProperty("productUnit", str(product, "unit"));
        item.addProperty("productQty", n);
        item.addProperty("productPrice", product.get("mciroPrice").getAsInt());
        return item;
    }

    /** An exchange application (调换货) to the member relationId, its products from productStr: [{"productId", "quantity"}]. */
    static JsonObject addTransfer(StandInServer server, StandInServer.Request request, boolean sameCity) throws StandInServer.Failure {
        String memberId = request.require("memberId");
        JsonObject partner = server.find("invPartners", "id", request.require("relationId"));
        if (partner == null) {
            throw new StandInServer.Failure(404, "该用户不存在");
        }
        JsonArray lines = com.google.gson.JsonParser.parseString(request.require("productStr")).getAsJsonArray();
        String id = "D" + (2001 + server.table("invTransfers").size());
        JsonArray products = new JsonArray();
        int qty = 0, price = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject product = server.find("invProducts", "id", str(line, "productId"));
            int n = Integer.parseInt(str(line, "quantity"));
            if (product == null || n < 1) {
                throw new StandInServer.Failure(400, "请选择换货商品及数量");
            }
            JsonObject item = productLine(product, id, products.size() + 1, n);
            item.addProperty("productCover", "");
            item.addProperty("attributeValue12", false);
            products.add(item);
            qty += n;
            price += n * product.get("mciroPrice").getAsInt();
        }
        JsonObject member = server.find("users", "id", memberId);
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("applyMemberId", memberId);
        row.addProperty("applyName", member == null ? memberId : str(member, "realName"));
        row.addProperty("applyStatus", "10");
        row.addProperty("overflowType", request.require("overflowType"));
        row.addProperty("relationId", str(partner, "id"));
        row.addProperty("relationName", str(partner, "realname"));
        row.addProperty("relationSn", request.param("relationSn"));
        row.addProperty("zagent", str(partner, "zagent"));
        row.addProperty("zagentName", str(partner, "zagentname"));
        row.addProperty("zagentReviewStatus", "10");
        row.addProperty("customerReviewStatus", "10");
        row.addProperty("sameCity", sameCity);
        if (!sameCity) {
            row.addProperty("centerReviewStatus", "10"); // the other region's centre reviews it too
        }
        row.addProperty("reviewNum", 0);
        row.addProperty("totalQty", qty);
        row.addProperty("totalPrice", price);
        row.addProperty("createDate", System.currentTimeMillis());
        row.add("products", products);
        server.table("invTransfers").add(row);
        return row.deepCopy();
    }

    /** Recovery from a released member (by card number): their codes, or counts of products, come into the member's stock. */
    static void registerRecovery(StandInServer server) {
        both(server, "storeStock/2.9.42/addStockByRelease", request -> {
            String memberId = request.require("memberId");
            JsonObject from = server.find("invPartners", "memberCardno", request.require("releaseMicroId"));
            if (from == null) {
                throw new StandInServer.Failure(404, "该用户不存在");
            }
            String sn = "R" + System.currentTimeMillis();
            String tradeName = "Recovery from " + str(from, "realname");
            if ("true".equals(request.param("hasCode"))) {
                List<JsonObject> taken = new ArrayList<>();
                for (String id : request.require("codes").split(",")) {
                    JsonObject code = server.find("invCodes", "id", id.trim());
                    if (code == null || !str(from, "id").equals(str(code, "memberId")) || code.get("out").getAsBoolean()) {
                        throw new StandInServer.Failure(400, "二维码" + id + "不能回收");
                    }
                    taken.add(code);
                }
                for (JsonObject code : taken) {
                    code.addProperty("memberId", memberId);
                }
                trades(server, memberId, taken, false, "80", tradeName, sn);
                return null;
            }
            // productStr: [{"productId", "quantity"}] (SelectBean)
            for (JsonElement e : com.google.gson.JsonParser.parseString(request.require("productStr")).getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                if (server.find("invProducts", "id", str(line, "productId")) == null) {
                    throw new StandInServer.Failure(400, "no such product " + str(line, "productId"));
                }
                JsonObject row = new JsonObject();
                row.addProperty("userId", memberId);
                row.addProperty("productId", str(line, "productId"));
                row.addProperty("memberId", memberId);
                row.addProperty("tradeName", tradeName);
                row.addProperty("isOut", false);
                row.addProperty("packageQuantity", Integer.parseInt(str(line, "quantity")));
                row.addProperty("createDate", System.currentTimeMillis());
                row.addProperty("billCode", sn);
                row.addProperty("content", "");
                row.addProperty("stockType", "80");
                row.addProperty("codes", "");
                server.table("invStock").add(row);
            }
            return null;
        });
    }

    /** Reminders look this many days ahead; a cycle is 28 days and a box lasts 30. */
    static final int REMIND_DAYS = 7;
    static final int CYCLE_DAYS = 28;
    static final int USE_DAYS = 30;
    static final long DAY = 86400000L;

    /** Birthdays, next periods and products running out within REMIND_DAYS, soonest first, a page. */
    static void registerReminders(StandInServer server) {
        server.on("customer/2.9.28/queryRecentBirthday", request -> {
            java.time.LocalDate today = java.time.LocalDate.now();
            List<JsonObject> due = new ArrayList<>();
            for (JsonObject row : customers(server, request.require("mciroId"))) {
                long birthday = row.get("birthday").getAsLong();
                if (birthday == 0) {
                    continue;
                }
                java.time.LocalDate born = java.time.Instant.ofEpochMilli(birthday).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
                java.time.LocalDate next = born.withYear(today.getYear());
                if (next.isBefore(today)) {
                    next = next.plusYears(1);
                }
                if (java.time.temporal.ChronoUnit.DAYS.between(today, next) <= REMIND_DAYS) {
                    due.add(row);
                }
            }
            return page(due, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
        });
        server.on("customer/2.9.28/queryRecentperiodDate", request -> {
            long now = System.currentTimeMillis();
            List<JsonObject> due = new ArrayList<>();
            for (JsonObject row : customers(server, request.require("mciroId"))) {
                long last = row.get("periodDate").getAsLong();
                if (last == 0) {
                    continue;
                }
                long next = last;
                while (next < now - DAY) {
                    next += CYCLE_DAYS * DAY;
                }
                if (next - now <= REMIND_DAYS * DAY) {
                    due.add(row);
                }
            }
            return page(due, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
        });
        server.on("customer/2.9.28/queryRecentUseUp", request -> {
            String mciroId = request.require("mciroId");
            long now = System.currentTimeMillis();
            List<JsonObject> due = new ArrayList<>();
            for (JsonObject trade : rows(server.table("invStock"))) {
                JsonObject customer = server.find("invCustomers", "id", str(trade, "tradeId"));
                if (!mciroId.equals(str(trade, "userId")) || customer == null) {
                    continue;
                }
                long useUp = trade.get("createDate").getAsLong() + USE_DAYS * DAY;
                if (useUp >= now - DAY && useUp - now <= REMIND_DAYS * DAY) {
                    JsonObject code = server.find("invCodes", "proid", str(trade, "productId"));
                    JsonObject bean = new JsonObject();
                    bean.addProperty("tradeName", str(customer, "nickName"));
                    bean.addProperty("tradePhone", str(customer, "phone"));
                    bean.addProperty("useUpTime", useUp);
                    bean.addProperty("productName", code == null ? str(trade, "productId") : str(code, "proName"));
                    bean.addProperty("pImage", "");
                    bean.addProperty("price", trade.has("price") ? trade.get("price").getAsDouble() : 0);
                    bean.addProperty("createDate", trade.get("createDate").getAsLong());
                    due.add(bean);
                }
            }
            due.sort((a, b) -> Long.compare(a.get("useUpTime").getAsLong(), b.get("useUpTime").getAsLong()));
            return page(due, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
        });
    }

    static List<JsonObject> customers(StandInServer server, String mciroId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(server.table("invCustomers"))) {
            if (mciroId.equals(str(row, "mciroId"))) {
                out.add(row);
            }
        }
        return out;
    }

    static JsonObject customer(StandInServer server, String mciroId, String id) throws StandInServer.Failure {
        for (JsonObject row : customers(server, mciroId)) {
            if (id.equals(str(row, "id"))) {
                return row;
            }
        }
        throw new StandInServer.Failure(404, "no such customer");
    }

    /** Codes that expire within this many days are near expiry. */
    static final int NEAR_EXPIRY_DAYS = 30;

    /**
     * The member's team (the partners whose regional agent the member is) with their stock, one
     * month's trades of the member by product and one by one, and a change of stock by way
     * (报损 40 / 报溢 41, 零售 80 / 自用 81 / 送人 82).
     */
    static void registerTeamAndMonth(StandInServer server) {
        server.on("storeStock/2.9.28/queryTeamStock", request -> {
            List<JsonObject> team = team(server, request.require("userId"), null);
            JsonObject content = teamStock(team);
            content.add("teamStockList", page(team, request.intParam("pageNum", 1), request.intParam("pageSize", 10)));
            return content;
        });
        server.on("storeStock/2.9.28/searchPartner", request -> {
            String key = request.require("keyWord");
            List<JsonObject> team = team(server, request.require("userId"), key);
            JsonObject content = teamStock(team);
            JsonArray all = new JsonArray();
            team.forEach(row -> all.add(row.deepCopy()));
            content.add("teamStockList", all);
            return content;
        });
        // The older team list: -1 as the count of a partner whose stock was never entered.
        server.on("storeStock/2.9.21/queryTeamStock", request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject partner : rows(server.table("invPartners"))) {
                if (!request.require("userId").equals(str(partner, "zagent"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String f : new String[] {"id", "memberCardno", "realname", "levelname", "levelnum", "linkagePhone", "zagentname"}) {
                    row.addProperty(f, str(partner, f));
                }
                JsonObject entered = member(server, str(partner, "id"));
                boolean input = entered != null && entered.has("isInput") && entered.get("isInput").getAsBoolean();
                row.addProperty("stockCount", input ? inStock(server, str(partner, "id")).size() : -1);
                rows.add(row);
            }
            return nonEmpty(page(rows, request.intParam("pageNum", 1), request.intParam("pageSize", 10)));
        });
        server.on("storeStock/2.9.21/queryStockSummary", request -> {
            String userId = request.require("userId");
            java.util.Map<String, JsonObject> products = new java.util.LinkedHashMap<>();
            for (JsonObject trade : monthTrades(server, userId, request.require("yearMonth"))) {
                JsonObject row = products.computeIfAbsent(str(trade, "productId"), id -> {
                    JsonObject product = server.find("invProducts", "id", id);
                    JsonObject bean = new JsonObject();
                    bean.addProperty("id", userId + "-" + id);
                    bean.addProperty("memberId", userId);
                    bean.addProperty("productId", id);
                    bean.addProperty("productName", product == null ? id : str(product, "pname"));
                    bean.addProperty("unit", product == null ? "" : str(product, "unit"));
                    bean.addProperty("inCount", 0);
                    bean.addProperty("outCount", 0);
                    return bean;
                });
                String field = trade.get("isOut").getAsBoolean() ? "outCount" : "inCount";
                row.addProperty(field, row.get(field).getAsInt() + trade.get("packageQuantity").getAsInt());
            }
            JsonArray out = new JsonArray();
            products.values().forEach(out::add);
            return out;
        });
        // stockType 1: in only, -1: out only, 0: both; newest first.
        server.on("storeStock/2.9.21/queryStoreStockItems", request -> {
            int type = request.intParam("stockType", 0);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject trade : monthTrades(server, request.require("userId"), request.require("yearMonth"))) {
                boolean out = trade.get("isOut").getAsBoolean();
                if ((type == 1 && out) || (type == -1 && !out)) {
                    continue;
                }
                JsonObject product = server.find("invProducts", "id", str(trade, "productId"));
                JsonObject item = new JsonObject();
                item.addProperty("isOut", out);
                item.addProperty("createDate", trade.get("createDate").getAsLong());
                item.addProperty("productName", product == null ? str(trade, "productId") : str(product, "pname"));
                item.addProperty("quantity", trade.get("packageQuantity").getAsInt());
                items.add(item);
            }
            items.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
            return page(items, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
        });
        // The stores the member buys stock from: the member's regional agent, when that is a
        // flagship (40) or speciality (30) store, with its products and the codes it holds of each.
        server.on("storeStock/2.9.21/queryAgentStore", request -> {
            JsonArray stores = new JsonArray();
            JsonObject self = server.find("invPartners", "id", request.require("userId"));
            JsonObject agent = self == null ? null : server.find("invPartners", "id", str(self, "zagent"));
            if (agent != null && ("40".equals(str(agent, "levelnum")) || "30".equals(str(agent, "levelnum")))) {
                JsonObject store = new JsonObject();
                for (String f : new String[] {"id", "memberCardno", "realname", "levelname", "levelnum", "linkagePhone", "zagentname"}) {
                    store.addProperty(f, str(agent, f));
                }
                JsonArray products = new JsonArray();
                List<JsonObject> held = inStock(server, str(agent, "id"));
                for (JsonObject product : rows(server.table("invProducts"))) {
                    JsonObject bean = new JsonObject();
                    for (String f : new String[] {"id", "sn", "pname", "fullName", "unit"}) {
                        bean.addProperty(f, str(product, f));
                    }
                    bean.addProperty("mciroPrice", product.get("mciroPrice").getAsDouble());
                    bean.addProperty("salesPrice", product.get("salesPrice").getAsDouble());
                    bean.addProperty("seoDescription", str(product, "attributeValue1"));
                    bean.addProperty("stockCount", held.stream().filter(c -> str(product, "id").equals(str(c, "proid"))).count());
                    products.add(bean);
                }
                JsonObject entry = new JsonObject();
                entry.add("store", store);
                entry.add("productList", products);
                stores.add(entry);
            }
            return stores;
        });
        server.on("storeStock/2.9.21/updateStockByBusinessType", request -> {
            String userId = request.require("userId");
            String productId = request.require("productId");
            String way = request.require("businessType");
            int quantity = request.intParam("quantity", 0);
            if (server.find("invProducts", "id", productId) == null || quantity < 1) {
                throw new StandInServer.Failure(400, "请先选择变动商品及数量");
            }
            if (!java.util.Arrays.asList("40", "41", "80", "81", "82").contains(way)) {
                throw new StandInServer.Failure(400, "请先选择变动方式");
            }
            boolean out = !"41".equals(way);
            int stock = 0;
            for (JsonObject trade : rows(server.table("invStock"))) {
                if (userId.equals(str(trade, "userId")) && productId.equals(str(trade, "productId"))) {
                    stock += (trade.get("isOut").getAsBoolean() ? -1 : 1) * trade.get("packageQuantity").getAsInt();
                }
            }
            if (out && quantity > stock) {
                throw new StandInServer.Failure(400, "库存不足");
            }
            JsonObject trade = new JsonObject();
            trade.addProperty("userId", userId);
            trade.addProperty("productId", productId);
            trade.addProperty("memberId", userId);
            trade.addProperty("tradeName", "41".equals(way) ? "报溢" : "40".equals(way) ? "报损" : "80".equals(way) ? "零售" : "81".equals(way) ? "自用" : "送人");
            trade.addProperty("isOut", out);
            trade.addProperty("packageQuantity", quantity);
            trade.addProperty("createDate", System.currentTimeMillis());
            trade.addProperty("billCode", "U" + (server.table("invStock").size() + 1));
            trade.addProperty("content", "");
            trade.addProperty("stockType", way);
            server.table("invStock").add(trade);
            return null;
        });
    }

    /** The partners whose regional agent is userId (name or card number holding key, if given), with their codes in stock. */
    static List<JsonObject> team(StandInServer server, String userId, String key) {
        List<JsonObject> team = new ArrayList<>();
        for (JsonObject partner : rows(server.table("invPartners"))) {
            if (!userId.equals(str(partner, "zagent"))) {
                continue;
            }
            if (key != null && !String.valueOf(str(partner, "realname")).contains(key) && !String.valueOf(str(partner, "memberCardno")).contains(key)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("memberId", str(partner, "id"));
            row.addProperty("mciroName", str(partner, "realname") + "(" + str(partner, "memberCardno") + ")");
            row.addProperty("levelNum", str(partner, "levelnum"));
            row.addProperty("storeManager", false);
            row.addProperty("userPhoto", "");
            row.addProperty("totalStock", inStock(server, str(partner, "id")).size());
            team.add(row);
        }
        return team;
    }

    static JsonObject teamStock(List<JsonObject> team) {
        int total = 0;
        for (JsonObject row : team) {
            total += row.get("totalStock").getAsInt();
        }
        JsonObject content = new JsonObject();
        content.addProperty("totalStock", total);
        return content;
    }

    /** The member's trades in the month yearMonth (yyyyMM). */
    static List<JsonObject> monthTrades(StandInServer server, String userId, String yearMonth) {
        SimpleDateFormat month = new SimpleDateFormat("yyyyMM");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject trade : rows(server.table("invStock"))) {
            if (userId.equals(str(trade, "userId")) && yearMonth.equals(month.format(new Date(trade.get("createDate").getAsLong())))) {
                out.add(trade);
            }
        }
        return out;
    }

    /** The member's stock by product, its near-expiry codes, and closing the entry of codes. */
    static void registerStock(StandInServer server) {
        // Totals in and out within the dates (yyyyMMdd, either may be absent); by product, the
        // cumulative trades, the current stock and its near-expiry codes.
        server.on("storeStock/2.9.28/queryStoreStockByUserId", request -> {
            String userId = request.require("userId");
            String start = request.param("startTime");
            String end = request.param("endTime");
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
            java.util.Map<String, JsonObject> products = new java.util.LinkedHashMap<>();
            double totalIn = 0, totalOut = 0, stock = 0;
            for (JsonObject row : rows(server.table("invStock"))) {
                if (!userId.equals(str(row, "userId"))) {
                    continue;
                }
                boolean out = row.get("isOut").getAsBoolean();
                double qty = row.get("packageQuantity").getAsDouble();
                String date = day.format(new Date(row.get("createDate").getAsLong()));
                boolean inRange = (start == null || start.isEmpty() || date.compareTo(start) >= 0) && (end == null || end.isEmpty() || date.compareTo(end) <= 0);
                if (inRange) {
                    totalIn += out ? 0 : qty;
                    totalOut += out ? qty : 0;
                }
                stock += out ? -qty : qty;
                JsonObject product = products.computeIfAbsent(str(row, "productId"), id -> stockRow(server, userId, id));
                String field = out ? "outCount" : "inCount";
                product.addProperty(field, product.get(field).getAsDouble() + qty);
                product.addProperty("currentCount", product.get("currentCount").getAsDouble() + (out ? -qty : qty));
                product.addProperty("currentStock", product.get("currentCount").getAsInt());
            }
            double effective = 0, expired = 0;
            for (JsonObject code : inStock(server, userId)) {
                int days = code.get("effectiveDays").getAsInt();
                if (days < 0) {
                    expired++;
                } else {
                    effective++;
                }
                JsonObject product = products.get(str(code, "proid"));
                if (product != null && days >= 0 && days <= NEAR_EXPIRY_DAYS) {
                    product.addProperty("expiredCount", product.get("expiredCount").getAsDouble() + 1);
                }
            }
            JsonObject member = member(server, userId);
            JsonObject content = new JsonObject();
            content.addProperty("registerAll", entryClosed(member));
            content.addProperty("totalIn", totalIn);
            content.addProperty("totalOut", totalOut);
            content.addProperty("totalStock", stock);
            content.addProperty("effectiveStock", effective);
            content.addProperty("expireStock", expired);
            JsonArray list = new JsonArray();
            products.values().forEach(list::add);
            content.add("stockList", list);
            return content;
        });
        // The older list of the member's stock by product (what a trade may change to).
        server.on("storeStock/2.9.21/queryStoreStockByUserId", request -> {
            String userId = request.require("userId");
            JsonArray out = new JsonArray();
            for (java.util.Map.Entry<String, Integer> e : stockByProduct(server, userId).entrySet()) {
                JsonObject product = server.find("invProducts", "id", e.getKey());
                JsonObject bean = new JsonObject();
                bean.addProperty("id", userId + "-" + e.getKey());
                bean.addProperty("memberId", userId);
                bean.addProperty("productId", e.getKey());
                bean.addProperty("productName", product == null ? e.getKey() : str(product, "pname"));
                bean.addProperty("productSn", product == null ? "" : str(product, "sn"));
                bean.addProperty("unit", product == null ? "" : str(product, "unit"));
                bean.addProperty("salesPrice", product == null ? 0 : product.get("salesPrice").getAsDouble());
                bean.addProperty("currentStock", e.getValue());
                bean.addProperty("radix", 1);
                out.add(bean);
            }
            return out;
        });
        server.on("storeStock/2.9.64/queryNearExpiredCount", request -> {
            return new com.google.gson.JsonPrimitive(nearExpiry(server, request.require("memberId"), request.param("productId")).size());
        });
        server.on("storeStock/2.9.64/queryExpiredGoods", request -> {
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject code : nearExpiry(server, request.require("memberId"), request.param("productId"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", str(code, "id"));
                bean.addProperty("proName", str(code, "proName"));
                bean.addProperty("effectiveDays", code.get("effectiveDays").getAsInt());
                bean.addProperty("shelfLife", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + code.get("effectiveDays").getAsLong() * 86400000L)));
                bean.addProperty("isGift", code.has("isGift") && code.get("isGift").getAsBoolean());
                near.add(bean);
            }
            return nonEmpty(page(near, request.intParam("pageNum", 1), request.intParam("pageSize", 10)));
        });
        // The member declares every code entered: the entry closes.
        both(server, "storeStock/2.9.42/registerAll", request -> {
            JsonObject member = member(server, request.require("userId"));
            if (member == null) {
                throw new StandInServer.Failure(404, "no such member");
            }
            member.addProperty("registerAll", true);
            return null;
        });
    }

    static JsonObject stockRow(StandInServer server, String userId, String productId) {
        JsonObject code = server.find("invCodes", "proid", productId);
        JsonObject row = new JsonObject();
        row.addProperty("id", userId + "-" + productId);
        row.addProperty("memberId", userId);
        row.addProperty("productId", productId);
        row.addProperty("productName", code == null ? productId : str(code, "proName"));
        row.addProperty("unit", code == null ? "" : str(code, "unit"));
        row.addProperty("inCount", 0.0);
        row.addProperty("outCount", 0.0);
        row.addProperty("currentCount", 0.0);
        row.addProperty("currentStock", 0);
        row.addProperty("expiredCount", 0.0);
        return row;
    }

    /** The member's current stock by product: what came in less what went out. */
    static java.util.Map<String, Integer> stockByProduct(StandInServer server, String userId) {
        java.util.Map<String, Integer> stock = new java.util.LinkedHashMap<>();
        for (JsonObject row : rows(server.table("invStock"))) {
            if (userId.equals(str(row, "userId"))) {
                int qty = row.get("packageQuantity").getAsInt();
                stock.merge(str(row, "productId"), row.get("isOut").getAsBoolean() ? -qty : qty, Integer::sum);
            }
        }
        return stock;
    }

    /** The member's entered codes that have not gone out. */
    static List<JsonObject> inStock(StandInServer server, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject code : rows(server.table("invCodes"))) {
            if (userId.equals(str(code, "memberId")) && code.get("registered").getAsBoolean() && !code.get("out").getAsBoolean()) {
                out.add(code);
            }
        }
        return out;
    }

    /** The member's codes in stock (of the product, if given) that expire within NEAR_EXPIRY_DAYS. */
    static List<JsonObject> nearExpiry(StandInServer server, String userId, String productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject code : inStock(server, userId)) {
            int days = code.get("effectiveDays").getAsInt();
            if (days >= 0 && days <= NEAR_EXPIRY_DAYS && (productId == null || productId.isEmpty() || productId.equals(str(code, "proid")))) {
                out.add(code);
            }
        }
        return out;
    }

    /** The code of that id, or the codes a big code collects; none is a 404. */
    static List<JsonObject> codes(StandInServer server, String id) throws StandInServer.Failure {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(server.table("invCodes"))) {
            if (id.equals(str(row, "id")) || id.equals(str(row, "collectId"))) {
                found.add(row);
            }
        }
        if (found.isEmpty()) {
            throw new StandInServer.Failure(404, "该二维码不存在");
        }
        return found;
    }

    /** One stock trade a product of the codes, in or out; each code's trace gets the event. */
    static void trades(StandInServer server, String userId, List<JsonObject> codes, boolean out, String stockType, String tradeName, String billCode) {
        java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JsonObject code : codes) {
            counts.merge(str(code, "proid"), 1, Integer::sum);
        }
        for (JsonObject code : codes) {
            JsonObject event = new JsonObject();
            event.addProperty("sn", billCode);
            event.addProperty("businessType", stockType);
            event.addProperty("operator", userId);
            event.addProperty("remark", tradeName);
            event.addProperty("createDate", System.currentTimeMillis());
            event.addProperty("expressNum", "");
            event.addProperty("boxNum", "");
            event.addProperty("memberName", tradeName);
            if (!code.has("trace")) {
                code.add("trace", new JsonArray());
            }
            code.getAsJsonArray("trace").add(event);
            if (out) {
                code.addProperty("retailType", stockType);
            }
        }
        for (java.util.Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("productId", e.getKey());
            row.addProperty("memberId", userId);
            row.addProperty("tradeName", tradeName);
            row.addProperty("isOut", out);
            row.addProperty("packageQuantity", e.getValue());
            row.addProperty("createDate", System.currentTimeMillis());
            row.addProperty("billCode", billCode);
            row.addProperty("content", "");
            row.addProperty("stockType", stockType);
            StringBuilder ids = new StringBuilder();
            for (JsonObject code : codes) {
                if (e.getKey().equals(str(code, "proid"))) {
                    ids.append(ids.length() == 0 ? "" : ",").append(str(code, "id"));
                }
            }
            row.addProperty("codes", ids.toString());
            server.table("invStock").add(row);
        }
    }

    static JsonObject member(StandInServer server, String userId) {
        return server.find("invMembers", "userId", userId);
    }

    /** Whether the member declared every code entered (registerAll): no code is entered after. */
    static boolean entryClosed(JsonObject member) {
        return member != null && member.has("registerAll") && member.get("registerAll").getAsBoolean();
    }

    /**
     * The app names these commands with a leading slash ("/barcode/2.9.43/..."); its HTTP client
     * folds the doubled slash of the URL, so the request arrives under the plain name. The slashed
     * name is kept too, as the app writes it.
     */
    static void both(StandInServer server, String command, StandInServer.Command handler) {
        server.on(command, handler);
        server.on("/" + command, handler);
    }

    static JsonObject transfer(StandInServer server, String id) throws StandInServer.Failure {
        JsonObject row = server.find("invTransfers", "id", id);
        if (row == null) {
            throw new StandInServer.Failure(404, "no such application");
        }
        return row;
    }

    static List<JsonObject> rows(JsonArray table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Page pageNum (from 1) of pageSize rows, copied. */
    static JsonArray page(List<JsonObject> rows, int pageNum, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            out.add(rows.get(i).deepCopy());
        }
        return out;
    }

    /** An empty page answers 404 "暂无数据" with its empty content (StandInServer.nonEmpty). */
    static Object nonEmpty(JsonArray page) {
        return StandInServer.nonEmpty(page, "暂无数据");
    }

    static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
    }

    /** A status filter that lists every application: none, empty or -1. */
    static boolean allStatuses(String status) {
        return status == null || status.isEmpty() || "-1".equals(status);
    }

    static boolean eq(JsonObject row, String field, String value) {
        return value == null || value.equals(str(row, field));
    }
}
