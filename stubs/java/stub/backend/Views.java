// Stand-in for the app's backend: the JSON of its entities, as the app's model classes read it.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Turns Store rows into the JSON of the app's model classes (User, Shop, Post, PhotoReport,
 * UploadedImage, Comment, ...), computing counters and the viewer's own flags (liked, favourite)
 * from the store. Nested entities are drawn shallower so that users, departments and posts do not
 * recurse.
 */
public class Views {

    static final String POST = "POST";
    static final String PHOTO_REPORT = "PHOTO_REPORT";
    static final String PHOTO_REPORT_IMAGE = "PHOTO_REPORT_IMAGE";

    private final Store store;

    public Views(Store store) {
        this.store = store;
    }

    // ------------------------------------------------------------------ places and positions

    JsonElement country(Long id) {
        JsonObject row = id == null ? null : store.get("countries", id);
        if (row == null) return JsonNull.INSTANCE;
        return copy(row, "id", "name");
    }

    JsonElement city(Long id) {
        JsonObject row = id == null ? null : store.get("cities", id);
        if (row == null) return JsonNull.INSTANCE;
        return copy(row, "id", "name");
    }

    JsonElement positionGroup(Long id) {
        JsonObject row = id == null ? null : store.get("positionGroups", id);
        if (row == null) return JsonNull.INSTANCE;
        return copy(row, "id", "name");
    }

    JsonElement position(Long id) {
        JsonObject row = id == null ? null : store.get("positions", id);
        if (row == null) return JsonNull.INSTANCE;
        JsonObject json = copy(row, "id", "name");
        json.add("userPositionGroup", positionGroup(longOf(row, "groupId")));
        return json;
    }

    // ------------------------------------------------------------------ departments

    /**
     * A Department, or a Shop with its address when its type is SHOP. Deep adds the director and
     * the parent department.
     */
    JsonElement department(Long id, long viewer, boolean deep) {
        JsonObject row = id == null ? null : store.get("departments", id);
        if (row == null) return JsonNull.INSTANCE;
        JsonObject json = copy(row, "id", "name", "type", "description", "house", "subway", "phone");
        long deptId = row.get("id").getAsLong();
        if (deep) {
            Long director = longOf(row, "directorId");
            json.add("director", director == null ? JsonNull.INSTANCE : user(director, viewer, false));
            json.add("parentDepartment", department(longOf(row, "parentId"), viewer, false));
        }
        json.addProperty("postsUnread", departmentPostsUnread(deptId, viewer));
        json.add("avatar", avatar(longOf(row, "avatarFileId")));
        json.addProperty("isRemoved", bool(row, "isRemoved"));
        json.addProperty("numberOfEmployees", Api.usersUnder(store, deptId).size());
        json.addProperty("hasSubdepts", !children(deptId, "GROUP").isEmpty());
        json.addProperty("hasRegions", !children(deptId, "REGION").isEmpty());
        if ("SHOP".equals(Store.string(row, "type"))) {
            json.add("city", city(longOf(row, "cityId")));
            json.add("country", country(longOf(row, "countryId")));
            if (row.has("lat")) {
                JsonObject location = new JsonObject();
                location.addProperty("latitude", row.get("lat").getAsDouble());
                location.addProperty("longitude", row.get("lng").getAsDouble());
                json.add("location", location);
            }
        }
        return json;
    }

