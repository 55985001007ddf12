/*
 * Holds fixed numeric tables in twelve nested classes and contains no logic of its own. Each class
 * exposes three scalar CHECKBOX_ values and index-keyed arrays: a 72-entry AGE table, a 9-entry
 * PRESSURE table and, in all but SixMonthDeathMI, a 10-entry HEARTBEAT table. Creatinine and
 * Killip data come as 8-entry CREATININE and 5-entry KILLIP arrays, as two-element
 * CHECKBOX_CREATININE and CHECKBOX_KILLIP arrays, or as both, depending on the class. All members
 * are public static final and the classes share no supertype, so a caller must name the class and
 * use only the fields that class declares.
 */
package ru.torlenia.models.calc;

/**
 * Коэффициенты шкалы GRACE
 */
public final class GraceScaleScores {

    /**
     * The two-element CHECKBOX_CREATININE and CHECKBOX_KILLIP tables stand in for graded
     * CREATININE and KILLIP arrays here, so only indexes 0 and 1 are valid, and index 0 holds 0.0
     * in both. CHECKBOX_ELEVATED is 0.0, as in every three-year class.
     */
    public final static class ThreeYearDeathSubstitutedMI {


        // чекбоксы
        public static final double
                CHECKBOX_CARDIAC = 0.72786,
                CHECKBOX_ELEVATED = 0.0,
                CHECKBOX_ST = 0.3829;

        /**
         * This is one declaration with five declarators separated by commas, so the line comments
         * sit between them and only the last array ends with a semicolon. AGE is linear: entry i
         * equals 0.042198 × (i + 29), which gives 1.223742 at index 0 and 4.2198 at index 71.
         * PRESSURE falls to 0.2144852 at index 7, then rises slightly at index 8.
         */
        public final static double[]
        // Возраст
        AGE = {
                1.223742, 1.26594, 1.308138, 1.350336, 1.392534,
                1.434732, 1.47693, 1.519128, 1.561326, 1.603524,
                1.645722, 1.68792, 1.730118, 1.772316, 1.814514,
                1.856712, 1.89891, 1.941108, 1.983306, 2.025504,
                2.067702, 2.1099, 2.152098, 2.194296, 2.236494,
                2.278692, 2.32089, 2.363088, 2.405286, 2.447484,
                2.489682, 2.53188, 2.574078, 2.616276, 2.658474,
                2.700672, 2.74287, 2.785068, 2.827266, 2.869464,
                2.911662, 2.95386, 2.996058, 3.038256, 3.080454,
                3.122652, 3.16485, 3.207048, 3.249246, 3.291444,
                3.333642, 3.37584, 3.418038, 3.460236, 3.502434,
                3.544632, 3.58683, 3.629028, 3.671226, 3.713424,
                3.755622, 3.79782, 3.840018, 3.882216, 3.924414,
                3.966612, 4.00881, 4.051008, 4.093206, 4.135404,
                4.177602, 4.2198
        },

        // ЧСС
        HEARTBEAT = {
                0.3671733, 0.4458533, 0.5582533, 0.6331867, 0.70812,
                0.7830533, 0.8954533, 1.04532, 1.3075867, 1.4986667
        },

        // Давление
        PRESSURE = {
                1.105618, 0.9511564, 0.7304969, 0.5845485, 0.4492046,
                0.3375235, 0.238916, 0.2144852, 0.2253601
        },

        // Креатинин
        CHECKBOX_CREATININE = {
                0.0,
                0.51167,
        },


        // Киллип
        CHECKBOX_KILLIP = {
                0.0,
                0.65284,
        };
    }

    /**
     * This class uses graded tables: CREATININE has 8 entries and KILLIP has 5. KILLIP holds 0.0
     * at indexes 0 and 1 and 1.0661 at indexes 3 and 4, so neighbouring indexes can yield the same
     * value. Every PRESSURE entry is negative, unlike the substituted three-year classes.
     */
    public final static class ThreeYearDeathMI {


        // чекбоксы
        public static final double
                CHECKBOX_CARDIAC = 0.61622,
                CHECKBOX_ELEVATED = 0,
                CHECKBOX_ST = 0.4254;

