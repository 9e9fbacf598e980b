/*
 * Holds one private static boolean, enabled, set to true.
 */
package com.am.adlib;

public final class FeatureFlags {

    private static boolean enabled = true;

}
