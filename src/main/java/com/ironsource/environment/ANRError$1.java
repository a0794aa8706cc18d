package com.ironsource.environment;

import java.util.Comparator;

// Orders the target thread last and the others by name in descending order.
public final class ANRError$1
        implements Comparator<Thread> {
    public final Thread target;

    public ANRError$1(Thread thread) {
        this.target = thread;
    }

    @Override
    public int compare(Thread lhs, Thread rhs) {
        // Checked first so comparing the target with itself gives 0.
        if (lhs == rhs) {
            return 0;
        }
        if (lhs == this.target) {
            return 1;
        }
        if (rhs == this.target) {
            return -1;
        }
        // Arguments swapped on purpose to get descending name order.
        return rhs.getName().compareTo(lhs.getName());
    }
}
