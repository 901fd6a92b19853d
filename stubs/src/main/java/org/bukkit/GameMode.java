// Stand-in for the server API: a player's game mode.
package org.bukkit;

public enum GameMode {
    SURVIVAL(0), CREATIVE(1);

    private final int value;

    GameMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
