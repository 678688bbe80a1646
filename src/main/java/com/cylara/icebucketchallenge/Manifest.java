/*
 * Holds one permission-name string constant in a nested static class.
 */
package com.cylara.icebucketchallenge;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.cylara.icebucketchallenge.permission.JPUSH_MESSAGE";
    }
}
