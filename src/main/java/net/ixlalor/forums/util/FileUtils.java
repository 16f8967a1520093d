/*
 * Declares no members; loading the class runs a static block that builds a Random and keeps no
 * reference to it.
 */
package net.ixlalor.forums.util;

import java.util.Random;

public class FileUtils {

    static {
        new Random();
    }

}
