/*
 * Holds two permission name strings as constants in a nested permission class.
 */
package com.zh.wuye;

public final class Manifest {
    public static final class permission {
        public static final String BRUSHCARD="com.blackcard.collector.collectorplugin.permissions.BRUSHCARD";
        public static final String JPUSH_MESSAGE =
                "com.zh.wuye.permission.JPUSH_MESSAGE";
    }
}
