/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package com.mojang.blaze3d.vertex;

/** Where geometry is drawn. The stand-in draws whole model bones, each with a colour. */
public interface VertexConsumer {
    void bone(String name, float red, float green, float blue, float alpha);
}
