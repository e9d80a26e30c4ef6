/*
 * Part of the stand-in server (see StandInServer): the Nitro identity API of the older app
 * generation, over the server's accounts. POST /identity/tokens logs in (grant_type password, by
 * email and password or by TS number and postcode) or checks in (grant_type refresh_token); the
 * access token is an unsigned JWT whose permissions grant the smartphone apps until an hour from
 * now to entitled accounts only. GET /identity/profiles/passwordreset/{email} accepts any
 * well-formed address, known or not, as such services do (no mail is sent from here). Receipt
 * validation is AuthRoutes'.
 */
package uk.co.tellelio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class NitroIdentityRoutes implements StandInServer.Route {

    private final Accounts accounts;

    NitroIdentityRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public void handle(Call call) throws IOException {
        String[] path = call.segments();
        if (call.method().equals("POST") && call.path().equals("/identity/tokens")) {
            tokens(call, call.body().getAsJsonObject());
        } else if (call.method().equals("GET") && path.length == 4 && path[2].equals("passwordreset")) {
            if (!path[3].matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                call.error(400, "not an email address");
                return;
            }
            call.json(200, new JsonObject(), -1);
        } else {
            call.error(404, "no such call: " + call.method() + " " + call.path());
        }
    }

    private void tokens(Call call, JsonObject request) throws IOException {
        Accounts.Account account;
        String refreshToken;
        if ("refresh_token".equals(text(request, "grant_type"))) {
            refreshToken = text(request, "refresh_token");
            account = accounts.byRefreshToken(refreshToken);
        } else if ("password".equals(text(request, "grant_type"))) {
            String identifier = text(request, "identifier");
            String authKey = text(request, "auth_key");
            account = "TS_NUMBER".equals(text(request, "credential_type"))
                    ? accounts.loginByTsNumber(identifier, authKey) : accounts.loginByEmail(identifier, authKey);
            refreshToken = account == null ? null : accounts.issueCredentials(account, null).get("refreshToken").getAsString();
        } else {
            call.error(400, "unknown grant_type");
            return;
        }
        if (account == null) {
            call.error(401, "invalid credentials");
            return;
        }
        JsonObject tokens = new JsonObject();
        tokens.addProperty("access_token", accessToken(account));
        tokens.addProperty("id_token", accessToken(account));
        tokens.addProperty("refresh_token", refreshToken);
        call.json(200, tokens, -1);
    }

    /** An unsigned JWT ({"alg":"none"}) listing the account's permissions. */
    private static String accessToken(Accounts.Account account) {
        JsonArray permissions = new JsonArray();
        if (account.entitled) {
            JsonObject permission = new JsonObject();
            permission.addProperty("name", "FeedApps");
            JsonArray scopes = new JsonArray();
            scopes.add("accessSmartPhoneApps");
            permission.add("scopes", scopes);
            permission.addProperty("expires_at", (System.currentTimeMillis() + Accounts.TOKEN_LIFETIME_MS) / 1000);
            permissions.add(permission);
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", account.pid);
        payload.add("permissions", permissions);
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
