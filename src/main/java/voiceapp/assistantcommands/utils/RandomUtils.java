/*
 * Gives true with the given probability, using a new Random on each call.
 */
package voiceapp.assistantcommands.utils;

import java.util.Random;

public class RandomUtils {

    private static double getRandomDouble(){
        Random rand = new Random();
        return rand.nextDouble();
    }

    public static boolean trueWithPercentage(double chance)
    {
        // A chance of 0 never passes, and 1 or above always does.
        if (getRandomDouble() < chance)
            return true;
        else
            return false;
    }
}
