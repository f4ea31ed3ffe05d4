// The stand-in's sign-in part (see SchoolServer): user name check, the sign-in server's token and
// user info, the parent login, e-mail sign-in, Microsoft sign-in and Graph, one-time passwords,
// password change and the forgot password / username requests.
package stubserver;

import com.google.gson.JsonObject;

class LoginApi {
    private static final String SSO_USER_PREFIX = "Corp13Schools-";
    private final SchoolServer server;

    LoginApi(SchoolServer server) {
        this.server = server;
    }

    void register() {
        server.route("/api/CheckUserName", r -> {
            JsonObject parent = server.find("parents", "UserName", r.get("UserName"));
            if (parent == null) {
                return SchoolServer.status(0, "Username does not exist");
            }
            JsonObject data = new JsonObject();
            data.addProperty("UserName", server.text(parent, "UserName"));
            return SchoolServer.status(1, "Success", data);
        });
        server.route("/sso/connect/token", r -> {
            String user = r.get("username");
            JsonObject parent = user.startsWith(SSO_USER_PREFIX)
                    ? server.find("parents", "UserName", user.substring(SSO_USER_PREFIX.length())) : null;
            if (!"password".equals(r.get("grant_type")) || parent == null
                    || !server.text(parent, "Password").equals(r.get("password"))) {
                return new SchoolServer.Reply(400, "application/json", "{\"error\":\"invalid_grant\"}");
            }
            return token(server.text(parent, "UserGUID"));
        });
        server.route("/sso/connect/userinfo", r -> {
            String guid = server.tokenUser(r);
            if (guid == null) {
                return new SchoolServer.Reply(401, "application/json", "{\"error\":\"invalid_token\"}");
            }
            JsonObject info = new JsonObject();
            info.addProperty("sub", guid);
            return info;
        });
        server.route("/api/GetParentLogin", r -> {
            JsonObject parent = server.find("parents", "UserGUID", r.get("UserGUID"));
            if (parent == null) {
                return SchoolServer.status(0, "Invalid user");
            }
            int status = parent.get("LoginStatus").getAsInt();
            if (status == -1) {
                return SchoolServer.status(-1, server.text(parent, "Message"));
            }
            return SchoolServer.status(status, server.text(parent, "Message"), loginModel(parent));
        });
        server.route("/api/ParentEmailID", r -> {
            String email = r.get("EmailID");
            JsonObject parent = server.find("parents", "GoogleEmail", email);
            if (parent == null) {
                parent = server.find("parents", "MicrosoftAccount", email);
            }
            if (parent == null) {
                return SchoolServer.status(0, "This e-mail is not registered with the school");
            }
            JsonObject data = new JsonObject();
            data.addProperty("UserGUID", server.text(parent, "UserGUID"));
            return SchoolServer.status(1, "Success", data);
        });
        // Microsoft's token endpoint needs client_id, scope and grant_type=password for this
        // sign-in flow and rejects a request that lacks them, but this stub ignores every field
        // except username and password, which it checks against the parent's MicrosoftAccount and
        // MicrosoftPassword.
        server.route("/ms/token", r -> {
            JsonObject parent = server.find("parents", "MicrosoftAccount", r.get("username"));
            if (parent == null || !server.text(parent, "MicrosoftPassword").equals(r.get("password"))) {
                return new SchoolServer.Reply(400, "application/json", "{\"error\":\"invalid_grant\"}");
            }
            return token(server.text(parent, "UserGUID"));
        });
        // Microsoft Graph's /me gives the signed-in user's whole profile (id, displayName,
        // userPrincipalName and more) and sends an error as an object with a code and a message,
        // but this stub gives only mail, taken from MicrosoftAccount, and sends its error code as
        // a bare string.
        server.route("/graph/me", r -> {
            JsonObject parent = server.find("parents", "UserGUID", String.valueOf(server.tokenUser(r)));
            if (parent == null) {
                return new SchoolServer.Reply(401, "application/json", "{\"error\":\"InvalidAuthenticationToken\"}");
            }
            JsonObject me = new JsonObject();
            me.addProperty("mail", server.text(parent, "MicrosoftAccount"));
            return me;
        });
        server.route("/api/SendOTP", r -> {
            JsonObject parent = server.find("parents", "UserId", r.get("UserID"));
            String to = r.get("SendTo");
            if (parent == null || to.isEmpty() || !(to.equals(server.text(parent, "FatherPhone"))
                    || to.equals(server.text(parent, "FatherEmail")) || to.equals(server.text(parent, "MotherPhone"))
                    || to.equals(server.text(parent, "MotherEmail")))) {
                return SchoolServer.status(0, "Unable to send the OTP");
            }
            String otp = server.newOtp(r.get("UserID"));
            System.out.println("OTP for " + to + ": " + otp);
            return SchoolServer.status(1, "OTP sent");
        });
        server.route("/api/VerifyOTP", r -> {
            String otp = server.otps.get(r.get("UserID"));
            if (otp == null || !otp.equals(r.get("OTP"))) {
                return SchoolServer.status(0, "Invalid OTP");
            }
            server.otps.remove(r.get("UserID"));
            return SchoolServer.status(1, "OTP verified");
        });
        server.route("/api/ChangePassword", r -> {
            JsonObject parent = server.find("parents", "UserId", r.get("UserID"));
            if (parent == null || !server.text(server.school(), "SchoolApiKey").equals(r.get("apikey"))) {
                return SchoolServer.status(0, "Invalid user");
            }
            if (r.get("NewPassword").length() < 6) {
                return SchoolServer.status(0, "The password must have at least 6 characters");
            }
            parent.addProperty("Password", r.get("NewPassword"));
            parent.addProperty("IsChangePassword", 0);
            return SchoolServer.status(1, "Password changed successfully");
        });
        server.route("/api/ForgotPassword", r -> {
            JsonObject parent = server.find("parents", "UserName", r.get("UserName"));
            if (parent == null) {
                return SchoolServer.status(0, "Username does not exist");
            }
            return SchoolServer.status(1, "A link to reset your password has been sent to your registered e-mail address");
        });
        server.route("/api/ForgotUsername", r -> {
            String contact = r.get("EmailOrMobile");
            for (String field : new String[]{"FatherPhone", "FatherEmail", "MotherPhone", "MotherEmail"}) {
                if (!contact.isEmpty() && server.find("parents", field, contact) != null) {
                    return SchoolServer.status(1, "Your username has been sent to " + contact);
                }
            }
            return SchoolServer.status(0, "No parent is registered with " + contact);
        });
        server.route("/web/", r -> new SchoolServer.Reply(200, "text/html; charset=utf-8",
                "<html><body><h1>" + r.path.substring("/web/".length()) + "</h1><p>Velankanni Group of Schools</p></body></html>"));
    }

