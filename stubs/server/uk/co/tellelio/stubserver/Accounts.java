/*
 * Part of the stand-in server (see StandInServer): the accounts registered with it, the tokens it
 * has issued and each user's preferences (follows, saved articles, onboarded, last checked).
 * Registered accounts hold no entitlement; only a test's own addAccount call makes an entitled
 * (print subscriber) account.
 */
package uk.co.tellelio.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Accounts {

    /** Access and preference tokens last an hour; a refresh token until the server stops. */
    static final long TOKEN_LIFETIME_MS = 3600_000L;

    public static final class Account {
        public final String pid;
        final String email;
        final String password;
        final String tsNumber;
        final String postcode;
        final String firstName;
        final String lastName;
        final boolean marketing;
        final boolean entitled;
        // preferences, guarded by the account itself
        final Set<String> followedAuthors = new LinkedHashSet<>();
        final Set<String> followedTopics = new LinkedHashSet<>();
        /** Saved article ids, the latest first. */
        final List<String> saved = new ArrayList<>();
        boolean onboarded;
        long lastChecked;

        Account(String pid, String email, String password, String tsNumber, String postcode,
                String firstName, String lastName, boolean marketing, boolean entitled) {
            this.pid = pid;
            this.email = email;
            this.password = password;
            this.tsNumber = tsNumber;
            this.postcode = postcode;
            this.firstName = firstName;
            this.lastName = lastName;
            this.marketing = marketing;
            this.entitled = entitled;
        }
    }

    private static final class Grant {
        final Account account;
        final long expiresAt;

        Grant(Account account, long lifetime) {
            this.account = account;
            this.expiresAt = System.currentTimeMillis() + lifetime;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final byte[] signingKey = new byte[32];
    private final Map<String, Account> byEmail = new HashMap<>();
    private final Map<String, Account> byTsNumber = new HashMap<>();
    private final Map<String, Grant> accessTokens = new HashMap<>();
    private final Map<String, Grant> refreshTokens = new HashMap<>();
    private final Map<String, Grant> prefsTokens = new HashMap<>();
    private int lastPid = 1000;

    Accounts() {
        random.nextBytes(signingKey);
    }

    /** Registers an account without entitlement; null when the email is taken. */
    public synchronized Account register(String email, String password, String firstName, String lastName, boolean marketing) {
        return byEmail.containsKey(key(email)) ? null : add(email, password, null, null, firstName, lastName, marketing, false);
    }

    /** For tests: an account that may also log in by TS number and postcode. Returns its pid. */
    public synchronized String addAccount(String email, String password, String tsNumber, String postcode, boolean entitled) {
        return add(email, password, tsNumber, postcode, "", "", false, entitled).pid;
    }

    private Account add(String email, String password, String tsNumber, String postcode,
                        String firstName, String lastName, boolean marketing, boolean entitled) {
        Account account = new Account(String.valueOf(++lastPid), email, password, tsNumber, postcode,
                firstName, lastName, marketing, entitled);
        byEmail.put(key(email), account);
        if (tsNumber != null) {
            byTsNumber.put(key(tsNumber), account);
        }
        return account;
    }

    public synchronized Account loginByEmail(String email, String password) {
        Account account = byEmail.get(key(email));
        return account != null && account.password.equals(password) ? account : null;
    }

    public synchronized Account loginByTsNumber(String tsNumber, String postcode) {
        Account account = byTsNumber.get(key(tsNumber));
        return account != null && key(account.postcode).equals(key(postcode)) ? account : null;
    }

    /** Emails, TS numbers and postcodes compare without case or spaces. */
    private static String key(String s) {
        return s == null ? "" : s.replace(" ", "").toLowerCase(Locale.ROOT);
    }

    /** New credentials (UserCredentials JSON); a refresh keeps its refresh token. */
    public synchronized JsonObject issueCredentials(Account account, String refreshToken) {
        String accessToken = newToken();
        accessTokens.put(accessToken, new Grant(account, TOKEN_LIFETIME_MS));
        if (refreshToken == null) {
            refreshToken = newToken();
            refreshTokens.put(refreshToken, new Grant(account, Long.MAX_VALUE / 2));
        }
        JsonObject credentials = new JsonObject();
        credentials.addProperty("accessToken", accessToken);
        credentials.addProperty("refreshToken", refreshToken);
        credentials.addProperty("idToken", idToken(account));
        credentials.addProperty("livefyreToken", newToken());
        return credentials;
    }

    /** A signed JWT (HS256) whose payload holds {"profile":{"pId":...}}. */
    private String idToken(Account account) {
        JsonObject profile = new JsonObject();
        profile.addProperty("pId", account.pid);
        profile.addProperty("email", account.email);
        JsonObject payload = new JsonObject();
        payload.add("profile", profile);
        long now = System.currentTimeMillis() / 1000;
        payload.addProperty("iat", now);
        payload.addProperty("exp", now + TOKEN_LIFETIME_MS / 1000);
        String unsigned = base64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64(payload.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return unsigned + "." + base64(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized String issuePrefsToken(Account account) {
        String token = newToken();
        prefsTokens.put(token, new Grant(account, TOKEN_LIFETIME_MS));
        return token;
    }

    /** The account of an unexpired access token, else null. */
    public synchronized Account byAccessToken(String token) {
        return valid(accessTokens, token);
    }

    public synchronized Account byRefreshToken(String token) {
        return valid(refreshTokens, token);
    }

    /** The account of an "Authorization: Bearer <preference token>" header, else null. */
    public synchronized Account byBearer(String header) {
        return header != null && header.startsWith("Bearer ") ? valid(prefsTokens, header.substring(7)) : null;
    }

    private static Account valid(Map<String, Grant> grants, String token) {
        Grant grant = token == null ? null : grants.get(token);
        if (grant != null && grant.expiresAt < System.currentTimeMillis()) {
            grants.remove(token);
            grant = null;
        }
        return grant == null ? null : grant.account;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return base64(bytes);
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
