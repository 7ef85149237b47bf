/*
 * The example start (host side), a stand-in for the game's start: loads the mod through the
 * stand-in loader, makes the overworld with a server player and its client twin (Minecraft's
 * player, listed in the client's player list), posts the login, puts both at the height given as
 * the first argument (160 by default), ticks both once, opens the survive_additions:gui screen,
 * renders it once, and presses Escape.
 */
package net.minecraft.client.main;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.network.play.NetworkPlayerInfo;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
	public static void main(String[] args) throws Exception {
		double height = args.length > 0 ? Double.parseDouble(args[0]) : 160;
		ModLoader.load();
		Minecraft minecraft = Minecraft.func_71410_x();
		GameProfile profile = new GameProfile(UUID.randomUUID(), "Player");
		ServerPlayerEntity player = new ServerPlayerEntity(new World(World.field_234918_g_, false), profile);
		minecraft.field_71439_g = new ClientPlayerEntity(new World(World.field_234918_g_, true), profile);
		minecraft.func_147114_u().playerInfoMap.put(profile.getId(), new NetworkPlayerInfo(GameType.SURVIVAL));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		player.func_70107_b(0, height, 0);
		minecraft.field_71439_g.func_70107_b(0, height, 0);
		player.func_70071_h_();
		minecraft.field_71439_g.func_70071_h_();
		ScreenManager.func_216909_a(ForgeRegistries.CONTAINERS.getValue(new ResourceLocation("survive_additions:gui")), minecraft, 1,
				new StringTextComponent("GUI"));
		minecraft.field_71462_r.func_230430_a_(new MatrixStack(), 0, 0, 0);
		minecraft.field_71462_r.func_231046_a_(256, 0, 0);
		System.out.println("screen open after Escape: " + (minecraft.field_71462_r != null));
	}
}
