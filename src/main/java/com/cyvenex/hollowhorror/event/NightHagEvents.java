package com.cyvenex.hollowhorror.event;

import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.entity.NightHagEntity;
import com.cyvenex.hollowhorror.registry.ModEntities;
import com.cyvenex.hollowhorror.registry.ModItems;
import com.cyvenex.hollowhorror.registry.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The Night Hag's paralysis visit. At a configurable chance, and no more often than the configured
 * minimum number of days, a sleeping player is woken and paralysed while the hag appears near
 * their bed. Carrying a Dreamcatcher prevents the visit.
 */
@Mod.EventBusSubscriber(modid = "hollowhorror", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class NightHagEvents {

    private static final String LAST_VISIT = "hollowhorror:last_hag_visit_day";

    /** Sleep timer value at which a visit may be rolled. */
    public static final int VISIT_AT_SLEEP_TICK = 60;

    private NightHagEvents() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (!player.m_5803_()) return;
        if (player.m_36318_() != VISIT_AT_SLEEP_TICK) return;
        if (!HorrorConfig.HAG_ENABLED.get()) return;

        if (player.m_217043_().m_188500_() < HorrorConfig.HAG_CHANCE.get() && canBeVisited(player)) {
            visit(player);
        }
    }

    /** Whether this player is currently eligible to be visited (cooldown elapsed, no Dreamcatcher carried). */
    public static boolean canBeVisited(Player player) {
        if (!EntitySelector.f_20406_.test(player)) return false;
        if (player.m_150109_().m_18947_(ModItems.DREAMCATCHER.get()) > 0) return false;
        long today = player.m_9236_().m_46468_() / 24000L;
        long last = player.getPersistentData().m_128454_(LAST_VISIT);
        // `last` stores day+1 so that 0 means "never visited".
        return last == 0 || today - (last - 1) >= HorrorConfig.HAG_MIN_DAYS.get();
    }

    /**
     * Force a visit on this player right now.
     *
     * @return the spawned hag, or {@code null} if it could not be created or no valid spot was found
     */
    @Nullable
    public static NightHagEntity visit(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        BlockPos bed = player.m_21257_().orElse(player.m_20183_());

        NightHagEntity hag = ModEntities.NIGHT_HAG.get().m_20615_(level);
        if (hag == null) return null;

        Vec3 spot = findSpot(level, hag, bed);
        if (spot == null) return null;

        if (player.m_5803_()) player.m_6145_(true, true);
        hag.m_7678_(spot.f_82479_, spot.f_82480_, spot.f_82481_, 0, 0);
        hag.setVictim(player);
        hag.m_6518_(level, level.m_6436_(hag.m_20183_()), MobSpawnType.EVENT, null, null);
        level.m_7967_(hag);
        hag.paralyse(player);

        player.getPersistentData().m_128356_(LAST_VISIT, level.m_46468_() / 24000L + 1);
        player.m_5661_(Component.m_237115_("message.hollowhorror.night_hag.paralysed"), true);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.NIGHT_HAG_AMBIENT.get(), SoundSource.HOSTILE, 1.0F, 0.9F);
        return hag;
    }

    /**
     * Pick a spot 3 to 5 blocks around the bed that stands on solid ground, has room for the hag
     * and can be seen from the bed.
     */
    @Nullable
    private static Vec3 findSpot(ServerLevel level, NightHagEntity hag, BlockPos bed) {
        Vec3 bedCentre = Vec3.m_82539_(bed);
        for (int radius = 3; radius <= 5; radius++) {
            for (int i = 0; i < 16; i++) {
                double angle = (i / 16.0) * Math.PI * 2 + radius;
                for (int dy = 1; dy >= -2; dy--) {
                    BlockPos p = BlockPos.m_274561_(
                            bedCentre.f_82479_ + Math.cos(angle) * radius,
                            bed.m_123342_() + dy,
                            bedCentre.f_82481_ + Math.sin(angle) * radius);
                    Vec3 c = Vec3.m_82539_(p);
                    if (!level.m_8055_(p.m_7495_()).m_60783_(level, p.m_7495_(), Direction.UP)) continue;
                    if (!level.m_45756_(hag, hag.m_6095_().m_20680_().m_20393_(c))) continue;
                    // Must be clear of walls from the bed's height to the spawn point.
                    if (level.m_45547_(new ClipContext(
                            bedCentre.m_82520_(0, 0.8, 0), c.m_82520_(0, 0.8, 0),
                            ClipContext.Block.COLLIDER,
                            ClipContext.Fluid.NONE, hag))
                            .m_6662_() != HitResult.Type.MISS) continue;
                    return c;
                }
            }
        }
        return null;
    }
}
