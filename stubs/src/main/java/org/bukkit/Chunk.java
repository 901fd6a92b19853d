// Stand-in for the server API: a 16x16 column of the world.
package org.bukkit;

public interface Chunk {

    boolean isLoaded();

    boolean load();
}
