// Stand-in for the runtime host's event listener: alive() subscribes it to events of its type
// parameter, publish() hands an event to every live listener of that type.
package com.tencent.mm.sdk.event;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class IListener<E extends IEvent> {
    private static final List<IListener<?>> LIVE = new CopyOnWriteArrayList<>();
    private final Type eventType;

    public IListener(Object owner) {
        Type t = getClass().getGenericSuperclass();
        eventType = t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : IEvent.class;
    }

    public abstract boolean callback(E event);

    public IListener<E> alive() {
        LIVE.add(this);
        return this;
    }

    public void dead() { LIVE.remove(this); }

    @SuppressWarnings("unchecked")
    public static void publish(IEvent event) {
        for (IListener<?> l : LIVE) {
            if (l.eventType instanceof Class && ((Class<?>) l.eventType).isInstance(event)) {
                ((IListener<IEvent>) l).callback(event);
            }
        }
    }
}
