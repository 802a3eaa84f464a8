/*
 * Registers four server-to-client payloads with NeoForge and handles each one on the client. Each
 * record decodes its fields from a ByteBuffer in declaration order. Its handler either moves the
 * local player or updates static client state: one guarded sub-level value, and a map from
 * waystone to sub-level that the removal payload clears one key at a time. The handlers are
 * registered only when the mod event bus fires RegisterPayloadHandlersEvent, once the constructor
 * or register has added the listener.
 */
package com.zalmeria.waystonessable.network;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModPayloads {

    public ModPayloads(IEventBus modEventBus) {
        register(modEventBus);
    }

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(RegisterPayloadHandlersEvent.class, ModPayloads::registerPayloads);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // All four payloads below are registered under the version string "1".
        final PayloadRegistrar registrar = event.registrar("1");

        registrar.playToClient(
                SableTeleportPayload.TYPE,
                SableTeleportPayload.CODEC,
                (payload, context) -> context.enqueueWork(() ->
                        SableTeleportPayload.handle(payload, context.player())
                )
        );

        registrar.playToClient(
                SubLevelGuardPayload.TYPE,
                SubLevelGuardPayload.CODEC,
                (payload, context) -> context.enqueueWork(() ->
                        SubLevelGuardPayload.handle(payload, context.player())
                )
        );
        registrar.playToClient(
                WaystoneSubLevelStatePayload.TYPE,
                WaystoneSubLevelStatePayload.CODEC,
                (payload, context) -> context.enqueueWork(() ->
                        WaystoneSubLevelStatePayload.handle(payload, context.player())
                )
        );
        registrar.playToClient(
                WaystoneSubLevelRemovalPayload.TYPE,
                WaystoneSubLevelRemovalPayload.CODEC,
                (payload, context) -> context.enqueueWork(() ->
                        WaystoneSubLevelRemovalPayload.handle(payload, context.player())
                )
        );
    }

    public record SableTeleportPayload(double x, double y, double z) {
        static final String TYPE = "sable_teleport";
        static final Function<ByteBuffer, SableTeleportPayload> CODEC =
                buf -> new SableTeleportPayload(buf.getDouble(), buf.getDouble(), buf.getDouble());

        static void handle(SableTeleportPayload payload, Player player) {
            player.moveTo(payload.x, payload.y, payload.z);
        }
    }

    public record SubLevelGuardPayload(long subLevel) {
        static final String TYPE = "sub_level_guard";
        static final Function<ByteBuffer, SubLevelGuardPayload> CODEC = buf -> new SubLevelGuardPayload(buf.getLong());
        /**
         * Holds only the latest sub-level received; it stays at zero until the first payload
         * arrives.
         */
        public static long guarded;

        static void handle(SubLevelGuardPayload payload, Player player) {
            guarded = payload.subLevel;
        }
    }

    public record WaystoneSubLevelStatePayload(long waystone, long subLevel) {
        static final String TYPE = "waystone_sub_level_state";
        static final Function<ByteBuffer, WaystoneSubLevelStatePayload> CODEC =
                buf -> new WaystoneSubLevelStatePayload(buf.getLong(), buf.getLong());
        /**
         * Written only from handlers queued to the main thread; a waystone received again
         * overwrites its earlier sub-level.
         */
        public static final Map<Long, Long> SUB_LEVELS = new HashMap<>();

        static void handle(WaystoneSubLevelStatePayload payload, Player player) {
            SUB_LEVELS.put(payload.waystone, payload.subLevel);
        }
    }

    public record WaystoneSubLevelRemovalPayload(long waystone) {
        static final String TYPE = "waystone_sub_level_removal";
        static final Function<ByteBuffer, WaystoneSubLevelRemovalPayload> CODEC =
                buf -> new WaystoneSubLevelRemovalPayload(buf.getLong());

        static void handle(WaystoneSubLevelRemovalPayload payload, Player player) {
            // Removing a waystone that is not present leaves the map unchanged.
            WaystoneSubLevelStatePayload.SUB_LEVELS.remove(payload.waystone);
        }
    }
}
