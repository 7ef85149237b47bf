/*
 * Checks that loading the mod builds every tagged element in sort order. It also checks that the
 * player variables are wired end to end: a value set on the server player reaches the client
 * player through the login sync.
 */
package sydanix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModList;

import sydanix.gui.GUIGui;
import sydanix.item.HazardArmorItem;
import sydanix.potion.HypoxiaPotion;
import sydanix.procedures.Close12DisplayOverlayIngameProcedure;
import sydanix.procedures.Close6DisplayOverlayIngameProcedure;
import sydanix.procedures.Close8DisplayOverlayIngameProcedure;
import sydanix.procedures.OverY125Procedure;
import sydanix.procedures.OxygenDetectorRightClickedInAirProcedure;
import sydanix.procedures.SleepProcedureProcedure;
import sydanix.procedures.Under80OxygenProcedure;

class StartTest {
	@Test
	void hostBuildsEveryElementInOrderAndWiresThePlayerVariables() throws Exception {
		ServerPlayerEntity player = Host.serverPlayer(World.field_234918_g_);
		// The list of elements has package access, which this test reaches because it sits in
		// package sydanix.
		SydaNixMod mod = (SydaNixMod) ModList.get().getModObjectById("survive_additions").get();
		// The expected order follows the sort numbers, for instance GUIGui's 1 ahead of
		// HypoxiaPotion's 9. Collections.sort is stable, so elements with equal numbers would keep
		// the scan order.
		assertEquals(Arrays.asList(GUIGui.class, OverY125Procedure.class, Under80OxygenProcedure.class, HypoxiaPotion.class, HazardArmorItem.class,
				SleepProcedureProcedure.class, Close6DisplayOverlayIngameProcedure.class, Close8DisplayOverlayIngameProcedure.class,
				Close12DisplayOverlayIngameProcedure.class, OxygenDetectorRightClickedInAirProcedure.class),
				mod.elements.elements.stream().map(Object::getClass).collect(Collectors.toList()));
		// Capability registered at setup and attached by the variables on the game bus; the login
		// sync goes through the registered message.
		ClientPlayerEntity client = Host.clientPlayer(GameType.SURVIVAL);
		Host.vars(player).SleepTimer = 7;
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		// The int 7 widens to 7.0 to match the double field.
		assertEquals(7, Host.vars(client).SleepTimer);
		// With an empty map, the test passes only if the procedure returns without throwing.
		OxygenDetectorRightClickedInAirProcedure.executeProcedure(Collections.emptyMap());
	}
}
