package com.cyvenex.hollowhorror.client;

import com.cyvenex.hollowhorror.HollowHorror;
import com.cyvenex.hollowhorror.config.ClientConfig;
import com.cyvenex.hollowhorror.jumpscare.Jumpscare;
import com.cyvenex.hollowhorror.registry.ModSounds;
import com.mojang.blaze3d.systems.RenderSystem;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renders the active jumpscare: a full-screen PNG from
 * {@code textures/gui/jumpscare/<image>.png}, a matching sound, a screen darken and, for scares
 * with a shake value, a camera shake.
 */
@Mod.EventBusSubscriber(modid = "hollowhorror", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class JumpscareOverlay {

    /** Drawn as a GUI overlay. */
    public static final IGuiOverlay OVERLAY =
            (gui, graphics, partialTick, width, height) -> render(graphics, partialTick, width, height);

    /** Source art is square, this many pixels on a side. */
    private static final int IMAGE_SIZE = 512;

    private static final RandomSource RANDOM = RandomSource.m_216327_();

    @Nullable
    private static Jumpscare active;
    private static int age;
    /** Chosen once per scare so it stays stable over the scare's life. */
    private static boolean leftSide;

    private JumpscareOverlay() {}

    public static boolean isActive() {
        return active != null;
    }

    /** Start a scare (no-op if that scare type is toggled off, or the master switch is off). */
    public static void play(Jumpscare type) {
        if (!ClientConfig.JUMPSCARES.get() || !enabled(type)) return;
        active = type;
        age = 0;
        leftSide = RANDOM.m_188499_();
        SoundEvent sound = switch (type) {
            case WATCHER -> ModSounds.WATCHER_STING.get();
            case PALE_CHILD -> ModSounds.PALE_CHILD_GIGGLE.get();
            case MIMIC -> ModSounds.MIMIC_REVEAL.get();
            case HANGING_MAN -> ModSounds.HANGING_MAN_NOTICE.get();
            case GLIMPSE -> ModSounds.WATCHER_CREEP.get();
            case NIGHT_HAG -> ModSounds.NIGHT_HAG_LOOM.get();
        };
        float volume = type == Jumpscare.GLIMPSE ? 0.35F : 0.9F;
        float pitch = type == Jumpscare.PALE_CHILD ? 1.15F : 1.0F;
        Minecraft.m_91087_().m_91106_()
                .m_120367_(SimpleSoundInstance.m_119755_(sound, pitch, volume));
    }

    private static boolean enabled(Jumpscare type) {
        return switch (type) {
            case WATCHER -> ClientConfig.WATCHER.get();
            case PALE_CHILD -> ClientConfig.PALE_CHILD.get();
            case MIMIC -> ClientConfig.MIMIC.get();
            case HANGING_MAN -> ClientConfig.HANGING_MAN.get();
            case GLIMPSE -> ClientConfig.GLIMPSES.get();
            case NIGHT_HAG -> ClientConfig.NIGHT_HAG.get();
        };
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Age advances once per client tick, on the END phase only. With duration 40, the scare
        // clears when age reaches 41, so it lasts duration + 1 ticks.
        if (event.phase == TickEvent.Phase.END && active != null && ++age > active.duration) {
            active = null;
        }
    }

    /**
     * The scare's strength over its lifetime: a quick ramp-in, a hold, and a fade-out.
     *
     * @param t clamped 0..1 progress
     */
    private static float envelope(float t) {
        // A linear ramp up to t = 0.08, full strength until 0.6, then a linear fade reaching 0 at
        // t = 1. Both t = 0.04 and t = 0.8 give 0.5, and the pieces meet at 1 where they join.
        if (t < 0.08F) return t / 0.08F;
        if (t > 0.6F) return Mth.m_14036_((1.0F - t) / 0.4F, 0.0F, 1.0F);
        return 1.0F;
    }

    private static float progress(float partialTick) {
        // With no scare this returns 1, where the envelope is 0. With duration 40, age 10 and
        // partialTick 0.5, it gives 0.2625.
        return active == null ? 1.0F : Mth.m_14036_((age + partialTick) / active.duration, 0.0F, 1.0F);
    }

    @SubscribeEvent
    public static void onCamera(ViewportEvent.ComputeCameraAngles event) {
        if (active == null || active.shake <= 0.0F || !ClientConfig.SCREEN_SHAKE.get()) return;
        float partialTick = (float) event.getPartialTick();
        float t = progress(partialTick);
        // The (1 - t/2) term also tapers the shake, so late in the scare it is at most half of
        // what the envelope alone gives.
        float power = (float) (active.shake * ClientConfig.INTENSITY.get() * envelope(t) * (1.0F - t * 0.5F));
        // Different frequencies per axis so roll, yaw and pitch don't move in lockstep.
        float period = (age + partialTick) * 2.3F;
        event.setRoll(event.getRoll() + Mth.m_14031_(period * 3.1F) * 7.0F * power);
        event.setYaw(event.getYaw() + Mth.m_14031_(period * 4.7F) * 2.5F * power);
        event.setPitch(event.getPitch() + Mth.m_14089_(period * 5.3F) * 2.0F * power);
    }

    private static void render(GuiGraphics g, float partialTick, int width, int height) {
        // Reading active once keeps the whole frame on one scare.
        Jumpscare scare = active;
        if (scare == null) return;

        float t = progress(partialTick);
        float envelope = envelope(t);
        float intensity = ClientConfig.INTENSITY.get().floatValue();

        RenderSystem.m_69478_();
        RenderSystem.m_69453_();

        // Darken the world behind the image.
        int darkness = scare == Jumpscare.GLIMPSE
                ? (int) (70 * envelope * intensity)
                : (int) (215 * envelope * intensity);
        // Darkness sits in the top (alpha) byte over black RGB. With envelope 1 and intensity 1,
        // 215 gives 0xD7000000.
        g.m_280509_(0, 0, width, height, darkness << 24);

        if (scare.image == null) {
            // No art for this type, just the dark.
            g.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
            // The non-image path ends with the same reset as the normal exit at the bottom.
            RenderSystem.m_69461_();
            return;
        }

        ResourceLocation texture = HollowHorror.id("textures/gui/jumpscare/" + scare.image + ".png");
        // Even at intensity 0 the image keeps 35% of the envelope. Intensity 0.5 gives 0.675.
        float alpha = envelope * (0.35F + 0.65F * intensity);

        // Jitter seeded by a slowed frame counter, so the offset changes a few times per tick.
        long frame = (long) ((age + partialTick) * 3.0F);
        // Mixing in the ordinal gives each scare type its own offsets. Within one frame value the
        // offsets repeat across renders.
        RandomSource jitter = RandomSource.m_216335_(frame * 31L + scare.ordinal());
        int jitterPx = (int) (height * 0.012F * intensity);
        // Offsets fall in -jitterPx..jitterPx. At height 1080 and intensity 1, jitterPx is 12, so
        // 25 possible values.
        int jx = jitterPx > 0 ? jitter.m_188503_(jitterPx * 2 + 1) - jitterPx : 0;
        int jy = jitterPx > 0 ? jitter.m_188503_(jitterPx * 2 + 1) - jitterPx : 0;

        if (scare == Jumpscare.GLIMPSE) {
            // Only part of the image peeks in from one side of the screen.
            int size = (int) (height * 0.85F);
            // Either way, 58% of the image is on screen and 42% hangs past the edge.
            int x = leftSide ? (int) (-size * 0.42F) : (int) (width - size * 0.58F);
            int y = (height - size) / 2 + jy / 2;
            g.m_280246_(1.0F, 1.0F, 1.0F, alpha * 0.75F);
            g.m_280411_(texture, x, y, size, size, 0, 0, IMAGE_SIZE, IMAGE_SIZE, IMAGE_SIZE, IMAGE_SIZE);
        } else {
            // Over-scaled and centred, slowly pushing in as the scare progresses.
            int size = (int) (height * (1.12F + 0.22F * t));
            int x = (width - size) / 2 + jx;
            int y = (height - size) / 2 + jy;
            if (scare == Jumpscare.MIMIC) {
                // Two offset red-tinted copies behind the main draw.
                int split = (int) (height * 0.03F * (1.0F + jitter.m_188501_()));
                g.m_280246_(1.0F, 0.15F, 0.15F, alpha * 0.55F);
                g.m_280411_(texture, x - split, y, size, size, 0, 0, IMAGE_SIZE, IMAGE_SIZE, IMAGE_SIZE, IMAGE_SIZE);
                g.m_280246_(0.4F, 0.1F, 0.1F, alpha * 0.45F);
                g.m_280411_(texture, x + split, y + split / 2, size, size, 0, 0, IMAGE_SIZE, IMAGE_SIZE, IMAGE_SIZE, IMAGE_SIZE);
            }
            g.m_280246_(1.0F, 1.0F, 1.0F, alpha);
            g.m_280411_(texture, x, y, size, size, 0, 0, IMAGE_SIZE, IMAGE_SIZE, IMAGE_SIZE, IMAGE_SIZE);
        }

        // Resetting the colour keeps later GUI draws from picking up this tint or alpha.
        g.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_69461_();
    }
}
