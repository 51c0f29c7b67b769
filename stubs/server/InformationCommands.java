/*
 * Stand-in server commands of the home and information screens (com.vallador.activity.information):
 * the home page's menus, ads, dictionary, usage limits and app version; articles by category and by
 * title, their reviews and likes; the evaluation pop-up; distributor authorization look-up; and the store map's store
 * look-ups (near a point, in an area, by id) with the areas of their address picker. Tables: information_menus, information_news,
 * information_ads, information_dict, information_limits, information_articles, information_reviews,
 * information_authorizations, information_stores, information_areas, information_tokens, information_app,
 * information_evaluations (the evaluation pop-up's questionnaires, the members each asks and has asked).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Each handler reads the StandInServer's information tables, plus users, and builds the content
 * object it returns. Most list answers are deep copies, while likes, reviews, tokens and
 * evaluation askedIds are written into stored rows in place. Articles go through articles(), which
 * filters by category or by title with spaces removed, turns the stored likedBy list into a
 * per-user like flag and sorts by createDate text, newest first. page() then cuts a 1-based page
 * and clamps a negative start to 0. Store look-ups go through near(), which keeps stores within
 * NEAR_METRES by haversine distance, nearest first.
 */
public final class InformationCommands {

    /** Stores farther than this from the asked point are left out of a map look-up (metres). */
    static final double NEAR_METRES = 10000;

    private InformationCommands() {
    }

