/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.client;

import java.io.File;
import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The client game: one instance. Each tick it ticks the integrated server (when a world is open),
 * brings its client level's entity copies up to date, takes the packets its player's connection
 * holds (channel messages, sounds, and chat, which is logged, an action-bar message shown for 3
 * seconds) and ticks the screen, between the client tick events; each frame it sets up the camera
 * angles, draws the entities through their renderers and the GUI overlays and the screen into the
 * main render target.
 */
public class Minecraft {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static Minecraft instance;

    public final Options f_91066_ = new Options();
    public final File f_91069_;
    @Nullable
    public Screen f_91080_;
    @Nullable
    public ClientLevel f_91073_;
    @Nullable
    public LocalPlayer f_91074_;
    private final SoundManager soundManager = new SoundManager();
    private final Window window = new Window(854, 480, 2);
    private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
    @Nullable
    private IntegratedServer server;
    @Nullable
    private ServerPlayer serverPlayer;
    private volatile boolean running = true;
    private float cameraYaw, cameraPitch, cameraRoll;
    private Map<EntityType<?>, EntityRenderer<?>> renderers;
    private MultiBufferSource.BufferSource lastFrame = new MultiBufferSource.BufferSource();
    @Nullable
    private Component overlayMessage;
    private int overlayMessageTime;

    public Minecraft(File gameDirectory) {
        this.f_91069_ = gameDirectory;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public Window m_91268_() {
        return window;
    }

    public RenderTarget m_91385_() {
        return mainRenderTarget;
    }

    @Nullable
    public IntegratedServer m_91092_() {
        return server;
    }

    public WorldOpenFlows m_231466_() {
        return new WorldOpenFlows(this);
    }

    public void m_91152_(@Nullable Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, window.m_85445_(), window.m_85446_());
    }

    public void m_91395_() {
        running = false;
    }

    public LevelStorageSource m_91392_() {
        return new LevelStorageSource(f_91069_.toPath().resolve("saves"));
    }

    /**
     * Starts the integrated server for the world {@code saves/<name>} (made superflat if new and
     * asked) and joins it as its player in the game mode.
     */
    public void startSingleplayer(String levelName, boolean flatIfNew, GameType gameMode) {
        server = new IntegratedServer(m_91392_().getWorldFolder(levelName), flatIfNew);
        serverPlayer = server.addPlayer("Player");
        serverPlayer.m_143403_(gameMode);
        serverPlayer.f_8906_ = new ServerGamePacketListenerImpl(serverPlayer);
        f_91073_ = new ClientLevel(this);
        f_91074_ = new LocalPlayer(f_91073_, serverPlayer.getName());
        m_91152_(null);
        LOGGER.info("Joined single-player world {}", levelName);
    }


    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (server != null) {
            server.tickServer();
            f_91073_.syncFrom(server.m_129783_(), serverPlayer, f_91074_);
            handlePackets();
        }
        if (overlayMessageTime > 0) overlayMessageTime--;
        if (f_91080_ != null) f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private void handlePackets() {
        for (Object packet = serverPlayer.f_8906_.poll(); packet != null; packet = serverPlayer.f_8906_.poll()) {
            if (packet instanceof SimpleChannel.Packet message) {
                NetworkRegistry.getChannel(message.channel()).receive(message);
            } else if (packet instanceof ClientboundSoundPacket sound) {
                soundManager.m_120367_(new SimpleSoundInstance(sound.sound().m_11660_(), sound.volume(), sound.pitch()));
            } else if (packet instanceof ClientboundSystemChatPacket chat) {
                LOGGER.info("[CHAT] {}", chat.content().getString());
                if (chat.overlay()) {
                    overlayMessage = chat.content();
                    overlayMessageTime = 60;
                }
            }
        }
    }

    /** One frame: camera angles, then the GUI overlays and action-bar message (unless hidden) and the screen. */
    public void renderFrame(float partialTick) {
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(partialTick, 0.0F, 0.0F, 0.0F);
        MinecraftForge.EVENT_BUS.post(angles);
        cameraYaw = angles.getYaw();
        cameraPitch = angles.getPitch();
        cameraRoll = angles.getRoll();
        mainRenderTarget.clear(0x7FA0C8);
        lastFrame = new MultiBufferSource.BufferSource();
        if (f_91073_ != null) renderEntities(partialTick);
        GuiGraphics graphics = new GuiGraphics(mainRenderTarget.getImage(), window.getWidth() / window.m_85445_());
        if (!f_91066_.f_92062_) {
            ForgeGui gui = new ForgeGui();
            GuiOverlayManager.getOverlays().values()
                    .forEach(o -> o.render(gui, graphics, partialTick, window.m_85445_(), window.m_85446_()));
            if (overlayMessageTime > 0) graphics.m_280653_(new Font(), overlayMessage, window.m_85445_() / 2, window.m_85446_() - 68, 0xFFFFFF);
        }
        if (f_91080_ != null) f_91080_.m_88315_(graphics, 0, 0, partialTick);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderEntities(float partialTick) {
        if (renderers == null) renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        for (Entity entity : f_91073_.entitiesForRendering()) {
            EntityRenderer renderer = renderers.get(entity.m_6095_());
            if (renderer != null) renderer.render(entity, entity.m_146908_(), partialTick, new PoseStack(), lastFrame, 15728880);
        }
    }

    /** What the last frame drew, by render type. */
    public MultiBufferSource.BufferSource getLastFrame() {
        return lastFrame;
    }

    /** The camera's yaw, pitch and roll of the last frame. */
    public float[] getCameraAngles() {
        return new float[] {cameraYaw, cameraPitch, cameraRoll};
    }

    /**
     * Ticks 20 times a second (as fast as it can with {@code -Dstandin.unthrottled=true}) and draws a
     * frame after each tick, until stopped.
     */
    public void run() {
        LOGGER.info("Client running");
        boolean unthrottled = Boolean.getBoolean("standin.unthrottled");
        while (running) {
            long start = System.nanoTime();
            tick();
            renderFrame(0.0F);
            long sleep = unthrottled ? 0 : 50 - (System.nanoTime() - start) / 1_000_000;
            if (sleep > 0) {
                try {
                    Thread.sleep(sleep);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    running = false;
                }
            }
        }
        if (server != null) server.stopServer();
        LOGGER.info("Client stopped");
    }
}
