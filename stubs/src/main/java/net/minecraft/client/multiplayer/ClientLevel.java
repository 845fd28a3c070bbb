/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import software.bernie.geckolib.animatable.GeoEntity;

/**
 * The client's copy of the level it plays in: a client-side copy of each of the server level's
 * entities (made by type, then given the server entity's position, rotation and synced data each
 * tick, and the animations it triggered), and the time of day. Local sounds play here.
 */
public class ClientLevel extends Level {
    private final Minecraft minecraft;
    private final Map<Entity, Entity> copies = new HashMap<>();

    public ClientLevel(Minecraft minecraft) {
        super(true);
        this.minecraft = minecraft;
    }

    /** Brings the copies up to date with the server level; the player's copy is the local player. */
    public void syncFrom(ServerLevel server, ServerPlayer player, LocalPlayer local) {
        dayTime = server.m_46468_();
        gameTime = server.m_46467_();
        Set<Entity> seen = new HashSet<>();
        for (Entity e : server.m_8583_()) {
            seen.add(e);
            Entity copy = copies.get(e);
            if (copy == null) {
                copy = e == player ? local : e.m_6095_().m_20615_(this);
                if (copy == null) continue;
                copies.put(e, copy);
                entities.add(copy);
            }
            copy.copyStateFrom(e);
            if (e instanceof GeoEntity animated && copy instanceof GeoEntity animatedCopy) {
                for (String[] trigger : animated.getAnimatableInstanceCache().takeSentTriggers()) {
                    animatedCopy.triggerAnim(trigger[0], trigger[1]);
                }
            }
        }
        copies.keySet().removeIf(e -> {
            if (seen.contains(e)) return false;
            entities.remove(copies.get(e));
            return true;
        });
    }

    /** The copy of a server entity, if there is one yet. */
    public Entity copyOf(Entity serverEntity) {
        return copies.get(serverEntity);
    }

    public List<Entity> entitiesForRendering() {
        return List.copyOf(entities);
    }

    @Override
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch,
            boolean distanceDelay) {
        minecraft.m_91106_().m_120367_(new SimpleSoundInstance(sound.m_11660_(), volume, pitch));
    }
}
