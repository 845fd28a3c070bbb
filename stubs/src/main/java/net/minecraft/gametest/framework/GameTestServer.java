/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.gametest.framework;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.gametest.GameTestHolder;

/**
 * The GameTest server: loads the mod as a dedicated server in the current folder, runs the
 * GameTests of the mod's namespace, prints one line per test and {@code N passed, N failed}, and
 * exits with the number failed.
 */
public class GameTestServer extends MinecraftServer {

    public GameTestServer(Path worldFolder) {
        super(worldFolder);
    }

    public static void main(String[] args) {
        Path gameDir = Path.of("").toAbsolutePath();
        ModLoader.start(Dist.DEDICATED_SERVER, gameDir);
        GameTestServer server = new GameTestServer(gameDir.resolve("gametestworld"));
        int failed = server.runTests(System.out);
        server.stopServer();
        System.exit(failed);
    }

    /** The test methods of the enabled namespace's {@link GameTestHolder} classes. */
    public static List<Method> findTests() {
        List<Method> tests = new ArrayList<>();
        for (Class<?> c : ModLoader.modClasses()) {
            GameTestHolder holder = c.getAnnotation(GameTestHolder.class);
            if (holder == null || !holder.value().equals(ModLoader.modId())) continue;
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(GameTest.class)) tests.add(m);
            }
        }
        return tests;
    }

    /** Runs every test; returns the number that failed. */
    public int runTests(PrintStream out) {
        int passed = 0, failed = 0;
        for (Method test : findTests()) {
            String error = run(test);
            if (error == null) passed++;
            else failed++;
            out.println((error == null ? "PASS " : "FAIL ") + test.getDeclaringClass().getSimpleName().toLowerCase()
                    + "." + test.getName().toLowerCase() + (error == null ? "" : ": " + error));
        }
        out.println(passed + " passed, " + failed + " failed");
        return failed;
    }

    /** Runs one test in this server; null when it passed, else why it failed. */
    public String run(Method test) {
        return "the stand-in has no GameTestHelper yet";
    }
}
