package com.cyvenex.hollowhorror.jumpscare;

/** The jumpscare kinds you can see or receive. Static id order — append new kinds at the end. */
public enum Jumpscare {
    WATCHER(9, "watcher", 1.0F),
    PALE_CHILD(7, "pale_child", 0.6F),
    MIMIC(10, "mimic", 0.8F),
    HANGING_MAN(12, null, 1.0F),
    GLIMPSE(6, "glimpse", 0.0F),
    NIGHT_HAG(11, "night_hag", 0.7F);

    public final int duration;
    /** Image name, or null when there is none. */
    public final String image;
    /** Screen-shake strength. */
    public final float shake;

    Jumpscare(int duration, String image, float shake) {
        this.duration = duration;
        this.image = image;
        this.shake = shake;
    }

    /** Looks up a kind by ordinal; unknown ids fall back to GLIMPSE. */
    public static Jumpscare byId(int id) {
        Jumpscare[] all = values();
        return id >= 0 && id < all.length ? all[id] : GLIMPSE;
    }
}
