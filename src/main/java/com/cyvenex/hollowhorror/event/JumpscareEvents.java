package com.cyvenex.hollowhorror.event;

import com.cyvenex.hollowhorror.config.HorrorConfig;
import com.cyvenex.hollowhorror.jumpscare.Jumpscare;
import com.cyvenex.hollowhorror.jumpscare.Jumpscares;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySelector;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Night-time glimpse jumpscares for players alone in the dark. */
@Mod.EventBusSubscriber(modid = "hollowhorror", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class JumpscareEvents {
    private JumpscareEvents() {
    }

    /** Server ticks between glimpse checks. */
    private static final int CHECK_INTERVAL = 100;
    /** Player data key: one past the in-game day of the last glimpse, so at most one per day. */
    private static final String LAST_DAY = "hollowhorror:last_glimpse_day";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)
                || player.f_19797_ % CHECK_INTERVAL != 0 || !HorrorConfig.GLIMPSES.get()) return;
        if (!EntitySelector.f_20406_.test(player)
                || !player.m_9236_().m_6042_().f_223549_()) return;

        long day = player.m_9236_().m_46468_() / 24000L;
        long time = player.m_9236_().m_46468_() % 24000L;
        boolean night = time > 13000L && time < 23000L;
        boolean dark = player.m_9236_().m_46803_(player.m_20183_()) <= 4;
        boolean alone = player.m_284548_().m_6907_().stream()
                .noneMatch(other -> other != player && !other.m_5833_()
                        && other.m_20280_(player) < 1024.0);
        if (!night || !dark || !alone || player.getPersistentData().m_128454_(LAST_DAY) >= day + 1) return;

        // GLIMPSE_CHANCE is per 1200 ticks; scale it to one check interval.
        double perCheck = HorrorConfig.GLIMPSE_CHANCE.get() * CHECK_INTERVAL / 1200.0;
        if (player.m_217043_().m_188500_() < perCheck) {
            player.getPersistentData().m_128356_(LAST_DAY, day + 1);
            Jumpscares.send(player, Jumpscare.GLIMPSE);
        }
    }
}
