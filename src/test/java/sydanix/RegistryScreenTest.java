/*
 * Tests for what the mod registers and for its screen. The hypoxia effect and the hazard helmet
 * must be in the host's registries, the helmet with exact material figures, repair items, tooltip
 * and texture paths whose files exist. The screen is opened through the registered container type
 * and draws the client copy of the variables. Its drawing goes to standard output in the stubs, so
 * Host.stdout captures it for an exact comparison. Escape closes the screen and turns key repeat
 * off, while another key leaves it open.
 */
package sydanix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.potion.EffectType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

import sydanix.gui.GUIGuiWindow;
import sydanix.item.HazardArmorItem;
import sydanix.potion.HypoxiaPotion;

class RegistryScreenTest {
	@Test
	void hypoxiaIsARegisteredHarmfulEffect() throws Exception {
		// This is called only to load the mod, so the registries and object holder fields are
		// filled before the lookups below.
		Host.serverPlayer(World.field_234918_g_);
		// assertSame proves that the injected field is the very instance held by the registry, not
		// an equal copy.
		assertSame(ForgeRegistries.POTIONS.getValue(new ResourceLocation("survive_additions:hypoxia")), HypoxiaPotion.potion);
		assertEquals(EffectType.HARMFUL, HypoxiaPotion.potion.getEffectType());
	}

