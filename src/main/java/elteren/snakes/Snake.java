package elteren.snakes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Dispenser;
import org.bukkit.block.Furnace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import elteren.Enums;
import elteren.ElteRen;

/**
 * <p>
 * Snake executable class.
 * Each moving Snake is a linked list of blocks; every few server ticks a block is
 * appended to the head and removed from the tail, animating the snake moving.
 * All attributes of the snake are loaded from the parent SnakeConfig object.
 * The object will target nearby living entities.
 * If the target leaves the anchor radius the snake is sent back to its anchor.
 * </p>
 */
public class Snake {
    private String type = "Snake";
    private final ElteRen plugin;
    /**
     * PID stays -1 until startMoving schedules the task.
     */
    public int PID = -1;
    public Location anchor;
    public double anchorRadius = 75.0;
    /**
     * Each array is a [type id, data] pair. The _a pairs are placed while moving, and the _d pairs
     * are left behind by killSnake and capture.
     */
    private int[] head_a;
    private int[] body_a;
    private int[] body_d;
    private int[] head_d;
    private boolean safeMode = true;
    private List<Integer> safeBlocks = new ArrayList<Integer>();
    /**
     * getNewDirection refuses to pick the direction opposite to this vector.
     */
    private Vector prevVector = new Vector(0, 0, 0);
    /** Bite strength applied to a target the Snake attacks. */
    public int strength = 10;
    /** Maintain Snake's body, old body type and cached selection. */
    volatile LinkedList<Block> body = new LinkedList<Block>();
    /**
     * Moving the head onto a block whose type id is in this list kills the snake.
     */
    volatile ArrayList<Integer> deathBlocks = new ArrayList<Integer>();
    /**
     * body, oldBody and replaceOld are parallel lists, head first. Entry i of each describes the
     * same block, so every add and remove must touch all three together.
     */
    volatile LinkedList<int[]> oldBody = new LinkedList<int[]>();
    volatile LinkedList<Boolean> replaceOld = new LinkedList<Boolean>();
    private volatile Entity target;
    /** Directions for the snake to track on. */
    private final int xDirMinus = 0;
    private final int yDirMinus = 1;
    private final int zDirMinus = 2;
    private final int xDirPlus = 3;
    private final int yDirPlus = 4;
    private final int zDirPlus = 5;
    /**
     * nDir holds one of the direction constants above. Being final with constant values, they can
     * serve as case labels in moveToNext.
     */
    private int nDir = this.xDirMinus;
    private int expDrops = 2;
    private List<Integer> itemDrops = new ArrayList<Integer>();
    private boolean jackpotMobDrops = true;
    private boolean jackpotChests = false;
    private boolean jackpotDispensers = false;
    private boolean jackpotFurnaces = false;
    private ArrayList<ItemStack> jackpot = new ArrayList<ItemStack>();
    private int speed = 7;
    private int seekRange = 50;
    /** True if the creature has been killed. */
    public boolean dead = false;

    /**
     * Instantiate a new Snake Entity given the required values.
     *
     * @param sm          Server ElteRen instance
     * @param dir         Block direction vector Snake is to orient.
     * @param startLoc    Location to place Snake head.
     * @param target      LivingEntity to target.
     * @param sg          Configuration object.
     * @param size        Length of Snake.
     */
    public Snake(ElteRen sm, Vector dir, Location startLoc, LivingEntity target,
                                     SnakeConfig sg, int size) {

        plugin = sm;
        type = sg.snakeType;
        // create retargets straight away, and that search skips the entity stored here.
        if (null != target) {
            this.target = target;
        }
        this.body_a = sg.body_a;
        this.head_a = sg.head_a;
        this.head_d = sg.head_d;
        this.body_d = sg.body_d;
        this.safeMode = sm.getSnakeMain().getFm().isSafeMode();
        this.safeBlocks = sm.getSnakeMain().getFm().getSafeBlocks();
        speed = sg.moveSpeed;
        itemDrops = sg.itemDrops;
        expDrops = sg.expDrops;
        jackpotChests = sg.jackpotChests;
        jackpotDispensers = sg.jackpotDispensers;
        jackpotFurnaces = sg.jackpotFurnaces;
        jackpotMobDrops = sg.jackpotMobDrops;
        this.seekRange = sg.seekRange;
        // create moves startLoc along dir, so the anchor keeps its own copy of the spawn point.
        this.anchor = startLoc.clone();
        // The leash is half again the seek range. For example, seekRange 50 gives 75.
        this.anchorRadius = sg.seekRange * 1.5;
        create(startLoc, size, dir);
    }

