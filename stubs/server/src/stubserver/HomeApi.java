// The stand-in's home part (see SchoolServer): the account's children, the school's menus, each
// child's favourites, unassigned menus, push channels and unread counts, the child's profile and
// notifications, and removing a child from the account.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class HomeApi {
    private final SchoolServer server;

    HomeApi(SchoolServer server) {
        this.server = server;
    }

    void register() {
        server.route("/api/GetStudentProfile", r -> {
            JsonArray children = new JsonArray();
            JsonObject parent = server.authorized(r) ? server.find("parents", "UserId", r.get("UserID")) : null;
            if (parent != null) {
                for (JsonElement id : parent.getAsJsonArray("Students")) {
                    children.add(server.find("students", "StudentEnrollmentID", id.getAsString()));
                }
            }
            return children;
        });
        server.route("/api/GetStudentMenus", r -> {
            JsonArray modules = new JsonArray();
            if (server.student(r) != null) {
                for (JsonElement m : server.list("modules")) {
                    JsonObject module = new JsonObject();
                    module.add("Module", m.getAsJsonObject().get("Module"));
                    JsonArray menus = new JsonArray();
                    for (JsonElement menu : m.getAsJsonObject().getAsJsonArray("Menus")) {
                        menus.add(menu(menu.getAsJsonArray()));
                    }
                    module.add("Menus", menus);
                    modules.add(module);
                }
            }
            return modules;
        });
        server.route("/api/GetFavouriteMenus", r -> {
            JsonArray favourites = new JsonArray();
            JsonObject data = server.studentData(r);
            if (data != null) {
                for (JsonElement name : data.getAsJsonArray("Favourites")) {
                    for (JsonElement m : server.list("modules")) {
                        for (JsonElement menu : m.getAsJsonObject().getAsJsonArray("Menus")) {
                            if (menu.getAsJsonArray().get(0).equals(name)) {
                                favourites.add(menu(menu.getAsJsonArray()));
                            }
                        }
                    }
                }
            }
            return favourites;
        });
        server.route("/api/GetStudentSpecificData", r -> {
            JsonObject data = server.studentData(r);
            JsonObject answer = new JsonObject();
            if (data != null) {
                for (String key : new String[]{"Channels_Subscribe", "Channels_UnSubscribe", "UnAssignMenus"}) {
                    answer.add(key, data.get(key));
                }
            }
            return answer;
        });
        server.route("/api/GetNotificationCounts", r -> {
            JsonObject data = server.studentData(r);
            return data == null ? new JsonObject() : data.get("UnreadCounts");
        });
        server.route("/api/GetStudentProfileDetails", r -> server.perStudent(r, "profiles"));
        server.route("/api/GetStudentNotifications", r -> server.perStudent(r, "notifications"));
        server.route("/api/DeleteSibling", r -> {
            JsonObject parent = server.authorized(r) ? server.find("parents", "UserId", r.get("UserID")) : null;
            if (parent == null) {
                return SchoolServer.status(0, "Invalid user");
            }
            JsonArray children = parent.getAsJsonArray("Students");
            String id = r.get("StudentEnrollmentID");
            if (children.get(0).getAsString().equals(id)) {
                return SchoolServer.status(0, "The main student can't be removed");
            }
            for (int i = 1; i < children.size(); i++) {
                if (children.get(i).getAsString().equals(id)) {
                    children.remove(i);
                    return SchoolServer.status(1, "Student removed from your account");
                }
            }
            return SchoolServer.status(0, "This student is not linked to your account");
        });
        server.route("/api/SaveSubscribedChannels", r -> server.save(r, "subscriptions", "StudentEnrollmentID",
                "DeviceType", "SubscribedChannels", "UnSubscribedChannels"));
        server.route("/api/SendExceptionMail", r -> server.save(r, "exceptionMails", "ErrorMessage", "Paramas", "PageName"));
        server.route("/api/LogoutStudent", r -> {
            JsonObject parent = server.authorized(r) ? server.find("parents", "UserId", r.get("UserID")) : null;
            if (parent == null) {
                return new SchoolServer.Reply(200, "text/plain", "0");
            }
            parent.addProperty("LoggedOut", true);
            return new SchoolServer.Reply(200, "text/plain", "1");
        });
    }

    /** A menu from its seed form [name, title] or [name, title, web address]. */
    private static JsonObject menu(JsonArray seed) {
        JsonObject menu = new JsonObject();
        menu.add("MenuName", seed.get(0));
        menu.add("MenuTitle", seed.get(1));
        menu.addProperty("IconURL", "");
        menu.addProperty("FavouriteIconURL", "");
        menu.addProperty("MenuURL", seed.size() > 2 ? seed.get(2).getAsString() : "");
        return menu;
    }
}
