/*
 * Stand-in (not the real server): account deactivation on the community API stand-in
 * (ApiStandIn). The program asks for the credentials that the account SDK's identity check needs,
 * sending a fresh AES key wrapped with the server's RSA public key; the stand-in unwraps it (as
 * SocialRoutes does for chat) and answers the signed-in user's token and id sealed under that key.
 * The deactivation page then deactivates the signed-in account: from then on it reads as no one
 * (Views.user), so its profile is not found and signing in with its token (loginInfo) finds no
 * user; signing out still ends its session.
 */
package stubs.api;

import static stubs.api.SocialRoutes.seal;
import static stubs.api.SocialRoutes.unwrap;

final class DeactivationRoutes {
    private DeactivationRoutes() {
    }

    static void register(ApiStandIn api) {
        api.route("GET", "/user/api/deactivate/v1/gen/key", req -> {
            long uid = req.uid();
            byte[][] key = unwrap(api, req.q("key"));
            if (key == null) throw new ApiStandIn.ApiError(400, "The key could not be read");
            return Seed.obj("accessToken", seal(key, req.token), "refreshToken", seal(key, req.token),
                    "userId", seal(key, String.valueOf(uid)));
        });
        api.route("POST", "/user/frontend/deactivate", req -> {
            api.store.get("user", req.uid()).addProperty("deactivated", true);
            return true;
        });
    }
}
