/*
 * Holds one public static text constant, joined from string literals at compile time. Nothing else
 * in the class uses it.
 */
package elteren;

public class messageToDecompilers {

    public static final String message = "Hello."
            + "As you may know, the code has spiraled into something with way more classes than I should have."
            + "Also, I tried to remove all wacky weird crap that got me in trouble last time."
            + " Still, I copied alot of code. If anything is found, notify me. I will make changes immediately."
            + " Until then, I should explain basic heirchy"
            + "of the code......nah screw it. Too much work. If you have any questions just ask.";
}
