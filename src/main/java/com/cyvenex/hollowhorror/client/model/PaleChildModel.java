/*
 * Binds the pale child entity to the shared HorrorGeoModel base under the name pale_child, passing
 * null where most models pass head.
 */
package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.entity.PaleChildEntity;

public class PaleChildModel extends HorrorGeoModel<PaleChildEntity> {
    public PaleChildModel() {
        super("pale_child", null);
    }
}
