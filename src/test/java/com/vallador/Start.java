/*
 * Command-line entry point. It copies an optional user and password into the system properties
 * StartWalk reads and runs StartWalk through JUnitCore. It then prints each failure's trace and
 * exits with 0 on success or 1 otherwise.
 */
package com.vallador;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the program in Robolectric, its host here:
 * {@code mvn -B -q test-compile exec:java -Dexec.mainClass=com.vallador.Start [-Dexec.args="user password"]}.
 * StartWalk starts the stand-in server, points the app at it, launches the manifest's launcher
 * activity (InflateActivity) and follows each activity it starts, printing every screen, then
 * launches the app a second time.
 */
public final class Start {

    private Start() {
    }

    public static void main(String[] args) {
        // With fewer than two arguments no user property is set, and StartWalk leaves the login
        // screen as it is.
        if (args.length >= 2) {
            System.setProperty("start.user", args[0]);
            System.setProperty("start.password", args[1]);
        }
        // Set before the run, while the Robolectric runner has not yet been created.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(StartWalk.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
