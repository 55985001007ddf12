package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatUtilsTest {

    /** A negative value rounds as its positive counterpart does, also when its whole part is zero. */
    @Test
    public void negativeValuesRoundAwayFromZeroAtHalf() {
        assertEquals(0.3, FormatUtils.roundTo(0.25, 1), 0);
        assertEquals(-0.3, FormatUtils.roundTo(-0.25, 1), 0);
        assertEquals(-0.1, FormatUtils.roundTo(-0.05, 1), 0);
        assertEquals(-1.2, FormatUtils.roundTo(-1.24, 1), 0);
    }
}
