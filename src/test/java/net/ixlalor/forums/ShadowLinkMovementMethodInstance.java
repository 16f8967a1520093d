package net.ixlalor.forums;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * LinkMovementMethod.getInstance() hands out one instance, as on a phone. Robolectric's own shadow
 * makes a new one each time, on which the forum's CommentTextView (it sets the link movement in
 * setText, and a changed movement sets the text again) never stops.
 */
@Implements(LinkMovementMethod.class)
public class ShadowLinkMovementMethodInstance {
    private static MovementMethod instance;

    @Implementation
    protected static MovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementMethod();
        }
        return instance;
    }
}
