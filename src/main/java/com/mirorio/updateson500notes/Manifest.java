/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.mirorio.updateson500notes;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.mirorio.updateson500notes.permission.C2D_MESSAGE";
    }
}