        /**
         * AGE is linear with step 0.043299: entry i equals 0.043299 × (i + 29), so index 0 gives
         * 1.255671 and index 71 gives 4.3299. The trailing comma after 1.43780 in CREATININE adds
         * no element, so that array still has 8 values, indexes 0 to 7.
         */
        public final static double[]
        // Возраст
        AGE = {
                1.255671, 1.29897, 1.342269, 1.385568, 1.428867,
                1.472166, 1.515465, 1.558764, 1.602063, 1.645362,
                1.688661, 1.73196, 1.775259, 1.818558, 1.861857,
                1.905156, 1.948455, 1.991754, 2.035053, 2.078352,
                2.121651, 2.16495, 2.208249, 2.251548, 2.294847,
                2.338146, 2.381445, 2.424744, 2.468043, 2.511342,
                2.554641, 2.59794, 2.641239, 2.684538, 2.727837,
                2.771136, 2.814435, 2.857734, 2.901033, 2.944332,
                2.987631, 3.03093, 3.074229, 3.117528, 3.160827,
                3.204126, 3.247425, 3.290724, 3.334023, 3.377322,
                3.420621, 3.46392, 3.507219, 3.550518, 3.593817,
                3.637116, 3.680415, 3.723714, 3.767013, 3.810312,
                3.853611, 3.89691, 3.940209, 3.983508, 4.026807,
                4.070106, 4.113405, 4.156704, 4.200003, 4.243302,
                4.286601, 4.3299
        },

        // ЧСС
        HEARTBEAT = {
                0.2955843, 0.3589238, 0.4494088, 0.5097322, 0.5700555,
                0.6303788, 0.7208638, 0.8415105, 1.0526422, 1.2064667
        },

        // Давление
        PRESSURE = {
                -0.5735795, -0.6498148, -0.7587223, -0.8313273, -0.9039323,
                -0.9765373, -1.0854448, -1.2306548, -1.30689
        },

        // Креатинин
        CREATININE = {
                0.0, 0.0700928, 0.2138728, 0.3576528,
                0.5014328, 0.6452128, 1.0765528, 1.43780,
        },


        // Киллип
        KILLIP = {
          0.0, 0.0, 0.21991, 1.0661, 1.0661
        };
    }

    /**
     * It has the same layout as ThreeYearDeathSubstitutedMI, with two-element CHECKBOX_ tables,
     * but a larger CHECKBOX_CARDIAC (1.17867) and larger AGE values. HEARTBEAT is not monotonic
     * here: it starts negative at -0.1549543, dips to -0.1704667, peaks at 0.8453205 at index 5
     * and then falls to 0.3817013.
     */
    public final static class ThreeYearDeathSubstituted {


        // чекбоксы
        public static final double
                CHECKBOX_CARDIAC = 1.17867,
                CHECKBOX_ELEVATED = 0.0,
                CHECKBOX_ST = 0.32912;

        /**
         * AGE entry i equals 0.058998 × (i + 29), running from 1.710942 at index 0 to 5.8998 at
         * index 71. PRESSURE falls from 4.5695482 to a low of 2.3409886 at index 7 and rises again
         * at index 8.
         */
        public final static double[]
        // Возраст
        AGE = {
                1.710942, 1.76994, 1.828938, 1.887936, 1.946934,
                2.005932, 2.06493, 2.123928, 2.182926, 2.241924,
                2.300922, 2.35992, 2.418918, 2.477916, 2.536914,
                2.595912, 2.65491, 2.713908, 2.772906, 2.831904,
                2.890902, 2.9499, 3.008898, 3.067896, 3.126894,
                3.185892, 3.24489, 3.303888, 3.362886, 3.421884,
                3.480882, 3.53988, 3.598878, 3.657876, 3.716874,
                3.775872, 3.83487, 3.893868, 3.952866, 4.011864,
                4.070862, 4.12986, 4.188858, 4.247856, 4.306854,
                4.365852, 4.42485, 4.483848, 4.542846, 4.601844,
                4.660842, 4.71984, 4.778838, 4.837836, 4.896834,
                4.955832, 5.01483, 5.073828, 5.132826, 5.191824,
                5.250822, 5.30982, 5.368818, 5.427816, 5.486814,
                5.545812, 5.60481, 5.663808, 5.722806, 5.781804,
                5.840802, 5.8998
        },

