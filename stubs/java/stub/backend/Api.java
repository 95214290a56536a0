// Stand-in for the app's backend: the handlers of every call in network/BsnApi.java.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Registers a handler for each path, method and query of BsnApi and does its work on the Store.
 * Lists are paged by page (from 0) and size, newest first unless the list has an order of its own.
 */
class Api {

    private static final int DEFAULT_PAGE_SIZE = 20;

    private final StubBackend backend;
    private final Store store;
    private final Views views;

    private Api(StubBackend backend, Store store) {
        this.backend = backend;
        this.store = store;
        this.views = new Views(store);
    }

    static void register(StubBackend backend, Store store) {
        Api api = new Api(backend, store);
        api.users();
        api.departments();
        api.training();
        api.chat();
        api.posts();
        api.photoReports();
        api.files();
        api.replies();
    }

    // ------------------------------------------------------------------ users

    private void users() {
        backend.route("POST", "users/login", false, call -> {
            JsonObject body = call.json();
            String token = store.login(Store.string(body, "login"), Store.string(body, "password"));
            if (token == null) throw new ApiError(401, 401, "login", "Неверный логин или пароль");
            return Reply.ok().withHeader(StubBackend.AUTH_HEADER, token);
        });
        backend.route("GET", "users/current", true, call -> Reply.ok(views.user(call.user(), call.user(), true)));
        backend.route("GET", "users/state", true, call -> Reply.ok(state(call.user())));
        backend.route("GET", "users/paged", true, this::usersPage);
        backend.route("GET", "users", true, call -> {
            JsonArray users = new JsonArray();
            for (String id : call.queryAll("userIds")) {
                try {
                    JsonElement user = views.user(Long.parseLong(id), call.user(), false);
                    if (!user.isJsonNull()) users.add(user);
                } catch (NumberFormatException e) {
                    throw ApiError.badRequest("userIds", "Неверный id пользователя: " + id);
                }
            }
            return Reply.ok(users);
        });
        backend.route("GET", "users/{id}", true, call -> {
            store.require("users", call.id("id"), "Пользователь");
            return Reply.ok(views.user(call.id("id"), call.user(), true));
        });
        backend.route("PUT", "users/{id}", true, call -> {
            JsonObject user = ownUser(call);
            JsonObject body = call.json();
            if (body.has("description")) {
                user.add("description", body.get("description").isJsonNull() ? JsonNull.INSTANCE : body.get("description"));
            }
            return Reply.ok(views.user(call.user(), call.user(), true));
        });
        backend.route("PUT", "users/{id}/avatar", true, call -> {
            JsonObject user = ownUser(call);
            JsonObject body = call.json();
            JsonObject original = body.has("originalImage") && body.get("originalImage").isJsonObject()
                    ? body.getAsJsonObject("originalImage") : null;
            Long imageId = original == null ? null : Views.longOf(original, "id");
            if (imageId == null) throw ApiError.badRequest("originalImage", "Не указано изображение");
            JsonObject file = store.get("files", imageId);
            if (file == null || !Views.isImage(file)) throw ApiError.badRequest("originalImage", "Изображение " + imageId + " не найдено");
            user.addProperty("avatarFileId", imageId);
            if (body.has("cropParams") && body.get("cropParams").isJsonObject()) {
                file.add("cropParams", body.get("cropParams").deepCopy());
            }
            JsonObject avatar = views.avatar(imageId).getAsJsonObject();
            if (file.has("cropParams")) avatar.add("cropParams", file.get("cropParams").deepCopy());
            avatar.add("owner", views.user(call.user(), call.user(), false));
            return Reply.ok(avatar);
        });
        backend.route("POST", "users/current/devices", true, call -> {
            JsonObject body = call.json();
            String token = Store.string(body, "token");
            if (token == null || token.isEmpty()) throw ApiError.badRequest("token", "Не указан токен устройства");
            for (JsonObject device : store.all("devices")) {
                if (token.equals(Store.string(device, "token"))) store.delete("devices", device.get("id").getAsLong());
            }
            JsonObject device = new JsonObject();
            device.addProperty("userId", call.user());
            device.addProperty("token", token);
            store.insert("devices", device);
            JsonObject json = new JsonObject();
            json.addProperty("token", token);
            return Reply.bare(json);
        });
        backend.route("DELETE", "users/current/devices/{fcmToken}", true, call -> {
            boolean found = false;
            for (JsonObject device : store.all("devices")) {
                if (call.var("fcmToken").equals(Store.string(device, "token")) && call.user() == Views.longOf(device, "userId")) {
                    store.delete("devices", device.get("id").getAsLong());
                    found = true;
                }
            }
            if (!found) throw ApiError.notFound("Устройство");
            return Reply.ok();
        });
        backend.route("GET", "users/favcontent", true, call -> {
            String type = call.query("type");
            JsonArray favorites = new JsonArray();
            for (JsonObject favorite : views.favorites(call.user(), type)) {
                favorites.add(views.favoriteContent(favorite, call.user()));
            }
            return Reply.ok(favorites);
        });
        backend.route("POST", "users/favcontent/{id}", true, call -> {
            JsonObject file = store.require("files", call.id("id"), "Файл");
            JsonObject body = call.json();
            if (views.favorite(call.user(), call.id("id")) == null) {
                JsonObject favorite = new JsonObject();
                favorite.addProperty("userId", call.user());
                favorite.addProperty("fileId", call.id("id"));
                favorite.addProperty("type", Views.isImage(file) ? "IMAGE" : "FILE");
                favorite.addProperty("source", Store.string(body, "type"));
                favorite.addProperty("created", store.now());
                store.insert("favorites", favorite);
            }
            return Reply.ok(views.favoriteContent(views.favorite(call.user(), call.id("id")), call.user()));
        });
        backend.route("DELETE", "users/favcontent/{id}", true, call -> {
            JsonObject favorite = views.favorite(call.user(), call.id("id"));
            if (favorite == null) throw ApiError.notFound("Избранный файл");
            store.delete("favorites", favorite.get("id").getAsLong());
            return Reply.ok();
        });
        backend.route("POST", "users/favshop/{id}", true, call -> favoriteShop(call, true));
        backend.route("POST", "users/unfavshop/{id}", true, call -> favoriteShop(call, false));
    }

