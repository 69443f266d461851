/*
 * A startup guard that ends the process when the running package name differs from the expected
 * one.
 */
package startup;

import android.content.Context;

public final class PackageCheck {

    /**
     * Stops the app unless it runs under the expected package name.
     */
    public static void check(Context context, String expectedPackage) {
        // A null expectedPackage throws NullPointerException here instead of exiting.
        if (!expectedPackage.equals(context.getPackageName())) {
            System.exit(0);
        }
    }
}
