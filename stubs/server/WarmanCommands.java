/*
 * Stand-in server (see StandInServer): the health-ring (Warman) family. The ring module posts its
 * records as forms to its own paths: the period record (cycle, duration, first day), calendar
 * days, heating sessions and the consumer. Each is kept per phone number; a day or session already
 * held is replaced, and each answer holds what is now stored.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class WarmanCommands {

    private WarmanCommands() {
    }

    public static void register(StandInServer server) {
        StandInServer.Command menstruationRecord = request -> {
            String phone = request.require("phoneNumber");
            JsonObject row = server.find("warmanMenstruation", "phoneNumber", phone);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("phoneNumber", phone);
                server.table("warmanMenstruation").add(row);
            }
            row.addProperty("cycle", request.intParam("cycle", 28));
            row.addProperty("duration", request.intParam("duration", 0));
            row.addProperty("startDate", request.param("startDate") == null ? "" : request.param("startDate"));
            return row.deepCopy();
        };
        server.on("app/menstruation/record", menstruationRecord);
        server.on("menstruation/record", menstruationRecord);
        StandInServer.Command calendar = request -> {
            String phone = request.require("phoneNumber");
            String date = request.require("currentDate");
            JsonArray days = server.table("warmanCalendar");
            for (int i = days.size() - 1; i >= 0; i--) {
                JsonObject day = days.get(i).getAsJsonObject();
                if (day.get("phoneNumber").getAsString().equals(phone) && day.get("currentDate").getAsString().equals(date)) {
                    days.remove(i);
                }
            }
            JsonObject day = new JsonObject();
            for (String field : new String[]{"phoneNumber", "currentDate", "isMenstruation", "dysmenorrhea", "haveSex",
                    "lifeHabit", "uncomfortable", "flow"}) {
                day.addProperty(field, request.param(field) == null ? "" : request.param(field));
            }
            days.add(day);
            return day.deepCopy();
        };
        server.on("menstruation/calendar", calendar);
        server.on("nuanbangshou/menstruation/calendar", calendar);
        StandInServer.Command warm = request -> {
            String phone = request.require("phoneNumber");
            JsonObject session = new JsonObject();
            for (String field : new String[]{"phoneNumber", "wareUUID", "warmDate", "degree", "startTime", "duration", "endTime"}) {
                session.addProperty(field, request.param(field) == null ? "" : request.param(field));
            }
            JsonArray sessions = server.table("warmanWarm");
            for (int i = sessions.size() - 1; i >= 0; i--) {
                JsonObject s = sessions.get(i).getAsJsonObject();
                if (s.get("phoneNumber").getAsString().equals(phone) && s.get("warmDate").getAsString().equals(session.get("warmDate").getAsString())
                        && s.get("startTime").getAsString().equals(session.get("startTime").getAsString())) {
                    sessions.remove(i);
                }
            }
            sessions.add(session);
            int count = 0;
            for (JsonElement s : sessions) {
                if (s.getAsJsonObject().get("phoneNumber").getAsString().equals(phone)) {
                    count++;
                }
            }
            JsonObject content = session.deepCopy();
            content.addProperty("sessions", count);
            return content;
        };
        server.on("warm/record", warm);
        server.on("user/consumer", request -> {
            String phone = request.require("phoneNumber");
            JsonObject consumer = server.find("warmanConsumers", "phoneNumber", phone);
            if (consumer == null) {
                consumer = new JsonObject();
                consumer.addProperty("phoneNumber", phone);
                consumer.addProperty("id", String.valueOf(1000 + server.table("warmanConsumers").size()));
                server.table("warmanConsumers").add(consumer);
            }
            consumer.addProperty("phoneType", request.param("phoneType") == null ? "" : request.param("phoneType"));
            return consumer.deepCopy();
        });
    }
}
