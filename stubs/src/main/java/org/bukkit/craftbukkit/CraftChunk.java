// Stand-in server: a chunk, loaded until an unload is allowed.
package org.bukkit.craftbukkit;

import org.bukkit.Chunk;

public class CraftChunk implements Chunk {

    boolean loaded = true;

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public boolean load() {
        loaded = true;
        return true;
    }
}
