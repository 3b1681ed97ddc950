/*
 * Collects insight objects in insertion order, and toString prints that list. For example, two
 * entries a and b print as "[a, b]".
 */
package app.call;

import java.util.ArrayList;
import java.util.List;

/**
 * What the stream knew when a deadline passed; its text is appended to the DEADLINE_EXCEEDED
 * description.
 */
public final class DeadlineInfo {
    public final int kind;
    public final List<Object> insights = new ArrayList<>();

    public DeadlineInfo(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return insights.toString();
    }
}
