package com.cyvenex.hollowhorror.world;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Per-player notes kept between visits: encounters, stares and ranged hits are counted per player.
 * Encounter count feeds {@code boldness}. Persists as {@code hollowhorror_stalker_memory} with a
 * hard cap on player count, so the record cannot grow without bound.
 */
public class StalkerMemory extends SavedData {
  public static final String NAME = "hollowhorror_stalker_memory";
  /** Total player records kept (pruned least-recently-seen). */
  public static final int MAX_PLAYERS = 32;
  /** Saturation for each counter. */
  public static final int CAP = 20;

  public static final class Record {
    public int encounters;
    public int stares;
    public int rangedHits;
    public long lastSeen;

    CompoundTag save(UUID id) {
      CompoundTag t = new CompoundTag();
      t.m_128362_("Id", id);
      t.m_128405_("Encounters", encounters);
      t.m_128405_("Stares", stares);
      t.m_128405_("Ranged", rangedHits);
      t.m_128356_("LastSeen", lastSeen);
      return t;
    }

    /** Extra boldness (0..5) earned by encounters. */
    public int boldness() { return Math.min(encounters, 5); }

    /** True after three or more recorded stares. */
    public boolean shyOfGaze() { return stares >= 3; }

    /** True after two or more recorded ranged hits. */
    public boolean waryOfRange() { return rangedHits >= 2; }
  }

  private final Map<UUID, Record> records = new HashMap<>();

  public static StalkerMemory get(MinecraftServer server) {
    return server.m_129783_().m_8895_().m_164861_(
        StalkerMemory::load, StalkerMemory::new, NAME);
  }

  public static StalkerMemory load(CompoundTag tag) {
    StalkerMemory m = new StalkerMemory();
    ListTag list = tag.m_128437_("Players", 10); // 10 = compound tag type
    for (int i = 0; i < list.size() && i < MAX_PLAYERS; i++) {
      CompoundTag t = list.m_128728_(i);
      Record r = new Record();
      r.encounters = Mth.m_14045_(t.m_128451_("Encounters"), 0, CAP);
      r.stares = Mth.m_14045_(t.m_128451_("Stares"), 0, CAP);
      r.rangedHits = Mth.m_14045_(t.m_128451_("Ranged"), 0, CAP);
      r.lastSeen = t.m_128454_("LastSeen");
      m.records.put(t.m_128342_("Id"), r);
    }
    return m;
  }

  @Override
  public CompoundTag m_7176_(CompoundTag tag) {
    ListTag list = new ListTag();
    records.forEach((id, r) -> list.add(r.save(id)));
    tag.m_128365_("Players", list);
    return tag;
  }

  /** Fetch (or open) a player's record; prunes the least-recently-seen record when the cap is reached. */
  public Record of(UUID player, long now) {
    Record r = records.get(player);
    if (r == null) {
      if (records.size() >= MAX_PLAYERS) {
        records.entrySet().stream()
            .min(Comparator.comparingLong(e -> e.getValue().lastSeen))
            .map(Map.Entry::getKey).ifPresent(records::remove);
      }
      r = new Record();
      records.put(player, r);
    }
    r.lastSeen = now;
    m_77762_(); // mark dirty for save
    return r;
  }

  public void recordEncounter(UUID player, long now) {
    Record r = of(player, now);
    r.encounters = Math.min(CAP, r.encounters + 1);
  }

  public void recordStare(UUID player, long now) {
    Record r = of(player, now);
    r.stares = Math.min(CAP, r.stares + 1);
  }

  public void recordRangedHit(UUID player, long now) {
    Record r = of(player, now);
    r.rangedHits = Math.min(CAP, r.rangedHits + 1);
  }

  /** Players it holds a record on. */
  public int size() {
    return records.size();
  }
}
