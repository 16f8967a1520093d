package com.ixlalor.compat.os;

/**
 * class {@link UserManager}
 */
public class UserManagerNative {
}
