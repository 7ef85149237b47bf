/* Stand-in for Minecraft's FontRenderer (host): prints each string drawn, with its position and colour, to standard output. */
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

public class FontRenderer {
	public int func_238421_b_(MatrixStack matrixStack, String text, float x, float y, int color) {
		System.out.println("text \"" + text + "\" at " + x + ", " + y + " colour " + color);
		return (int) x + 6 * text.length();
	}
}
