package com.cyvenex.hollowhorror;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** A test class whose game (its own JVM) has the mod loaded as a client, in a fresh game folder. */
public abstract class ClientSideTest {
    @TempDir
    protected static Path gameDir;

    @BeforeAll
    static void loadMod() {
        ModLoader.start(Dist.CLIENT, gameDir);
    }

    /** The player of the client's open world, on its server side. */
    protected static ServerPlayer player(Minecraft minecraft) {
        // Takes the first player listed; with no player joined, get(0) throws.
        return minecraft.m_91092_().m_6846_().m_11314_().get(0);
    }
}
