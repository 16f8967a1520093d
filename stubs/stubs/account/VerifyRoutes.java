/*
 * Stand-in (not the real service): the account server's identity and age verification, the part
 * of the sign-in stand-in (SignInStandIn) that the account SDK's verify system calls. It keeps its
 * verification processes in memory. A verification starts from the caller's user token and
 * business id and leads to the identity page; the page passes the check, with a ticket, only for a
 * user token that a test named with passIdentityCheck: the face or ID check of a real user cannot
 * be had here, so every other user can only cancel on the page. It also answers the countries the
 * verification supports, the captcha page of a process and the teenage account page's address.
 *
 * The host has no JS engine, so runVerifyPage(jsInterface, url, method) does what the identity
 * page's script does, through the web container's JS interface.
 */
package stubs.account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class VerifyRoutes {
    static final int CODE_PROCESS_INVALID = 4044;

    /** One verification: whose it is, for which business, and its ticket once passed. */
    static final class Process {
        final String userToken;
        final String businessId;
        String ticket;

        Process(String userToken, String businessId) {
            this.userToken = userToken;
            this.businessId = businessId;
        }
    }

    private final SignInStandIn standIn;
    private final Map<String, Process> processes = new HashMap<>();
    private final Set<String> passingTokens = new HashSet<>();

    VerifyRoutes(SignInStandIn standIn) {
        this.standIn = standIn;
    }

    synchronized void passIdentityCheck(String userToken) {
        passingTokens.add(userToken);
    }

    /** The answer to a verify API call, or null when path is none of them. */
    synchronized String api(String path, JsonObject body) {
        switch (path) {
            case "/api/v2/business/authentication/auth":
            case "/api/v2/business/complete-info/auth": {
                String userToken = SignInStandIn.string(body, "userToken");
                if (userToken == null || userToken.isEmpty()) {
                    return SignInStandIn.error(SignInStandIn.CODE_PARAMS_ERROR, "userToken is empty");
                }
                String processToken = "vp-" + UUID.randomUUID();
                processes.put(processToken, new Process(userToken, SignInStandIn.string(body, "businessId")));
                JsonObject data = new JsonObject();
                data.addProperty("nextProcessToken", processToken);
                data.addProperty("verificationUrl", standIn.baseUrl() + "verify-system/verify?processToken=" + processToken);
                return SignInStandIn.ok(data);
            }
            case "/api/captcha/getCaptchaHtml": {
                String processToken = SignInStandIn.string(body, "processToken");
                if (!processes.containsKey(processToken)) {
                    return SignInStandIn.error(CODE_PROCESS_INVALID, "no such verification");
                }
                JsonObject data = new JsonObject();
                data.addProperty("captchaHtml", SignInStandIn.page("<form><p>Enter the code</p>"
                        + "<input name='captchaCode'><button>OK</button></form>"));
                data.addProperty("nextProcessToken", processToken);
                return SignInStandIn.ok(data);
            }
            case "/country/country-list": {
                JsonArray isoCodes = new JsonArray();
                for (String[] country : SignInStandIn.COUNTRIES) {
                    isoCodes.add(country[0]);
                }
                JsonObject data = new JsonObject();
                data.add("isoCodes", isoCodes);
                return SignInStandIn.ok(data);
            }
            case "/api/childAccount/get-business-url": {
                String userToken = SignInStandIn.string(body, "userToken");
                if (userToken == null || userToken.isEmpty()) {
                    return SignInStandIn.error(SignInStandIn.CODE_PARAMS_ERROR, "userToken is empty");
                }
                JsonObject data = new JsonObject();
                data.addProperty("requestUrl", standIn.baseUrl() + "verify-system/child-account?type="
                        + SignInStandIn.string(body, "type"));
                return SignInStandIn.ok(data);
            }
            default:
                return null;
        }
    }

    /**
     * The identity page's result for a process: its ticket when the process's user passes the
     * check (issued once per process), or null.
     */
    synchronized String result(String processToken) {
        Process process = processes.get(processToken);
        if (process == null || !passingTokens.contains(process.userToken)) {
            return null;
        }
        if (process.ticket == null) {
            process.ticket = "vt-" + UUID.randomUUID();
        }
        return process.ticket;
    }

    /** The verify pages (GET), or null when path is none of them. */
    String page(String path, String query) {
        String processToken = query != null && query.startsWith("processToken=") ? query.substring(13) : "";
        switch (path) {
            case "/verify-system/verify/result": {
                String ticket = result(processToken);
                return ticket == null ? null
                        : "{\"code\":\"VERIFY_RESULT_CODE_SUCCESS\",\"msg\":\"\",\"data\":{\"ticket\":\"" + ticket + "\"}}";
            }
            case "/verify-system/verify":
                return SignInStandIn.page("<p>Verify your identity</p><button>Start</button>");
            case "/verify-system/child-account":
                return SignInStandIn.page("<p>Teenage account</p>");
            default:
                return null;
        }
    }

    /**
     * Does what the identity page's script does in a browser: when its user passes the check it
     * calls the page's finish method (method, such as "verify_sys.onJsFinish") with the page's result
     * {"code":"VERIFY_RESULT_CODE_SUCCESS","msg":"","data":{"ticket":...}} through the page's JS
     * interface object (invoke(method, argumentsJson, callbackId)). False when the check is not
     * passed (the page then waits, and the user can only cancel).
     */
    static boolean runVerifyPage(Object jsInterface, String pageUrl, String method) {
        String base = pageUrl.contains("?") ? pageUrl.substring(0, pageUrl.indexOf('?')) : pageUrl;
        String query = pageUrl.contains("?") ? pageUrl.substring(pageUrl.indexOf('?')) : "";
        try {
            String resp = SignInStandIn.get(base + "/result" + query);
            if (resp == null || resp.isEmpty()) {
                return false;
            }
            Method invoke = jsInterface.getClass().getDeclaredMethod("invoke", String.class, String.class, String.class);
            invoke.setAccessible(true);
            invoke.invoke(jsInterface, method, resp, "1");
            return true;
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException("identity page script failed", e);
        }
    }
}
