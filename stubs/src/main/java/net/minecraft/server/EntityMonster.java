// Stand-in for the server internals: a monster entity of the server.
package net.minecraft.server;

public class EntityMonster {
}