    private JsonObject token(String userGuid) {
        JsonObject token = new JsonObject();
        token.addProperty("access_token", server.issueToken(userGuid));
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", 3600);
        return token;
    }

    private JsonObject loginModel(JsonObject parent) {
        JsonObject school = server.school();
        JsonObject model = new JsonObject();
        for (String field : new String[]{"UserId", "IsOTPSecurityEnabled", "IsChangePassword", "MaskEmail", "MaskMobile",
                "FatherName", "FatherPhone", "FatherEmail", "MotherName", "MotherPhone", "MotherEmail"}) {
            if (parent.has(field)) {
                model.add(field, parent.get(field));
            }
        }
        model.addProperty("Username", server.text(parent, "UserName"));
        model.add("StudentEnrollmentId", parent.getAsJsonArray("Students").get(0));
        model.add("OrgId", school.get("OrganisationID"));
        model.add("OrgName", school.get("OrgName"));
        model.add("BranchLogoPath", school.get("BranchLogoPath"));
        model.add("SchoolApiKey", school.get("SchoolApiKey"));
        model.add("AblyApiKey", school.get("AblyApiKey"));
        model.addProperty("OAuthToken", server.issueToken(server.text(parent, "UserGUID")));
        model.addProperty("UserTypeId", 3);
        return model;
    }
}
