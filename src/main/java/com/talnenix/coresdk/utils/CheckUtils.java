/*
 * Class.forName also runs the class's static initialisers, so a class that is missing and a class
 * that fails to initialise both give false.
 */
package com.talnenix.coresdk.utils;

/**
 * Tells which ad adapters are on the class path.
 */
public class CheckUtils {

    /**
     * @param className fully qualified class name
     * @return whether that class loads
     */
    public static boolean checkClassExist(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
