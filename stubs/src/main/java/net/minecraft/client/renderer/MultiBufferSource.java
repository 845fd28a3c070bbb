/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.client.renderer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.resources.ResourceLocation;

/** Hands out a buffer per render type. */
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** One bone drawn with a colour. */
    record DrawnBone(String bone, float red, float green, float blue, float alpha) {}

    /**
     * Keeps what each render type drew in a frame. Asking for a type binds its texture: a texture
     * missing from {@code assets/} is an error, as a missing texture would be in the game.
     */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, List<DrawnBone>> drawn = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            if (!drawn.containsKey(type)) checkTexture(type.texture());
            List<DrawnBone> bones = drawn.computeIfAbsent(type, t -> new ArrayList<>());
            return (name, r, g, b, a) -> bones.add(new DrawnBone(name, r, g, b, a));
        }

        private static void checkTexture(ResourceLocation texture) {
            String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
            try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
                if (in == null) throw new IllegalStateException("Missing texture " + path);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public Map<RenderType, List<DrawnBone>> getDrawn() {
            return drawn;
        }
    }
}
