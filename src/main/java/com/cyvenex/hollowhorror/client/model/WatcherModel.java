/*
 * Binds the watcher entity to the shared HorrorGeoModel base under the name watcher, with head as
 * the second argument.
 */
package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.entity.WatcherEntity;

public class WatcherModel extends HorrorGeoModel<WatcherEntity> {
    public WatcherModel() {
        super("watcher", "head");
    }
}
