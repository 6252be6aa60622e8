package com.sydevel.uniware.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static com.sydevel.uniware.stubserver.ReplacementServer.API;
import static com.sydevel.uniware.stubserver.ReplacementServer.HttpError;
import static com.sydevel.uniware.stubserver.ReplacementServer.canAccess;
import static com.sydevel.uniware.stubserver.ReplacementServer.envelope;
import static com.sydevel.uniware.stubserver.ReplacementServer.oauthError;
import static com.sydevel.uniware.stubserver.ReplacementServer.orNull;
import static com.sydevel.uniware.stubserver.ReplacementServer.str;
import static com.sydevel.uniware.stubserver.ReplacementServer.success;

/** Login chain and shelf lookup. */
final class Session {

    private Session() {
    }

    static void register(ReplacementServer server) {
        server.route("GET", "/oauth/token", call -> token(server, call));
        server.route("POST", "/open/app/version", call -> {
            JsonObject answer = success();
            answer.add("appUpdateDTO", server.state().get("appVersion"));
            return answer;
        });
        server.route("POST", API + "/tenant/validate", call -> tenantValidate(server, call));
        server.route("POST", API + "/user/facilities", call -> facilities(server, call));
        server.route("POST", API + "/switchfacility", call -> switchFacility(server, call));
        server.route("POST", API + "/mobileUserMeta", call -> {
            JsonObject user = call.user();
            JsonObject meta = new JsonObject();
            meta.addProperty("username", str(user, "username"));
            meta.addProperty("name", str(user, "name"));
            meta.add("accessResources", user.get("accessResources"));
            JsonObject answer = success();
            answer.add("user", meta);
            return answer;
        });
        server.route("GET", API + "/meta/systemConfiguration", call -> {
            String name = call.query.get("name");
            JsonObject configurations = server.facilityConfigurations(call);
            if (!configurations.has(name)) {
                return envelope(10101, "Unknown system configuration " + name);
            }
            JsonObject payload = new JsonObject();
            if ("traceability.level".equals(name)) {
                payload.add("traceabilityLevel", configurations.get(name));
            }
            payload.addProperty("name", name);
            payload.add("value", configurations.get(name));
            JsonObject answer = success();
            answer.add("payload", payload);
            return answer;
        });
        server.route("POST", API + "/meta/systemConfigurations", call -> {
            JsonObject configurations = server.facilityConfigurations(call);
            JsonObject picked = new JsonObject();
            JsonArray names = call.body.has("configNames") ? call.body.getAsJsonArray("configNames") : new JsonArray();
            for (JsonElement name : names) {
                if (configurations.has(name.getAsString())) {
                    picked.add(name.getAsString(), configurations.get(name.getAsString()));
                }
            }
            JsonObject answer = success();
            answer.add("configurations", picked);
            return answer;
        });
        server.route("POST", API + "/shelf/get", call -> {
            String code = call.bodyString("code");
            for (JsonObject shelf : server.list("shelves", call.facility())) {
                if (code != null && code.trim().equalsIgnoreCase(str(shelf, "code"))) {
                    JsonObject answer = success();
                    answer.add("shelfCode", shelf.get("code"));
                    answer.add("statusCode", shelf.get("statusCode"));
                    answer.add("inventoryType", shelf.get("inventoryType"));
                    return answer;
                }
            }
            return envelope(10201, "Invalid shelf code " + code);
        });
    }

    private static JsonObject token(ReplacementServer server, ReplacementServer.Call call) {
        String grantType = call.query.get("grant_type");
        JsonObject user;
        if ("password".equals(grantType)) {
            user = server.find("users", "username", call.query.get("username"));
            if (user == null || !str(user, "password").equals(call.query.get("password"))) {
                throw new HttpError(401, oauthError("unauthorized", "Bad credentials"));
            }
        } else if ("refresh_token".equals(grantType)) {
            JsonElement username = server.state().getAsJsonObject("refreshTokens").get(call.query.get("refresh_token"));
            if (username == null) {
                throw new HttpError(401, oauthError("invalid_token", "Invalid refresh token"));
            }
            user = server.find("users", "username", username.getAsString());
        } else {
            throw new HttpError(400, oauthError("unsupported_grant_type", "Unsupported grant type: " + grantType));
        }
        String refreshToken = UUID.randomUUID().toString();
        server.state().getAsJsonObject("refreshTokens").addProperty(refreshToken, str(user, "username"));
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", server.newToken(str(user, "username")));
        answer.addProperty("token_type", "bearer");
        answer.addProperty("refresh_token", refreshToken);
        answer.addProperty("expires_in", 43199);
        return answer;
    }

    private static JsonObject tenantValidate(ReplacementServer server, ReplacementServer.Call call) {
        call.user();
        JsonObject tenant = server.state().getAsJsonObject("tenant");
        String accessUrl = call.bodyString("accessUrl");
        String host = call.header("Host");
        if (accessUrl == null || !(accessUrl.equalsIgnoreCase(host) || accessUrl.equalsIgnoreCase(str(tenant, "accessUrl")))) {
            return envelope(10001, "Unknown tenant access url " + accessUrl);
        }
        JsonObject profile = new JsonObject();
        profile.add("tenantType", tenant.get("tenantType"));
        profile.addProperty("accessUrl", host);
        profile.add("tenantCode", tenant.get("code"));
        profile.add("accountCode", orNull(tenant.get("accountCode")));
        JsonArray features = new JsonArray();
        for (JsonElement code : tenant.getAsJsonArray("features")) {
            JsonObject feature = new JsonObject();
            feature.add("code", code);
            features.add(feature);
        }
        JsonObject answer = success();
        answer.add("profile", profile);
        answer.add("features", features);
        return answer;
    }

    private static JsonObject facilities(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject user = call.user();
        JsonArray list = new JsonArray();
        for (JsonObject facility : server.list("facilities", null)) {
            if (canAccess(user, str(facility, "code"))) {
                JsonObject dto = new JsonObject();
                dto.add("code", facility.get("code"));
                dto.add("name", facility.get("name"));
                dto.add("displayName", facility.get("displayName"));
                dto.add("type", facility.get("type"));
                list.add(dto);
            }
        }
        JsonObject answer = success();
        answer.add("accessibleAllFacilities", user.get("accessibleAllFacilities"));
        answer.add("currentFacilityCode", orNull(user.get("currentFacilityCode")));
        answer.add("facilityDTOList", list);
        return answer;
    }

    private static JsonObject switchFacility(ReplacementServer server, ReplacementServer.Call call) {
        JsonObject user = call.user();
        String code = call.bodyString("facilityCode");
        if (code == null) {
            if (!ReplacementServer.bool(user, "accessibleAllFacilities")) {
                return envelope(10002, "User cannot access all facilities");
            }
            user.remove("currentFacilityCode");
        } else {
            JsonObject facility = server.find("facilities", "code", code);
            if (facility == null || !canAccess(user, code)) {
                return envelope(10003, "No access to facility " + code);
            }
            user.add("currentFacilityCode", facility.get("code"));
        }
        JsonObject answer = success();
        answer.addProperty("currentUrlAccessible", true);
        return answer;
    }
}
