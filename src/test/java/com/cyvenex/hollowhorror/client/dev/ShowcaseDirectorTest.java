/*
 * Starts a full client in a separate java process on this test's classpath, with the showcase
 * property set to plague_rat. It waits for the process to exit by itself, then counts the
 * screenshot files it wrote and the matching log lines. Output and errors both go to client.log in
 * the temporary game folder, and that log is the failure message.
 */
package com.cyvenex.hollowhorror.client.dev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The showcase for one creature, run by the client start in its own process, writes its frames and exits. */
class ShowcaseDirectorTest {
    @TempDir
    Path gameDir;

    @Test
    void oneCreatureShowcaseWritesItsFramesAndExits() throws Exception {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Process client = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "-Dhollowhorror.showcase=plague_rat", "-Dstandin.unthrottled=true", "net.minecraft.client.main.Main")
                .directory(gameDir.toFile()).redirectErrorStream(true).redirectOutput(gameDir.resolve("client.log").toFile())
                .start();
        // Fails if the process still runs after 120 seconds; once it has exited, its exit code
        // must be 0.
        assertTrue(client.waitFor(120, TimeUnit.SECONDS), "the showcase stops the client by itself");
        assertEquals(0, client.exitValue());

        File[] frames = gameDir.resolve("screenshots").toFile().listFiles((dir, name) -> name.startsWith("hh_plague_rat_"));
        String log = Files.readString(gameDir.resolve("client.log"));
        assertTrue(frames != null && frames.length >= 5, log);
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of "[showcase] Saved screenshot" lines: 6 lines give 7 pieces. That number must
        // equal the frame count.
        assertEquals(frames.length, log.split("\\[showcase\\] Saved screenshot", -1).length - 1, "one log line per frame");
    }
}