    /**
     * Builds the Snake body in the world.
     * Body and relative oldBody linked lists are setup here.
     * Attempts to target a nearby entity is made.
     *
     * @param startLoc    Location of block to place.
     * @param dir         Vector of the direction of the Snake to form.
     * @param size        Length of Snake body.
     */
    private void create(Location startLoc, int size, Vector dir) {

        Location loc = startLoc;

        for (int i = 0; i < size; i++) { // for x number of blocks

            if (!plugin.isRegioned(loc)) {
                // Each placed block becomes the new head. The block at startLoc ends up as the
                // tail.
                oldBody.addFirst(new int[]{loc.getBlock().getTypeId(), loc.getBlock().getData()});
                loc.getBlock().setTypeIdAndData(this.body_a[0], (byte) this.body_a[1], true);
                body.addFirst(loc.getBlock());
                replaceOld.addFirst(true);
                loc = loc.add(dir);
            }
        }

        // Don't allow the snake to form on the spawn point if the snake isn't at least 3 blocks long.
        if (body.size() <= 2) {
            dead = true;
            while (body.size() > 0) {
                // A regioned start location is never advanced, so every pass skips it and the body
                // stays empty. A body of two blocks or fewer counts as a failed spawn and is
                // removed block by block.
                removeTailBlock();
            }
        } else {
            targetNearestEntity();
            startMoving();
        }
    }

