/*
 * Permission name strings for the app package, kept as constants for use from code.
 */
package com.landania.cangshu;

public final class Manifest {
    public static final class permission {
        
        public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
        

        
        public static final String JPUSH_MESSAGE = "com.landania.cangshu.permission.JPUSH_MESSAGE";
    }
}
