package com.zalmeria.waystonessable.network;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModPayloads {

    /**
     * Must be called with the mod bus during construction, before RegisterPayloadHandlersEvent
     * fires.
     */
    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(RegisterPayloadHandlersEvent.class, ModPayloads::registerPayloads);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The registrar version string is part of the network protocol: a client and server whose
        // registrars report different versions for this mod will not agree on these payloads, so
        // change it whenever a codec changes shape.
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
}