    /**
     * Schedules the repeating task that moves the Snake.
     */
    public void startMoving() {

        Runnable moveThread = new Runnable() {

            @Override
            public void run() {

                // Break the loop
                if (dead) {
                    // Returning does not unschedule the task. Only killSnake and capture cancel
                    // it.
                    return;
                }
                if (!body.isEmpty()) {

                    // If snake grows too long flush the tail off
                    while (body.size() > 60)
                    {
                        // Length is capped at 60 blocks, trimmed from the tail.
                        removeTailBlock();
                    }

                    // While the Snake's length is >2 move the head on
                    if (body.size() > 2)
                    {
                        moveToNext(body.getFirst().getLocation());
                    }
                    else
                    {
                        killSnake();
                    }
                }
            }
        };

        // Moves begin after 20 ticks and repeat every speed ticks. Smaller moveSpeed values make
        // the snake faster.
        this.PID = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, moveThread, 20, speed);
    }

    /**
     * Targets the nearest living entity and growls at it if it is a player.
     * The seek radius is set from the snake configuration.
     * Only entities within the anchor radius are targeted.
     */
    public void targetNearestEntity() {

        if(dead) { return; }

        try {
            Entity ent = null;
            Entity targetEnt = null;
            Block head = body.getFirst();
            // A temporary experience orb at the head serves as the origin for the nearby-entity
            // search.
            Entity rootEnt = head.getWorld().spawnEntity(head.getLocation(), EntityType.EXPERIENCE_ORB);
            List<Entity> entities = rootEnt.getNearbyEntities(seekRange, seekRange, seekRange);
            // The starting value lets any candidate closer than 999 blocks qualify.
            int dist = 999;

            if (!entities.isEmpty()) {

                for (int i = 0; i < entities.size(); i++) {

                    ent = entities.get(i);

                    // Check for a living entity
                    if (ent instanceof LivingEntity && !ent.isDead()) {

                        // Only when the target is inside the anchor radius
                        if (!(ent.getLocation().distance(anchor) > anchorRadius)) {

                            // The current target is skipped. If it is the only candidate, the
                            // target becomes null.
                            if (!ent.equals(target)) {

                                // Find nearest target
                                if (ent.getLocation().distance(head.getLocation()) < dist) {

                                    // Final check for regions protection lists
                                    if (!plugin.isRegioned(ent.getLocation())) {

                                        // Add all non player target types
                                        if (!(ent instanceof Player)) {

                                            targetEnt = ent;
                                            // The stored distance is truncated. A candidate at 5.5
                                            // therefore does not replace one recorded at 5.9,
                                            // because it is stored as 5.
                                            dist = (int) ent.getLocation().distance(head.getLocation());
                                        }
                                        else
                                        {
                                            // Skip players in creative mode
                                            if (ent instanceof Player &&
                                                    ((Player) ent).getGameMode() != GameMode.CREATIVE) {

                                                targetEnt = ent;
                                                dist = (int) ent.getLocation().distance(head.getLocation());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The orb is removed whether or not a target was found.
            rootEnt.remove();
            this.target = targetEnt;
            if (this.target instanceof Player) {
                ((Player) this.target).sendMessage(ChatColor.DARK_AQUA +
                        "A " + ChatColor.GOLD + this.type + ChatColor.DARK_AQUA + " has caught onto your scent!");
            }
        } catch (ArrayIndexOutOfBoundsException aiex) {
        }
    }


    /**
     * Moves the snake to the next location.
     * The snake tracks its target along one axis at a time.
     * Once the head reaches the target's block the Snake attacks.
     *
     * @param nextLoc Location of next for Snake head to go.
     */
    public void moveToNext(Location nextLoc) {

        // The next block is read and written below, so its chunk must be loaded.
        if (!nextLoc.getChunk().isLoaded()) {
            nextLoc.getChunk().load();
        }
        // Make sure that the target world is the same as the location world ( no more travelers )
        if (null != target && (target.getWorld().equals(nextLoc.getWorld())) && !target.isDead()) {

            // A target beyond the anchor radius, or a regioned next step, sends the head back to
            // the anchor. The tail is dropped, and a new target is chosen.
            if (target.getLocation().distance(anchor) > anchorRadius || plugin.isRegioned(nextLoc)) {

                // The head goes four blocks above a copy of the anchor, so the anchor itself stays put.
                nextLoc = anchor.clone();
                // Head protection
                if (plugin.isRegioned(nextLoc.add(0, 4, 0))) {
                    killSnake();
                    return;
                }

                addHeadBlock(nextLoc, false);
                targetNearestEntity();
            }

            // Don't attack while the snake is two blocks or shorter, or when no new target was found
            if (null == target || this.body.size() <= 2) {
                return;
            }

            double dx = (target.getLocation().getBlockX() - body.getFirst().getLocation().getBlockX());
            double dy = (target.getLocation().getBlockY() - body.getFirst().getLocation().getBlockY());
            double dz = (target.getLocation().getBlockZ() - body.getFirst().getLocation().getBlockZ());

            if (dx == 0 && dy == 0 && dz == 0) {
                // The head already shares the target's block. It is re-added on the same spot, and
                // a successful bite keeps the tail.
                addHeadBlock(nextLoc, hasSnakeBittenTarget());
            } else {
                Vector v;

                // The head keeps stepping along nDir while the delta on that axis still points the
                // same way. For example, with xDirMinus it steps -x while dx is -3, and picks a
                // new axis once dx reaches 0.
                switch (nDir) {
                    // Head x -- & Must follow until the x vector is finished
                    case xDirMinus:
                        dx = (target.getLocation().getBlockX() - body.getFirst().getLocation().getBlockX());
                        if (dx < 0) {
                            v = new Vector(-1, 0, 0);
                        } else {
                            v = getNewDirection();
                        }
                        break;

                    // Head y -- & Must follow until the y vector is finished
                    case yDirMinus:
                        dy = (target.getLocation().getBlockY() - body.getFirst().getLocation().getBlockY());
                        if (dy < 0) {
                            v = new Vector(0, -1, 0);
                        } else {
                            v = getNewDirection();
                        }
                        break;
                    // Head z -- & Must follow until the z vector is finished
                    case zDirMinus:
                        dz = (target.getLocation().getBlockZ() - body.getFirst().getLocation().getBlockZ());
                        if (dz < 0) {
                            v = new Vector(0, 0, -1);
                        } else {
                            v = getNewDirection();
                        }
                        break;
                    case xDirPlus:
                        dx = (target.getLocation().getBlockX() - body.getFirst().getLocation().getBlockX());
                        if (dx > 0) {
                            v = new Vector(1, 0, 0);
                        } else {
                            v = getNewDirection();
                        }
                        break;

                    case yDirPlus:
                        dy = (target.getLocation().getBlockY() - body.getFirst().getLocation().getBlockY());
                        if (dy > 0) {
                            v = new Vector(0, 1, 0);
                        } else {
                            v = getNewDirection();
                        }
                        break;
                    case zDirPlus:
                        dz = (target.getLocation().getBlockZ() - body.getFirst().getLocation().getBlockZ());
                        if (dz > 0) {
                            v = new Vector(0, 0, 1);
                        } else {
                            v = getNewDirection();
                        }
                        break;
                    default:
                        v = getNewDirection();
                        break;
                }

                // nextLoc comes from getLocation on the head block, so adding to it does not move
                // the block itself.
                nextLoc.add(v);
                addHeadBlock(nextLoc, hasSnakeBittenTarget());
            }
        } else {
            targetNearestEntity();
        }
    }

    /**
     * Gets a new linear direction vector from the Snake towards the target.
     *
     * @return Vector containing new linear direction.
     */
    protected Vector getNewDirection() {

        // If no branch below applies, this initial vector is returned unchanged.
        Vector v = new Vector(1, 1, 1);

        double dx = (target.getLocation().getBlockX() - body.getFirst().getLocation().getBlockX());
        double dy = (target.getLocation().getBlockY() - body.getFirst().getLocation().getBlockY());
        double dz = (target.getLocation().getBlockZ() - body.getFirst().getLocation().getBlockZ());

        // x - is most distant ?
        if (Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) >= Math.abs(dz)) {
            if (dx < 0 && !prevVector.equals(new Vector(1, 0, 0))) {
                nDir = xDirMinus;
                v = new Vector(-1, 0, 0);
            }
            if (dx > 0 && !prevVector.equals(new Vector(-1, 0, 0))) {
                nDir = xDirPlus;
                v = new Vector(1, 0, 0);
            }

        }
        //y - is most distant ?
        if (Math.abs(dy) >= Math.abs(dz) && Math.abs(dy) > Math.abs(dx)) {
            if (dy < 0 && !prevVector.equals(new Vector(0, 1, 0))) {
                nDir = yDirMinus;
                v = new Vector(0, -1, 0);
            }
            if (dy > 0 && !prevVector.equals(new Vector(0, -1, 0))) {
                nDir = yDirPlus;
                v = new Vector(0, 1, 0);
            }
        }
        // z - is most distant ?
        if (Math.abs(dz) >= Math.abs(dx) && Math.abs(dz) > Math.abs(dy))
        {
            if (dz < 0 && !prevVector.equals(new Vector(0, 0, 1)))
            {
                nDir = zDirMinus;
                v = new Vector(0, 0, -1);
            }
            if (dz > 0 && !prevVector.equals(new Vector(0, 0, -1))) {
                nDir = zDirPlus;
                v = new Vector(0, 0, 1);
            }
        }

        // Equal nonzero magnitudes on all three axes take the x axis above; only all zero stays in place
        if (dx == 0 && dy == 0 && dz == 0)
        {
            // The head is on the target's block, so there is no movement.
            v = new Vector(0, 0, 0);
        }

        return v;
    }

    /**
     * Bites the target when the head is on the target's block.
     * Players receive a damage event, other living entities are killed.
     *
     * @return True if the Snake ate, false if the target was not reached.
     */
    public boolean hasSnakeBittenTarget() {

        // The result starts as true, so a null or dead target also returns true and the caller
        // keeps the tail. False comes only from a live target that is not on the head's block.
        boolean eat = true;
        if (null != target && !target.isDead()) {
            // Too close to ignore; attack
            if (target.getLocation().getBlockX() == this.body.getFirst().getX()
                    && target.getLocation().getBlockY() == this.body.getFirst().getY()
                    && target.getLocation().getBlockZ() == this.body.getFirst().getZ()) {

                if (!plugin.isDamageRegioned(this.body.getFirst().getLocation())) {

                    if (target instanceof Player) {

                        // Calculate defense based on armour
                        ItemStack armor[] = ((Player) target).getInventory().getArmorContents();
                        // Damage is strength minus half the armour total, using integer division.
                        // For example, a 30-block body gives strength 15, and defense 7 gives 15 -
                        // 3 = 12.
                        int defense = 0;
                        for (int i = 0; i < 4; i++) {
                            defense += Enums.getArmorDefense(armor[i].getTypeId());
                        }

                        // Strength is half the length of snakes longer than 20
                        if (this.body.size() > 20) {
                            // With a 21-block body, strength is 10 (21 / 2). It only grows past 10
                            // from 22 blocks up.
                            strength = this.body.size() / 2;
                        } else {
                            strength = 10;
                        }

                        // Apply bite damage
                        EntityDamageEvent entityDamageEvent = new EntityDamageEvent(target,
                                EntityDamageEvent.DamageCause.CUSTOM, strength - (defense / 2));
                        // Firing the event lets other plugins cancel the bite or change its damage
                        // before it is applied.
                        plugin.getServer().getPluginManager().callEvent(entityDamageEvent);
                        if (!entityDamageEvent.isCancelled()) {
                            ((Player) target).setLastDamageCause(entityDamageEvent);
                            ((Player) target).damage(entityDamageEvent.getDamage());
                        }
                    } else if (target instanceof LivingEntity) {
                        ((LivingEntity)target).setHealth(1);
                        ((LivingEntity)target).damage(1);
                    }
                    // A target on the head's block inside a region takes no damage but still
                    // counts as eaten.
                    eat = true; // Successfully eaten a target
                }
            } else {
                eat = false;
            }
        }
        return eat;
    }

    /**
     * Returns true if the block is a safe block type.
     * Blocks that are classified as safe are not replaced by Snake.
     *
     * @param b - Block type to check.
     * @return  Boolean - True if Block type is a safe block.
     */
    public boolean isSafeBlock(Block b) {

        for (int i = 0; i < safeBlocks.size(); i++) {
            if (b.getTypeId() == safeBlocks.get(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Place a block to the head of the Snake.
     * The Snake stores the old block data in a LinkedList.
     *
     * @param loc           Location of block to place.
     * @param eat  Positive if Snake did eat an entity.
     */
    public void addHeadBlock(Location loc, boolean eat) {

        boolean killSnake = false;

        if (body.isEmpty()) {
            return;
        }

        // Death blocks are checked before the block is replaced by the head. Afterwards its type
        // would be the head's.
        Block b = loc.getBlock();

        for (int i = 0; i < deathBlocks.size(); i++) {

            if (b.getTypeId() == deathBlocks.get(i)) {
                killSnake = true;
            }
        }

        // Add original block to array, reusing another snake's stored block if it occupies this spot
        boolean reusedOld = false;

        // If another snake's body already occupies this spot, that snake's stored original block
        // is reused. Otherwise the snake's own block type would be recorded as the original and
        // restored later. Only the first match is taken.
        for (int n = 0; n < plugin.getSnakeMain().getSnakes().size(); n++) {

            Iterator<Block> itr = plugin.getSnakeMain().getSnakes().get(n).body.iterator();

            int itrCnt = 0;
            while (itr.hasNext()) {

                Block block = itr.next();
                if (!reusedOld) {
                    if (block.getLocation().equals(loc)) {
                        // The iteration count pairs each body block with the oldBody entry at the
                        // same index, so both lists must stay aligned.
                        oldBody.addFirst(plugin.getSnakeMain().getSnakes().get(n).oldBody.get(itrCnt));
                        reusedOld = true;
                    }
                }
                itrCnt++;
            }
        }
        if (!reusedOld) {
            oldBody.addFirst(new int[]{b.getTypeId(), b.getData()});
        }

        // Check for chest contents and copy the inventory to the jackpot collection.
        if (jackpotChests && b.getType().equals(Material.CHEST)) {
            // Containers are emptied into the jackpot before the block is overwritten. Clearing
            // them means a later restore of the original block does not bring the items back a
            // second time.
            Chest invenBlk = (Chest) b.getState();
            Inventory inv = invenBlk.getInventory();
            for (int i = 0; i < inv.getSize(); i++) {
                if (null != inv.getItem(i)) {
                    jackpot.add(inv.getItem(i));
                }
            }
            invenBlk.getInventory().clear();
        }

        // Check for dispenser contents and copy the inventory to the jackpot collection.
        if (jackpotDispensers && b.getType().equals(Material.DISPENSER)) {
            Dispenser invenBlk = (Dispenser) b.getState();
            Inventory inv = invenBlk.getInventory();
            for (int i = 0; i < inv.getSize(); i++) {
                if (null != inv.getItem(i)) {
                    jackpot.add(inv.getItem(i));
                }
            }
            invenBlk.getInventory().clear();
        }

        // Check for furnace contents and copy the inventory to the jackpot collection.
        if (jackpotFurnaces && (b.getTypeId() == 61 || b.getTypeId() == 62)) {
            Furnace invenBlk = (Furnace) b.getState();
            FurnaceInventory inv = invenBlk.getInventory();
            for (int i = 0; i < inv.getSize(); i++) {
                if (null != inv.getItem(i)) {
                    jackpot.add(inv.getItem(i));
                }
            }
            invenBlk.getInventory().clear();
        }

        // Don't remove the tail block when an entity is eaten
        if (!eat) {
            // The tail is dropped before the head is added. When eat is true it is kept, and the
            // snake grows by one.
            removeTailBlock();
        }

        // Safe blocks join the body without being replaced by the head block.
        if (isSafeBlock(b)) {

            // A safe block is added to the body unchanged. replaceOld false means neither the neck
            // step nor removeTailBlock will ever rewrite it.
            this.body.addFirst(b);
            this.replaceOld.addFirst(false);
            Block neck = this.body.get(1);
            // The previous head becomes a body block only if the snake placed it.
            if(this.replaceOld.get(1)) { neck.setTypeIdAndData(this.body_a[0], (byte) this.body_a[1], true); }
        }
        else
        {
            b.setTypeIdAndData(this.head_a[0], (byte) this.head_a[1], true);
            this.body.addFirst(b);
            this.replaceOld.addFirst(true);
            Block neck = this.body.get(1);
            if (this.replaceOld.get(1)) {
                neck.setTypeIdAndData(this.body_a[0], (byte) this.body_a[1], true);
            }
        }

        // Snake moved onto a death block
        if (killSnake) {
            // Killing happens after placement, so the head on the death block becomes part of the
            // dead remains.
            killSnake();
        }
    }

    /**
     * Remove last ( tail ) block from the Snakes body array.
     * With SafeMode active, or inside a region, the original block is restored;
     * otherwise the block is cleared to air.
     */
    public void removeTailBlock() {

        // Blocks joined as safe blocks were never replaced, so they are left as they are.
        if (replaceOld.getLast()) {
            // The original block is restored in safe mode or inside a region. Otherwise the
            // snake's block is cleared.
            if (this.safeMode || (!this.safeMode && (plugin.isDamageRegioned(this.body.getLast().getLocation())))) {
                this.body.getLast().setTypeIdAndData(this.oldBody.getLast()[0], (byte) this.oldBody.getLast()[1], true);
            } else {
                this.body.getLast().setTypeId(0);
            }
        }
        replaceOld.removeLast();
        oldBody.removeLast();
        body.removeLast();
    }

    /**
     * Kill Snake.
     * Drop Snake's items, exp and jackpot, leave the dead head and body blocks and stop moving.
     */
    public void killSnake() {
        if (!body.isEmpty()) {

            // Only two blocks are kept, and all drops land at the tail one.
            while (body.size() > 2) {
                removeTailBlock();
            }

            // Drop the configured item drops
            for (int i = 0; i < this.itemDrops.size(); i++) {
                this.body.getLast().getWorld().dropItemNaturally(this.body.getLast().getLocation(),
                        new ItemStack(this.itemDrops.get(i), 1));
            }

            // Throw the exp bottles
            for (int i = 0; i < this.expDrops; i++) {
                this.body.getLast().getWorld().spawnEntity(this.body.getLast().getLocation(),
                        EntityType.THROWN_EXP_BOTTLE);
            }

            // Drop all the jackpot
            for (int i = 0; i < jackpot.size(); i++) {
                this.body.getLast().getWorld().dropItemNaturally(this.body.getLast().getLocation(), jackpot.get(i));
            }

            // Place the dead body block
            this.body.getLast().setTypeIdAndData(this.body_d[0], (byte) this.body_d[1], true);
            // These blocks leave the lists, so they stay in the world as dead blocks and are never
            // restored.
            replaceOld.removeLast();
            body.removeLast();

            // Place the dead head block
            if (!body.isEmpty()) {
                replaceOld.removeLast();
                this.body.getLast().setTypeIdAndData(this.head_d[0], (byte) this.head_d[1], true);
                body.removeLast();
            }
        }

        // Cancelling here also stops the task when killSnake is called from inside it.
        Bukkit.getScheduler().cancelTask(PID);
        dead = true;
    }

    /**
     * Captures the Snake.
     * Drop Snake's jackpot, leave the dead head and body blocks and stop moving.
     */
    public void capture() {
        if (!body.isEmpty()) {

            // Capture leaves the same dead blocks but drops only the jackpot, with no item or exp
            // drops.
            while (body.size() > 2) {
                removeTailBlock();
            }

            // Drop all the jackpot
            for (int i = 0; i < jackpot.size(); i++) {
                this.body.getLast().getWorld().dropItemNaturally(this.body.getLast().getLocation(), jackpot.get(i));
            }

            if (!body.isEmpty()) {
                this.body.getLast().setTypeIdAndData(this.body_d[0], (byte) this.body_d[1], true);
                replaceOld.removeLast();
                body.removeLast();
            }

            if (!body.isEmpty()) {
                replaceOld.removeLast();
                this.body.getLast().setTypeIdAndData(this.head_d[0], (byte) this.head_d[1], true);
                body.removeLast();
            }


        }

        Bukkit.getScheduler().cancelTask(PID);
        dead = true;
    }

    @Override
    public String toString() {

        // This requires a non-empty body, because getFirst on an empty LinkedList throws.
        Location loc = this.body.getFirst().getLocation();
        return "length=" + this.body.size() + " loc=[" + loc.getBlockX() + "," + loc.getBlockY()
                + "," + loc.getBlockZ() + "] type=[" + this.type + "]";
    }

    /**
     * Get the snake's process task ID.
     * @return Snake's movement process ID.
     */
    public int getPID() {
        return PID;
    }

    void setTarget(LivingEntity target) {

        this.target = target;
    }

    public boolean getJackpotMobDrops() {
        return jackpotMobDrops;
    }

    /**
     * Get the jackpot ItemStack collection.
     * @return Jackpot ItemStack collection.
     */
    public ArrayList<ItemStack> getJackpot() {

        // This is the live list, not a copy. Changes made by the caller affect what killSnake
        // drops.
        return jackpot;
    }

    public Location getAnchor() {
        return anchor;
    }

    public double getAnchorRadius() {
        return anchorRadius;
    }

    public int[] getBody_a() {
        return body_a;
    }

    public int[] getBody_d() {
        return body_d;
    }

    public boolean isDead() {
        return dead;
    }

    public int[] getHead_a() {
        return head_a;
    }

    public int[] getHead_d() {
        return head_d;
    }

    public Entity getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }

    void setDeathBlocks(ArrayList<Integer> deathBlocks) {
        // The given list itself is kept, so later changes to it apply to this snake.
        this.deathBlocks = deathBlocks;
    }
}
