/*
 * Tests of the rules that run on each player tick. Height picks an OxygenEffect band, which is
 * synced to the client on the same tick, unless a helmet on the head, creative mode or another
 * dimension overrides it. A low OxygenLevel adds status effects that stack as it falls, each
 * lasting 20 ticks. SleepTimer sets a ladder of Close flags, which the display conditions read
 * back. tickAt moves a player, runs one tick and reads the band, so each of its calls tests a
 * single tick.
 */
package sydanix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.world.GameType;
import net.minecraft.world.World;

import sydanix.item.HazardArmorItem;
import sydanix.potion.HypoxiaPotion;
import sydanix.procedures.Close12DisplayOverlayIngameProcedure;
import sydanix.procedures.Close6DisplayOverlayIngameProcedure;
import sydanix.procedures.Close8DisplayOverlayIngameProcedure;

class TickRulesTest {
	/**
	 * The player is placed at x and z 0 and the given height before the single tick.
	 */
	private static double tickAt(PlayerEntity player, double height) {
		player.func_70107_b(0, height, 0);
		player.func_70071_h_();
		return Host.vars(player).OxygenEffect;
	}

	@Test
	void heightSetsTheOxygenEffectBandByBandAndSyncsEachChange() throws Exception {
		ServerPlayerEntity player = Host.serverPlayer(World.field_234918_g_);
		ClientPlayerEntity client = Host.clientPlayer(GameType.SURVIVAL);
		// 300 then 160 comes down; exactly 150 keeps what it had.
		double[][] steps = {{140, 1}, {160, 2}, {230, 5}, {300, 6}, {160, 2}, {150, 2}, {100, 0}};
		// The same player is reused through every step, so the value from the previous step
		// carries forward, which is what the step at 150 relies on.
		for (double[] step : steps) {
			assertEquals(step[1], tickAt(player, step[0]), "height " + step[0]);
			// The client copy is checked after every step, so each change must be synced during
			// the same tick.
			assertEquals(step[1], Host.vars(client).OxygenEffect, "client copy at height " + step[0]);
		}
	}

	@Test
	void helmetCreativeAndOtherDimensionsOverrideTheHeight() throws Exception {
		ServerPlayerEntity helmeted = Host.serverPlayer(World.field_234918_g_);
		helmeted.func_184201_a(EquipmentSlotType.HEAD, new ItemStack(HazardArmorItem.helmet, 1));
		assertEquals(0, tickAt(helmeted, 300));
		ServerPlayerEntity bareHeaded = Host.serverPlayer(World.field_234918_g_);
		// The same helmet in the chest slot leaves the band at 6, so only the head slot counts.
		bareHeaded.func_184201_a(EquipmentSlotType.CHEST, new ItemStack(HazardArmorItem.helmet, 1));
		assertEquals(6, tickAt(bareHeaded, 300));
		ServerPlayerEntity creative = Host.serverPlayer(World.field_234918_g_);
		creative.func_71033_a(GameType.CREATIVE);
		assertEquals(0, tickAt(creative, 300));
		// Client players follow the same rule: creative gives 0 and survival gives 6 at height
		// 300.
		assertEquals(0, tickAt(Host.clientPlayer(GameType.CREATIVE), 300));
		assertEquals(6, tickAt(Host.clientPlayer(GameType.SURVIVAL), 300));
		ServerPlayerEntity nether = Host.serverPlayer(World.field_234919_h_);
		// In the dimension in field_234919_h_, a preset 3 survives ticks at both 300 and 100, so
		// height sets nothing there.
		Host.vars(nether).OxygenEffect = 3;
		assertEquals(3, tickAt(nether, 300));
		assertEquals(3, tickAt(nether, 100));
	}

