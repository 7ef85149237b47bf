/*
 * Stand-in for Forge's event bus (host). register(Object) adds the public non-static
 * @SubscribeEvent methods with one event parameter; addListener resolves the event type of the
 * consumer. post calls, in order, every listener whose event class fits, and for a generic event
 * only those whose type argument is the event's type.
 */
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	private static class Listener {
		final Class<?> eventType;
		final Type genericType;
		final Consumer<Event> call;

		Listener(Class<?> eventType, Type genericType, Consumer<Event> call) {
			this.eventType = eventType;
			this.genericType = genericType instanceof ParameterizedType ? ((ParameterizedType) genericType).getRawType() : genericType;
			this.call = call;
		}
	}

	@Override
	public void register(Object target) {
		// Passing a Class registers nothing here, where Forge would add that class's static
		// listener methods.
		for (Method method : target.getClass().getMethods())
			if (method.isAnnotationPresent(SubscribeEvent.class) && !Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 1) {
				Type param = method.getGenericParameterTypes()[0];
				listeners.add(new Listener(method.getParameterTypes()[0],
						param instanceof ParameterizedType ? ((ParameterizedType) param).getActualTypeArguments()[0] : null, event -> {
							try {
								method.invoke(target, event);
							} catch (InvocationTargetException e) {
								throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
							} catch (IllegalAccessException e) {
								throw new RuntimeException(e);
							}
						}));
			}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> consumer) {
		listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()), null, (Consumer<Event>) consumer));
	}

	@Override
	public boolean post(Event event) {
		// Listeners run in the order they were added, with no EventPriority ordering as Forge has.
		for (Listener listener : listeners)
			if (listener.eventType.isInstance(event)
					&& (listener.genericType == null || !(event instanceof GenericEvent) || listener.genericType == ((GenericEvent<?>) event).getGenericType()))
				listener.call.accept(event);
		// Always false here; Forge returns whether the event was cancelled, and this bus has no
		// cancelling.
		return false;
	}
}
