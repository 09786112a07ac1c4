package board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.appcompat.widget.h_2;
import cn.lorrolix.match3.core.enums.ElementType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/**
 * The weighted pick behind ElementFactory.randomElementType: a code with chance 0 never comes up,
 * every code with a chance does, and no chance at all gives nothing.
 */
public class WeightedChanceTest {

	@Test
	public void aZeroChanceIsNeverPicked() {
		Map<String, Integer> chances = new HashMap<String, Integer>();
		chances.put("A", 30);
		chances.put("B", 0);
		chances.put("C", 70);
		chances.put("D", 0);
		Set<ElementType> seen = new HashSet<ElementType>();
		for (int i = 0; i < 2000; i++) {
			seen.add(ElementType.getElementType(h_2.m(chances)));
		}
		assertEquals(new HashSet<ElementType>(Arrays.asList(ElementType.eleA, ElementType.eleC)), seen);

		chances.put("A", 0);
		chances.put("C", 0);
		assertNull(h_2.m(chances));
	}
}