	@Test
	void lowOxygenGivesEffectsThatStackAsItFalls() throws Exception {
		// The order of this list matches the columns of the expected arrays.
		List<Effect> effects = Arrays.asList(Effects.field_76421_d, Effects.field_189112_A, Effects.field_76440_q, Effects.field_76437_t,
				Effects.field_76419_f, Effects.field_76431_k, HypoxiaPotion.potion);
		// Amplifier of slowness, unluck, blindness, weakness, mining fatigue, nausea, hypoxia; -1 for none.
		Map<Double, int[]> expected = new HashMap<>();
		expected.put(100.0, new int[]{-1, -1, -1, -1, -1, -1, -1});
		expected.put(90.0, new int[]{0, -1, -1, -1, -1, -1, -1});
		expected.put(40.0, new int[]{1, 0, 0, 0, 0, -1, -1});
		expected.put(5.0, new int[]{1, 0, 2, 0, 2, 2, 0});
		// HashMap gives no iteration order, so each level gets its own fresh player and effects
		// from one level cannot linger into another.
		for (Map.Entry<Double, int[]> oxygen : expected.entrySet()) {
			ServerPlayerEntity player = Host.serverPlayer(World.field_234918_g_);
			Host.vars(player).OxygenLevel = oxygen.getKey();
			player.func_70071_h_();
			int[] amplifiers = new int[effects.size()];
			for (int i = 0; i < amplifiers.length; i++) {
				EffectInstance active = player.func_70660_b(effects.get(i));
				amplifiers[i] = active == null ? -1 : active.func_76458_c();
				// Every effect present must last 20 ticks. A missing one passes this check and is
				// caught as -1 below.
				assertTrue(active == null || active.func_76459_b() == 20);
			}
			assertArrayEquals(oxygen.getValue(), amplifiers, "OxygenLevel " + oxygen.getKey());
		}
	}

	@Test
	void sleepTimerFillsAndEmptiesTheCloseLadder() throws Exception {
		ServerPlayerEntity player = Host.serverPlayer(World.field_234918_g_);
		ClientPlayerEntity client = Host.clientPlayer(GameType.SURVIVAL);
		// The three values run on one player: 18 sets Close1 to Close18, 3 leaves only Close1 to
		// Close3 true, and 0 clears all of them, so flags are also turned off as the timer falls.
		for (double timer : new double[]{18, 3, 0}) {
			Host.vars(player).SleepTimer = timer;
			player.func_70071_h_();
			for (int n = 1; n <= 18; n++) {
				// The field is found by name, so a missing Close field fails with
				// NoSuchFieldException.
				assertEquals(timer > n - 1, SydaNixModVariables.PlayerVariables.class.getField("Close" + n).getBoolean(Host.vars(player)), "Close" + n);
				assertEquals(timer > n - 1, SydaNixModVariables.PlayerVariables.class.getField("Close" + n).getBoolean(Host.vars(client)), "Close" + n);
			}
		}
	}

	@Test
	void displayConditionsAnswerTheirCloseFlag() throws Exception {
		ServerPlayerEntity player = Host.serverPlayer(World.field_234918_g_);
		Host.vars(player).Close6 = true;
		Host.vars(player).Close12 = true;
		Map<String, Object> dependencies = Collections.singletonMap("entity", player);
		assertTrue(Close6DisplayOverlayIngameProcedure.executeProcedure(dependencies));
		// Close8 was never set, so its condition is false even though the flags on either side of
		// it are true.
		assertFalse(Close8DisplayOverlayIngameProcedure.executeProcedure(dependencies));
		assertTrue(Close12DisplayOverlayIngameProcedure.executeProcedure(dependencies));
	}

	@Test
	void displayConditionsWarnOnlyWhereTheEntityKeyIsMissing() throws Exception {
		List<Function<Map<String, Object>, Boolean>> conditions = Arrays.asList(Close6DisplayOverlayIngameProcedure::executeProcedure,
				Close8DisplayOverlayIngameProcedure::executeProcedure, Close12DisplayOverlayIngameProcedure::executeProcedure);
		// The mod is loaded first, so the warning below is printed through the mod's logger, which
		// is captured with standard output.
		Host.serverPlayer(World.field_234918_g_);
		for (Function<Map<String, Object>, Boolean> condition : conditions) {
			Entity none = null;
			// A key that is present but holds null gives false and prints nothing, while a missing
			// key gives false and prints the warning.
			assertEquals("", Host.stdout(() -> assertFalse(condition.apply(Collections.singletonMap("entity", none)))));
			assertTrue(Host.stdout(() -> assertFalse(condition.apply(Collections.emptyMap()))).contains("Failed to load dependency entity for procedure Close"));
		}
	}
}
