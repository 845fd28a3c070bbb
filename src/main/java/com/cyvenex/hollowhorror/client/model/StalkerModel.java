/*
 * Binds the stalker entity to the shared HorrorGeoModel base under the name stalker, with head as
 * the second argument.
 */
package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.entity.StalkerEntity;

public class StalkerModel extends HorrorGeoModel<StalkerEntity> {
    public StalkerModel() {
        super("stalker", "head");
    }
}
