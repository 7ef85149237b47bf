/*
 * On each player's end-of-tick event, executeProcedure maps the player's height to an OxygenEffect
 * level from 0 to 6, stored in the player-variables capability and synced after every write. The
 * level rises one step per 25-block band above 125, with 225 to 255 giving 5 and anything above
 * 255 giving 6. The paired rules can both raise and lower the level to the current band's value.
 * Wearing the hazard helmet or being in creative mode resets it to 0 every tick. Outside the one
 * dimension checked, the stored level is left as it was.
 */
package sydanix.procedures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.network.play.NetworkPlayerInfo;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import sydanix.SydaNixMod;
import sydanix.SydaNixModElements;
import sydanix.SydaNixModVariables;
import sydanix.item.HazardArmorItem;

@SydaNixModElements.ModElement.Tag
public class OverY125Procedure extends SydaNixModElements.ModElement {
	public OverY125Procedure(SydaNixModElements instance) {
		super(instance, 3);
		// Registering here is what lets the @SubscribeEvent handler below receive player tick
		// events; without it the procedure never runs.
		MinecraftForge.EVENT_BUS.register(this);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// A null value and a missing key both stop the procedure, but only the missing key is
		// logged.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SydaNixMod.LOGGER.warn("Failed to load dependency entity for procedure OverY125!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// True when the item in armor slot index 3 is not the hazard helmet and the entity is not
		// in creative mode. A non-living entity is compared using the empty stack, so it counts as
		// not wearing the helmet.
		if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184582_a(EquipmentSlotType.func_220318_a(EquipmentSlotType.Group.ARMOR, 3))
				: ItemStack.field_190927_a).func_77973_b() != new ItemStack(HazardArmorItem.helmet, 1).func_77973_b() && !(new Object() {
			// A server player's game type is read directly. A client-side player's game type comes
			// from the NetworkPlayerInfo looked up by the id from func_146103_bH(). A missing
			// entry, or any other kind of entity, counts as not creative.
			public boolean checkGamemode(Entity _ent) {
				if (_ent instanceof ServerPlayerEntity)
					return ((ServerPlayerEntity) _ent).field_71134_c.func_73081_b() == GameType.CREATIVE;
				else if (_ent instanceof PlayerEntity && _ent.field_70170_p.func_201670_d()) {
					NetworkPlayerInfo _npi = Minecraft.func_71410_x().func_147114_u().func_175102_a(((AbstractClientPlayerEntity) _ent).func_146103_bH().getId());
					return _npi != null && _npi.func_178848_b() == GameType.CREATIVE;
				}
				return false;
			}
		}.checkGamemode(entity))) {
			// The level is only adjusted in the world whose key equals World.field_234918_g_.
			// Elsewhere nothing is written, so the last stored level persists.
			if (entity.field_70170_p.func_234923_W_() == World.field_234918_g_) {
				// Each condition fetches the capability again, so later rules see values written
				// by earlier ones in the same call. All comparisons are strict, so a height
				// exactly on a boundary such as 150 matches neither neighbouring band and leaves
				// the level unchanged.
				if (entity.func_226278_cu_() > 125 && entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new SydaNixModVariables.PlayerVariables()).OxygenEffect < 1 && entity.func_226278_cu_() < 150) {
					{
						double _setval = 1;
						entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.OxygenEffect = _setval;
							// Every matching rule triggers its own sync, so one call can sync more
							// than once.
							capability.syncPlayerVariables(entity);
						});
					}
				}
				// Below 125, any positive level drops to 0, while a height of exactly 125 is
				// excluded here and in the rule above.
				if (entity.func_226278_cu_() < 125 && entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new SydaNixModVariables.PlayerVariables()).OxygenEffect > 0 && entity.func_226278_cu_() < 150) {
					{
						double _setval = 0;
						entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.OxygenEffect = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				// Worked example: at height 160 with level 0, this rule sets 2. The 150 to 175
				// lowering rule further down then also matches (2 > 0) and writes 2 again, so the
				// value settles at 2 after a second sync.
				if (entity.func_226278_cu_() > 150 && entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new SydaNixModVariables.PlayerVariables()).OxygenEffect < 2 && entity.func_226278_cu_() < 175) {
					{
						double _setval = 2;
						entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.OxygenEffect = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				// This lowering rule sets any positive level inside 125 to 150 to 1, which pulls
				// down a level left over from a higher band.
				if (entity.func_226278_cu_() < 150 && entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new SydaNixModVariables.PlayerVariables()).OxygenEffect > 0 && entity.func_226278_cu_() > 125) {
					{
						double _setval = 1;
						entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.OxygenEffect = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				if (entity.func_226278_cu_() > 175 && entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new SydaNixModVariables.PlayerVariables()).OxygenEffect < 3 && entity.func_226278_cu_() < 200) {
					{
						double _setval = 3;
						entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.OxygenEffect = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				// At height 160 with level 3, the raising rule above skips because 3 is not below
				// 2, and this rule lowers the level to 2.
				if (entity.func_226278_cu_() < 175 && entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new SydaNixModVariables.PlayerVariables()).OxygenEffect > 0 && entity.func_226278_cu_() > 150) {
					{
						double _setval = 2;
						entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.OxygenEffect = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				if (entity.func_226278_cu_() > 200 && entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new SydaNixModVariables.PlayerVariables()).OxygenEffect < 4 && entity.func_226278_cu_() < 225) {
					{
						double _setval = 4;
						entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.OxygenEffect = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				if (entity.func_226278_cu_() < 200 && entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new SydaNixModVariables.PlayerVariables()).OxygenEffect > 0 && entity.func_226278_cu_() > 175) {
					{
						double _setval = 3;
						entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.OxygenEffect = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				if (entity.func_226278_cu_() > 225 && entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new SydaNixModVariables.PlayerVariables()).OxygenEffect < 5 && entity.func_226278_cu_() < 255) {
					{
						double _setval = 5;
						entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.OxygenEffect = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				if (entity.func_226278_cu_() < 225 && entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new SydaNixModVariables.PlayerVariables()).OxygenEffect > 0 && entity.func_226278_cu_() > 200) {
					{
						double _setval = 4;
						entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.OxygenEffect = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				// This band has no upper bound, so any height above 255 keeps level 6.
				if (entity.func_226278_cu_() > 255 && entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new SydaNixModVariables.PlayerVariables()).OxygenEffect < 6) {
					{
						double _setval = 6;
						entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.OxygenEffect = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				if (entity.func_226278_cu_() < 255 && entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new SydaNixModVariables.PlayerVariables()).OxygenEffect > 0 && entity.func_226278_cu_() > 225) {
					{
						double _setval = 5;
						entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.OxygenEffect = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		} else {
			{
				// With the helmet worn or in creative mode, the level is forced to 0 and synced on
				// every tick, even when it is already 0.
				double _setval = 0;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.OxygenEffect = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}

	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player tick events fire in both the START and END phases; filtering on END runs the
		// procedure once per tick.
		if (event.phase == TickEvent.Phase.END) {
			Entity entity = event.player;
			World world = entity.field_70170_p;
			double x = entity.func_226277_ct_();
			double y = entity.func_226278_cu_();
			double z = entity.func_226281_cx_();
			// Only the "entity" entry is read by executeProcedure; the other keys follow the
			// common dependency-map layout.
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("x", x);
			dependencies.put("y", y);
			dependencies.put("z", z);
			dependencies.put("world", world);
			dependencies.put("entity", entity);
			dependencies.put("event", event);
			executeProcedure(dependencies);
		}
	}
}
