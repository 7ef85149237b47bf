/*
 * Builds an armor material in code and queues a helmet made from it for registration in the mod's
 * element list. initElements creates the material as an anonymous IArmorMaterial. It then adds a
 * Supplier to elements.items, so the ArmorItem is built when that supplier is called rather than
 * here. The static fields are filled by Forge's object holder injection once items with matching
 * registry names exist, and other classes reach the helmet through HazardArmorItem.helmet.
 */
package sydanix.item;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ObjectHolder;

import sydanix.SydaNixModElements;

@SydaNixModElements.ModElement.Tag
public class HazardArmorItem extends SydaNixModElements.ModElement {
	/**
	 * Stays null until Forge injects the registered item with this name, so reading it earlier
	 * gives null.
	 */
	@ObjectHolder("survive_additions:hazard_armor_helmet")
	public static final Item helmet = null;
	@ObjectHolder("survive_additions:hazard_armor_chestplate")
	public static final Item body = null;
	@ObjectHolder("survive_additions:hazard_armor_leggings")
	public static final Item legs = null;
	@ObjectHolder("survive_additions:hazard_armor_boots")
	public static final Item boots = null;

	public HazardArmorItem(SydaNixModElements instance) {
		super(instance, 16);
	}

	@Override
	public void initElements() {
		IArmorMaterial armormaterial = new IArmorMaterial() {
			public int func_200896_a(EquipmentSlotType slot) {
				// Picks a base value by the slot's index and multiplies it by 15. For example,
				// index 0 gives 13 * 15 = 195. An index outside 0..3 would throw
				// ArrayIndexOutOfBoundsException.
				return new int[]{13, 15, 16, 11}[slot.func_188454_b()] * 15;
			}

			public int func_200902_b(EquipmentSlotType slot) {
				// Uses the same slot indexing, but only index 3 gives a non-zero value, 2.
				return new int[]{0, 0, 0, 2}[slot.func_188454_b()];
			}

			public int func_200900_a() {
				return 5;
			}

			public SoundEvent func_200899_b() {
				// Fetched from Forge's sound event registry by resource location on each call.
				return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_leather"));
			}

			public Ingredient func_200898_c() {
				// Matches either of the two single-item stacks.
				return Ingredient.func_193369_a(new ItemStack(Items.field_151042_j, 1), new ItemStack(Items.field_151116_aA, 1));
			}

			@OnlyIn(Dist.CLIENT)
			public String func_200897_d() {
				return "hazard_armor";
			}

			public float func_200901_e() {
				return 0.0F;
			}

			public float func_230304_f_() {
				return 0.0F;
			}
		};
		// The lambda defers construction, so the helmet object only exists once the supplier is
		// invoked.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD, new Item.Properties().func_200916_a(ItemGroup.field_78037_j)) {
			@Override
			public void func_77624_a(ItemStack itemstack, World world, List<ITextComponent> list, ITooltipFlag flag) {
				super.func_77624_a(itemstack, world, list, flag);
				// The fixed line is appended after whatever lines the base tooltip has already
				// added.
				list.add(new StringTextComponent("Helps the user breathe in low oxygen areas."));
			}

			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				// Legs use the layer 2 texture and every other slot uses layer 1, so this helmet
				// always resolves to hazard_layer_1.png.
				return "survive_additions:textures/models/armor/hazard_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("hazard_armor_helmet"));
	}
}
