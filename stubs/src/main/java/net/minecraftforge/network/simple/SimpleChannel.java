/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A channel of indexed messages. {@link #send} encodes a message into a buffer and hands it to each
 * target player's connection; the receiving side {@link #receive decodes} it by index and runs its
 * handler.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(type, index);
    }

    /** A message encoded for the wire: the channel, its index and its bytes. */
    public record Packet(ResourceLocation channel, int index, FriendlyByteBuf buffer) {
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> kind = (Message<M>) byType.get(message.getClass());
        if (kind == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        for (ServerPlayer player : target.players().get()) {
            if (player.f_8906_ == null) continue;
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            kind.encoder.accept(message, buffer);
            player.f_8906_.send(new Packet(name, kind.index, buffer));
        }
    }

    /** Decodes a packet of this channel and runs its handler; true when the handler marked it handled. */
    @SuppressWarnings("unchecked")
    public boolean receive(Packet packet) {
        Message<Object> kind = (Message<Object>) byIndex.get(packet.index());
        if (kind == null) throw new IllegalArgumentException("Unknown message index " + packet.index() + " on " + name);
        Object message = kind.decoder.apply(packet.buffer());
        NetworkEvent.Context context = new NetworkEvent.Context();
        kind.consumer.accept(message, () -> context);
        return context.getPacketHandled();
    }

    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
    }

    /** Builds one message kind of the channel. */
    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int index;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(Class<M> type, int index) {
            this.type = type;
            this.index = index;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler, run on the receiving side's main thread. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            if (byIndex.containsKey(index)) throw new IllegalStateException("Duplicate message index " + index + " on " + name);
            Message<M> message = new Message<>(index, encoder, decoder, consumer);
            byType.put(type, message);
            byIndex.put(index, message);
        }
    }
}
