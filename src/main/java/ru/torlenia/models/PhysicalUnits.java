/*
 * Converts physical quantities between units. Each nested enum lists units with a display title.
 * All except Temperature also carry a coeff: how much of the base unit (the 1.0 entry) one unit
 * holds. The static convert multiplies into the base unit and divides out of the target.
 * Temperature is offset-based, so it has its own convert instead of a coefficient. Every getTitles
 * returns titles in values() order, so index i of the array matches constant i.
 */
package ru.torlenia.models;

public class PhysicalUnits
{
    /**
     * Example: 2 pounds to grams is 2 × 0.453592 / 0.001 = 907.184. A zero toCoefficient divides
     * by zero in double arithmetic and gives Infinity or NaN, not an exception.
     */
    public static double convert(double value, double fromCoefficient, double toCoefficient)
    {
        return ((value * fromCoefficient)/toCoefficient);
    }

    public static enum Mass
    {
        /**
         * Coefficients are in kilograms per unit, e.g. one stone is 6.35029 kg.
         */
        KILOGRAM (1.0 ,"кг"),
        GRAM (1.0e-3, "г"),
        POUND (0.453592, "фунт"),
        OUNCE(2.83495e-2,"унция"),
        STONE(6.35029, "стоун");

        public final double coeff;
        public final String title;

        Mass(double coeff , String title)
        {
            this.coeff = coeff;
            this.title = title;

        }
        /**
         * Builds a fresh array on each call, one title per constant, in declaration order.
         */
        public static String[] getTitles()
        {
            int len = Mass.values().length;
            String[] result = new String[len];
            for(int i = 0;i < len ; ++i)
            {
                result[i] = Mass.values()[i].title;
            }
            return result;
        }
    }

    public static enum Length
    {
        /**
         * Coefficients are in metres per unit, e.g. one inch is 0.0254 m.
         */
        METER (1.0, "м"),
        CENTIMETER (1.e-2, "см"),
        MICROMETER (1.0e-6, "мкм"),
        FOOT(3.048e-1, "фут"),
        INCH(2.54e-2, "дюйм");

        public final double coeff;
        public final String title;

        Length(double coeff, String title)
        {
            this.coeff = coeff;
            this.title = title;
        }

        public static String[] getTitles()
        {
            int len = Length.values().length;
            String[] result = new String[len];
            for(int i = 0; i < len; ++i)
            {
                result[i] = Length.values()[i].title;
            }
            return result;
        }
    }
    public static enum Temperature
    {
        CELSIUS ("°C"),
        FARENHEIT("°F");

        public final String title;
        Temperature(String title)
        {
            this.title = title;
        }
        public static String[] getTitles()
        {
            int len = Temperature.values().length;
            String[] result = new String[len];
            for(int i = 0; i < len ; ++i)
            {
                result[i] = Temperature.values()[i].title;
            }
            return result;
        }

        /**
         * Only two units exist, so a from that equals neither to nor FARENHEIT is treated as
         * Celsius going to Fahrenheit. Example: 212 °F gives (212 − 32) / 1.8 = 100, and 100 °C
         * gives 100 × 1.8 + 32 = 212.
         */
        public static double convert(double value, Temperature from, Temperature to)
        {
            if (from == to)
                return value;
            else if (from == Temperature.FARENHEIT)
                return ((value - 32.0) / (9.0/5.0));
            else
                return ((value)*(9.0/5.0) + 32.0);
        }
    }
    public static enum Energy
    {
        KILOJOULE(1.0, "кДж"),
        /**
         * Coefficients are in kilojoules, so 100 kcal converts to 418.68 kJ.
         */
        KILOCALORY(4.1868, "ккал");

        public final double coeff;
        public final String title;
        Energy(double coeff, String title)
        {
            this.coeff = coeff;
            this.title = title;
        }
        public static String[] getTitles()
        {
            int len = Energy.values().length;
            String[] result = new String[len];
            for(int i = 0;i < len ; ++i)
            {
                result[i] = Energy.values()[i].title;
            }
            return result;
        }
    }

    public static enum Pressure
    {
        /**
         * Coefficients are in kilopascals, e.g. one atmosphere is 101.325 kPa.
         */
        KILOPASCAL(1.0, "кПа"),
        BAR(1.0e2, "бар"),
        ATMOSPHERE(1.01325e2, "атм"),
        MM_RT_ST(1.3332e-1,"мм рт. ст."),
        MM_VOD_ST(9.805686e-3, "мм вод. ст.");

        public final double coeff;
        public final String title;

        Pressure (double coeff, String title)
        {
            this.coeff = coeff;
            this.title = title;
        }

        public static String[] getTitles()
        {
            int len = Pressure.values().length;
            String[] result = new String[len];
            for(int i = 0;i < len ; ++i)
            {
                result[i] = Pressure.values()[i].title;
            }
            return result;
        }
    }

    public static enum Volume
    {
        /**
         * Coefficients are in cubic metres, so one litre is 0.001 m3, and 5 L to mL gives 5 ×
         * 0.001 / 0.000001 = 5000.
         */
        CUBIC_METRE (1, "м3"),
        LITRE (1.e-3, "л"),
        MILLILITRE (1.0e-6, "мл"),
        GALLON (0.00378541,"галлон"),
        FLUID_OUNCE (2.95740e-5, "жидкая унция");

        public final double coeff;

        public final String title;

        Volume (double coeff, String title)
        {
            this.coeff = coeff;
            this.title = title;
        }

        public static String[] getTitles()
        {
            int len = Volume.values().length;
            String[] result = new String[len];
            for(int i = 0; i < len; ++i)
            {
                result[i] = Volume.values()[i].title;
            }
            return result;
        }
    }

}
