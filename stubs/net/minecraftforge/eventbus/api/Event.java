/* Stand-in for Forge's event base class (host). */
package net.minecraftforge.eventbus.api;

public class Event {
}
