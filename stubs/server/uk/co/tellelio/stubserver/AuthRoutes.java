/*
 * Part of the stand-in server (see StandInServer): the auth API (register, log in by email and
 * password or by TS number and postcode, refresh, entitlement) and the identity API's receipt
 * validation, which refuses every receipt: no purchase is made here.
 */
package uk.co.tellelio.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Each handler reads the request through Call, asks the shared Accounts (whose public methods are
 * synchronized) to check the account or issue tokens, and answers with JSON or an error status.
 * Register and log-in start a new refresh token. Refresh keeps the one it was given. Entitlement
 * depends on an access token issued by one of those three.
 */
final class AuthRoutes implements StandInServer.Route {

    /** How long the client may keep a granted entitlement. */
    private static final int ENTITLEMENT_MAX_AGE = 1800;

    private final Accounts accounts;

    AuthRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public void handle(Call call) throws IOException {
        // The key joins method and path, so "GET /token" falls to the 404 default just as an
        // unknown path does.
        switch (call.method() + " " + call.path()) {
            case "POST /register/account": register(call); break;
            case "POST /token": login(call); break;
            case "POST /refreshToken": refresh(call); break;
            case "GET /entitlement": entitlement(call); break;
            case "POST /identity/validatereceipt/googleplay":
                call.error(403, "receipt not valid: no purchases are made here");
                break;
            default: call.error(404, "no such call: " + call.method() + " " + call.path());
        }
    }

    private void register(Call call) throws IOException {
        JsonObject request = call.body().getAsJsonObject();
        String email = text(request, "email");
        String password = text(request, "authKey");
        // text gives "" for a missing or JSON-null field, so an absent email or authKey also ends
        // here with 400.
        if (email.isEmpty() || password.isEmpty()) {
            call.error(400, "email and authKey are required");
            return;
        }
        // An absent opt-in counts as false.
        boolean marketing = request.has("marketingEmailOptIn") && request.get("marketingEmailOptIn").getAsBoolean();
        Accounts.Account account = accounts.register(email, password, text(request, "firstName"), text(request, "lastName"), marketing);
        // Accounts.register returns null when an account already has this email, compared without
        // case or spaces.
        if (account == null) {
            call.error(409, "an account with this email exists");
            return;
        }
        JsonObject details = new JsonObject();
        details.addProperty("@id", account.pid);
        details.addProperty("firstName", account.firstName);
        details.addProperty("lastName", account.lastName);
        details.addProperty("email", account.email);
        // A null refresh token makes issueCredentials start a new one; the credentials sit nested
        // under "token".
        details.add("token", accounts.issueCredentials(account, null));
        details.addProperty("marketingEmailOptIn", marketing);
        call.json(201, details, -1);
    }

    private void login(Call call) throws IOException {
        JsonObject request = call.body().getAsJsonObject();
        String identifier = text(request, "identifier");
        String authKey = text(request, "authKey");
        Accounts.Account account;
        // A missing credentialType reads as "" and so gets 400.
        switch (text(request, "credentialType")) {
            case "EMAIL_PASSWORD": account = accounts.loginByEmail(identifier, authKey); break;
            // For TS_NUMBER the authKey field carries the postcode.
            case "TS_NUMBER": account = accounts.loginByTsNumber(identifier, authKey); break;
            default:
                call.error(400, "unknown credentialType");
                return;
        }
        // An unknown identifier and a wrong key give the same 401.
        if (account == null) {
            call.error(401, "wrong credentials");
        } else {
            call.json(200, accounts.issueCredentials(account, null), -1);
        }
    }

    private void refresh(Call call) throws IOException {
        String refreshToken = text(call.body().getAsJsonObject(), "refreshToken");
        Accounts.Account account = accounts.byRefreshToken(refreshToken);
        if (account == null) {
            call.error(401, "unknown refresh token");
        } else {
            // Passing the old refresh token back keeps it valid; only the access, id and livefyre
            // tokens are new.
            call.json(200, accounts.issueCredentials(account, refreshToken), -1);
        }
    }

    /** Takes the raw access token as Authorization (no "Bearer"). */
    private void entitlement(Call call) throws IOException {
        // The whole header is the token key, so "Bearer abc" matches nothing and gives 401, as an
        // expired token does.
        Accounts.Account account = accounts.byAccessToken(call.header("Authorization"));
        if (account == null) {
            call.error(401, "unknown or expired token");
        } else if (!account.entitled) {
            call.error(403, "no entitlement");
        } else {
            JsonObject body = new JsonObject();
            body.addProperty("pId", account.pid);
            body.addProperty("entitlement", "premium");
            // Vary keeps a cached 200 tied to the token that asked for it.
            call.setHeader("Vary", "Authorization");
            call.json(200, body, ENTITLEMENT_MAX_AGE);
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
