// Stand-in server: the plug-ins by name, and their event handlers called by priority.
package org.bukkit.craftbukkit;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class CraftPluginManager implements PluginManager {

    private static class Handler {
        final Listener listener;
        final Plugin plugin;
        final Method method;
        final int priority;

        Handler(Listener listener, Plugin plugin, Method method) {
            this.listener = listener;
            this.plugin = plugin;
            this.method = method;
            this.priority = method.getAnnotation(EventHandler.class).priority().ordinal();
        }
    }

    private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
    private final List<Handler> handlers = new ArrayList<Handler>();

    void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    Collection<Plugin> getPlugins() {
        return plugins.values();
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Scans public methods only, unlike Bukkit, which also registers handlers the listener
        // class declares non-public.
        for (Method m : listener.getClass().getMethods()) {
            // A handler with the wrong parameter count is skipped silently; Bukkit logs an error
            // for it.
            if (m.isAnnotationPresent(EventHandler.class) && 1 == m.getParameterTypes().length) {
                handlers.add(new Handler(listener, plugin, m));
            }
        }
        handlers.sort(new Comparator<Handler>() {
            @Override
            public int compare(Handler a, Handler b) {
                return a.priority - b.priority;
            }
        });
    }

    public void unregisterAll(Plugin plugin) {
        for (Handler h : new ArrayList<Handler>(handlers)) {
            if (h.plugin == plugin) {
                handlers.remove(h);
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        for (Handler h : new ArrayList<Handler>(handlers)) {
            if (h.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    h.method.invoke(h.listener, event);
                } catch (InvocationTargetException e) {
                    CraftServer.log("Could not pass " + event.getClass().getSimpleName() + " to " + h.method);
                    e.getCause().printStackTrace(System.out);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