        // ЧСС
        HEARTBEAT = {
                -0.1549543, -0.1704667, 0.1507527, 0.5491089, 0.7759076,
                0.8453205, 0.7977809, 0.6944071, 0.5135029, 0.3817013
        },

        // Давление
        PRESSURE = {
                4.5695482, 3.9853504, 3.4167333, 3.1524173, 2.9277477,
                2.7001331, 2.4021178, 2.3409886, 2.4324792
        },

        // Креатинин
        CHECKBOX_CREATININE = {
                0.0,
                0.69806,
        },


        // Киллип
        CHECKBOX_KILLIP = {
                0.0,
                0.68142,
        };
    }

    /**
     * This class uses graded CREATININE and KILLIP arrays. KILLIP repeats 0.0 at indexes 0 and 1
     * and 0.82842 at indexes 3 and 4. HEARTBEAT again starts below zero and peaks at index 5 with
     * 0.9101415.
     */
    public final static class ThreeYearDeath {


        // чекбоксы
        public static final double
                CHECKBOX_CARDIAC = 1.07623,
                CHECKBOX_ELEVATED = 0.0,
                CHECKBOX_ST = 0.41228;

        /**
         * AGE entry i equals 0.060935 × (i + 29): index 0 gives 1.767115 and index 71 gives
         * 6.0935. CREATININE rises steadily from 0.0 at index 0 to 1.57612 at index 7.
         */
        public final static double[]
        // Возраст
        AGE = {
                1.767115, 1.82805, 1.888985, 1.94992, 2.010855,
                2.07179, 2.132725, 2.19366, 2.254595, 2.31553,
                2.376465, 2.4374, 2.498335, 2.55927, 2.620205,
                2.68114, 2.742075, 2.80301, 2.863945, 2.92488,
                2.985815, 3.04675, 3.107685, 3.16862, 3.229555,
                3.29049, 3.351425, 3.41236, 3.473295, 3.53423,
                3.595165, 3.6561, 3.717035, 3.77797, 3.838905,
                3.89984, 3.960775, 4.02171, 4.082645, 4.14358,
                4.204515, 4.26545, 4.326385, 4.38732, 4.448255,
                4.50919, 4.570125, 4.63106, 4.691995, 4.75293,
                4.813865, 4.8748, 4.935735, 4.99667, 5.057605,
                5.11854, 5.179475, 5.24041, 5.301345, 5.36228,
                5.423215, 5.48415, 5.545085, 5.60602, 5.666955,
                5.72789, 5.788825, 5.84976, 5.910695, 5.97163,
                6.032565, 6.0935
        },

        // ЧСС
        HEARTBEAT = {
                -0.0889187, -0.0910469, 0.2343003, 0.6246916, 0.8450473,
                0.9101415, 0.8581709, 0.7494289, 0.5591304, 0.4204844
        },


        // Давление
        PRESSURE = {
                3.5872931, 3.0903948, 2.6394952, 2.442021, 2.2607121,
                2.0407927, 1.6991854, 1.5533218, 1.5973204
        },

        // Креатинин
        CREATININE = {
                0.0, 0.0768359, 0.2344479, 0.3920599, 0.5496719,
                0.7072839, 1.1801199, 1.57612
        },


        // Киллип
        KILLIP = {
                0.0, 0.0, 0.08466, 0.82842, 0.82842
        };
    }

    /**
     * Unlike the three-year classes, CHECKBOX_ELEVATED is non-zero here (0.25469). Creatinine and
     * Killip come as two-element CHECKBOX_ tables with 0.0 at index 0.
     */
    public final static class OneYearDeathSubstitutedMI {


        // чекбоксы
        public static final double
                CHECKBOX_CARDIAC = 0.92949,
                CHECKBOX_ELEVATED = 0.25469,
                CHECKBOX_ST = 0.34746;

