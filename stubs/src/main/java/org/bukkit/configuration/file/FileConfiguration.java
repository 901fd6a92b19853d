// Stand-in for the server API: settings read by dotted paths.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {

    protected Map<?, ?> root;

    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) {
                return null;
            }
            // Keys are looked up as strings, so a YAML key read as a number or boolean is not
            // found, unlike Bukkit, which stores every key as text.
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    public boolean contains(String path) {
        return null != get(path);
    }

    public int getInt(String path) {
        Object o = get(path);
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path) {
        Object o = get(path);
        return null == o ? null : o.toString();
    }

    public List<Integer> getIntegerList(String path) {
        List<Integer> list = new ArrayList<Integer>();
        Object o = get(path);
        if (o instanceof List) {
            for (Object e : (List<?>) o) {
                if (e instanceof Number) {
                    list.add(((Number) e).intValue());
                } else {
                    try {
                        list.add(Integer.valueOf(String.valueOf(e)));
                    } catch (NumberFormatException ex) {
                    }
                }
            }
        }
        return list;
    }
}
