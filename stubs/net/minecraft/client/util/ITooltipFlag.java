/* Stand-in for Minecraft's ITooltipFlag (host). */
package net.minecraft.client.util;

public interface ITooltipFlag {
}
