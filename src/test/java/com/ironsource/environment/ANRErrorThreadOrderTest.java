/*
 * Checks the order that ANRError$1 puts threads in: the thread it was built with sorts last, and
 * the others by name from high to low, so b, target, d, c become d, c, b, target.
 */
package com.ironsource.environment;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ANRErrorThreadOrderTest {
    @Test
    public void targetComesLastAndTheOthersByNameDescending() {
        Thread target = new Thread("z-target");
        List<Thread> threads = new ArrayList<>(List.of(new Thread("b"), target, new Thread("d"), new Thread("c")));
        threads.sort(new ANRError$1(target));
        List<String> names = new ArrayList<>();
        for (Thread thread : threads) names.add(thread.getName());
        assertEquals(List.of("d", "c", "b", "z-target"), names);
    }
}
