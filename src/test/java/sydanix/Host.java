package sydanix;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.network.play.NetworkPlayerInfo;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.fml.ModLoader;

/** The host's part for the tests: the mod loaded once by the stand-in loader, players, and captured output. */
final class Host {
	static final GameProfile PROFILE = new GameProfile(UUID.randomUUID(), "Player");

	static ServerPlayerEntity serverPlayer(RegistryKey<World> dimension) throws Exception {
		ModLoader.load();
		return new ServerPlayerEntity(new World(dimension, false), PROFILE);
	}

	/** A new client player, made Minecraft's player and listed with the given game mode. */
	static ClientPlayerEntity clientPlayer(GameType gameType) throws Exception {
		ModLoader.load();
		Minecraft minecraft = Minecraft.func_71410_x();
		minecraft.field_71439_g = new ClientPlayerEntity(new World(World.field_234918_g_, true), PROFILE);
		minecraft.func_147114_u().playerInfoMap.put(PROFILE.getId(), new NetworkPlayerInfo(gameType));
		return minecraft.field_71439_g;
	}

	static SydaNixModVariables.PlayerVariables vars(Entity entity) {
		return entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseThrow(AssertionError::new);
	}

	/** Gives every value of the entity's variables something other than its default. */
	static SydaNixModVariables.PlayerVariables filled(Entity entity) throws IllegalAccessException {
		SydaNixModVariables.PlayerVariables variables = vars(entity);
		int i = 0;
		for (Field field : SydaNixModVariables.PlayerVariables.class.getFields())
			if (field.getType() == double.class)
				field.setDouble(variables, ++i + 0.5);
			else
				field.setBoolean(variables, true);
		return variables;
	}

	static Map<String, Object> values(SydaNixModVariables.PlayerVariables variables) throws IllegalAccessException {
		Map<String, Object> values = new LinkedHashMap<>();
		for (Field field : SydaNixModVariables.PlayerVariables.class.getFields())
			values.put(field.getName(), field.get(variables));
		return values;
	}

	/** What the action prints to standard output, the host's log included. */
	static String stdout(Runnable action) {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			action.run();
		} finally {
			System.setOut(old);
		}
		return bytes.toString();
	}
}
