/*
 * On the end phase of every player tick, this copies the player's SleepTimer into eighteen boolean
 * flags, Close1 to Close18, held in the player-variables capability. Flag n becomes true when
 * SleepTimer is greater than n − 1, so the flags form a ladder that fills from Close1 upward as
 * the timer rises. The tick handler packs the player and some context into a map, and
 * executeProcedure reads only the "entity" entry from it. Every single flag write is followed by a
 * sync of the player variables, so one call syncs eighteen times. The capability is the only state
 * shared with the rest of the program.
 */
package sydanix.procedures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import sydanix.SydaNixMod;
import sydanix.SydaNixModElements;
import sydanix.SydaNixModVariables;

@SydaNixModElements.ModElement.Tag
public class SleepProcedureProcedure extends SydaNixModElements.ModElement {
	/**
	 * Registering the instance on the Forge event bus is what lets the non-static onPlayerTick
	 * receive tick events; without it the flags are never updated.
	 */
	public SleepProcedureProcedure(SydaNixModElements instance) {
		super(instance, 30);
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * Takes a loosely typed map, so every dependency is looked up by string key and cast. If
	 * "entity" is missing or null, it returns before touching any flag. The warning is logged only
	 * when the key is absent, not when it is present with a null value.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SydaNixMod.LOGGER.warn("Failed to load dependency entity for procedure SleepProcedure!");
			return;
		}
		// The cast throws ClassCastException if the "entity" value is not an Entity. Nothing
		// guards against that.
		Entity entity = (Entity) dependencies.get("entity");
		// The read falls back to a freshly built PlayerVariables when the entity lacks the
		// capability, so the comparison still has a SleepTimer to use. In that case every
		// ifPresent below does nothing, and no flag is written or synced. Each of the eighteen
		// blocks re-reads the capability instead of caching the value once. Example: SleepTimer 3
		// sets Close1 to Close3 true and Close4 to Close18 false. A value of 0 or below clears all
		// eighteen, and 18 or more sets all eighteen.
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 0) {
			{
				// The value is held in a local that is never reassigned, so the lambda below can
				// capture it as effectively final.
				boolean _setval = true;
				// The write and the sync happen together inside ifPresent, so a sync is sent only
				// when a flag was actually stored.
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close1 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				// The else branch matters: it clears a flag that an earlier tick set. Without it,
				// flags would stay true after SleepTimer drops.
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close1 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Same pattern, one step up the ladder: Close2 needs SleepTimer above 1. With SleepTimer
		// exactly 1, Close1 is true and Close2 is false.
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 1) {
			{
				boolean _setval = true;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close2 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close2 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Close3 threshold is greater than 2. Each threshold is one less than the flag's number,
		// and each block is independent of the ones before it.
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 2) {
			{
				boolean _setval = true;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close3 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close3 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 3) {
			{
				boolean _setval = true;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close4 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close4 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Close5 threshold is greater than 4. With SleepTimer 5, this block and the four before it
		// set their flags true, and every later block clears its flag.
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 4) {
			{
				boolean _setval = true;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close5 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close5 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 5) {
			{
				boolean _setval = true;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close6 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close6 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Close7 threshold is greater than 6. The write is unconditional in either branch, so the
		// flag is rewritten and synced on every tick even when its value has not changed.
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 6) {
			{
				boolean _setval = true;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close7 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close7 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 7) {
			{
				boolean _setval = true;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close8 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close8 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 8) {
			{
				boolean _setval = true;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close9 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close9 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Close10 threshold is greater than 9.
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 9) {
			{
				boolean _setval = true;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close10 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close10 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 10) {
			{
				boolean _setval = true;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close11 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close11 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 11) {
			{
				boolean _setval = true;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close12 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close12 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Close13 threshold is greater than 12.
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 12) {
			{
				boolean _setval = true;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close13 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close13 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 13) {
			{
				boolean _setval = true;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close14 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close14 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 14) {
			{
				boolean _setval = true;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close15 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close15 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Close16 threshold is greater than 15.
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 15) {
			{
				boolean _setval = true;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close16 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close16 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 16) {
			{
				boolean _setval = true;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close17 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close17 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Close18 is the top rung, with a threshold greater than 17. There are no flags beyond it,
		// so any SleepTimer above 17 looks the same to readers of these flags.
		if (entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer > 17) {
			{
				boolean _setval = true;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close18 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				boolean _setval = false;
				entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Close18 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}

	/**
	 * Runs once per tick phase for each player the event is posted for. There is no side check
	 * here, so the procedure runs wherever the event fires.
	 */
	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Filtering to the END phase keeps the procedure to one run per player per tick. Without
		// it, it would also run on START and sync twice as often.
		if (event.phase == TickEvent.Phase.END) {
			Entity entity = event.player;
			// The world and the three values below are stored in the map under "world", "x", "y"
			// and "z", but executeProcedure never reads those keys.
			World world = entity.field_70170_p;
			double x = entity.func_226277_ct_();
			double y = entity.func_226278_cu_();
			double z = entity.func_226281_cx_();
			// A new map is built on every tick, so no dependency values carry over between ticks
			// or between players.
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("x", x);
			dependencies.put("y", y);
			dependencies.put("z", z);
			dependencies.put("world", world);
			dependencies.put("entity", entity);
			// The event itself is passed under "event", which executeProcedure also leaves unread.
			dependencies.put("event", event);
			// The procedure runs synchronously inside the tick handler, so the flags and their
			// syncs are finished before the event returns.
			executeProcedure(dependencies);
		}
	}
}