        /**
         * AGE is not a single line. Indexes 0 to 19 follow 0.017692 × (i + 29), so index 19 gives
         * 0.849216. The middle indexes curve upward with growing steps, and from index 54 the step
         * settles near 0.056518, reaching 3.0914724 at index 71.
         */
        public final static double[]
        // Возраст
        AGE = {
                0.513068, 0.53076, 0.548452, 0.566144, 0.583836,
                0.601528, 0.61922, 0.636912, 0.654604, 0.672296,
                0.689988, 0.70768, 0.725372, 0.743064, 0.760756,
                0.778448, 0.79614, 0.813832, 0.831524, 0.849216,
                0.8669197, 0.8847244, 0.9027507, 0.9211194, 0.9399513,
                0.9593671, 0.9794878, 1.0004339, 1.0223264, 1.0452859,
                1.0694333, 1.0948894, 1.1217749, 1.1502106, 1.1803173,
                1.2122158, 1.2460269, 1.2818712, 1.3198663, 1.3600189,
                1.4022023, 1.4462819, 1.4921233, 1.539592, 1.5885533,
                1.6388727, 1.6904158, 1.7430479, 1.7966346, 1.8510413,
                1.9061334, 1.9617764, 2.0178359, 2.0741772, 2.1306658,
                2.1871838, 2.2437019, 2.3002199, 2.3567379, 2.413256,
                2.469774, 2.526292, 2.5828101, 2.6393281, 2.6958461,
                2.7523642, 2.8088822, 2.8654002, 2.9219183, 2.9784363,
                3.0349543, 3.0914724
        },

        // ЧСС
        HEARTBEAT = {
                0.0504863, 0.0699143, 0.2646505, 0.4814061, 0.608825,
                0.655008, 0.6460028, 0.6133558, 0.5562236, 0.5145987
        },

        // Давление
        PRESSURE = {
                1.2166452, 1.0395593, 0.7865796, 0.619228, 0.4637959,
                0.3349614, 0.2191705, 0.1851043, 0.1938601
        },

        // Креатинин
        CHECKBOX_CREATININE = {
          0.0, 0.47766
        },


        // Киллип
        CHECKBOX_KILLIP = {
              0.0,
              0.53363
        };
    }

    /**
     * This is a graded variant with a non-zero CHECKBOX_ELEVATED (0.2271). CREATININE is not
     * monotonic: indexes 1 to 3 are negative, with a low of -0.0949918 at index 2, before it rises
     * to 0.8579377 at index 7. KILLIP keeps 0.0 at indexes 0 and 1.
     */
    public final static class OneYearDeathMI {


        // чекбоксы
        public static final double
                CHECKBOX_CARDIAC = 0.67071,
                CHECKBOX_ELEVATED = 0.2271,
                CHECKBOX_ST = 0.32831;

        /**
         * AGE follows 0.014677 × (i + 29) for indexes 0 to 19, running from 0.425633 to 0.704496.
         * It then bends upward, and from index 55 it grows by a near-constant 0.0549882 to
         * 2.8405511 at index 71. PRESSURE turns negative at index 6 (-0.0967086).
         */
        public final static double[]
        // Возраст
        AGE = {
                0.425633, 0.44031, 0.454987, 0.469664, 0.484341,
                0.499018, 0.513695, 0.528372, 0.543049, 0.557726,
                0.572403, 0.58708, 0.601757, 0.616434, 0.631111,
                0.645788, 0.660465, 0.675142, 0.689819, 0.704496,
                0.7191852, 0.7339791, 0.7490032, 0.7643828, 0.7802433,
                0.7967101, 0.8139086, 0.8319643, 0.8510024, 0.8711484,
                0.8925278, 0.9152658, 0.939488, 0.9653197, 0.9928863,
                1.0223132, 1.0537258, 1.0872495, 1.1230062, 1.1610029,
                1.2011081, 1.2431822, 1.2870853, 1.332678, 1.3798204,
                1.4283729, 1.4781958, 1.5291494, 1.5810941, 1.6338902,
                1.6873979, 1.7414776, 1.7959897, 1.8507944, 1.905752,
                1.9607402, 2.0157283, 2.0707165, 2.1257047, 2.1806929,
                2.2356811, 2.2906693, 2.3456574, 2.4006456, 2.4556338,
                2.510622, 2.5656102, 2.6205984, 2.6755865, 2.7305747,
                2.7855629, 2.8405511
        },

