package com.dalreren.perftest;

/**
 * The host's account, as the store SDK sees it: the signed-in user and the way to sign in or out.
 */
public interface UserService {
    UserInfo getUser();

    void logIn();

    void logOut();
}