	@Test
	void helmetIsRegisteredWithItsMaterialTooltipAndTexture() throws Exception {
		Host.serverPlayer(World.field_234918_g_);
		ArmorItem helmet = (ArmorItem) ForgeRegistries.ITEMS.getValue(new ResourceLocation("survive_additions:hazard_armor_helmet"));
		assertSame(helmet, HazardArmorItem.helmet);
		// Null body, legs and boots show that only the helmet of the set is registered.
		assertEquals(Arrays.asList(EquipmentSlotType.HEAD, ItemGroup.field_78037_j, null, null, null),
				Arrays.asList(helmet.getEquipmentSlot(), helmet.group, HazardArmorItem.body, HazardArmorItem.legs, HazardArmorItem.boots));
		IArmorMaterial material = helmet.getArmorMaterial();
		List<EquipmentSlotType> slots = Arrays.asList(EquipmentSlotType.FEET, EquipmentSlotType.LEGS, EquipmentSlotType.CHEST, EquipmentSlotType.HEAD);
		// Each slot adds two figures in a fixed order, so the expected list reads as pairs: feet
		// 195 and 0, legs 225 and 0, chest 240 and 0, head 165 and 2.
		List<Integer> figures = new ArrayList<>();
		for (EquipmentSlotType slot : slots) {
			figures.add(material.func_200896_a(slot));
			figures.add(material.func_200902_b(slot));
		}
		assertEquals(Arrays.asList(195, 0, 225, 0, 240, 0, 165, 2), figures);
		assertEquals(Arrays.asList(5, 0.0F, 0.0F, "hazard_armor"),
				Arrays.asList(material.func_200900_a(), material.func_200901_e(), material.func_230304_f_(), material.func_200897_d()));
		// The null check comes first because assertSame would also pass if both the material and
		// the registry gave null.
		assertNotNull(material.func_200899_b());
		assertSame(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_leather")), material.func_200899_b());
		// The list already holds a name line, so the helmet must append its line after it rather
		// than replace it.
		List<ITextComponent> tooltip = new ArrayList<>(Arrays.asList(new StringTextComponent("Hazard Armor Helmet")));
		helmet.func_77624_a(new ItemStack(helmet, 1), null, tooltip, null);
		assertEquals(Arrays.asList("Hazard Armor Helmet", "Helps the user breathe in low oxygen areas."),
				Arrays.asList(tooltip.get(0).getString(), tooltip.get(1).getString()));
		String texture = helmet.getArmorTexture(new ItemStack(helmet, 1), null, EquipmentSlotType.HEAD, null);
		assertEquals("survive_additions:textures/models/armor/hazard_layer_1.png", texture);
		// Checking that the file is on the classpath makes a wrong texture path fail here rather
		// than only in the game.
		assertNotNull(getClass().getClassLoader().getResource("assets/survive_additions/textures/models/armor/hazard_layer_1.png"));
	}

	@Test
	void helmetRepairsWithIronOrLeatherOnlyAndLegsTakeLayerTwo() throws Exception {
		Host.serverPlayer(World.field_234918_g_);
		IArmorMaterial material = ((ArmorItem) HazardArmorItem.helmet).getArmorMaterial();
		assertTrue(material.func_200898_c().test(new ItemStack(Items.field_151042_j, 1)));
		assertTrue(material.func_200898_c().test(new ItemStack(Items.field_151116_aA, 1)));
		// Two vanilla items are accepted, while a new unregistered item and the stack in
		// field_190927_a are refused.
		assertFalse(material.func_200898_c().test(new ItemStack(new Item(new Item.Properties()), 1)));
		assertFalse(material.func_200898_c().test(ItemStack.field_190927_a));
		// The helmet item is asked for the LEGS slot and gets layer 2, so the texture follows the
		// slot passed in, not the item.
		String texture = HazardArmorItem.helmet.getArmorTexture(new ItemStack(HazardArmorItem.helmet, 1), null, EquipmentSlotType.LEGS, null);
		assertEquals("survive_additions:textures/models/armor/hazard_layer_2.png", texture);
		assertNotNull(getClass().getClassLoader().getResource("assets/survive_additions/textures/models/armor/hazard_layer_2.png"));
	}

	private static Minecraft openScreen() throws Exception {
		Minecraft minecraft = Minecraft.func_71410_x();
		// The container type is looked up by its registry name, so this depends on GUIGui
		// registering it as survive_additions:gui.
		ScreenManager.func_216909_a(ForgeRegistries.CONTAINERS.getValue(new ResourceLocation("survive_additions:gui")), minecraft, 1,
				new StringTextComponent("GUI"));
		assertTrue(minecraft.field_71462_r instanceof GUIGuiWindow);
		// Key repeat must be on once the window is open; the escape test later checks that closing
		// turns it off again.
		assertTrue(minecraft.field_195559_v.repeatEvents);
		return minecraft;
	}

	@Test
	void screenDrawsTheClientCopyCentredAndEscapeClosesIt() throws Exception {
		ServerPlayerEntity player = Host.serverPlayer(World.field_234918_g_);
		Host.clientPlayer(GameType.SURVIVAL);
		SydaNixModVariables.PlayerVariables server = Host.vars(player);
		server.OxygenLevel = 37.5;
		server.OxygenEffect = 2;
		server.OxygenFire = 3;
		server.OxygenLava = 4;
		server.OxygenMagma = 5;
		server.OxygenCampfire = 6;
		server.SleepTimer = 7;
		// The values are set on the server copy and reach the client only through the login sync,
		// and the screen draws the client copy.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		Minecraft minecraft = openScreen();
		String picture = Host.stdout(() -> minecraft.field_71462_r.func_230430_a_(new MatrixStack(), 0, 0, 0));
		assertEquals(new ResourceLocation("survive_additions:textures/gui.png"), minecraft.func_110434_K().bound);
		// The background is centred on the stub's 400 by 300 window: (400 - 176) / 2 = 112 and
		// (300 - 166) / 2 = 67. Each value is printed as a double, so 2 shows as 2.0.
		assertEquals(String.join(System.lineSeparator(), "blit at 112, 67 size 176 x 166", "text \"37.5\" at 8.0, 9.0 colour -12829636",
				"text \"2.0\" at 9.0, 27.0 colour -12829636", "text \"3.0\" at 9.0, 47.0 colour -12829636", "text \"4.0\" at 9.0, 70.0 colour -12829636",
				"text \"5.0\" at 10.0, 86.0 colour -12829636", "text \"6.0\" at 11.0, 106.0 colour -12829636",
				"text \"7.0\" at 12.0, 132.0 colour -12829636", ""), picture);
		// 256 is the GLFW escape key code. The handler reports the key as handled, leaves no
		// screen open and turns key repeat off.
		assertTrue(minecraft.field_71462_r.func_231046_a_(256, 0, 0));
		assertNull(minecraft.field_71462_r);
		assertFalse(minecraft.field_195559_v.repeatEvents);
	}

	@Test
	void aKeyOtherThanEscapeLeavesTheScreenOpen() throws Exception {
		Host.clientPlayer(GameType.SURVIVAL);
		Minecraft minecraft = openScreen();
		// 65 is the GLFW code for A. It is not handled, and the screen and key repeat stay as they
		// were.
		assertFalse(minecraft.field_71462_r.func_231046_a_(65, 0, 0));
		assertTrue(minecraft.field_71462_r instanceof GUIGuiWindow);
		assertTrue(minecraft.field_195559_v.repeatEvents);
		// Minecraft is one shared instance, so the screen is cleared to keep it from leaking into
		// later tests; the stub calls the old screen's func_231164_f_ first.
		minecraft.func_147108_a(null);
	}
}