        // ЧСС
        HEARTBEAT = {
                0.06909, 0.0916176, 0.2734092, 0.4685902, 0.5750222,
                0.6017448, 0.5650198, 0.4958011, 0.3746683, 0.2864144
        },

        // Давление
        PRESSURE = {
                0.6609103, 0.529623, 0.3420698, 0.2178761, 0.101392,
                0.0021112, -0.0967086, -0.1506446, -0.1617299
        },

        // Креатинин
        CREATININE = {
                0.0,
                -0.0311318,
                -0.0949918,
                -0.0134909,
                0.4146596,
                0.5860543,
                0.7379644,
                0.8579377,
        },


        // Киллип
        KILLIP = {
                0.0,
                0.0,
                0.53625,
                0.68594,
                1.1585
        };
    }

    /**
     * This two-element CHECKBOX_ variant has the largest CHECKBOX_CARDIAC of the one-year classes
     * (1.18193). HEARTBEAT peaks at index 5 with 1.0847059, and PRESSURE drops below zero from
     * index 6.
     */
    public final static class OneYearDeathSubstituted {

        // чекбоксы
        public static final double
                CHECKBOX_CARDIAC = 1.18193,
                CHECKBOX_ELEVATED = 0.39944,
                CHECKBOX_ST = 0.46524;

        /**
         * AGE follows 0.04423 × (i + 29) for indexes 0 to 19, running from 1.28267 to 2.12304. Its
         * step then widens through the middle, and from index 55 it rises by about 0.0679731 per
         * index to 5.2316027 at index 71.
         */
        public final static double[]
        // Возраст
        AGE = {
                1.28267, 1.3269, 1.37113, 1.41536, 1.45959,
                1.50382, 1.54805, 1.59228, 1.63651, 1.68074,
                1.72497, 1.7692, 1.81343, 1.85766, 1.90189,
                1.94612, 1.99035, 2.03458, 2.07881, 2.12304,
                2.1672772, 2.2115761, 2.2560105, 2.3006543, 2.3455814,
                2.3908656, 2.4365807, 2.4828007, 2.5295994, 2.5770507,
                2.6252283, 2.6742062, 2.7240583, 2.7748583, 2.8266802,
                2.8795979, 2.9336851, 2.9890157, 3.0456615, 3.1036267,
                3.1628338, 3.2232005, 3.2846446, 3.3470838, 3.4104357,
                3.4746183, 3.539549, 3.6051458, 3.6713263, 3.7380082,
                3.8051093, 3.8725474, 3.94024, 4.008105, 4.0760601,
                4.1440332, 4.2120063, 4.2799794, 4.3479525, 4.4159256,
                4.4838987, 4.5518718, 4.6198449, 4.687818, 4.7557911,
                4.8237642, 4.8917373, 4.9597103, 5.0276834, 5.0956565,
                5.1636296, 5.2316027
        },

        // ЧСС
        HEARTBEAT = {
                0.2728483, 0.340286, 0.6102857, 0.8734965, 1.0277325,
                1.0847059, 1.0764426, 1.040713, 0.9781862, 0.9326309
        },


        // Давление
        PRESSURE = {
                1.2243367, 0.9928463, 0.6621456, 0.4431929, 0.23811,
                0.0639759, -0.1070916, -0.195175, -0.2104199
        },

        // Креатинин
        CHECKBOX_CREATININE = {
                0.0,
                0.44469,
        },


        // Киллип
        CHECKBOX_KILLIP = {
                0.0,
                0.68008,
        };
    }

    /**
     * This is a graded variant. CREATININE dips below zero at indexes 1 to 3, with a low of
     * -0.3049911 at index 2, and rises to 0.7131714 at index 7. KILLIP climbs from 0.0 at indexes
     * 0 and 1 to 1.29372 at index 4.
     */
    public final static class OneYearDeath {


        // чекбоксы
        public static final double
                CHECKBOX_CARDIAC = 0.87185,
                CHECKBOX_ELEVATED = 0.3766,
                CHECKBOX_ST = 0.44303;

