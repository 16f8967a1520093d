package net.ixlalor.forums.event;

/**
 * Posted when the account SDK reports a sign-out, after the stored login data is cleared.
 */
public class OPAccountLogoutEvent {
}