    List<JsonObject> children(long parentId, String type) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject row : store.all("departments")) {
            if (Long.valueOf(parentId).equals(longOf(row, "parentId"))
                    && (type == null || type.equals(Store.string(row, "type")))) {
                children.add(row);
            }
        }
        return children;
    }

    private int departmentPostsUnread(long deptId, long viewer) {
        long seen = mark(viewer, "seenDepartment" + deptId);
        int unread = 0;
        for (JsonObject post : store.all("posts")) {
            if (Long.valueOf(deptId).equals(longOf(post, "departmentId")) && seq(post) > seen
                    && viewer != longOf(post, "authorId")) {
                unread++;
            }
        }
        return unread;
    }

    // ------------------------------------------------------------------ users

    /**
     * A User. Full adds what only a profile shows: the department's director and parent, the
     * favourite shops and training data.
     */
    JsonElement user(Long id, long viewer, boolean full) {
        JsonObject row = id == null ? null : store.get("users", id);
        if (row == null) return JsonNull.INSTANCE;
        long userId = row.get("id").getAsLong();
        JsonObject json = copy(row, "id", "firstName", "lastName", "patronymic", "isActive", "userRole",
                "phoneNumber", "email", "description", "isMale", "isPendingInvite", "isCorporatePhone",
                "isAccessToTrainingResult", "isCanTrain", "isTrainer", "isDirector", "isFirstLogin",
                "userTrainingRole");
        json.add("userPosition", position(longOf(row, "userPositionId")));
        json.add("userDepartment", department(longOf(row, "departmentId"), viewer, full));
        json.add("avatar", avatar(longOf(row, "avatarFileId")));
        json.add("country", country(longOf(row, "countryId")));
        JsonArray shops = new JsonArray();
        for (long shopId : longs(row, "favoriteShopIds")) {
            if (full) shops.add(department(shopId, viewer, false));
        }
        if (full) json.add("favoriteShops", shops);
        json.addProperty("favShopCount", longs(row, "favoriteShopIds").size());
        json.addProperty("favImageCount", favorites(userId, "IMAGE").size());
        json.addProperty("favFileCount", favorites(userId, "FILE").size());
        if (full) {
            JsonArray groups = new JsonArray();
            for (long groupId : longs(row, "trainingPositionGroupIds")) groups.add(positionGroup(groupId));
            json.add("trainingUserPositionGroup", groups);
            json.add("userTraining", userTraining(userId));
        }
        return json;
    }

    /**
     * One UserTraining per training section the user's position group may take: the section as the
     * level, finished when the user has opened every stage of it.
     */
    private JsonArray userTraining(long userId) {
        JsonArray training = new JsonArray();
        for (JsonObject section : Api.sectionsFor(store, userId)) {
            JsonObject level = new JsonObject();
            level.addProperty("trainingLevel", Store.string(section, "name"));
            boolean finished = true;
            for (JsonObject stage : store.all("trainingStages")) {
                if (section.get("id").getAsLong() == longOf(stage, "sectionId")
                        && mark(userId, "seenStage" + stage.get("id").getAsLong()) == 0) {
                    finished = false;
                }
            }
            level.addProperty("isLevelFinished", finished);
            training.add(level);
        }
        return training;
    }

    /**
     * An Avatar drawn from an uploaded image: the original and its three previews.
     */
    JsonElement avatar(Long fileId) {
        JsonObject file = fileId == null ? null : store.get("files", fileId);
        if (file == null) return JsonNull.INSTANCE;
        JsonObject json = new JsonObject();
        json.addProperty("created", Store.string(file, "created"));
        JsonObject original = new JsonObject();
        original.addProperty("id", file.get("id").getAsLong());
        original.addProperty("path", Store.string(file, "path"));
        original.addProperty("name", Store.string(file, "name"));
        original.addProperty("mimeType", Store.string(file, "mimeType"));
        json.add("originalImage", original);
        json.addProperty("previewSmall", "/" + Store.storedPath(file, "small"));
        json.addProperty("previewNormal", "/" + Store.storedPath(file, "normal"));
        json.addProperty("previewLarge", "/" + Store.storedPath(file, "large"));
        return json;
    }

    // ------------------------------------------------------------------ files and images

    /**
     * An UploadedFile, or an UploadedImage with previews, likes and comments when it is an image.
     */
    JsonElement file(Long id, long viewer) {
        JsonObject row = id == null ? null : store.get("files", id);
        if (row == null) return JsonNull.INSTANCE;
        long fileId = row.get("id").getAsLong();
        JsonObject json = copy(row, "id", "name", "originalName", "mimeType", "path", "size", "created",
                "width", "height", "imageCategory", "angle");
        json.add("owner", user(longOf(row, "ownerId"), viewer, false));
        // UploadedFile reads isRemoved and isFavorite; File and Image read removed and favorite.
        json.addProperty("isRemoved", bool(row, "isRemoved"));
        json.addProperty("removed", bool(row, "isRemoved"));
        json.addProperty("isFavorite", favorite(viewer, fileId) != null);
        json.addProperty("favorite", favorite(viewer, fileId) != null);
        if (isImage(row)) {
            json.addProperty("imageType", Store.string(row, "mimeType").substring("image/".length()).toUpperCase());
            // A picture never turned stands at 0 degrees; the report editor turns it from there.
            if (!json.has("angle")) json.addProperty("angle", 0);
            json.addProperty("likes", likers(PHOTO_REPORT_IMAGE, fileId).size());
            json.addProperty("liked", likers(PHOTO_REPORT_IMAGE, fileId).contains(viewer));
            json.addProperty("commentCount", comments(PHOTO_REPORT_IMAGE, fileId).size());
            JsonArray previews = new JsonArray();
            String[][] kinds = {{"PREVIEW_FULL_SCREEN", "full"}, {"PREVIEW_NORMAL", "normal"}, {"PREVIEW_MEDIUM", "medium"}};
            for (int i = 0; i < kinds.length; i++) {
                JsonObject preview = new JsonObject();
                preview.addProperty("id", fileId * 10 + i + 1);
                preview.addProperty("preview", "/" + Store.storedPath(row, kinds[i][1]));
                preview.addProperty("previewType", kinds[i][0]);
                preview.addProperty("imageId", fileId);
                preview.addProperty("isLoaded", true);
                previews.add(preview);
            }
            json.add("previewImages", previews);
        }
        return json;
    }

    /**
     * An image of a photo report with its report (drawn without images) under photoReport.
     */
    JsonElement reportImage(long fileId, long viewer) {
        JsonElement json = file(fileId, viewer);
        if (json.isJsonObject()) {
            Long reportId = longOf(store.get("files", fileId), "photoReportId");
            json.getAsJsonObject().add("photoReport", photoReport(reportId, viewer, false));
        }
        return json;
    }

    static boolean isImage(JsonObject file) {
        String mimeType = Store.string(file, "mimeType");
        return mimeType != null && mimeType.startsWith("image/");
    }

    // ------------------------------------------------------------------ posts and reports

    /**
     * A Post with its author, department, images, file, repost or photo report, and the counters
     * and liked flag for the viewer.
     */
    JsonElement post(Long id, long viewer, boolean withRepost) {
        JsonObject row = id == null ? null : store.get("posts", id);
        if (row == null) return JsonNull.INSTANCE;
        long postId = row.get("id").getAsLong();
        JsonObject json = copy(row, "id", "msg", "created");
        json.add("author", user(longOf(row, "authorId"), viewer, false));
        json.add("department", department(longOf(row, "departmentId"), viewer, false));
        JsonArray access = new JsonArray();
        for (JsonElement element : array(row, "postAccess")) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject json2 = new JsonObject();
            json2.add("department", department(longOf(entry, "departmentId"), viewer, false));
            json2.addProperty("includeSubdepts", bool(entry, "includeSubdepts"));
            access.add(json2);
        }
        json.add("postAccess", access);
        JsonArray images = new JsonArray();
        for (long imageId : longs(row, "imageIds")) {
            JsonElement image = file(imageId, viewer);
            if (!image.isJsonNull()) images.add(image);
        }
        json.add("images", images);
        json.add("image", images.size() > 0 ? images.get(0) : JsonNull.INSTANCE);
        json.add("file", file(longOf(row, "fileId"), viewer));
        json.add("repost", withRepost ? post(longOf(row, "repostId"), viewer, false) : JsonNull.INSTANCE);
        json.add("photoReport", photoReport(longOf(row, "photoReportId"), viewer, true));
        json.addProperty("likes", likers(POST, postId).size());
        json.addProperty("liked", likers(POST, postId).contains(viewer));
        json.addProperty("commentCount", comments(POST, postId).size());
        return json;
    }

    /**
     * A PhotoReport with its author, shop and images (each with its category), the likers under
     * users and the viewer's liked flag.
     */
    JsonElement photoReport(Long id, long viewer, boolean withImages) {
        JsonObject row = id == null ? null : store.get("photoReports", id);
        if (row == null) return JsonNull.INSTANCE;
        long reportId = row.get("id").getAsLong();
        JsonObject json = copy(row, "id", "date", "created", "description");
        json.add("author", user(longOf(row, "authorId"), viewer, false));
        json.add("shop", department(longOf(row, "shopId"), viewer, false));
        json.addProperty("imageCount", longs(row, "imageIds").size());
        if (withImages) {
            JsonArray images = new JsonArray();
            for (long imageId : longs(row, "imageIds")) images.add(file(imageId, viewer));
            json.add("images", images);
        }
        JsonArray users = new JsonArray();
        for (long liker : likers(PHOTO_REPORT, reportId)) users.add(user(liker, viewer, false));
        json.add("users", users);
        json.addProperty("likes", users.size());
        json.addProperty("liked", likers(PHOTO_REPORT, reportId).contains(viewer));
        json.addProperty("commentCount", comments(PHOTO_REPORT, reportId).size());
        json.addProperty("removed", bool(row, "isRemoved"));
        return json;
    }

    // ------------------------------------------------------------------ comments and likes

    /**
     * A Comment with its author and, when it answers another, that comment under replayFor.
     */
    JsonElement comment(Long id, long viewer, boolean withReply) {
        JsonObject row = id == null ? null : store.get("comments", id);
        if (row == null) return JsonNull.INSTANCE;
        JsonObject json = copy(row, "id", "text", "created", "edited");
        json.addProperty("type", Store.string(row, "targetType"));
        json.add("author", user(longOf(row, "authorId"), viewer, false));
        json.add("replayFor", withReply ? comment(longOf(row, "replyToId"), viewer, false) : JsonNull.INSTANCE);
        return json;
    }

    /**
     * The entity a like or comment is on, as the replies screens read it.
     */
    JsonElement entity(String type, long id, long viewer) {
        switch (type) {
            case POST:
                return post(id, viewer, true);
            case PHOTO_REPORT:
                return photoReport(id, viewer, true);
            case PHOTO_REPORT_IMAGE:
                return reportImage(id, viewer);
            default:
                return comment(id, viewer, true);
        }
    }

    /**
     * A RepliesLike: who liked, when, and what.
     */
    JsonObject like(JsonObject like, long viewer) {
        JsonObject json = new JsonObject();
        json.add("user", user(longOf(like, "userId"), viewer, false));
        json.addProperty("datetime", Store.string(like, "created"));
        json.addProperty("entityType", Store.string(like, "targetType"));
        json.add("entity", entity(Store.string(like, "targetType"), longOf(like, "targetId"), viewer));
        return json;
    }

    /**
     * The like rows on an entity, newest first.
     */
    List<JsonObject> likes(String type, long targetId) {
        List<JsonObject> likes = new ArrayList<>();
        for (JsonObject like : store.all("likes")) {
            if (type.equals(Store.string(like, "targetType")) && targetId == longOf(like, "targetId")) {
                likes.add(like);
            }
        }
        likes.sort(NEWEST_FIRST);
        return likes;
    }

    List<Long> likers(String type, long targetId) {
        List<Long> users = new ArrayList<>();
        for (JsonObject like : likes(type, targetId)) users.add(longOf(like, "userId"));
        return users;
    }

    /**
     * The comment rows on an entity, newest first.
     */
    List<JsonObject> comments(String type, long targetId) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : store.all("comments")) {
            if (type.equals(Store.string(comment, "targetType")) && targetId == longOf(comment, "targetId")) {
                comments.add(comment);
            }
        }
        comments.sort(NEWEST_FIRST);
        return comments;
    }

    // ------------------------------------------------------------------ favourites and training

    /**
     * A FavoriteContent: the favourite's id, type and time, with the file.
     */
    JsonObject favoriteContent(JsonObject favorite, long viewer) {
        JsonObject json = copy(favorite, "id", "type", "created");
        json.add("file", file(longOf(favorite, "fileId"), viewer));
        return json;
    }

    List<JsonObject> favorites(long userId, String type) {
        List<JsonObject> favorites = new ArrayList<>();
        for (JsonObject favorite : store.all("favorites")) {
            if (userId == longOf(favorite, "userId") && (type == null || type.equals(Store.string(favorite, "type")))) {
                favorites.add(favorite);
            }
        }
        favorites.sort(NEWEST_FIRST);
        return favorites;
    }

    JsonObject favorite(long userId, long fileId) {
        for (JsonObject favorite : favorites(userId, null)) {
            if (fileId == longOf(favorite, "fileId")) return favorite;
        }
        return null;
    }

    JsonElement trainingSection(Long id, long viewer, boolean withStages) {
        JsonObject row = id == null ? null : store.get("trainingSections", id);
        if (row == null) return JsonNull.INSTANCE;
        JsonObject json = copy(row, "id", "name", "isCanBeRemoved");
        json.add("userPosition", position(longOf(row, "userPositionId")));
        json.add("userPositionGroup", positionGroup(longOf(row, "userPositionGroupId")));
        if (withStages) {
            JsonArray stages = new JsonArray();
            for (JsonObject stage : stages(row.get("id").getAsLong())) {
                stages.add(trainingStage(stage.get("id").getAsLong(), viewer, false));
            }
            json.add("trainingStages", stages);
        }
        return json;
    }

    List<JsonObject> stages(long sectionId) {
        List<JsonObject> stages = new ArrayList<>();
        for (JsonObject stage : store.all("trainingStages")) {
            if (sectionId == longOf(stage, "sectionId")) stages.add(stage);
        }
        stages.sort(Comparator.comparingInt(stage -> stage.get("order").getAsInt()));
        return stages;
    }

    JsonElement trainingStage(Long id, long viewer, boolean withContent) {
        JsonObject row = id == null ? null : store.get("trainingStages", id);
        if (row == null) return JsonNull.INSTANCE;
        JsonObject json = copy(row, "id", "name", "order", "countQuestions");
        JsonArray groups = new JsonArray();
        for (long groupId : longs(row, "userPositionGroupIds")) groups.add(positionGroup(groupId));
        json.add("userPositionGroup", groups);
        if (withContent) {
            json.add("trainingSection", trainingSection(longOf(row, "sectionId"), viewer, false));
            JsonArray content = new JsonArray();
            for (JsonObject item : store.all("trainingContent")) {
                if (row.get("id").getAsLong() == longOf(item, "stageId")) content.add(trainingContent(item, viewer, false));
            }
            json.add("trainingContent", content);
            json.add("trainingQuestion", new JsonArray());
        }
        return json;
    }

    /**
     * A TrainingContent (contentType File with its file, or Video with its code); with place, the section and
     * stage it is in, as the search shows them.
     */
    JsonObject trainingContent(JsonObject item, long viewer, boolean withPlace) {
        JsonObject json = copy(item, "id", "name", "order", "code");
        json.addProperty("contentType", Store.string(item, "type"));
        json.add("file", file(longOf(item, "fileId"), viewer));
        if (withPlace) {
            JsonObject stage = store.get("trainingStages", longOf(item, "stageId"));
            json.add("trainingStage", trainingStage(longOf(item, "stageId"), viewer, false));
            json.add("trainingSection", trainingSection(longOf(stage, "sectionId"), viewer, false));
        }
        return json;
    }

    /**
     * The library page that the app loads at the server's root: the training files, each a link
     * to its upload.
     */
    String libraryPage() {
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<title>Библиотека</title></head><body>\n<h1>Библиотека</h1>\n<ul>\n");
        for (JsonObject item : store.all("trainingContent")) {
            Long fileId = longOf(item, "fileId");
            JsonObject file = fileId == null ? null : store.get("files", fileId);
            if (file == null) continue;
            page.append("<li><a href=\"").append(Store.string(file, "path")).append("\">")
                    .append(Store.string(item, "name")).append("</a></li>\n");
        }
        return page.append("</ul>\n</body></html>\n").toString();
    }

    // ------------------------------------------------------------------ helpers

    static final Comparator<JsonObject> NEWEST_FIRST = (a, b) -> {
        int byTime = String.valueOf(Store.string(b, "created")).compareTo(String.valueOf(Store.string(a, "created")));
        return byTime != 0 ? byTime : Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong());
    };

    /**
     * The user's mark (a store seq) for something read, 0 when never read.
     */
    long mark(long userId, String name) {
        JsonObject user = store.get("users", userId);
        return user != null && user.has("marks") && user.getAsJsonObject("marks").has(name)
                ? user.getAsJsonObject("marks").get(name).getAsLong() : 0;
    }

    void setMark(long userId, String name) {
        JsonObject user = store.get("users", userId);
        if (user == null) return;
        if (!user.has("marks")) user.add("marks", new JsonObject());
        user.getAsJsonObject("marks").addProperty(name, store.nextSeq());
    }

    static long seq(JsonObject row) {
        return row.has("seq") ? row.get("seq").getAsLong() : 0;
    }

    static JsonObject copy(JsonObject row, String... keys) {
        JsonObject json = new JsonObject();
        for (String key : keys) {
            if (row.has(key)) json.add(key, row.get(key).deepCopy());
        }
        return json;
    }

    static Long longOf(JsonObject row, String key) {
        if (row == null) return null;
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsLong();
    }

    static boolean bool(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    static JsonArray array(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    static List<Long> longs(JsonObject row, String key) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement value : array(row, key)) ids.add(value.getAsLong());
        return ids;
    }
}