        /**
         * AGE equals 0.041157 × (i + 29) for indexes 0 to 19, running from 1.193553 to 1.975536.
         * Later it grows by about 0.066038 per index to 4.9630578 at index 71. PRESSURE crosses
         * zero between index 2 (0.0063635) and index 3 (-0.1499551).
         */
        public final static double[]
        // Возраст
        AGE = {
                1.193553, 1.23471, 1.275867, 1.317024, 1.358181,
                1.399338, 1.440495, 1.481652, 1.522809, 1.563966,
                1.605123, 1.64628, 1.687437, 1.728594, 1.769751,
                1.810908, 1.852065, 1.893222, 1.934379, 1.975536,
                2.0167005, 2.0579297, 2.0993009, 2.1408916, 2.1827791,
                2.2250408, 2.2677541, 2.3109965, 2.3548453, 2.3993779,
                2.4446718, 2.4908043, 2.5378528, 2.5858947, 2.6350075,
                2.6852685, 2.7367551, 2.7895448, 2.8437127, 2.8992632,
                2.9561152, 3.0141823, 3.0733784, 3.1336173, 3.1948128,
                3.2568786, 3.3197285, 3.3832763, 3.4474359, 3.5121209,
                3.5772452, 3.6427226, 3.7084667, 3.7743915, 3.8404108,
                3.9064488, 3.9724869, 4.0385249, 4.104563, 4.1706011,
                4.2366391, 4.3026772, 4.3687153, 4.4347533, 4.5007914,
                4.5668295, 4.6328675, 4.6989056, 4.7649437, 4.8309817,
                4.8970198, 4.9630578
        },

        // ЧСС
        HEARTBEAT = {
                0.2145873, 0.2687747, 0.5049219, 0.7361786, 0.8628367,
                0.8966225, 0.8578086, 0.7824602, 0.6506006, 0.5545314

        },


        // Давление
        PRESSURE = {
                0.4071228, 0.2421043, 0.0063635, -0.1499551, -0.2985642,
                -0.4299701, -0.5769774, -0.6951633, -0.7399799
        },


        // Креатинин
        CREATININE = {
                0.0,
                -0.0999551,
                -0.3049911,
                -0.2920628,
                0.2625441,
                0.4717919,
                0.6085038,
                0.7131714,
        },

        // Киллип
        KILLIP = {
                0.0,
                0.0,
                0.63827,
                0.85325,
                1.29372
        };
    }

    /**
     * Values here use a larger scale than the fractional coefficients above: CHECKBOX_CARDIAC is
     * 66 and AGE is capped at 100. This is the only class without a HEARTBEAT table, so a
     * reference to SixMonthDeathMI.HEARTBEAT does not compile. It carries both the graded
     * CREATININE and KILLIP arrays and the two-element CHECKBOX_ ones, and here
     * CHECKBOX_CREATININE index 0 is 5, not 0.
     */
    public final static class SixMonthDeathMI {


        // чекбоксы
        public static final double
                CHECKBOX_CARDIAC = 66,
                CHECKBOX_ELEVATED = 41,
                CHECKBOX_ST = 39;

        /**
         * AGE holds 0 at indexes 0 to 6, then climbs by 1.8 per index (1.8 at index 7, 54 at index
         * 36). It switches to steps of 1.9 up to 73 at index 46, returns to steps of 1.8, and
         * stays at 100 from index 61 to 71. PRESSURE falls from 54 to 9, and CREATININE rises from
         * 0 to 41.
         */
        public final static double[]
        // Возраст
        AGE = {
          0, 0, 0, 0, 0,
          0, 0, 1.8, 3.6, 5.4,
          7.2, 9, 10.8, 12.6, 14.4,
          16.2, 18, 19.8, 21.6, 23.4,
          25.2, 27, 28.8, 30.6, 32.4,
          34.2, 36, 37.8, 39.6, 41.4,
          43.2, 45, 46.8, 48.6, 50.4,
          52.2, 54, 55.9, 57.8, 59.7,
          61.6, 63.5, 65.4, 67.3, 69.2,
          71.1, 73, 74.8, 76.6, 78.4,
          80.2, 82, 83.8, 85.6, 87.4,
          89.2, 91, 92.8, 94.6, 96.4,
          98.2, 100, 100, 100, 100,
          100, 100, 100, 100, 100,
          100, 100
        },

        // Давление
        PRESSURE = {
          54, 49.725, 42.975, 38.475, 33.975,
          29.475, 22.725, 13.725, 9
        },

