/*
 * Stand-in server (see StandInServer): the member's receiver addresses (list, add, edit, delete,
 * set as default) and moving an order to another of them, on the table toplevelReceivers of
 * seed.json (the limit of common addresses is in toplevelAddressLimits; orders are the order
 * family's ordOrders).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AddressCommands {

    /** The fields an add or edit takes from the request as they come. */
    private static final String[] FIELDS = {"consignee", "phone", "province", "city", "area", "street", "areaName", "address", "addressType"};

    private AddressCommands() {
    }

    public static void register(StandInServer server) {
        // {"receiverList": the member's addresses, the default first, "commonlyAddressCntLimit", ...}
        both(server, "mciroReceiver/1.0.1/list", request -> {
            String memberId = request.require("memberId");
            JsonArray list = new JsonArray();
            for (JsonObject row : rows(server, memberId)) {
                if ("1".equals(string(row, "defaultReceiver"))) {
                    list.add(row.deepCopy());
                }
            }
            for (JsonObject row : rows(server, memberId)) {
                if (!"1".equals(string(row, "defaultReceiver"))) {
                    list.add(row.deepCopy());
                }
            }
            JsonObject content = new JsonObject();
            content.add("receiverList", list);
            JsonObject limits = server.find("toplevelAddressLimits", "memberId", memberId);
            content.addProperty("commonlyAddressCntLimit", limits == null ? 0 : limits.get("commonlyAddressCntLimit").getAsInt());
            content.addProperty("backupAddressCntLimit", limits == null ? 10 : limits.get("backupAddressCntLimit").getAsInt());
            return content;
        });

        // A new address; its id is the content. The member's first address becomes the default.
        server.on("mciroReceiver/1.0.1/add", request -> {
            String memberId = request.require("memberId");
            request.require("consignee");
            request.require("phone");
            JsonObject row = new JsonObject();
            int next = 1;
            for (JsonElement e : server.table("toplevelReceivers")) {
                next = Math.max(next, Integer.parseInt(string(e.getAsJsonObject(), "id")) + 1);
            }
            row.addProperty("id", String.valueOf(next));
            row.addProperty("memberId", memberId);
            copy(request, row);
            row.addProperty("defaultReceiver", rows(server, memberId).length == 0 ? "1" : "0");
            row.addProperty("isValid", "true");
            row.addProperty("enable", true);
            row.addProperty("edit", true);
            server.table("toplevelReceivers").add(row);
            return row.get("id");
        });

        both(server, "mciroReceiver/1.0.1/update", request -> {
            String memberId = request.require("memberId");
            JsonObject row = own(server, request.require("id"), memberId);
            copy(request, row);
            if ("1".equals(request.param("isDefault"))) {
                for (JsonObject other : rows(server, memberId)) {
                    other.addProperty("defaultReceiver", other == row ? "1" : "0");
                }
            }
            return null;
        });

        // Deleting the default makes the member's next address the default.
        both(server, "receiver/1.0.1/delete", request -> {
            String memberId = request.require("memberId");
            JsonObject row = own(server, request.require("receiverId"), memberId);
            server.table("toplevelReceivers").remove(row);
            JsonObject[] left = rows(server, memberId);
            if ("1".equals(string(row, "defaultReceiver")) && left.length > 0) {
                left[0].addProperty("defaultReceiver", "1");
            }
            return null;
        });

        both(server, "receiver/1.0.1/setDefault", request -> {
            String memberId = request.require("memberId");
            JsonObject chosen = own(server, request.require("receiverId"), memberId);
            for (JsonObject row : rows(server, memberId)) {
                row.addProperty("defaultReceiver", row == chosen ? "1" : "0");
            }
            return null;
        });

        // Sends the member's order to another of their addresses, at the freight the app worked out.
        server.on("order/2.9.38/updateReciverAddress", request -> {
            String userId = request.require("userId");
            JsonObject order = server.find("ordOrders", "sn", request.require("orderSn"));
            if (order == null || !userId.equals(string(order, "memberId"))) {
                throw new StandInServer.Failure(404, "订单不存在");
            }
            if (!"0".equals(string(order, "shippingStatus")) && !"unshipped".equals(string(order, "shippingStatus"))) {
                throw new StandInServer.Failure(401, "订单已发货，地址不能修改");
            }
            JsonObject receiver = own(server, request.require("reciverId"), userId);
            order.addProperty("receiverId", string(receiver, "id"));
            order.addProperty("consigneeName", string(receiver, "consignee"));
            order.addProperty("phone", string(receiver, "phone"));
            order.addProperty("area", string(receiver, "area"));
            order.addProperty("areaFullname", string(receiver, "areaName"));
            order.addProperty("address", string(receiver, "address"));
            order.addProperty("freight", request.require("freight"));
            return null;
        });
    }

    /**
     * The app names these commands with a leading slash ("/mciroReceiver/1.0.1/list"); its HTTP client
     * folds the doubled slash of the URL, so the request arrives under the plain name. The slashed
     * name is kept too, as the app writes it, for a client that leaves the URL as it is.
     */
    private static void both(StandInServer server, String command, StandInServer.Command handler) {
        server.on(command, handler);
        server.on("/" + command, handler);
    }

    private static JsonObject[] rows(StandInServer server, String memberId) {
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : server.table("toplevelReceivers")) {
            if (memberId.equals(string(e.getAsJsonObject(), "memberId"))) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine.toArray(new JsonObject[0]);
    }

    private static JsonObject own(StandInServer server, String id, String memberId) throws StandInServer.Failure {
        JsonObject row = server.find("toplevelReceivers", "id", id);
        if (row == null || !memberId.equals(string(row, "memberId"))) {
            throw new StandInServer.Failure(404, "收货地址不存在");
        }
        return row;
    }

    private static void copy(StandInServer.Request request, JsonObject row) {
        for (String field : FIELDS) {
            String value = request.param(field);
            if (value != null) {
                row.addProperty(field, value);
            }
        }
        String isDefault = request.param("isDefault");
        if (isDefault != null && !isDefault.isEmpty()) {
            row.addProperty("defaultReceiver", isDefault);
        }
    }

    private static String string(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
    }
}
