/*
 * Declares a class with no members in the angrycacti package.
 */
package elteren.angrycacti;

public class CactiListener {
}
