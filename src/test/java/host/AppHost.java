package host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowVpnService;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;

/**
 * Starts the app as Android would, under Robolectric, against the stand-in server, and lets a user
 * act on it, one action a line from standard input:
 * tap ID-OR-TEXT, type ID TEXT, back, swipe left|right, wait MS, show, shot FILE.png, open ACTIVITY,
 * allow (the system's VPN consent). After each action it prints the screen. The app's data, the
 * phone's VPN permission and the server's accounts stay in target/run between runs.
 */
public class AppHost {
    public static final File RUN = new File("target/run");
    /** There once the phone allows the app's VPN. */
    public static final File VPN_ALLOWED = new File(RUN, "vpn-allowed");

    public static void main(String[] args) throws Exception {
        if (System.getProperty("jdk.net.hosts.file") == null) {
            System.exit(relaunch());
        }
        StandInServer server = new StandInServer(new File("stubs/server/data"), new File(RUN, "server"));
        server.start();
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Maven's own JVM resolves names for real, so the app runs in a JVM of its own whose names come
     * from the hosts file stubs/hosts; this one hands it what the user types.
     */
    public static int relaunch() throws Exception {
        StringBuilder classpath = new StringBuilder();
        for (URL url : ((URLClassLoader) AppHost.class.getClassLoader()).getURLs()) {
            classpath.append(new File(url.toURI())).append(File.pathSeparator);
        }
        Process app = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djdk.net.hosts.file=" + new File("stubs/hosts").getAbsolutePath(),
                "-Drobolectric.usePreinstrumentedJars=false",
                "--add-opens", "java.base/java.io=ALL-UNNAMED",
                "-Dstandin.newestVersion=" + System.getProperty("standin.newestVersion", ""),
                "-cp", classpath.toString(), AppHost.class.getName())
                .redirectOutput(ProcessBuilder.Redirect.INHERIT)
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start();
        try (OutputStream toApp = app.getOutputStream()) {
            byte[] typed = new byte[8192];
            for (int n; (n = System.in.read(typed)) > 0; ) {
                toApp.write(typed, 0, n);
                toApp.flush();
            }
        } catch (IOException e) {
            // the app ended first
        }
        return app.waitFor();
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @LooperMode(LooperMode.Mode.PAUSED)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = {Device.Starts.class, Device.Pages.class})
    public static class Session {
        @Test
        public void run() throws Exception {
            Device device = new Device();
            device.restoreData(new File(RUN, "app"));
            device.prepareServices();
            if (VPN_ALLOWED.exists()) {
                ShadowVpnService.setPrepareResult(null);
            }
            device.launch();
            System.out.println(device.describe());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                String[] words = line.trim().split(" ", 2);
                String arg = words.length > 1 ? words[1] : "";
                try {
                    switch (words[0]) {
                        case "tap": device.tap(arg); break;
                        case "type": device.type(arg.split(" ", 2)[0], arg.contains(" ") ? arg.split(" ", 2)[1] : ""); break;
                        case "back": device.back(); break;
                        case "swipe": device.swipe(!arg.equals("right")); break;
                        case "wait": device.settle(Long.parseLong(arg)); break;
                        case "shot": device.screenshot(new File(arg)); break;
                        case "open": device.open(arg); break;
                        case "allow": device.allow(); VPN_ALLOWED.createNewFile(); break;
                        case "show": case "": break;
                        default: System.out.println("unknown action: " + words[0]); continue;
                    }
                } catch (RuntimeException e) {
                    System.out.println("could not " + line + ": " + e.getMessage());
                }
                System.out.println("> " + line);
                System.out.println(device.describe());
                device.saveData(new File(RUN, "app"));
            }
            device.saveData(new File(RUN, "app"));
        }
    }
}
