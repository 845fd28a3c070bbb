/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.gametest.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

/**
 * The GameTest server: loads the mod as a dedicated server in the current folder and runs the
 * GameTests of the mod's namespace one after another, each in its own copy of its structure
 * (read from {@code data/<ns>/structures/<name>.nbt}), ticking the server until the test
 * succeeds, fails or times out. Prints one line per test and {@code N passed, N failed}, and exits
 * with the number failed.
 */
public class GameTestServer extends MinecraftServer {
    private static final int SPACING = 64;
    private int placed;

    /** Its level spawns no mobs by itself, as the game's GameTest server. */
    public GameTestServer(Path worldFolder) {
        super(worldFolder);
        m_129783_().m_46469_().m_46170_(GameRules.f_46134_).m_46246_(false, this);
    }

    public static void main(String[] args) {
        Path gameDir = Path.of("").toAbsolutePath();
        ModLoader.start(Dist.DEDICATED_SERVER, gameDir);
        GameTestServer server = new GameTestServer(gameDir.resolve("gametestworld"));
        int failed = server.runTests(System.out);
        server.stopServer();
        System.exit(failed);
    }

    /** The test methods of the enabled namespace's {@link GameTestHolder} classes, by name. */
    public static List<Method> findTests() {
        List<Method> tests = new ArrayList<>();
        for (Class<?> c : ModLoader.modClasses()) {
            GameTestHolder holder = c.getAnnotation(GameTestHolder.class);
            if (holder == null || !holder.value().equals(ModLoader.modId())) continue;
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(GameTest.class)) tests.add(m);
            }
        }
        tests.sort(Comparator.comparing(GameTestServer::testName));
        return tests;
    }

    /** {@code <class>.<method>}, lower case, as the game names tests. */
    public static String testName(Method test) {
        return test.getDeclaringClass().getSimpleName().toLowerCase() + "." + test.getName().toLowerCase();
    }

    /** Runs every test; returns the number that failed. */
    public int runTests(PrintStream out) {
        int passed = 0, failed = 0;
        for (Method test : findTests()) {
            String error = run(test);
            if (error == null) passed++;
            else failed++;
            out.println((error == null ? "PASS " : "FAIL ") + testName(test) + (error == null ? "" : ": " + error));
        }
        out.println(passed + " passed, " + failed + " failed");
        return failed;
    }

    /** Runs one test in this server; null when it passed, else why it failed. */
    public String run(Method test) {
        GameTest info = test.getAnnotation(GameTest.class);
        ServerLevel level = m_129783_();
        BlockPos origin = new BlockPos(SPACING * placed++, 0, 0);
        AABB bounds = place(template(test, info), level, origin);
        GameTestHelper helper = new GameTestHelper(level, origin, bounds);
        try {
            test.invoke(null, helper);
        } catch (InvocationTargetException e) {
            helper.fail(e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause()));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        while (!helper.hasSucceeded() && helper.getFailure() == null && helper.tickCount() < info.m_177042_()) {
            tickServer();
            helper.tick();
        }
        level.m_6443_(Entity.class, bounds.m_82400_(8.0), e -> true).forEach(Entity::m_146870_);
        if (helper.hasSucceeded()) return null;
        if (helper.getFailure() != null) return String.valueOf(helper.getFailure().getMessage());
        RuntimeException last = helper.getLastConditionFailure();
        return "Didn't succeed or fail within " + info.m_177042_() + " ticks" + (last == null ? "" : ": " + last.getMessage());
    }

    private static ResourceLocation template(Method test, GameTest info) {
        PrefixGameTestTemplate prefix = test.getAnnotation(PrefixGameTestTemplate.class);
        if (prefix == null) prefix = test.getDeclaringClass().getAnnotation(PrefixGameTestTemplate.class);
        String name = prefix == null || prefix.value()
                ? test.getDeclaringClass().getSimpleName().toLowerCase() + "." + info.m_177046_().toLowerCase()
                : info.m_177046_();
        return new ResourceLocation(ModLoader.modId(), name);
    }

    /** Places the structure (gzip NBT: size, palette, blocks) with its corner at origin; returns its box. */
    private static AABB place(ResourceLocation template, ServerLevel level, BlockPos origin) {
        String path = "data/" + template.getNamespace() + "/structures/" + template.getPath() + ".nbt";
        CompoundTag nbt;
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing structure " + path);
            nbt = NbtIo.readCompressed(in);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read structure " + path, e);
        }
        ListTag palette = nbt.m_128437_("palette", 10);
        for (Tag block : nbt.m_128437_("blocks", 10)) {
            CompoundTag b = (CompoundTag) block;
            String name = palette.m_128728_(b.m_128451_("state")).m_128461_("Name");
            Block kind = Blocks.byName(name);
            if (kind == null) throw new IllegalStateException("Unknown block " + name + " in " + path);
            ListTag pos = b.m_128437_("pos", 3);
            level.m_7731_(origin.m_7918_(intAt(pos, 0), intAt(pos, 1), intAt(pos, 2)), kind.m_49966_(), 2);
        }
        ListTag size = nbt.m_128437_("size", 3);
        return new AABB(origin.m_123341_(), origin.m_123342_(), origin.m_123343_(), origin.m_123341_() + intAt(size, 0),
                origin.m_123342_() + intAt(size, 1), origin.m_123343_() + intAt(size, 2));
    }

    private static int intAt(ListTag list, int index) {
        return ((NumericTag) list.get(index)).value().intValue();
    }
}
