/* Stand-in for Forge's FakePlayer (host): a server player that no one plays. */
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.world.World;

public class FakePlayer extends ServerPlayerEntity {
	public FakePlayer(World world, GameProfile profile) {
		super(world, profile);
	}
}
