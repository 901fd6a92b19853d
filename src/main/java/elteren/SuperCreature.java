package elteren;

/**
 * An interface for movement functions to implement.
 */
public interface SuperCreature {
    
    /**
     * Each implementing creature supplies its own movement step and its own removal.
     */
    public void move();
    
    public void kill();
    
}