        // Креатинин
        CREATININE = {
          0, 1.95, 5.95, 9.95, 13.95,
          17.95, 29.95, 41
        },


        CHECKBOX_CREATININE = {
          5,

          19
        },

        // Киллип
        KILLIP = {
          0, 0, 27, 55, 82
        },


        CHECKBOX_KILLIP = {
          0,

          40
        };
    }

    /**
     * It has the six-month layout plus a HEARTBEAT table, with smaller values. CHECKBOX_CARDIAC is
     * 30, CHECKBOX_CREATININE is {3.5, 14}, KILLIP tops out at 44 and CHECKBOX_KILLIP is {0, 20}.
     */
    public final static class SixMonthDeath {


        // чекбоксы
        public static final double
                CHECKBOX_CARDIAC = 30,
                CHECKBOX_ELEVATED = 13,
                CHECKBOX_ST = 17;

        /**
         * AGE matches SixMonthDeathMI.AGE entry for entry: the same run of zeros, the same steps
         * of 1.8 and 1.9, and the same cap of 100 from index 61. HEARTBEAT is 0 at indexes 0 and 1
         * and reaches 34 at index 9, and PRESSURE falls from 40 to 8.
         */
        public final static double[]
        // Возраст
        AGE = {
          0, 0, 0, 0, 0,
          0, 0, 1.8, 3.6, 5.4,
          7.2, 9, 10.8, 12.6, 14.4,
          16.2, 18, 19.8, 21.6, 23.4,
          25.2, 27, 28.8, 30.6, 32.4,
          34.2, 36, 37.8, 39.6, 41.4,
          43.2, 45, 46.8, 48.6, 50.4,
          52.2, 54, 55.9, 57.8, 59.7,
          61.6, 63.5, 65.4, 67.3, 69.2,
          71.1, 73, 74.8, 76.6, 78.4,
          80.2, 82, 83.8, 85.6, 87.4,
          89.2, 91, 92.8, 94.6, 96.4,
          98.2, 100, 100, 100, 100,
          100, 100, 100, 100, 100,
          100, 100
        },


        // ЧСС
        HEARTBEAT = {
          0, 0, 1.35, 3.90, 6.35,
          8.90, 12.85, 18.85, 29.35, 34
        },

        // Давление
        PRESSURE = {
          40, 37.15, 32.65, 29.2, 25.65,
          22.65, 16.2, 11.15, 8
        },

        // Креатинин
        CREATININE = {
          0, 0.975, 3.975, 6.975, 9.95,
          12.95, 20.965, 28
        },


        CHECKBOX_CREATININE = {
          3.5,

          14
        },

        // Киллип
        KILLIP = {
          0, 0, 15, 29, 44
        },


        CHECKBOX_KILLIP = {
          0,

          20
        };
    }

    /**
     * This is a large-scale variant like SixMonthDeathMI, with the highest checkbox values in the
     * file: CHECKBOX_CARDIAC is 98, CHECKBOX_ST is 67 and CHECKBOX_ELEVATED is 54. KILLIP reaches
     * 100 and CHECKBOX_KILLIP is {0, 50}. Its CREATININE and CHECKBOX_CREATININE tables hold the
     * same values as SixMonthDeath's.
     */
    public final static class InHospitalDeathMI {


        // чекбоксы
        public static final double
                CHECKBOX_CARDIAC = 98,
                CHECKBOX_ELEVATED = 54,
                CHECKBOX_ST = 67;

        /**
         * AGE has 72 entries, laid out mostly six per line. It holds two zeros, then climbs in
         * blocks of 1.3 or 1.4 per index: 1.3 at index 2, 13 at index 11, 27 at index 21, 40 at
         * index 31 and 54 at index 41. It reaches 80 at index 61 and stays flat through index 71.
         */
        public final static double[]
        // Возраст
        AGE = {
                0, 0, 1.3, 2.6, 3.9, 5.2, 6.5,
                7.8, 9.1, 10.4, 11.7, 13, 14.4,
                15.8, 17.2, 18.6, 20, 21.4, 22.8,
                24.2, 25.6, 27, 28.3, 29.6, 30.9,
                32.2, 33.5, 34.8, 36.1, 37.4, 38.7,
                40, 41.4, 42.8, 44.2, 45.6, 47,
                48.4, 49.8, 51.2, 52.6, 54, 55.3,
                56.6, 57.9, 59.2, 60.5, 61.8, 63.1,
                64.4, 65.7, 67, 68.3, 69.6, 70.9,
                72.2, 73.5, 74.8, 76.1, 77.4, 78.7,
                80, 80, 80, 80, 80, 80, 80, 80,
                80, 80, 80
        },

