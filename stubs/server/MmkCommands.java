/*
 * Stand-in server (see StandInServer): the postpartum care device (mmk) family. Recovery plans are
 * kept per user and recovery type, treatment records and stage-training (exercise) records per
 * user; the home page counts a month's records per type, the record pages list a month's records
 * with their days, and the training pages read the last stage reached. The plan models and the
 * album pictures are seed data (tables mmkModels, mmkImgs).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

final class MmkCommands {

    /** The recovery types the home page counts (ChestRehabilitationDTO's fields). */
    static final String[] TYPES = {"chcr", "rxzs", "rfby", "zgfj", "chpn", "chhf", "p1", "p2", "p3", "p4", "p5",
            "p6", "p7", "p8", "p9", "p10", "zdy1", "zdy2", "zdy3", "pdjpg"};

    private static final java.util.Map<String, String> CUSTOM_KEYS =
            java.util.Map.of("zdyone", "zdy1", "zdytwo", "zdy2", "zdythree", "zdy3");

    private MmkCommands() {
    }

    private static void on(StandInServer server, String command, StandInServer.Command handler) {
        // The app's commands start with a slash; accept them with or without it.
        server.on(command, handler);
        server.on(command.substring(1), handler);
    }

    private static String text(StandInServer.Request request, String name) {
        String value = request.param(name);
        return value == null ? "" : value;
    }

    private static boolean is(JsonObject row, String field, String value) {
        return row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value);
    }

    /** The member's plan of that recovery type, or null. */
    private static JsonObject plan(StandInServer server, String userId, String type) {
        JsonObject plan = null;
        for (JsonElement e : server.table("mmkPlans")) {
            JsonObject row = e.getAsJsonObject();
            if (is(row, "memberId", userId) && is(row, "recoveryType", type)) {
                plan = row;
            }
        }
        return plan;
    }

    public static void register(StandInServer server) {
        on(server, "/npy_recovery/2.6.0/saveRecoveryPlan", request -> {
            String userId = request.require("userId");
            String type = request.require("recoveryType");
            JsonObject plan = plan(server, userId, type);
            if (plan == null) {
                plan = new JsonObject();
                plan.addProperty("id", "plan-" + (server.table("mmkPlans").size() + 1));
                plan.addProperty("memberId", userId);
                plan.addProperty("recoveryType", type);
                plan.addProperty("recoveredDay", 0);
                server.table("mmkPlans").add(plan);
            }
            plan.addProperty("intervalDay", request.intParam("intervalDay", 0));
            plan.addProperty("dayTimes", request.intParam("dayTimes", 0));
            plan.addProperty("useDay", request.intParam("useDay", 0));
            for (String field : new String[]{"reserved", "modelName", "setting", "recoveryName"}) {
                plan.addProperty(field, text(request, field));
            }
            return plan.deepCopy();
        });
        on(server, "/npy_recovery/2.6.0/getPlan", request -> {
            String type = request.require("recoveryType");
            JsonObject content = new JsonObject();
            JsonObject plan = plan(server, request.require("userId"), type);
            if (plan != null) {
                content.add("plan", plan.deepCopy());
            }
            content.add("imgs", filter(server.table("mmkImgs"), "recoveryType", type));
            content.add("models", filter(server.table("mmkModels"), "recoveryType", type));
            return content;
        });
        on(server, "/npy_recovery/2.6.0/saveRecord", request -> {
            JsonObject record = new JsonObject();
            record.addProperty("id", "rec-" + (server.table("mmkRecords").size() + 1));
            record.addProperty("memberId", request.require("userId"));
            record.addProperty("recoveryType", request.require("recoveryType"));
            record.addProperty("startTimeYMD", request.require("startTimeYMD"));
            record.addProperty("startTimeHS", text(request, "startTimeHS"));
            record.addProperty("maxStrength", request.intParam("maxStrength", 0));
            record.addProperty("recoveryUseTime", request.intParam("recoveryUseTime", 0));
            record.addProperty("dayTimes", request.intParam("dayTimes", 0));
            record.addProperty("useDay", request.intParam("useDay", 0));
            record.addProperty("modelName", text(request, "modelName"));
            record.addProperty("reportsData", text(request, "reportsData"));
            server.table("mmkRecords").add(record);
            JsonObject plan = plan(server, request.require("userId"), request.require("recoveryType"));
            if (plan != null) { // the plan's last start, which getPlan hands back
                plan.add("startTimeYMD", record.get("startTimeYMD"));
                plan.add("startTimeHS", record.get("startTimeHS"));
            }
            return record.deepCopy();
        });
        on(server, "/npy_recovery/2.6.0/getRecords", request -> {
            String userId = request.require("userId");
            // The record screen asks for the custom programmes by their long keys (zdyone...), while
            // their records are saved and counted under zdy1..zdy3.
            String type = CUSTOM_KEYS.getOrDefault(request.require("recoveryType"), request.require("recoveryType"));
            String month = request.require("startTimeYM");
            JsonArray records = new JsonArray();
            Set<String> days = new LinkedHashSet<>();
            for (JsonElement e : server.table("mmkRecords")) {
                JsonObject row = e.getAsJsonObject();
                if (is(row, "memberId", userId) && is(row, "recoveryType", type)
                        && row.get("startTimeYMD").getAsString().startsWith(month)) {
                    records.add(row.deepCopy());
                    days.add(row.get("startTimeYMD").getAsString());
                }
            }
            JsonObject content = new JsonObject();
            content.addProperty("days", String.join(",", days));
            content.add("records", records);
            return content;
        });
        on(server, "/npy_recovery/2.6.0/getRecordsHome", request -> {
            String userId = request.require("userId");
            String month = request.require("startTimeYM");
            JsonObject content = new JsonObject();
            for (String type : TYPES) {
                content.addProperty(type, 0);
            }
            Set<String> days = new LinkedHashSet<>();
            for (JsonElement e : server.table("mmkRecords")) {
                JsonObject row = e.getAsJsonObject();
                String type = row.get("recoveryType").getAsString();
                if (is(row, "memberId", userId) && row.get("startTimeYMD").getAsString().startsWith(month)
                        && content.has(type)) {
                    content.addProperty(type, content.get(type).getAsInt() + 1);
                    days.add(row.get("startTimeYMD").getAsString());
                }
            }
            content.addProperty("days", String.join(",", days));
            return content;
        });
        on(server, "/npy_exercise/2.6.0/saveExerciseRecord", request -> {
            JsonObject record = new JsonObject();
            record.addProperty("memberId", request.require("userId"));
            record.addProperty("mode", request.require("mode"));
            record.addProperty("recoveryType", text(request, "recoveryType"));
            record.addProperty("seq", request.intParam("seq", 1));
            record.addProperty("days", request.intParam("days", 1));
            record.addProperty("begin", text(request, "begin"));
            record.addProperty("end", text(request, "end"));
            record.addProperty("actualTime", request.intParam("actualTime", 0));
            record.addProperty("actualCount", request.intParam("actualCount", 0));
            server.table("mmkExercises").add(record);
            return record.deepCopy();
        });
        on(server, "/npy_exercise/2.6.0/findExercise", request -> {
            String userId = request.require("userId");
            String mode = request.require("mode");
            JsonArray list = new JsonArray();
            for (JsonElement e : server.table("mmkExercises")) {
                JsonObject row = e.getAsJsonObject();
                if (is(row, "memberId", userId) && is(row, "mode", mode)) {
                    list.add(row.deepCopy());
                }
            }
            JsonObject content = new JsonObject();
            content.add("list", list);
            return content;
        });
        on(server, "/npy_exercise/2.6.0/getExerciseInfo", request -> {
            String userId = request.require("userId");
            String mode = request.require("mode");
            JsonObject last = null;
            int nums = 0;
            for (JsonElement e : server.table("mmkExercises")) {
                JsonObject row = e.getAsJsonObject();
                if (is(row, "memberId", userId) && is(row, "mode", mode)) {
                    last = row;
                    nums++;
                }
            }
            if (last == null) {
                // No training yet: the screen starts at stage 1, day 1.
                throw new StandInServer.Failure(404, "no exercise record");
            }
            JsonObject content = new JsonObject();
            content.addProperty("mode", mode);
            content.addProperty("nums", nums);
            content.addProperty("seq", last.get("seq").getAsInt());
            content.addProperty("seqDays", last.get("days").getAsInt());
            content.addProperty("days", last.get("days").getAsInt());
            return content;
        });
        on(server, "/npy_recovery/2.6.0/getImgsList", request -> server.table("mmkImgs").deepCopy());
    }

    private static JsonArray filter(JsonArray table, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table) {
            if (is(e.getAsJsonObject(), field, value)) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }
}
