package de.torvivex.support;

import java.util.Random;

public class RandomSupport {
    private static Random random;

    /**
     * Both ends inclusive: start 3, end 5 gives range 3, fraction 0 to 2, result 3 to 5.
     */
    public static int getRandomIntInRange(int start, int end) {
    	
    	if(random == null)
    	{
    		random = new Random();
    	}
    	
    	if (start > end) {
            throw new IllegalArgumentException("Start cannot exceed End.");
        }
    	
        //get the range, casting to long to avoid overflow problems
        long range = (long)end - (long)start + 1;
        
        // compute a fraction of the range, 0 <= frac < range
        long fraction = (long)(range * random.nextDouble());
        int randomNumber =  (int)(fraction + start);  

        return randomNumber;
    }
    
}
