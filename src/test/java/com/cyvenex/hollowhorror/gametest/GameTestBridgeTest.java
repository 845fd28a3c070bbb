package com.cyvenex.hollowhorror.gametest;

import static org.junit.jupiter.api.Assertions.fail;

import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.gametest.framework.GameTestServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** Every GameTest of the mod that is in the build, run by the GameTest server, one JUnit test each. */
class GameTestBridgeTest {
    @TempDir
    static Path gameDir;

    @TestFactory
    Stream<DynamicTest> gameTests() {
        // Mods are loaded before the server is built and its tests are listed.
        ModLoader.start(Dist.DEDICATED_SERVER, gameDir);
        GameTestServer server = new GameTestServer(gameDir.resolve("gametestworld"));
        // One server runs every test, each only when JUnit reaches it.
        return GameTestServer.findTests().stream().map(test -> DynamicTest.dynamicTest(GameTestServer.testName(test), () -> {
            String error = server.run(test);
            // A null error is a pass.
            if (error != null) fail(error);
        }));
    }
}
