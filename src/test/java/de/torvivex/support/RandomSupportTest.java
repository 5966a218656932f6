/*
 * Checks that RandomSupport.getRandomIntInRange includes both bounds and rejects a start above the
 * end with IllegalArgumentException.
 */
package de.torvivex.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class RandomSupportTest {

	@Test
	public void resultsFillTheInclusiveRangeAndStartAfterEndThrows() {
		Set<Integer> seen = new TreeSet<Integer>();
		// With three possible values, missing one of them in 1000 draws has a chance of about
		// 3·(2/3)^1000, so this practically never fails by accident.
		for (int i = 0; i < 1000; i++) {
			int r = RandomSupport.getRandomIntInRange(3, 5);
			assertTrue(r >= 3 && r <= 5);
			seen.add(r);
		}
		assertEquals("[3, 4, 5]", seen.toString());

		assertThrows(IllegalArgumentException.class, () -> RandomSupport.getRandomIntInRange(5, 3));
	}
}