    public static void register(StandInServer server) {
        // Home page: the menus the member's level may see, and the latest news lines.
        server.on("index/2.9.159/homePage", request -> {
            request.require("memberId");
            String level = request.param("levelNum");
            JsonArray menus = new JsonArray();
            for (JsonElement e : server.table("information_menus")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                JsonArray levels = row.has("levels") ? row.remove("levels").getAsJsonArray() : new JsonArray();
                boolean allowed = levels.size() == 0;
                for (JsonElement l : levels) {
                    allowed |= l.getAsString().equals(level);
                }
                row.addProperty("show", allowed && (!row.has("show") || row.get("show").getAsBoolean()));
                menus.add(row);
            }
            JsonObject content = new JsonObject();
            content.add("menuList", menus);
            content.add("simpleInfo", server.table("information_news").deepCopy());
            return content;
        });

        // Ads of one position, or of each position of a JSON array of positions.
        server.on("ad/1.0.0/index", request -> {
            String asked = request.require("adPositionId");
            List<String> positions = new ArrayList<>();
            if (asked.trim().startsWith("[")) {
                for (JsonElement p : JsonParser.parseString(asked).getAsJsonArray()) {
                    positions.add(p.getAsString());
                }
            } else {
                positions.add(asked);
            }
            JsonObject content = new JsonObject();
            content.add("adList", ads(server, positions));
            return content;
        });

        // The dictionary, one list of items per type.
        server.on("appsystem/1.5.0/queryAllDict", request -> {
            JsonObject dict = new JsonObject();
            for (JsonElement e : server.table("information_dict")) {
                JsonObject item = e.getAsJsonObject();
                String type = item.get("type").getAsString();
                if (!dict.has(type)) {
                    dict.add(type, new JsonArray());
                }
                dict.getAsJsonArray(type).add(item.deepCopy());
            }
            return dict;
        });

        server.on("appsystem/1.5.0/queryAppVersion", request -> {
            String ua = request.require("ua");
            JsonObject app = server.find("information_app", "ua", ua);
            if (app == null) {
                throw new StandInServer.Failure(404, "no version for " + ua);
            }
            return app.deepCopy();
        });

        // The member's order/payment limits: a member's own row, else the default row.
        server.on("appsystem/2.9.183/queryFunction", request -> {
            JsonObject row = server.find("information_limits", "memberId", request.require("memberId"));
            if (row == null) {
                row = server.find("information_limits", "memberId", "*");
            }
            JsonObject content = row.deepCopy();
            content.remove("memberId");
            return content;
        });

        // A one-time token for the member's H5 business pages; kept so the pages can check it.
        server.on("master/2.9.162/registerToken", request -> {
            JsonObject token = new JsonObject();
            token.addProperty("memberId", request.require("memberId"));
            token.addProperty("businessType", request.require("businessType"));
            token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            server.table("information_tokens").add(token);
            JsonObject content = new JsonObject();
            content.addProperty("token", token.get("token").getAsString());
            return content;
        });

        // Articles of one category, a page at a time, newest first; page 1 also carries the
        // category's ads.
        server.on("article/1.0.0/category", request -> {
            String category = request.require("category");
            List<JsonObject> rows = articles(server, category, null, request.param("userId"));
            JsonObject content = new JsonObject();
            content.add("articleList", page(rows, request.intParam("pageNum", 1), request.intParam("pageSize", 10)));
            if (request.intParam("pageNum", 1) == 1) {
                List<String> positions = new ArrayList<>();
                positions.add(category);
                content.add("ad", ads(server, positions));
            }
            return content;
        });

        // Articles whose title holds the words asked (spaces aside).
        server.on("article/1.0.0/search", request -> {
            String title = request.require("title");
            List<JsonObject> rows = articles(server, null, title, request.param("userId"));
            JsonObject content = new JsonObject();
            content.add("articleList", page(rows, request.intParam("pageNum", 1), request.intParam("pageSize", 10)));
            return content;
        });

        // A like counts once per member and article.
        server.on("article/1.7.0/like", request -> {
            String userId = request.require("userId");
            JsonObject article = article(server, request.require("articleId"));
            JsonArray likedBy = article.has("likedBy") ? article.getAsJsonArray("likedBy") : new JsonArray();
            for (JsonElement e : likedBy) {
                if (e.getAsString().equals(userId)) {
                    throw new StandInServer.Failure(400, "已经点过赞了");
                }
            }
            likedBy.add(userId);
            article.add("likedBy", likedBy);
            article.addProperty("likes", likedBy.size());
            return null;
        });

        // Reviews of an article, newest first, a page at a time, with their total.
        server.on("articleReview/1.3.0/queryReviewList", request -> {
            String articleId = request.require("articleId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : server.table("information_reviews")) {
                if (articleId.equals(e.getAsJsonObject().get("articleId").getAsString())) {
                    rows.add(e.getAsJsonObject());
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("longDate").getAsLong()).reversed());
            JsonObject content = new JsonObject();
            content.addProperty("total", rows.size());
            content.add("reviewList", page(rows, request.intParam("pageNum", 1), request.intParam("pageSize", 10)));
            return content;
        });

        server.on("articleReview/1.3.0/addReview", request -> {
            String memberId = request.require("memberId");
            String text = request.require("content");
            JsonObject article = article(server, request.require("articleId"));
            JsonObject review = new JsonObject();
            review.addProperty("articleId", article.get("id").getAsString());
            review.addProperty("memberId", memberId);
            review.addProperty("content", text);
            review.addProperty("longDate", System.currentTimeMillis());
            JsonObject user = server.find("users", "id", memberId);
            if (user != null && user.has("nickname")) {
                review.addProperty("nickName", user.get("nickname").getAsString());
            }
            server.table("information_reviews").add(review);
            int count = 0;
            for (JsonElement e : server.table("information_reviews")) {
                if (article.get("id").getAsString().equals(e.getAsJsonObject().get("articleId").getAsString())) {
                    count++;
                }
            }
            article.addProperty("reviews", String.valueOf(count));
            return null;
        });

        // The evaluation pop-up, from another service whose answer has no status/content envelope, only "data":
        // the first evaluation of the channel that asks the member (by card number) and has not asked them yet.
        // Each member is asked once; otherwise needPopup is false.
        server.on("supervisor/evaluation/popup", request -> {
            String cardNo = request.param("microId");
            JsonObject user = cardNo == null ? null : UserCommands.byCard(server, cardNo);
            String memberId = user == null ? null : user.get("id").getAsString();
            JsonObject data = new JsonObject();
            for (JsonElement e : server.table("information_evaluations")) {
                JsonObject row = e.getAsJsonObject();
                JsonArray asked = row.getAsJsonArray("askedIds");
                if (memberId != null && row.get("evaluateChannel").getAsString().equals(request.param("evaluateChannel"))
                        && row.getAsJsonArray("memberIds").contains(new JsonPrimitive(memberId)) && !asked.contains(new JsonPrimitive(memberId))) {
                    asked.add(memberId);
                    data = row.deepCopy();
                    for (String field : new String[] {"evaluateChannel", "memberIds", "askedIds"}) {
                        data.remove(field);
                    }
                    break;
                }
            }
            data.addProperty("needPopup", data.has("activityId"));
            JsonObject body = new JsonObject();
            body.add("data", data);
            return new StandInServer.Bare(body);
        });

        // A distributor's authorization on record, with the member's details where the card is a
        // member's.
        server.on("dist/1.0.0/queryDistAuthorization", request -> {
            String cardNo = request.require("memberCardno").trim();
            JsonObject authorization = server.find("information_authorizations", "memberCardno", cardNo);
            if (authorization == null) {
                throw new StandInServer.Failure(404, "未查询到该授权码");
            }
            JsonObject details = new JsonObject();
            for (JsonElement e : server.table("users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.has("mciro") && cardNo.equals(user.getAsJsonObject("mciro").get("memberCardno").getAsString())) {
                    details = user.getAsJsonObject("mciro").deepCopy();
                }
            }
            for (String key : authorization.keySet()) {
                details.add(key, authorization.get(key).deepCopy());
            }
            return details;
        });

        server.on("store/1.3.0/queryStoreDetail", request -> {
            JsonObject store = server.find("information_stores", "id", request.require("storeId"));
            if (store == null) {
                throw new StandInServer.Failure(404, "店铺不存在");
            }
            return store.deepCopy();
        });

        // Stores near a point, nearest first.
        server.on("store/1.0.0/navigation", request -> {
            JsonObject content = new JsonObject();
            content.add("storeList", near(server, request, null));
            return content;
        });

        // Stores of one area.
        server.on("store/2.9.0/searchArea", request -> {
            String area = request.require("area");
            JsonArray stores = new JsonArray();
            for (JsonElement e : server.table("information_stores")) {
                JsonObject store = e.getAsJsonObject();
                if (store.has("area") && area.equals(store.get("area").getAsString())) {
                    stores.add(store.deepCopy());
                }
            }
            JsonObject content = new JsonObject();
            content.add("storeList", stores);
            return content;
        });

        // The areas one tier below an area (the address picker of the store maps); "1" is the root.
        server.on("area/1.7.0/queryTierAreaData", request -> {
            String parent = request.require("id");
            JsonArray areas = new JsonArray();
            for (JsonElement e : server.table("information_areas")) {
                if (parent.equals(e.getAsJsonObject().get("parentId").getAsString())) {
                    areas.add(e.deepCopy());
                }
            }
            return areas;
        });

        // Stores near a point picked for a new store; the store being placed (id) is left out.
        StandInServer.Command choice = request -> {
            JsonObject content = new JsonObject();
            content.add("storeList", near(server, request, request.param("id")));
            return content;
        };
        server.on("store/2.9.74/choiceLocationNavigation", choice);
        server.on("store/3.0.129/choiceLocationNavigationV2", choice);
    }

