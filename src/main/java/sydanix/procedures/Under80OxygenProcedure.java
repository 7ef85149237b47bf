/*
 * Applies status effects to each player every tick, based on the OxygenLevel field of the
 * player-variables capability. The tick handler packs the player, its world and its position into
 * a dependencies map and passes it to executeProcedure, which reads only the entity. Ten
 * thresholds from 95 down to 10 are tested independently, so effects stack as oxygen falls. Each
 * effect lasts 20 ticks, so it stays active only while the handler keeps renewing it.
 */
package sydanix.procedures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import sydanix.SydaNixMod;
import sydanix.SydaNixModElements;
import sydanix.SydaNixModVariables;
import sydanix.potion.HypoxiaPotion;

@SydaNixModElements.ModElement.Tag
public class Under80OxygenProcedure extends SydaNixModElements.ModElement {
	public Under80OxygenProcedure(SydaNixModElements instance) {
		super(instance, 8);
		// Registering on the Forge event bus is what lets the @SubscribeEvent method below receive
		// player ticks; without it, onPlayerTick is never called.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player ticks fire in both the START and END phases, so filtering to END runs the
		// procedure once per tick instead of twice.
		if (event.phase == TickEvent.Phase.END) {
			Entity entity = event.player;
			World world = entity.field_70170_p;
			double x = entity.func_226277_ct_();
			double y = entity.func_226278_cu_();
			double z = entity.func_226281_cx_();
			// Only the entity entry is read by executeProcedure; the position, world and event
			// entries are carried along unused.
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

	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning, while a key present with a null value returns silently;
		// either way no effect is applied.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SydaNixMod.LOGGER.warn("Failed to load dependency entity for procedure Under80Oxygen!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Each check fetches the capability again and falls back to a fresh default
		// PlayerVariables when it is absent. The checks are not chained with else, so a player at
		// OxygenLevel 40 passes the 95, 85, 75, 65, 55 and 45 tests and receives six effects,
		// failing only from 35 down.
		if ((entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables())).OxygenLevel <= 95
				&& entity instanceof LivingEntity) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76421_d, 20, 0));
		}
		if ((entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables())).OxygenLevel <= 85
				&& entity instanceof LivingEntity) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_189112_A, 20, 0));
		}
		// Same effect as the 95 threshold but with amplifier 1, added once oxygen reaches 75 or
		// below.
		if ((entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables())).OxygenLevel <= 75
				&& entity instanceof LivingEntity) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76421_d, 20, 1));
		}
		if ((entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables())).OxygenLevel <= 65
				&& entity instanceof LivingEntity) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76440_q, 20, 0));
		}
		if ((entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables())).OxygenLevel <= 55
				&& entity instanceof LivingEntity) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76437_t, 20, 0));
		}
		if ((entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables())).OxygenLevel <= 45
				&& entity instanceof LivingEntity) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76419_f, 20, 0));
		}
		// Repeats the 45 threshold's effect at amplifier 2.
		if ((entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables())).OxygenLevel <= 35
				&& entity instanceof LivingEntity) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76419_f, 20, 2));
		}
		// Repeats the 65 threshold's effect at amplifier 2.
		if ((entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables())).OxygenLevel <= 25
				&& entity instanceof LivingEntity) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76440_q, 20, 2));
		}
		if ((entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables())).OxygenLevel <= 15
				&& entity instanceof LivingEntity) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76431_k, 20, 2));
		}
		// At 10 or below, the mod's own HypoxiaPotion is added on top of all nine earlier effects.
		if ((entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables())).OxygenLevel <= 10
				&& entity instanceof LivingEntity) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(HypoxiaPotion.potion, 20, 0));
		}
	}
}