        // ЧСС
        HEARTBEAT = {
          0, 2.85, 6.35, 9.35, 12.35,
          14.90, 18.85, 24.85, 34.37, 41
        },


        // Давление
        PRESSURE = {
          53, 49.2, 42.75, 37.75, 33.2,
          28.75, 22.2, 13.2, 9
        },


        // Креатинин
        CREATININE = {
          0, 0.975, 3.975, 6.975, 9.95,
          12.95, 20.965, 28
        },


        CHECKBOX_CREATININE = {
                3.5,

                14
        },


        // Киллип
        KILLIP = {
          0, 0, 33, 67, 100
        },

        CHECKBOX_KILLIP = {
                0,
                50,
        };
    }

    /**
     * This class uses small fractional coefficients but carries both graded and CHECKBOX_ tables.
     * KILLIP equals k × 0.6931 at index k, so index 4 gives 2.7724. CHECKBOX_KILLIP starts at
     * 0.6931 rather than 0, and its second value 1.73275 is 2.5 × 0.6931. In CHECKBOX_CREATININE
     * {0.09115, 0.3646}, the second value is four times the first.
     */
    public final static class InHospitalDeath {


        // чекбоксы
        public static final double
                CHECKBOX_CARDIAC = 1.4586,
                CHECKBOX_ELEVATED = 0.47,
                CHECKBOX_ST = 0.8775;

        /**
         * AGE equals 0.0531 × (i + 29), running from 1.5399 at index 0 to 5.31 at index 71, even
         * though its lines hold 9 to 13 values each. Every PRESSURE entry is negative, falling to
         * -3.024 at index 8, and CREATININE ends at 0.7292 at index 7.
         */
        public final static double[]
        // Возраст
        AGE = {
                1.5399, 1.593, 1.6461, 1.6992, 1.7523, 1.8054, 1.8585, 1.9116, 1.9647,
                2.0178, 2.0709, 2.124, 2.1771, 2.2302, 2.2833, 2.3364, 2.3895, 2.4426, 2.4957, 2.5488, 2.6019, 2.655,
                2.7081, 2.7612, 2.8143, 2.8674, 2.9205, 2.9736, 3.0267, 3.0798, 3.1329, 3.186, 3.2391, 3.2922, 3.3453,
                3.3984, 3.4515, 3.5046, 3.5577, 3.6108, 3.6639, 3.717, 3.7701, 3.8232, 3.8763, 3.9294, 3.9825, 4.0356,
                4.0887, 4.1418, 4.1949, 4.248, 4.3011, 4.3542, 4.4073, 4.4604, 4.5135, 4.5666, 4.6197, 4.6728, 4.7259,
                4.779, 4.8321, 4.8852, 4.9383, 4.9914, 5.0445, 5.0976, 5.1507, 5.2038, 5.2569, 5.31
        },


        // ЧСС
        HEARTBEAT = {
                0.4263, 0.51765, 0.64815, 0.73515, 0.82215, 0.90915, 1.03965, 1.21365, 1.51815, 1.74
        },


        // Давление
        PRESSURE = {
                -1.3272, -1.5036, -1.7556, -1.9236, -2.0916, -2.2596, -2.5116, -2.8476, -3.024
        },


        // Креатинин
        CREATININE = {
                0.0, 0.0355485, 0.1084685, 0.1813885, 0.2543085,
                0.3272285, 0.5459885, 0.7292
        },


        // Киллип
        KILLIP = {
                0.0, 0.6931, 1.3862, 2.0793, 2.7724
        },


        // чекбоксы
        CHECKBOX_CREATININE = {
               0.09115,

                0.3646,
        },


        CHECKBOX_KILLIP = {
             0.6931,

            1.73275
        };
    }
}
