/*
 * Binds the hollow entity to the shared HorrorGeoModel base under the name hollow, with head as
 * the second argument.
 */
package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.entity.HollowEntity;

public class HollowModel extends HorrorGeoModel<HollowEntity> {
    public HollowModel() {
        super("hollow", "head");
    }
}