    /**
     * The current user's row when the path's id is theirs; another user's id answers 403.
     */
    private JsonObject ownUser(Call call) {
        JsonObject user = store.require("users", call.id("id"), "Пользователь");
        if (call.id("id") != call.user()) throw new ApiError(403, "Можно менять только свой профиль");
        return user;
    }

    private Reply favoriteShop(Call call, boolean favorite) {
        JsonObject shop = store.require("departments", call.id("id"), "Магазин");
        if (!"SHOP".equals(Store.string(shop, "type"))) throw ApiError.notFound("Магазин");
        JsonObject user = store.get("users", call.user());
        JsonArray ids = Views.array(user, "favoriteShopIds");
        JsonArray changed = new JsonArray();
        for (JsonElement id : ids) {
            if (id.getAsLong() != call.id("id")) changed.add(id);
        }
        if (favorite) changed.add(call.id("id"));
        user.add("favoriteShopIds", changed);
        return Reply.ok(views.user(call.user(), call.user(), true));
    }

    /**
     * Unread counters: feed posts since the feed was last read, likes and comments on the user's
     * content since the replies were last read, and whether a training stage waits unopened.
     */
    private JsonObject state(long userId) {
        JsonObject json = new JsonObject();
        int feed = 0;
        for (JsonObject post : store.all("posts")) {
            if (visible(post, userId) && Views.seq(post) > views.mark(userId, "seenFeed")
                    && userId != Views.longOf(post, "authorId")) {
                feed++;
            }
        }
        json.addProperty("feedUnread", feed);
        int likes = 0;
        for (JsonObject like : likesOnContentOf(userId)) {
            if (Views.seq(like) > views.mark(userId, "seenReplyLikes")) likes++;
        }
        json.addProperty("userPostUnread", likes);
        int comments = 0;
        for (JsonObject comment : commentsForReplies(userId)) {
            if (Views.seq(comment) > views.mark(userId, "seenReplyComments")) comments++;
        }
        json.addProperty("userCommentUnread", comments);
        boolean unopened = false;
        for (JsonObject section : sectionsFor(store, userId)) {
            for (JsonObject stage : views.stages(section.get("id").getAsLong())) {
                if (views.mark(userId, "seenStage" + stage.get("id").getAsLong()) == 0) unopened = true;
            }
        }
        JsonObject training = new JsonObject();
        training.addProperty("isActive", unopened);
        training.addProperty("notificationType", unopened ? "NEW_TRAINING" : "NONE");
        json.add("trainingNotification", training);
        return json;
    }

    private Reply usersPage(Call call) {
        Long department = call.queryId("department");
        String name = lower(call.query("name"));
        String surname = lower(call.query("surname"));
        List<JsonObject> users = department == null ? store.all("users") : usersUnder(store, department);
        List<JsonElement> found = new ArrayList<>();
        users.sort(Comparator.comparing((JsonObject user) -> Store.string(user, "lastName"))
                .thenComparing(user -> Store.string(user, "firstName")));
        for (JsonObject user : users) {
            String first = lower(Store.string(user, "firstName"));
            String last = lower(Store.string(user, "lastName"));
            if (name != null && !(first + " " + last).contains(name) && !(last + " " + first).contains(name)) continue;
            if (surname != null && !last.contains(surname)) continue;
            found.add(views.user(user.get("id").getAsLong(), call.user(), false));
        }
        return Reply.ok(page(found, call));
    }

