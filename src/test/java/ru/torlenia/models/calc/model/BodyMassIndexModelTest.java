package ru.torlenia.models.calc.model;

import static org.junit.Assert.assertEquals;

import kotlin.Pair;
import org.junit.Test;

public class BodyMassIndexModelTest {

    @Test
    public void categoryComesFromUnroundedIndexAndLowerBoundsAreInclusive() {
        BodyMassIndexModel model = new BodyMassIndexModel();
        // 180 cm, 81 kg: exactly 25.0, the first value of the pre-obesity band.
        Pair<Double, BodyMassIndexModel.BmiType> atBound = model.calculate(180.0, 81.0);
        assertEquals(25.0, atBound.getFirst(), 1e-9);
        assertEquals(BodyMassIndexModel.BmiType.Preobesity, atBound.getSecond());
        // 24.9995 shows as 25.0 after rounding, but the category is still taken from the raw value.
        Pair<Double, BodyMassIndexModel.BmiType> justBelow = model.calculate(100.0, 24.9995);
        assertEquals(25.0, justBelow.getFirst(), 1e-9);
        assertEquals(BodyMassIndexModel.BmiType.Normal, justBelow.getSecond());
    }
}
