// Stand-in for NeoForge's payload registrar, with the client's receivers.
package net.neoforged.neoforge.network.registration;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.world.entity.player.Player;

public class PayloadRegistrar {
    public static final Map<String, BiConsumer<ByteBuffer, Player>> RECEIVERS = new HashMap<>();

    public <T> void playToClient(String type, Function<ByteBuffer, T> codec, BiConsumer<T, Context> handler) {
        RECEIVERS.put(type, (bytes, player) -> handler.accept(codec.apply(bytes), new Context(player)));
    }

    public record Context(Player player) {
        public void enqueueWork(Runnable work) {
            // Runs immediately; NeoForge instead queues work for the main thread.
            work.run();
        }
    }
}