    /** Straight-line distance in metres between two points (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonArray near(StandInServer server, StandInServer.Request request, String except)
            throws StandInServer.Failure {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(request.require("latitude"));
            lon = Double.parseDouble(request.require("longitude"));
        } catch (NumberFormatException e) {
            throw new StandInServer.Failure(400, "bad coordinates");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.table("information_stores")) {
            JsonObject store = e.getAsJsonObject();
            if (store.get("id").getAsString().equals(except) || !store.has("latitude")) {
                continue;
            }
            double d = distance(lat, lon, store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble());
            if (d <= NEAR_METRES) {
                JsonObject copy = store.deepCopy();
                copy.addProperty("metres", d);
                found.add(copy);
            }
        }
        found.sort(Comparator.comparingDouble(s -> s.get("metres").getAsDouble()));
        JsonArray out = new JsonArray();
        for (JsonObject store : found) {
            store.remove("metres");
            out.add(store);
        }
        return out;
    }

    private static JsonArray ads(StandInServer server, List<String> positions) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.table("information_ads")) {
            if (positions.contains(e.getAsJsonObject().get("adPositionId").getAsString())) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    private static JsonObject article(StandInServer server, String id) throws StandInServer.Failure {
        JsonObject article = server.find("information_articles", "id", id);
        if (article == null) {
            throw new StandInServer.Failure(404, "文章不存在");
        }
        return article;
    }

    /** Articles of a category and/or with a title match, newest first, "like" set for the user. */
    private static List<JsonObject> articles(StandInServer server, String category, String title, String userId) {
        String words = title == null ? null : title.replace(" ", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("information_articles")) {
            JsonObject row = e.getAsJsonObject();
            if (category != null && !category.equals(row.get("aCategory").getAsString())) {
                continue;
            }
            if (words != null && !row.get("title").getAsString().replace(" ", "").contains(words)) {
                continue;
            }
            JsonObject copy = row.deepCopy();
            JsonArray likedBy = copy.has("likedBy") ? copy.remove("likedBy").getAsJsonArray() : new JsonArray();
            copy.addProperty("like", userId != null && likedBy.contains(new com.google.gson.JsonPrimitive(userId)));
            rows.add(copy);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("createDate").getAsString()).reversed());
        return rows;
    }

    private static JsonArray page(List<JsonObject> rows, int pageNum, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