    /**
     * Users whose department is the given one or lies under it.
     */
    static List<JsonObject> usersUnder(Store store, long departmentId) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : store.all("users")) {
            if (isUnder(store, Views.longOf(user, "departmentId"), departmentId)) users.add(user);
        }
        return users;
    }

    /**
     * Whether the department is the ancestor or lies under it.
     */
    static boolean isUnder(Store store, Long departmentId, long ancestorId) {
        for (int depth = 0; departmentId != null && depth < 10; depth++) {
            if (departmentId == ancestorId) return true;
            JsonObject department = store.get("departments", departmentId);
            departmentId = department == null ? null : Views.longOf(department, "parentId");
        }
        return false;
    }

    // ------------------------------------------------------------------ departments and places

    private void departments() {
        backend.route("GET", "departments/region/paged", true,
                call -> Reply.ok(departmentsPage(call, ofType("REGION").and(named(call.query("query"))))));
        backend.route("GET", "departments/paged", true, call -> {
            String type = call.query("type") == null ? "DEPT" : call.query("type");
            Predicate<JsonObject> filter = ofType(type).and(named(call.query("name")));
            // The top-level departments are those without a parent.
            if (type.equals("DEPT")) filter = filter.and(row -> !row.has("parentId"));
            return Reply.ok(departmentsPage(call, filter));
        });
        backend.route("GET", "departments/shop/paged", true, call -> {
            Long city = call.queryId("city");
            Long region = call.queryId("region");
            String query = lower(call.query("query"));
            return Reply.ok(departmentsPage(call, ofType("SHOP").and(row ->
                    (city == null || city.equals(Views.longOf(row, "cityId")))
                            && (region == null || isUnder(store, Views.longOf(row, "id"), region))
                            && (query == null || contains(Store.string(row, "name"), query)
                            || contains(Store.string(row, "house"), query)
                            || contains(cityName(row), query)))));
        });
        backend.route("GET", "departments/{id}", true, call -> {
            store.require("departments", call.id("id"), "Подразделение");
            return Reply.ok(views.department(call.id("id"), call.user(), true));
        });
        backend.route("GET", "departments/{id}/paged", true, call -> {
            store.require("departments", call.id("id"), "Подразделение");
            Long parent = call.id("id");
            String type = call.query("type");
            return Reply.ok(departmentsPage(call, row -> parent.equals(Views.longOf(row, "parentId"))
                    && (type == null || type.equals(Store.string(row, "type")))));
        });
        backend.route("GET", "location/cities", true, call -> {
            String name = lower(call.query("name"));
            List<JsonObject> cities = store.all("cities");
            cities.sort(Comparator.comparing(city -> Store.string(city, "name")));
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject city : cities) {
                if (name == null || contains(Store.string(city, "name"), name)) {
                    found.add(views.city(city.get("id").getAsLong()));
                }
            }
            return Reply.ok(page(found, call));
        });
    }

    /**
     * Departments that pass the filter, by name.
     */
    private JsonObject departmentsPage(Call call, Predicate<JsonObject> filter) {
        List<JsonObject> rows = store.all("departments");
        rows.sort(Comparator.comparing(row -> Store.string(row, "name")));
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject row : rows) {
            if (!Views.bool(row, "isRemoved") && filter.test(row)) {
                found.add(views.department(row.get("id").getAsLong(), call.user(), false));
            }
        }
        return page(found, call);
    }

    private static Predicate<JsonObject> ofType(String type) {
        return row -> type.equals(Store.string(row, "type"));
    }

    private static Predicate<JsonObject> named(String query) {
        String text = lower(query);
        return row -> text == null || contains(Store.string(row, "name"), text);
    }

    private String cityName(JsonObject shop) {
        Long cityId = Views.longOf(shop, "cityId");
        JsonObject city = cityId == null ? null : store.get("cities", cityId);
        return city == null ? null : Store.string(city, "name");
    }

    // ------------------------------------------------------------------ training

    private void training() {
        backend.route("GET", "training/sections", true, call -> {
            JsonArray sections = new JsonArray();
            for (JsonObject section : sectionsFor(store, call.user())) {
                sections.add(views.trainingSection(section.get("id").getAsLong(), call.user(), false));
            }
            return Reply.ok(sections);
        });
        backend.route("GET", "training/section/{id}", true, call -> {
            store.require("trainingSections", call.id("id"), "Раздел обучения");
            return Reply.ok(views.trainingSection(call.id("id"), call.user(), true));
        });
        backend.route("GET", "training/stage/{id}", true, call -> {
            store.require("trainingStages", call.id("id"), "Этап обучения");
            views.setMark(call.user(), "seenStage" + call.id("id"));
            return Reply.ok(views.trainingStage(call.id("id"), call.user(), true));
        });
        backend.route("GET", "training/content/paged", true, call -> {
            String query = lower(call.query("query"));
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject item : store.all("trainingContent")) {
                if (query == null || contains(Store.string(item, "name"), query)) {
                    found.add(views.trainingContent(item, call.user(), true));
                }
            }
            return Reply.ok(page(found, call));
        });
    }

    /**
     * The training sections meant for the user: those of their position or position group, or
     * of the groups a trainer teaches.
     */
    static List<JsonObject> sectionsFor(Store store, long userId) {
        JsonObject user = store.get("users", userId);
        Long positionId = Views.longOf(user, "userPositionId");
        JsonObject position = positionId == null ? null : store.get("positions", positionId);
        Long groupId = Views.longOf(position, "groupId");
        List<Long> taught = Views.longs(user, "trainingPositionGroupIds");
        List<JsonObject> sections = new ArrayList<>();
        for (JsonObject section : store.all("trainingSections")) {
            Long sectionPosition = Views.longOf(section, "userPositionId");
            Long sectionGroup = Views.longOf(section, "userPositionGroupId");
            if ((sectionPosition != null && sectionPosition.equals(positionId))
                    || (sectionGroup != null && (sectionGroup.equals(groupId) || taught.contains(sectionGroup)))
                    || (sectionPosition != null && taught.contains(groupOf(store, sectionPosition)))) {
                sections.add(section);
            }
        }
        return sections;
    }

    private static Long groupOf(Store store, long positionId) {
        return Views.longOf(store.get("positions", positionId), "groupId");
    }

    // ------------------------------------------------------------------ chat

    private void chat() {
        backend.route("GET", "chat/url", true, call -> Reply.ok(new com.google.gson.JsonPrimitive(
                backend.socketsUrl(String.valueOf(1000 + call.user() % 9000),
                        String.valueOf(10000000 + store.nextSeq() % 90000000)))));
        backend.route("GET", "chat/auth", true, call -> {
            JsonObject auth = new JsonObject();
            auth.addProperty("authToken", store.chatToken(call.user()));
            auth.addProperty("userId", store.chatUserId(call.user()));
            return Reply.ok(auth);
        });
    }

    // ------------------------------------------------------------------ posts

    private void posts() {
        backend.route("GET", "posts", true, call -> {
            if (call.queryInt("page", 0) == 0) views.setMark(call.user(), "seenFeed");
            return Reply.ok(postsPage(call, post -> visible(post, call.user())));
        });
        backend.route("GET", "posts/department/{id}", true, call -> {
            long department = call.id("id");
            store.require("departments", department, "Подразделение");
            if (call.queryInt("page", 0) == 0) views.setMark(call.user(), "seenDepartment" + department);
            return Reply.ok(postsPage(call, post -> visible(post, call.user())
                    && (department == Views.longOf(post, "departmentId") || accessNames(post, department))));
        });
        backend.route("GET", "posts/pin", true, call -> {
            for (JsonObject post : store.all("posts")) {
                if (Views.bool(post, "pinned")) return Reply.ok(views.post(post.get("id").getAsLong(), call.user(), true));
            }
            return Reply.ok();
        });
        backend.route("GET", "posts/{postId}", true, call -> Reply.ok(views.post(
                store.require("posts", call.id("postId"), "Запись").get("id").getAsLong(), call.user(), true)));
        backend.route("POST", "posts", true, call -> {
            JsonObject post = new JsonObject();
            post.addProperty("authorId", call.user());
            post.addProperty("created", store.now());
            fillPost(post, call.json(), call.user());
            long id = store.insert("posts", post);
            return Reply.ok(views.post(id, call.user(), true));
        });
        backend.route("POST", "posts/{postId}", true, call -> {
            JsonObject post = ownPost(call);
            JsonObject edited = post.deepCopy();
            fillPost(edited, call.json(), call.user());
            replaceContents(post, edited);
            return Reply.ok(views.post(call.id("postId"), call.user(), true));
        });
        backend.route("DELETE", "posts/{postId}", true, call -> {
            ownPost(call);
            deleteWithReplies(Views.POST, "posts", call.id("postId"));
            return Reply.ok();
        });
        backend.route("POST", "posts/{id}/pin", true, call -> {
            JsonObject post = store.require("posts", call.id("id"), "Запись");
            if (!moderator(call.user())) throw new ApiError(403, "Закреплять записи может только модератор");
            boolean pin = !Views.bool(post, "pinned");
            for (JsonObject other : store.all("posts")) other.remove("pinned");
            if (pin) post.addProperty("pinned", true);
            return Reply.ok(views.post(call.id("id"), call.user(), true));
        });
        backend.route("POST", "posts/like/{id}", true, call -> like(call, Views.POST, "posts", true));
        backend.route("POST", "posts/unlike/{id}", true, call -> like(call, Views.POST, "posts", false));
        backend.route("GET", "posts/likes/{id}", true, call -> likesPage(call, Views.POST, "posts"));
        backend.route("GET", "posts/{postId}/comments", true, call -> commentsPage(call, Views.POST, "posts", "postId"));
        backend.route("POST", "posts/{postId}/comments", true, call -> addComment(call, Views.POST, "posts", "postId"));
        backend.route("PUT", "comments/{commentId}", true, call -> {
            JsonObject comment = store.require("comments", call.id("commentId"), "Комментарий");
            if (call.user() != Views.longOf(comment, "authorId")) throw new ApiError(403, "Можно менять только свои комментарии");
            comment.addProperty("text", commentText(call.json()));
            comment.addProperty("edited", store.now());
            return Reply.ok(commentsOf(call, Store.string(comment, "targetType"), Views.longOf(comment, "targetId")));
        });
    }

    private JsonObject postsPage(Call call, Predicate<JsonObject> filter) {
        List<JsonObject> posts = store.all("posts");
        posts.sort(Views.NEWEST_FIRST);
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject post : posts) {
            if (filter.test(post)) found.add(views.post(post.get("id").getAsLong(), call.user(), true));
        }
        return page(found, call);
    }

    /**
     * A post without postAccess is for everyone; otherwise for the author and the users of the
     * listed departments (and of their subdepartments when includeSubdepts).
     */
    private boolean visible(JsonObject post, long userId) {
        JsonArray access = Views.array(post, "postAccess");
        if (access.size() == 0 || userId == Views.longOf(post, "authorId")) return true;
        Long department = Views.longOf(store.get("users", userId), "departmentId");
        for (JsonElement element : access) {
            JsonObject entry = element.getAsJsonObject();
            long target = Views.longOf(entry, "departmentId");
            if (Views.bool(entry, "includeSubdepts") ? isUnder(store, department, target) : Long.valueOf(target).equals(department)) {
                return true;
            }
        }
        return false;
    }

    private static boolean accessNames(JsonObject post, long departmentId) {
        for (JsonElement element : Views.array(post, "postAccess")) {
            if (Long.valueOf(departmentId).equals(Views.longOf(element.getAsJsonObject(), "departmentId"))) return true;
        }
        return false;
    }

    /**
     * The post at the path, when the current user wrote it or is a moderator.
     */
    private JsonObject ownPost(Call call) {
        JsonObject post = store.require("posts", call.id("postId"), "Запись");
        if (call.user() != Views.longOf(post, "authorId") && !moderator(call.user())) {
            throw new ApiError(403, "Можно менять только свои записи");
        }
        return post;
    }

    private boolean moderator(long userId) {
        return "MODERATOR".equals(Store.string(store.get("users", userId), "userRole"));
    }

    /**
     * Copies a NewPostRequest into the post row: department, message, images, file, repost, photo
     * report and access list. Unknown ids answer 400, and so does a post with nothing in it.
     */
    private void fillPost(JsonObject post, JsonObject body, long userId) {
        Long department = refId(body, "department");
        if (department == null) department = Views.longOf(store.get("users", userId), "departmentId");
        if (store.get("departments", department) == null) throw ApiError.badRequest("department", "Подразделение " + department + " не найдено");
        post.addProperty("departmentId", department);
        String msg = Store.string(body, "msg");
        post.addProperty("msg", msg == null ? "" : msg.trim());
        JsonArray images = new JsonArray();
        for (JsonElement image : arrayOf(body, "images")) {
            Long imageId = image.isJsonObject() ? Views.longOf(image.getAsJsonObject(), "id") : null;
            if (imageId == null) imageId = image.isJsonObject() ? Views.longOf(image.getAsJsonObject(), "imageId") : null;
            if (imageId == null || store.get("files", imageId) == null) throw ApiError.badRequest("images", "Изображение " + imageId + " не найдено");
            images.add(imageId);
        }
        post.add("imageIds", images);
        setRef(post, "fileId", refId(body, "file"), "files", "file", "Файл");
        setRef(post, "repostId", refId(body, "repost"), "posts", "repost", "Запись");
        setRef(post, "photoReportId", refId(body, "photoReport"), "photoReports", "photoReport", "Фотоотчёт");
        JsonArray access = new JsonArray();
        for (JsonElement element : arrayOf(body, "postAccess")) {
            if (!element.isJsonObject()) throw ApiError.badRequest("postAccess", "Неверный доступ к записи");
            Long target = refId(element.getAsJsonObject(), "department");
            if (target == null || store.get("departments", target) == null) {
                throw ApiError.badRequest("postAccess", "Подразделение " + target + " не найдено");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("departmentId", target);
            entry.addProperty("includeSubdepts", Views.bool(element.getAsJsonObject(), "includeSubdepts"));
            access.add(entry);
        }
        post.add("postAccess", access);
        if (Store.string(post, "msg").isEmpty() && images.size() == 0 && !post.has("fileId")
                && !post.has("repostId") && !post.has("photoReportId")) {
            throw ApiError.badRequest("msg", "Пустая запись");
        }
    }

    private void setRef(JsonObject row, String key, Long id, String table, String field, String what) {
        row.remove(key);
        if (id == null) return;
        if (store.get(table, id) == null) throw ApiError.badRequest(field, "Не найдено: " + what.toLowerCase() + " " + id);
        row.addProperty(key, id);
    }

    /**
     * Removes a post or photo report row (photo reports are only marked removed) with its likes
     * and comments.
     */
    private void deleteWithReplies(String type, String table, long id) {
        if (table.equals("photoReports")) store.get(table, id).addProperty("isRemoved", true);
        else store.delete(table, id);
        for (JsonObject like : views.likes(type, id)) store.delete("likes", like.get("id").getAsLong());
        for (JsonObject comment : views.comments(type, id)) store.delete("comments", comment.get("id").getAsLong());
        for (JsonObject post : store.all("posts")) {
            if (type.equals(Views.POST) && Long.valueOf(id).equals(Views.longOf(post, "repostId"))) post.remove("repostId");
        }
    }

    // ------------------------------------------------------------------ likes and comments

    private Reply like(Call call, String type, String table, boolean like) {
        long id = call.id("id");
        requireTarget(type, table, id);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject row : views.likes(type, id)) {
            if (call.user() == Views.longOf(row, "userId")) mine.add(row);
        }
        if (like && mine.isEmpty()) {
            JsonObject row = new JsonObject();
            row.addProperty("targetType", type);
            row.addProperty("targetId", id);
            row.addProperty("userId", call.user());
            row.addProperty("created", store.now());
            store.insert("likes", row);
        } else if (!like) {
            for (JsonObject row : mine) store.delete("likes", row.get("id").getAsLong());
        }
        return Reply.ok();
    }

    private void requireTarget(String type, String table, long id) {
        JsonObject row = store.require(table, id, type.equals(Views.POST) ? "Запись"
                : type.equals(Views.PHOTO_REPORT) ? "Фотоотчёт" : "Изображение");
        if (Views.bool(row, "isRemoved")) throw ApiError.notFound("Фотоотчёт");
        if (table.equals("files") && !Views.isImage(row)) throw ApiError.notFound("Изображение");
    }

    /**
     * A LikesResponse: the likes on the entity, newest first, with who and when.
     */
    private Reply likesPage(Call call, String type, String table) {
        long id = call.id("id");
        requireTarget(type, table, id);
        List<JsonElement> likes = new ArrayList<>();
        for (JsonObject like : views.likes(type, id)) {
            JsonObject json = new JsonObject();
            json.add("user", views.user(Views.longOf(like, "userId"), call.user(), false));
            json.addProperty("datetime", Store.string(like, "created"));
            json.addProperty("entityType", type);
            likes.add(json);
        }
        return Reply.ok(page(likes, call));
    }

    private Reply commentsPage(Call call, String type, String table, String var) {
        long id = call.id(var);
        requireTarget(type, table, id);
        return Reply.ok(commentsOf(call, type, id));
    }

    /**
     * The comments on the entity, newest first (the app turns them round), as a CommentsResponse.
     */
    private JsonObject commentsOf(Call call, String type, long id) {
        List<JsonElement> comments = new ArrayList<>();
        for (JsonObject comment : views.comments(type, id)) {
            comments.add(views.comment(comment.get("id").getAsLong(), call.user(), true));
        }
        return page(comments, call);
    }

    /**
     * Adds a comment from a CommentRequest (or CommentImage) body; replayFor names the comment it
     * answers, which must be on the same entity.
     */
    private Reply addComment(Call call, String type, String table, String var) {
        long id = call.id(var);
        requireTarget(type, table, id);
        JsonObject body = call.json();
        JsonObject comment = new JsonObject();
        comment.addProperty("authorId", call.user());
        comment.addProperty("targetType", type);
        comment.addProperty("targetId", id);
        comment.addProperty("text", commentText(body));
        comment.addProperty("created", store.now());
        Long replyTo = refId(body, "replayFor");
        if (replyTo != null) {
            JsonObject answered = store.get("comments", replyTo);
            if (answered == null || !type.equals(Store.string(answered, "targetType"))
                    || id != Views.longOf(answered, "targetId")) {
                throw ApiError.badRequest("replayFor", "Комментарий " + replyTo + " не найден");
            }
            comment.addProperty("replyToId", replyTo);
        }
        store.insert("comments", comment);
        return Reply.ok(commentsOf(call, type, id));
    }

    private static String commentText(JsonObject body) {
        String text = Store.string(body, "text");
        if (text == null || text.trim().isEmpty()) throw ApiError.badRequest("text", "Пустой комментарий");
        return text.trim();
    }

    // ------------------------------------------------------------------ photo reports

    private void photoReports() {
        backend.route("GET", "photoreport/pages", true, call -> {
            Long region = call.queryId("regionId");
            Long city = call.queryId("cityId");
            Long shop = call.queryId("shopId");
            List<JsonObject> reports = store.all("photoReports");
            reports.sort(Comparator.comparing((JsonObject row) -> Store.string(row, "date"))
                    .thenComparing(row -> Store.string(row, "created")).reversed());
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject report : reports) {
                JsonObject shopRow = store.get("departments", Views.longOf(report, "shopId"));
                if (Views.bool(report, "isRemoved") || shopRow == null) continue;
                if (shop != null && !shop.equals(Views.longOf(report, "shopId"))) continue;
                if (city != null && !city.equals(Views.longOf(shopRow, "cityId"))) continue;
                if (region != null && !isUnder(store, Views.longOf(shopRow, "id"), region)) continue;
                found.add(views.photoReport(report.get("id").getAsLong(), call.user(), true));
            }
            return Reply.ok(page(found, call));
        });
        backend.route("GET", "photoreport/categories", true, call -> {
            JsonObject categories = new JsonObject();
            categories.add("photoReportCategory", store.photoReportCategories());
            return Reply.ok(categories);
        });
        backend.route("GET", "photoreport/{id}", true, call -> {
            requireTarget(Views.PHOTO_REPORT, "photoReports", call.id("id"));
            return Reply.ok(views.photoReport(call.id("id"), call.user(), true));
        });
        backend.route("POST", "photoreport", true, call -> {
            JsonObject report = new JsonObject();
            report.addProperty("authorId", call.user());
            report.addProperty("created", store.now());
            fillReport(report, call.json());
            long id = store.insert("photoReports", report);
            linkImages(report, id);
            return Reply.ok(views.photoReport(id, call.user(), true));
        });
        backend.route("POST", "photoreport/{id}", true, call -> {
            JsonObject report = ownReport(call);
            JsonObject edited = report.deepCopy();
            fillReport(edited, call.json());
            replaceContents(report, edited);
            linkImages(report, call.id("id"));
            return Reply.ok(views.photoReport(call.id("id"), call.user(), true));
        });
        backend.route("DELETE", "photoreport/{id}", true, call -> {
            ownReport(call);
            deleteWithReplies(Views.PHOTO_REPORT, "photoReports", call.id("id"));
            return Reply.ok(views.photoReport(call.id("id"), call.user(), true));
        });
        backend.route("POST", "photoreport/like/{id}", true, call -> like(call, Views.PHOTO_REPORT, "photoReports", true));
        backend.route("POST", "photoreport/unlike/{id}", true, call -> like(call, Views.PHOTO_REPORT, "photoReports", false));
        backend.route("GET", "photoreport/likes/{id}", true, call -> likesPage(call, Views.PHOTO_REPORT, "photoReports"));
        backend.route("GET", "photoreport/{photoreportId}/comments", true,
                call -> commentsPage(call, Views.PHOTO_REPORT, "photoReports", "photoreportId"));
        backend.route("POST", "photoreport/{photoreportId}/comments", true,
                call -> addComment(call, Views.PHOTO_REPORT, "photoReports", "photoreportId"));
    }

    private JsonObject ownReport(Call call) {
        requireTarget(Views.PHOTO_REPORT, "photoReports", call.id("id"));
        JsonObject report = store.get("photoReports", call.id("id"));
        if (call.user() != Views.longOf(report, "authorId") && !moderator(call.user())) {
            throw new ApiError(403, "Можно менять только свои фотоотчёты");
        }
        return report;
    }

    /**
     * Copies a PhotoReport body into the row: shop (a SHOP), date (yyyy-MM-dd), description and
     * images (at least one).
     */
    private void fillReport(JsonObject report, JsonObject body) {
        Long shop = refId(body, "shop");
        JsonObject shopRow = shop == null ? null : store.get("departments", shop);
        if (shopRow == null || !"SHOP".equals(Store.string(shopRow, "type"))) {
            throw ApiError.badRequest("shop", "Магазин " + shop + " не найден");
        }
        report.addProperty("shopId", shop);
        String date = Store.string(body, "date");
        try {
            LocalDate.parse(date);
        } catch (DateTimeParseException | NullPointerException e) {
            throw ApiError.badRequest("date", "Неверная дата фотоотчёта");
        }
        report.addProperty("date", date);
        String description = Store.string(body, "description");
        report.addProperty("description", description == null ? "" : description.trim());
        JsonArray images = new JsonArray();
        for (JsonElement image : arrayOf(body, "images")) {
            Long imageId = image.isJsonObject() ? Views.longOf(image.getAsJsonObject(), "id") : null;
            JsonObject file = imageId == null ? null : store.get("files", imageId);
            if (file == null || !Views.isImage(file)) throw ApiError.badRequest("images", "Изображение " + imageId + " не найдено");
            images.add(imageId);
        }
        if (images.size() == 0) throw ApiError.badRequest("images", "Нельзя создать фотоотчет без фотографий");
        report.add("imageIds", images);
    }

    /**
     * Points the report's images at it, and the images it no longer has away from it.
     */
    private void linkImages(JsonObject report, long reportId) {
        for (JsonObject file : store.all("files")) {
            if (Long.valueOf(reportId).equals(Views.longOf(file, "photoReportId"))) file.remove("photoReportId");
        }
        for (long imageId : Views.longs(report, "imageIds")) {
            store.get("files", imageId).addProperty("photoReportId", reportId);
        }
    }

    // ------------------------------------------------------------------ files and images

    private void files() {
        backend.route("POST", "files/upload/list", true, call -> {
            String headerCategory = call.header("imageCategory0");
            List<Call.Part> parts = call.parts();
            String category = headerCategory;
            for (Call.Part part : parts) {
                if (part.fileName == null && part.name != null && part.name.startsWith("imageCategory")) category = part.text();
            }
            JsonArray uploaded = new JsonArray();
            for (Call.Part part : parts) {
                if (part.fileName == null) continue;
                JsonObject file = new JsonObject();
                file.addProperty("ownerId", call.user());
                file.addProperty("name", part.fileName);
                file.addProperty("originalName", part.fileName);
                file.addProperty("mimeType", Images.mimeType(part.contentType, part.fileName));
                file.addProperty("created", store.now());
                if (category != null && Views.isImage(file)) file.addProperty("imageCategory", category);
                Images.measure(file, part.bytes);
                long id = store.insert("files", file);
                store.putBytes(file, part.bytes);
                uploaded.add(uploadAnswer(id, call.user()));
            }
            if (uploaded.size() == 0) throw ApiError.badRequest("file", "Нет файлов");
            return Reply.ok(uploaded);
        });
        backend.route("GET", "files/{id}", true, call -> {
            store.require("files", call.id("id"), "Файл");
            return Reply.ok(views.file(call.id("id"), call.user()));
        });
        backend.route("POST", "files/{fileId}/chats/{chatId}", true, call -> {
            JsonObject file = store.require("files", call.id("fileId"), "Файл");
            JsonArray chats = Views.array(file, "chatIds");
            chats.add(call.var("chatId"));
            file.add("chatIds", chats);
            return Reply.ok();
        });
        backend.route("GET", "images/{imageId}", true, call -> {
            requireTarget(Views.PHOTO_REPORT_IMAGE, "files", call.id("imageId"));
            return Reply.ok(views.reportImage(call.id("imageId"), call.user()));
        });
        backend.route("POST", "images", true, call -> {
            JsonElement body = call.jsonElement();
            if (!body.isJsonArray()) throw ApiError.badRequest(null, "Ожидается список");
            JsonArray previews = new JsonArray();
            for (JsonElement element : body.getAsJsonArray()) {
                JsonObject upload = element.getAsJsonObject();
                Long imageId = Views.longOf(upload, "imageId");
                if (imageId == null) throw ApiError.badRequest("imageId", "Не указано изображение");
                requireTarget(Views.PHOTO_REPORT_IMAGE, "files", imageId);
                JsonObject image = views.file(imageId, call.user()).getAsJsonObject();
                for (JsonElement preview : image.getAsJsonArray("previewImages")) {
                    boolean fullScreen = "PREVIEW_FULL_SCREEN".equals(Store.string(preview.getAsJsonObject(), "previewType"));
                    if (!fullScreen || Views.bool(upload, "includeFullScreen")) previews.add(preview);
                }
            }
            return Reply.ok(previews);
        });
        backend.route("POST", "images/rotate_async", true, call -> {
            JsonObject body = call.json();
            Long imageId = Views.longOf(body, "imageId");
            if (imageId == null) throw ApiError.badRequest("imageId", "Не указано изображение");
            requireTarget(Views.PHOTO_REPORT_IMAGE, "files", imageId);
            Integer angle = body.has("angle") && !body.get("angle").isJsonNull() ? body.get("angle").getAsInt() : null;
            if (angle == null || angle % 90 != 0) throw ApiError.badRequest("angle", "Угол должен быть кратен 90");
            JsonObject file = store.get("files", imageId);
            byte[] original = store.original(imageId);
            byte[] rotated = Images.rotate(original, angle, Store.string(file, "mimeType"));
            file.addProperty("angle", Math.floorMod(angle, 360));
            Images.measure(file, rotated);
            store.putBytes(file, rotated);
            return Reply.bare(views.file(imageId, call.user()));
        });
        backend.route("GET", "images/{imageId}/comments", true,
                call -> commentsPage(call, Views.PHOTO_REPORT_IMAGE, "files", "imageId"));
        backend.route("POST", "images/{imageId}/comments", true,
                call -> addComment(call, Views.PHOTO_REPORT_IMAGE, "files", "imageId"));
        backend.route("POST", "images/like/{id}", true, call -> like(call, Views.PHOTO_REPORT_IMAGE, "files", true));
        backend.route("POST", "images/unlike/{id}", true, call -> like(call, Views.PHOTO_REPORT_IMAGE, "files", false));
        backend.route("GET", "properties", true, call -> {
            JsonArray properties = new JsonArray();
            for (String name : call.queryAll("name")) {
                JsonObject property = new JsonObject();
                property.addProperty("name", name);
                property.addProperty("value", store.property(name));
                properties.add(property);
            }
            return Reply.ok(properties);
        });
    }

    /**
     * An uploaded file as both answers of files/upload/list read it: an UploadedFile (id, name,
     * path, ...) and a PreviewImage (id, imageId, preview, previewType).
     */
    private JsonObject uploadAnswer(long id, long viewer) {
        JsonObject json = views.file(id, viewer).getAsJsonObject();
        json.addProperty("imageId", id);
        if (json.has("previewImages")) {
            for (JsonElement preview : json.getAsJsonArray("previewImages")) {
                if ("PREVIEW_NORMAL".equals(Store.string(preview.getAsJsonObject(), "previewType"))) {
                    json.addProperty("preview", Store.string(preview.getAsJsonObject(), "preview"));
                    json.addProperty("previewType", "PREVIEW_NORMAL");
                }
            }
        }
        json.addProperty("isLoaded", true);
        return json;
    }

    // ------------------------------------------------------------------ replies

    private void replies() {
        backend.route("GET", "replies/likes", true, call -> {
            if (call.queryInt("page", 0) == 0) views.setMark(call.user(), "seenReplyLikes");
            List<JsonElement> likes = new ArrayList<>();
            for (JsonObject like : likesOnContentOf(call.user())) likes.add(views.like(like, call.user()));
            return Reply.ok(page(likes, call));
        });
        backend.route("GET", "replies/comments", true, call -> {
            if (call.queryInt("page", 0) == 0) views.setMark(call.user(), "seenReplyComments");
            // One entry per entity, the one with the newest comment first.
            List<String> keys = new ArrayList<>();
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject comment : commentsForReplies(call.user())) {
                Long replyTo = Views.longOf(comment, "replyToId");
                boolean onMine = call.user() == ownerOf(Store.string(comment, "targetType"), Views.longOf(comment, "targetId"));
                String type = onMine || replyTo == null ? Store.string(comment, "targetType") : "COMMENT";
                long target = onMine || replyTo == null ? Views.longOf(comment, "targetId") : replyTo;
                String key = type + target;
                int at = keys.indexOf(key);
                if (at < 0) {
                    keys.add(key);
                    JsonObject entry = new JsonObject();
                    entry.addProperty("entityType", type);
                    entry.add("entity", views.entity(type, target, call.user()));
                    entry.add("comments", new JsonArray());
                    entries.add(entry);
                    at = entries.size() - 1;
                }
                entries.get(at).getAsJsonArray("comments").add(views.comment(comment.get("id").getAsLong(), call.user(), true));
            }
            return Reply.ok(page(new ArrayList<>(entries), call));
        });
    }

    /**
     * Likes by others on the user's posts, photo reports and report images, newest first.
     */
    private List<JsonObject> likesOnContentOf(long userId) {
        List<JsonObject> likes = new ArrayList<>();
        for (JsonObject like : store.all("likes")) {
            if (userId != Views.longOf(like, "userId")
                    && userId == ownerOf(Store.string(like, "targetType"), Views.longOf(like, "targetId"))) {
                likes.add(like);
            }
        }
        likes.sort(Views.NEWEST_FIRST);
        return likes;
    }

    /**
     * Comments by others on the user's content or answering the user's comments, newest first.
     */
    private List<JsonObject> commentsForReplies(long userId) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : store.all("comments")) {
            if (userId == Views.longOf(comment, "authorId")) continue;
            Long replyTo = Views.longOf(comment, "replyToId");
            JsonObject answered = replyTo == null ? null : store.get("comments", replyTo);
            if (userId == ownerOf(Store.string(comment, "targetType"), Views.longOf(comment, "targetId"))
                    || (answered != null && userId == Views.longOf(answered, "authorId"))) {
                comments.add(comment);
            }
        }
        comments.sort(Views.NEWEST_FIRST);
        return comments;
    }

    /**
     * Who wrote a post or photo report or uploaded an image; -1 when it is gone.
     */
    private long ownerOf(String type, long id) {
        JsonObject row;
        switch (type) {
            case Views.POST:
                row = store.get("posts", id);
                return row == null ? -1 : Views.longOf(row, "authorId");
            case Views.PHOTO_REPORT:
                row = store.get("photoReports", id);
                return row == null || Views.bool(row, "isRemoved") ? -1 : Views.longOf(row, "authorId");
            default:
                row = store.get("files", id);
                return row == null ? -1 : Views.longOf(row, "ownerId");
        }
    }

    // ------------------------------------------------------------------ helpers

    /**
     * One page of the list: page (from 0), pageSize, elementsCount, totalElements, totalPages and
     * the elements, as the app's *ListResponse classes read them.
     */
    private static JsonObject page(List<JsonElement> all, Call call) {
        int page = Math.max(0, call.queryInt("page", 0));
        int size = call.queryInt("size", DEFAULT_PAGE_SIZE);
        if (size <= 0) size = DEFAULT_PAGE_SIZE;
        JsonArray elements = new JsonArray();
        long from = (long) page * size;
        for (long i = from; i < Math.min(all.size(), from + size); i++) elements.add(all.get((int) i));
        JsonObject json = new JsonObject();
        json.addProperty("page", page);
        json.addProperty("pageSize", size);
        json.addProperty("elementsCount", elements.size());
        json.addProperty("totalElements", all.size());
        json.addProperty("totalPages", (all.size() + size - 1) / size);
        json.add("elements", elements);
        return json;
    }

    /**
     * Gives the row the keys and values of the edited copy, so a failed edit changes nothing.
     */
    private static void replaceContents(JsonObject row, JsonObject edited) {
        for (String key : new ArrayList<>(row.keySet())) row.remove(key);
        for (String key : edited.keySet()) row.add(key, edited.get(key));
    }

    /**
     * The id of a nested object like {"department": {"id": 3}}, or null.
     */
    private static Long refId(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || value.isJsonNull()) return null;
        if (!value.isJsonObject()) throw ApiError.badRequest(key, "Неверное поле " + key);
        return Views.longOf(value.getAsJsonObject(), "id");
    }

    private static JsonArray arrayOf(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || value.isJsonNull()) return new JsonArray();
        if (!value.isJsonArray()) throw ApiError.badRequest(key, "Неверное поле " + key);
        return value.getAsJsonArray();
    }

    /**
     * Whether the value holds the query (already lower case), ignoring case and ё.
     */
    private static boolean contains(String value, String query) {
        return value != null && lower(value).contains(query);
    }

    private static String lower(String text) {
        return text == null ? null : text.toLowerCase(Locale.ROOT).replace('ё', 'е');
    }
}
