/*
 * Keeps a set of per-player values (an oxygen level that starts at 100, other oxygen doubles, a
 * sleep timer, a joined-world flag, eighteen Close flags and a detector flag) in a Forge
 * capability attached to every real player. The constructor registers a sync message and a setup
 * listener that registers the capability. PlayerVariablesStorage is the one NBT layout, used both
 * when the provider saves and loads and as the body of the network message. On login, respawn and
 * dimension change the server's copy is sent to that player's client, which overwrites its own
 * copy field by field. Clone carries values over to the new player entity: all of them after a
 * non-death clone, only JoinedWorld after a death.
 */
package sydanix;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class SydaNixModVariables {
	public SydaNixModVariables(SydaNixModElements elements) {
		// The encoder and the decoder both go through PlayerVariablesStorage, so they stay in step
		// as long as writeNBT and readNBT list the same keys.
		elements.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer,
				PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::init);
	}

	private void init(FMLCommonSetupEvent event) {
		// PlayerVariables::new is the factory behind getDefaultInstance, which each provider
		// calls. Until this runs, the injected PLAYER_VARIABLES_CAPABILITY field below stays null.
		CapabilityManager.INSTANCE.register(PlayerVariables.class, new PlayerVariablesStorage(), PlayerVariables::new);
	}

	@SubscribeEvent
	public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		// Fake players get no capability, so any lookup on them falls through to the orElse
		// fallbacks used elsewhere in this class.
		if (event.getObject() instanceof PlayerEntity && !(event.getObject() instanceof FakePlayer))
			event.addCapability(new ResourceLocation("survive_additions", "player_variables"), new PlayerVariablesProvider());
	}

	private static class PlayerVariablesProvider implements ICapabilitySerializable<INBT> {
		/**
		 * The method reference reads PLAYER_VARIABLES_CAPABILITY as soon as the provider is built,
		 * so providers must only be created after setup has registered the capability. The
		 * instance itself is made on first resolve, and each player owns its own instance.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(PLAYER_VARIABLES_CAPABILITY::getDefaultInstance);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Any other capability gets an empty optional. The side argument is ignored.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public INBT serializeNBT() {
			// Saving resolves the lazy instance if nothing has asked for it yet, so a player who
			// was never touched is saved with the defaults.
			return PLAYER_VARIABLES_CAPABILITY.getStorage().writeNBT(PLAYER_VARIABLES_CAPABILITY, this.instance.orElseThrow(RuntimeException::new), null);
		}

		@Override
		public void deserializeNBT(INBT nbt) {
			// Loading writes into the same object that getCapability hands out, so every holder of
			// that reference sees the loaded values.
			PLAYER_VARIABLES_CAPABILITY.getStorage().readNBT(PLAYER_VARIABLES_CAPABILITY, this.instance.orElseThrow(RuntimeException::new), null, nbt);
		}
	}

	/**
	 * Each key equals its field name, and doubles and booleans keep their own types. A new field
	 * must be added to writeNBT, readNBT, clonePlayer and the message handler, or it silently
	 * drops out of saving, cloning or syncing.
	 */
	private static class PlayerVariablesStorage implements Capability.IStorage<PlayerVariables> {
		@Override
		public INBT writeNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side) {
			CompoundNBT nbt = new CompoundNBT();
			nbt.func_74780_a("OxygenLevel", instance.OxygenLevel);
			nbt.func_74780_a("OxygenEffect", instance.OxygenEffect);
			nbt.func_74780_a("OxygenFire", instance.OxygenFire);
			nbt.func_74780_a("OxygenLava", instance.OxygenLava);
			nbt.func_74780_a("OxygenMagma", instance.OxygenMagma);
			nbt.func_74780_a("OxygenCampfire", instance.OxygenCampfire);
			nbt.func_74757_a("JoinedWorld", instance.JoinedWorld);
			nbt.func_74780_a("SleepTimer", instance.SleepTimer);
			nbt.func_74757_a("Close1", instance.Close1);
			nbt.func_74757_a("Close2", instance.Close2);
			nbt.func_74757_a("Close3", instance.Close3);
			nbt.func_74757_a("Close4", instance.Close4);
			nbt.func_74757_a("Close5", instance.Close5);
			nbt.func_74757_a("Close6", instance.Close6);
			nbt.func_74757_a("Close7", instance.Close7);
			nbt.func_74757_a("Close8", instance.Close8);
			nbt.func_74757_a("Close9", instance.Close9);
			nbt.func_74757_a("Close10", instance.Close10);
			nbt.func_74757_a("Close11", instance.Close11);
			nbt.func_74757_a("Close12", instance.Close12);
			nbt.func_74757_a("Close13", instance.Close13);
			nbt.func_74757_a("Close14", instance.Close14);
			nbt.func_74757_a("Close15", instance.Close15);
			nbt.func_74757_a("Close16", instance.Close16);
			nbt.func_74757_a("Close17", instance.Close17);
			nbt.func_74757_a("Close18", instance.Close18);
			nbt.func_74757_a("OxygenDetector", instance.OxygenDetector);
			nbt.func_74780_a("OxygenDisplay", instance.OxygenDisplay);
			return nbt;
		}

		@Override
		public void readNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side, INBT inbt) {
			// The cast assumes the CompoundNBT that writeNBT builds. Any other tag type throws
			// ClassCastException.
			CompoundNBT nbt = (CompoundNBT) inbt;
			instance.OxygenLevel = nbt.func_74769_h("OxygenLevel");
			instance.OxygenEffect = nbt.func_74769_h("OxygenEffect");
			instance.OxygenFire = nbt.func_74769_h("OxygenFire");
			instance.OxygenLava = nbt.func_74769_h("OxygenLava");
			instance.OxygenMagma = nbt.func_74769_h("OxygenMagma");
			instance.OxygenCampfire = nbt.func_74769_h("OxygenCampfire");
			instance.JoinedWorld = nbt.func_74767_n("JoinedWorld");
			instance.SleepTimer = nbt.func_74769_h("SleepTimer");
			instance.Close1 = nbt.func_74767_n("Close1");
			instance.Close2 = nbt.func_74767_n("Close2");
			instance.Close3 = nbt.func_74767_n("Close3");
			instance.Close4 = nbt.func_74767_n("Close4");
			instance.Close5 = nbt.func_74767_n("Close5");
			instance.Close6 = nbt.func_74767_n("Close6");
			instance.Close7 = nbt.func_74767_n("Close7");
			instance.Close8 = nbt.func_74767_n("Close8");
			instance.Close9 = nbt.func_74767_n("Close9");
			instance.Close10 = nbt.func_74767_n("Close10");
			instance.Close11 = nbt.func_74767_n("Close11");
			instance.Close12 = nbt.func_74767_n("Close12");
			instance.Close13 = nbt.func_74767_n("Close13");
			instance.Close14 = nbt.func_74767_n("Close14");
			instance.Close15 = nbt.func_74767_n("Close15");
			instance.Close16 = nbt.func_74767_n("Close16");
			instance.Close17 = nbt.func_74767_n("Close17");
			instance.Close18 = nbt.func_74767_n("Close18");
			instance.OxygenDetector = nbt.func_74767_n("OxygenDetector");
			instance.OxygenDisplay = nbt.func_74769_h("OxygenDisplay");
		}
	}

	/**
	 * These defaults are what a new player starts with. They are also what the detached fallback
	 * objects from orElse(new PlayerVariables()) hold, and changes to those fallbacks are lost.
	 */
	public static class PlayerVariables {
		public double OxygenLevel = 100;
		public double OxygenEffect = 0;
		public double OxygenFire = 0;
		public double OxygenLava = 0;
		public double OxygenMagma = 0;
		public double OxygenCampfire = 0;
		public boolean JoinedWorld = false;
		public double SleepTimer = 0.0;
		public boolean Close1 = false;
		public boolean Close2 = false;
		public boolean Close3 = false;
		public boolean Close4 = false;
		public boolean Close5 = false;
		public boolean Close6 = false;
		public boolean Close7 = false;
		public boolean Close8 = false;
		public boolean Close9 = false;
		public boolean Close10 = false;
		public boolean Close11 = false;
		public boolean Close12 = false;
		public boolean Close13 = false;
		public boolean Close14 = false;
		public boolean Close15 = false;
		public boolean Close16 = false;
		public boolean Close17 = false;
		public boolean Close18 = false;
		public boolean OxygenDetector = false;
		public double OxygenDisplay = 0;

		/**
		 * Only a ServerPlayerEntity is sent anything, and only to its own client. On the client
		 * side or for any other entity the call does nothing. Callers must invoke it after
		 * changing a value, because nothing here syncs changes on its own.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayerEntity)
				SydaNixMod.PACKET_HANDLER.send(
						PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) entity),
						new PlayerVariablesSyncMessage(this));
		}
	}

	@SubscribeEvent
	public void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
		// If the capability is missing, the fallback is sent instead, so the client's values are
		// reset to the defaults.
		if (!event.getPlayer().field_70170_p.func_201670_d()) {
			PlayerVariables variables = event.getPlayer().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			variables.syncPlayerVariables(event.getPlayer());
		}
	}

	@SubscribeEvent
	public void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
		if (!event.getPlayer().field_70170_p.func_201670_d()) {
			// Respawn runs the same sync as login, sending the values that clonePlayer has just
			// set on the new entity.
			PlayerVariables variables = event.getPlayer().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			variables.syncPlayerVariables(event.getPlayer());
		}
	}

	@SubscribeEvent
	public void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
		if (!event.getPlayer().field_70170_p.func_201670_d()) {
			// Same lookup and fallback as login, so the client is refreshed after a dimension
			// change.
			PlayerVariables variables = event.getPlayer().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			variables.syncPlayerVariables(event.getPlayer());
		}
	}

	@SubscribeEvent
	public void clonePlayer(PlayerEvent.Clone event) {
		// If either entity lacks the capability, its side is a throwaway object, and copying into
		// a throwaway clone changes nothing on the player.
		PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
		PlayerVariables clone = event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
		// JoinedWorld survives even a death, so a flag that was set once stays set. After a death
		// every other field keeps the new entity's defaults, for example OxygenLevel goes back to
		// 100 and OxygenFire to 0.
		clone.JoinedWorld = original.JoinedWorld;
		// When the clone is not caused by a death, every field is copied, and the client learns of
		// it through a later sync.
		if (!event.isWasDeath()) {
			clone.OxygenLevel = original.OxygenLevel;
			clone.OxygenEffect = original.OxygenEffect;
			clone.OxygenFire = original.OxygenFire;
			clone.OxygenLava = original.OxygenLava;
			clone.OxygenMagma = original.OxygenMagma;
			clone.OxygenCampfire = original.OxygenCampfire;
			clone.SleepTimer = original.SleepTimer;
			clone.Close1 = original.Close1;
			clone.Close2 = original.Close2;
			clone.Close3 = original.Close3;
			clone.Close4 = original.Close4;
			clone.Close5 = original.Close5;
			clone.Close6 = original.Close6;
			clone.Close7 = original.Close7;
			clone.Close8 = original.Close8;
			clone.Close9 = original.Close9;
			clone.Close10 = original.Close10;
			clone.Close11 = original.Close11;
			clone.Close12 = original.Close12;
			clone.Close13 = original.Close13;
			clone.Close14 = original.Close14;
			clone.Close15 = original.Close15;
			clone.Close16 = original.Close16;
			clone.Close17 = original.Close17;
			clone.Close18 = original.Close18;
			clone.OxygenDetector = original.OxygenDetector;
			clone.OxygenDisplay = original.OxygenDisplay;
		}
	}

	/**
	 * Forge fills this field when the capability is registered during common setup. Until then it
	 * is null.
	 */
	@CapabilityInject(PlayerVariables.class)
	public static Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = null;

	public static class PlayerVariablesSyncMessage {
		/**
		 * The message carries one whole snapshot, not single changed fields.
		 */
		public PlayerVariables data;

		public PlayerVariablesSyncMessage(PacketBuffer buffer) {
			this.data = new PlayerVariables();
			// Decoding reads the compound tag from the buffer into a fresh object. Passing a null
			// capability is harmless because the storage never reads that argument.
			new PlayerVariablesStorage().readNBT(null, this.data, null, buffer.func_150793_b());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			// Holds a reference to the sender's object; the NBT is built only when buffer encodes
			// it.
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, PacketBuffer buffer) {
			// The cast holds because writeNBT always returns a CompoundNBT, so the wire layout
			// matches the save layout.
			buffer.func_150786_a((CompoundNBT) new PlayerVariablesStorage().writeNBT(null, message.data, null));
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// enqueueWork defers the copy to the game's main thread instead of running it on the
			// network thread that delivered the packet.
			context.enqueueWork(() -> {
				// Only the client applies the data. A copy of this message that reaches the server
				// is accepted but ignored.
				if (!context.getDirection().getReceptionSide().isServer()) {
					// The values are copied field by field into the existing capability object
					// rather than replacing it, because the provider's LazyOptional keeps handing
					// out that same instance.
					PlayerVariables variables = Minecraft.func_71410_x().field_71439_g.getCapability(PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new PlayerVariables());
					variables.OxygenLevel = message.data.OxygenLevel;
					variables.OxygenEffect = message.data.OxygenEffect;
					variables.OxygenFire = message.data.OxygenFire;
					variables.OxygenLava = message.data.OxygenLava;
					variables.OxygenMagma = message.data.OxygenMagma;
					variables.OxygenCampfire = message.data.OxygenCampfire;
					variables.JoinedWorld = message.data.JoinedWorld;
					variables.SleepTimer = message.data.SleepTimer;
					variables.Close1 = message.data.Close1;
					variables.Close2 = message.data.Close2;
					variables.Close3 = message.data.Close3;
					variables.Close4 = message.data.Close4;
					variables.Close5 = message.data.Close5;
					variables.Close6 = message.data.Close6;
					variables.Close7 = message.data.Close7;
					variables.Close8 = message.data.Close8;
					variables.Close9 = message.data.Close9;
					variables.Close10 = message.data.Close10;
					variables.Close11 = message.data.Close11;
					variables.Close12 = message.data.Close12;
					variables.Close13 = message.data.Close13;
					variables.Close14 = message.data.Close14;
					variables.Close15 = message.data.Close15;
					variables.Close16 = message.data.Close16;
					variables.Close17 = message.data.Close17;
					variables.Close18 = message.data.Close18;
					variables.OxygenDetector = message.data.OxygenDetector;
					variables.OxygenDisplay = message.data.OxygenDisplay;
				}
			});
			// The packet is marked handled right away, before the queued copy has run.
			context.setPacketHandled(true);
		}
	}
}
