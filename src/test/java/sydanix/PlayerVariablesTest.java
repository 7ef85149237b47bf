/*
 * Tests for the per-player variables: every real player gets them with their defaults, and a fake
 * player gets none. Each value is saved under its own name and loads back, and a login, respawn or
 * dimension change copies every value to the client player. A death clone keeps only JoinedWorld,
 * while any other clone keeps everything. Host.serverPlayer loads the mod before it builds a
 * player, and Host.clientPlayer makes the new player Minecraft's own, so synced messages land on
 * it.
 */
package sydanix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

class PlayerVariablesTest {
	@Test
	void serverAndClientPlayersGetTheVariablesWithTheirDefaults() throws Exception {
		// The defaults come from a freshly constructed object, so the test still holds if a
		// default changes; only OxygenLevel is pinned, at 100.
		Object defaults = Host.values(new SydaNixModVariables.PlayerVariables());
		ServerPlayerEntity player = Host.serverPlayer(World.field_234918_g_);
		assertEquals(100.0, Host.vars(player).OxygenLevel);
		assertEquals(defaults, Host.values(Host.vars(player)));
		assertEquals(defaults, Host.values(Host.vars(Host.clientPlayer(GameType.SURVIVAL))));
	}

	@Test
	void fakePlayerGetsNoVariablesSoItsWritesAreLost() throws Exception {
		// The mod is loaded first, so an absent capability on the fake player is due to the fake
		// player itself and not to a missing registration.
		Host.serverPlayer(World.field_234918_g_);
		FakePlayer fake = new FakePlayer(new World(World.field_234918_g_, false), Host.PROFILE);
		assertFalse(fake.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).isPresent());
		// The tick at height 300 would set an oxygen band on a normal player, and here it must run
		// without the capability appearing.
		fake.func_70107_b(0, 300, 0);
		fake.func_70071_h_();
		assertFalse(fake.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).isPresent());
	}

	@Test
	void theSaveHoldsEveryValueUnderItsNameAndLoadsBack() throws Exception {
		ServerPlayerEntity player = Host.serverPlayer(World.field_234918_g_);
		SydaNixModVariables.PlayerVariables saved = Host.filled(player);
		CompoundNBT data = player.serializeCaps();
		CompoundNBT variables = (CompoundNBT) data.get("survive_additions:player_variables");
		List<Field> fields = Arrays.asList(SydaNixModVariables.PlayerVariables.class.getFields());
		// Pinning the count at 28 makes this test fail when a field is added, so that the new
		// field is also checked by the loop below.
		assertEquals(28, fields.size());
		for (Field field : fields)
			assertEquals(field.getType() == double.class ? 6 : 1, variables.getTagId(field.getName()), field.getName());
		ServerPlayerEntity loaded = Host.serverPlayer(World.field_234918_g_);
		// The second player starts with its defaults, and every one of them must be overwritten
		// from the saved compound.
		loaded.deserializeCaps(data);
		assertEquals(Host.values(saved), Host.values(Host.vars(loaded)));
	}

	@Test
	void loginRespawnAndDimensionChangeEachSyncEveryFieldToTheClient() throws Exception {
		List<Function<PlayerEntity, PlayerEvent>> events = Arrays.asList(PlayerEvent.PlayerLoggedInEvent::new, PlayerEvent.PlayerRespawnEvent::new,
				PlayerEvent.PlayerChangedDimensionEvent::new);
		for (Function<PlayerEntity, PlayerEvent> event : events) {
			// Each event gets a fresh pair of players, so a value synced in an earlier round
			// cannot make a later round pass.
			ServerPlayerEntity player = Host.serverPlayer(World.field_234918_g_);
			ClientPlayerEntity client = Host.clientPlayer(GameType.SURVIVAL);
			SydaNixModVariables.PlayerVariables server = Host.filled(player);
			MinecraftForge.EVENT_BUS.post(event.apply(player));
			assertEquals(Host.values(server), Host.values(Host.vars(client)));
		}
	}

	@Test
	void aSyncMessageReceivedOnTheServerChangesNothing() throws Exception {
		SydaNixModVariables.PlayerVariables server = Host.filled(Host.serverPlayer(World.field_234918_g_));
		ClientPlayerEntity client = Host.clientPlayer(GameType.SURVIVAL);
		// Only the client copy is checked. The test expects it to keep its defaults, so the
		// message must have no effect when it arrives on the server.
		SydaNixMod.PACKET_HANDLER.sendToServer(new SydaNixModVariables.PlayerVariablesSyncMessage(server));
		assertEquals(Host.values(new SydaNixModVariables.PlayerVariables()), Host.values(Host.vars(client)));
	}

	@Test
	void cloneAfterDeathCarriesOnlyJoinedWorld() throws Exception {
		ServerPlayerEntity original = Host.serverPlayer(World.field_234918_g_);
		ServerPlayerEntity clone = Host.serverPlayer(World.field_234918_g_);
		Host.filled(original);
		// The true flag marks the clone as a death. Host.filled set every value on the original
		// (doubles to 1.5, 2.5 and so on), yet only JoinedWorld may carry over.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(clone, original, true));
		SydaNixModVariables.PlayerVariables expected = new SydaNixModVariables.PlayerVariables();
		expected.JoinedWorld = true;
		assertEquals(Host.values(expected), Host.values(Host.vars(clone)));
	}

	@Test
	void cloneThatIsNoDeathCarriesEveryValue() throws Exception {
		ServerPlayerEntity original = Host.serverPlayer(World.field_234918_g_);
		ServerPlayerEntity clone = Host.serverPlayer(World.field_234918_g_);
		SydaNixModVariables.PlayerVariables values = Host.filled(original);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(clone, original, false));
		assertEquals(Host.values(values), Host.values(Host.vars(clone)));
	}
}
