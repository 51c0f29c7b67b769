/*
 * Stand-in server (see StandInServer): the CRM screens' commands that OrderCommands does not hold.
 * The member's recent follow-up logs (all customers, newest first, a page at a time), deleting a buy
 * log, the customer service centre's help pages (categories under a parent, questions of a category,
 * questions whose title holds the searched text) and a made certificate's record. The member's
 * certification status per type (dist/1.9.0/queryRTMciroInfo, read at sign-in): "2" once a
 * certificate of that type was made, "1" once an exam of that type was handed in with at least 80
 * right answers (the app's pass mark), else "0".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Registers handlers on the StandInServer that read and change its in-memory JSON tables crmLeads,
 * crmShopping, crmFaq, crmAuthenPrints and crmExamResults. List answers are deep copies, so
 * callers never alter stored rows, while the delete and insert handlers change the tables
 * directly. Made certificates are checked before exam results, so a member with both gets "2". A
 * search with no title matches every help row that has content.
 */
final class CrmCommands {

    private CrmCommands() {
    }

    public static void register(StandInServer server) {
        server.on("crm_leads/1.5.0/queryLatelyLeads", request -> {
            String userId = request.require("userId");
            JsonArray all = new JsonArray();
            for (JsonElement e : server.table("crmLeads")) {
                if (userId.equals(OrderCommands.s(e.getAsJsonObject(), "userId"))) {
                    all.add(e.deepCopy());
                }
            }
            return OrderCommands.page(OrderCommands.sortedDesc(all, "leadsDate"), request.intParam("pageNum", 1),
                    OrderCommands.CRM_PAGE_SIZE);
        });
        server.on("crm_shopping/1.5.0/deleteRecordById", request -> {
            JsonObject record = server.find("crmShopping", "id", request.require("shoppingId"));
            if (record == null) {
                throw new StandInServer.Failure(404, "buy log does not exist");
            }
            server.table("crmShopping").remove(record);
            return null;
        });
        server.on("faq_category/1.9.0/queryCategoryByPId", request -> children(server, request.require("pId")));
        server.on("faq_question/1.9.0/queryQuestionByCId", request -> children(server, request.require("cId")));
        server.on("faq_question/1.9.0/search", request -> {
            String title = request.param("title") == null ? "" : request.param("title");
            JsonArray found = new JsonArray();
            for (JsonElement e : server.table("crmFaq")) {
                JsonObject row = e.getAsJsonObject();
                if (row.has("content") && OrderCommands.s(row, "title").contains(title)) {
                    found.add(row.deepCopy());
                }
            }
            return found;
        });
        server.on("au_authenPrint/1.9.0/insert", request -> {
            JsonObject print = new JsonObject();
            print.addProperty("id", OrderCommands.newId("A"));
            print.addProperty("userId", request.require("userId"));
            print.addProperty("type", request.require("type"));
            print.addProperty("imgpath", request.require("imgpath"));
            print.addProperty("codepath", request.param("codepath"));
            server.table("crmAuthenPrints").add(print);
            return print.deepCopy();
        });
        server.on("dist/1.9.0/queryRTMciroInfo", request -> {
            String userId = request.require("userId");
            JsonObject status = new JsonObject();
            status.addProperty("authenStatus", certification(server, userId, "AU"));
            status.addProperty("wbStatus", certification(server, userId, "WB"));
            return status;
        });
    }

    /** The member's status for one certification type: made ("2"), exam passed ("1") or not yet ("0"). */
    private static String certification(StandInServer server, String userId, String type) {
        for (JsonElement e : server.table("crmAuthenPrints")) {
            JsonObject print = e.getAsJsonObject();
            if (userId.equals(OrderCommands.s(print, "userId")) && type.equals(OrderCommands.s(print, "type"))) {
                return "2";
            }
        }
        for (JsonElement e : server.table("crmExamResults")) {
            JsonObject result = e.getAsJsonObject();
            if (userId.equals(OrderCommands.s(result, "userId")) && type.equals(OrderCommands.s(result, "type"))
                    && result.has("rights") && result.get("rights").getAsInt() >= 80) {
                return "1";
            }
        }
        return "0";
    }

    /** The help rows under a parent: categories (level 1 below) or a category's questions. */
    private static JsonArray children(StandInServer server, String parentId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.table("crmFaq")) {
            if (parentId.equals(OrderCommands.s(e.getAsJsonObject(), "pId"))) {
                rows.add(e.deepCopy());
            }
        }
        return rows;
    }
}
