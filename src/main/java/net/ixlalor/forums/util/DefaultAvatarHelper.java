/*
 * Supplies one of the default avatar images at random.
 */
package net.ixlalor.forums.util;

import java.util.Random;

import net.ixlalor.forums.R;

/**
 * 随机默认头像
 */
public class DefaultAvatarHelper {
    private static final int[] avatarResIds = {R.mipmap.default_avatar_01, R.mipmap.default_avatar_02, R.mipmap.default_avatar_03, R.mipmap
            .default_avatar_04, R.mipmap.default_avatar_05, R.mipmap.default_avatar_06, R.mipmap.default_avatar_07};

    public static int getRandomAvatarRes() {
        // Picks one of the seven ids with equal chance, using a new Random on each call.
        return avatarResIds[new Random().nextInt(avatarResIds.length)];
    }
}
