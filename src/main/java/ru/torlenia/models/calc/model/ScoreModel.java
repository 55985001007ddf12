/*
 * Answers calculate() from a five-dimensional int table indexed by five codes. The constructor
 * builds the table once: initMatrix() writes the values into a flat array, and a nested loop
 * copies them in row-major order. Later calls are plain array reads with no change of state. Each
 * code must lie within its dimension (0 to 1, 0 to 1, 0 to 5, 0 to 3 and 0 to 4), or the read
 * throws ArrayIndexOutOfBoundsException.
 */
package ru.torlenia.models.calc.model;

public class ScoreModel {

    /**
     * The dimensions follow the parameter order of calculate(): affected body, age,
     * cardiovascular, transport condition and injury type.
     */
    private int[][][][][] resultMatrix;

    public ScoreModel() {
        super();
        // The table must exist before calculate() runs, so it is built here.
        initMatrix();
    }

    private void initMatrix() {

        // The sizes 2, 2, 6, 4 and 5 set the valid range of each code.
        resultMatrix = new int[2][2][6][4][5];
        // Staging array that the copy loop reads in order, 2·2·6·4·4 = 384 times.
        int[] x = new int[400];

        // Values are listed in the order the loop reads them. Each run of 4 spans e, each run of
        // 16 spans d and e, and each run of 96 spans c, d and e for one pair (a, b). So x[0] to
        // x[95] belong to a = 0, b = 0.
        x[0] = 0;
        x[1] = 0;
        x[2] = 0;
        x[3] = 0;
        x[4] = 0;
        x[5] = 0;
        x[6] = 0;
        x[7] = 0;
        x[8] = 0;
        x[9] = 0;
        x[10] = 0;
        x[11] = 0;
        x[12] = 0;
        x[13] = 0;
        x[14] = 1;
        x[15] = 1;
        // x[16] starts c = 1 within a = 0, b = 0.
        x[16] = 0;
        x[17] = 0;
        x[18] = 0;
        x[19] = 0;
        x[20] = 0;
        x[21] = 0;
        x[22] = 1;
        x[23] = 1;
        x[24] = 1;
        x[25] = 1;
        x[26] = 1;
        x[27] = 1;
        x[28] = 1;
        x[29] = 1;
        x[30] = 2;
        x[31] = 2;
        x[32] = 1;
        x[33] = 1;
        x[34] = 1;
        x[35] = 1;
        x[36] = 1;
        x[37] = 1;
        x[38] = 1;
        x[39] = 1;
        x[40] = 1;
        x[41] = 2;
        x[42] = 2;
        x[43] = 2;
        x[44] = 2;
        x[45] = 2;
        x[46] = 3;
        x[47] = 3;
        x[48] = 1;
        x[49] = 1;
        x[50] = 2;
        x[51] = 2;
        x[52] = 2;
        x[53] = 2;
        x[54] = 2;
        x[55] = 3;
        x[56] = 3;
        x[57] = 3;
        x[58] = 3;
        x[59] = 4;
        x[60] = 4;
        x[61] = 4;
        x[62] = 5;
        x[63] = 5;
        x[64] = 3;
        x[65] = 3;
        x[66] = 4;
        x[67] = 4;
        x[68] = 4;
        x[69] = 4;
        x[70] = 5;
        x[71] = 5;
        x[72] = 5;
        x[73] = 6;
        x[74] = 6;
        x[75] = 7;
        x[76] = 7;
        x[77] = 8;
        x[78] = 8;
        x[79] = 9;
        x[80] = 7;
        x[81] = 7;
        x[82] = 8;
        x[83] = 9;
        x[84] = 8;
        x[85] = 9;
        x[86] = 10;
        x[87] = 10;
        x[88] = 10;
        x[89] = 11;
        x[90] = 12;
        x[91] = 13;
        x[92] = 12;
        x[93] = 13;
        x[94] = 14;
        x[95] = 15;
        // From x[96] on: a = 0, b = 1.
        x[96] = 0;
        x[97] = 0;
        x[98] = 0;
        x[99] = 0;
        x[100] = 0;
        x[101] = 0;
        x[102] = 0;
        x[103] = 1;
        x[104] = 1;
        x[105] = 1;
        x[106] = 1;
        x[107] = 1;
        x[108] = 1;
        x[109] = 1;
        x[110] = 2;
        x[111] = 2;
        x[112] = 1;
        x[113] = 1;
        x[114] = 1;
        x[115] = 1;
        x[116] = 1;
        x[117] = 1;
        x[118] = 1;
        x[119] = 2;
        x[120] = 2;
        x[121] = 2;
        x[122] = 2;
        x[123] = 3;
        x[124] = 3;
        x[125] = 3;
        x[126] = 4;
        x[127] = 4;
        x[128] = 1;
        x[129] = 1;
        x[130] = 2;
        x[131] = 2;
        x[132] = 2;
        x[133] = 2;
        x[134] = 2;
        x[135] = 3;
        x[136] = 3;
        x[137] = 3;
        x[138] = 4;
        x[139] = 4;
        x[140] = 5;
        x[141] = 5;
        x[142] = 6;
        x[143] = 7;
        x[144] = 3;
        x[145] = 3;
        x[146] = 3;
        x[147] = 3;
        x[148] = 4;
        x[149] = 4;
        x[150] = 4;
        x[151] = 5;
        x[152] = 5;
        x[153] = 6;
        x[154] = 6;
        x[155] = 7;
        x[156] = 7;
        x[157] = 8;
        x[158] = 9;
        x[159] = 10;
        x[160] = 5;
        x[161] = 5;
        x[162] = 6;
        x[163] = 7;
        x[164] = 7;
        x[165] = 7;
        x[166] = 8;
        x[167] = 9;
        x[168] = 9;
        x[169] = 9;
        x[170] = 10;
        x[171] = 11;
        x[172] = 11;
        x[173] = 12;
        x[174] = 13;
        x[175] = 15;
        x[176] = 10;
        x[177] = 10;
        x[178] = 11;
        x[179] = 12;
        x[180] = 12;
        x[181] = 13;
        x[182] = 14;
        x[183] = 15;
        x[184] = 14;
        x[185] = 15;
        x[186] = 16;
        x[187] = 18;
        x[188] = 17;
        x[189] = 19;
        x[190] = 20;
        x[191] = 21;
        // From x[192] on: a = 1, b = 0.
        x[192] = 0;
        x[193] = 0;
        x[194] = 0;
        x[195] = 1;
        x[196] = 0;
        x[197] = 1;
        x[198] = 1;
        x[199] = 1;
        x[200] = 1;
        x[201] = 1;
        x[202] = 1;
        x[203] = 2;
        x[204] = 2;
        x[205] = 2;
        x[206] = 2;
        x[207] = 3;
        x[208] = 1;
        x[209] = 1;
        x[210] = 1;
        x[211] = 2;
        x[212] = 2;
        x[213] = 2;
        x[214] = 2;
        x[215] = 3;
        x[216] = 2;
        x[217] = 3;
        x[218] = 3;
        x[219] = 4;
        x[220] = 4;
        x[221] = 5;
        x[222] = 6;
        x[223] = 7;
        x[224] = 2;
        x[225] = 2;
        x[226] = 3;
        x[227] = 3;
        x[228] = 3;
        x[229] = 3;
        x[230] = 4;
        x[231] = 5;
        x[232] = 4;
        x[233] = 5;
        x[234] = 6;
        x[235] = 7;
        x[236] = 6;
        x[237] = 7;
        x[238] = 9;
        x[239] = 10;
        x[240] = 4;
        x[241] = 4;
        x[242] = 5;
        x[243] = 6;
        x[244] = 5;
        x[245] = 6;
        x[246] = 7;
        x[247] = 8;
        x[248] = 7;
        x[249] = 8;
        x[250] = 10;
        x[251] = 11;
        x[252] = 10;
        x[253] = 11;
        x[254] = 13;
        x[255] = 15;
        x[256] = 7;
        x[257] = 8;
        x[258] = 10;
        x[259] = 11;
        x[260] = 9;
        x[261] = 11;
        x[262] = 12;
        x[263] = 14;
        x[264] = 12;
        x[265] = 14;
        x[266] = 16;
        x[267] = 18;
        x[268] = 15;
        x[269] = 17;
        x[270] = 20;
        x[271] = 23;
        x[272] = 13;
        x[273] = 15;
        x[274] = 17;
        x[275] = 20;
        x[276] = 16;
        x[277] = 18;
        x[278] = 21;
        x[279] = 24;
        x[280] = 20;
        x[281] = 22;
        x[282] = 25;
        x[283] = 28;
        x[284] = 24;
        x[285] = 26;
        x[286] = 30;
        x[287] = 33;
        // From x[288] on: a = 1, b = 1, ending at x[383].
        x[288] = 1;
        x[289] = 1;
        x[290] = 1;
        x[291] = 1;
        x[292] = 1;
        x[293] = 1;
        x[294] = 2;
        x[295] = 2;
        x[296] = 2;
        x[297] = 2;
        x[298] = 3;
        x[299] = 4;
        x[300] = 4;
        x[301] = 4;
        x[302] = 5;
        x[303] = 7;
        x[304] = 2;
        x[305] = 2;
        x[306] = 3;
        x[307] = 4;
        x[308] = 3;
        x[309] = 4;
        x[310] = 5;
        x[311] = 6;
        x[312] = 5;
        x[313] = 6;
        x[314] = 7;
        x[315] = 9;
        x[316] = 8;
        x[317] = 9;
        x[318] = 11;
        x[319] = 13;
        x[320] = 4;
        x[321] = 4;
        x[322] = 5;
        x[323] = 6;
        x[324] = 6;
        x[325] = 6;
        x[326] = 7;
        x[327] = 9;
        x[328] = 8;
        x[329] = 9;
        x[330] = 11;
        x[331] = 13;
        x[332] = 11;
        x[333] = 13;
        x[334] = 16;
        x[335] = 18;
        x[336] = 6;
        x[337] = 7;
        x[338] = 9;
        x[339] = 10;
        x[340] = 9;
        x[341] = 10;
        x[342] = 12;
        x[343] = 14;
        x[344] = 12;
        x[345] = 14;
        x[346] = 16;
        x[347] = 19;
        x[348] = 16;
        x[349] = 19;
        x[350] = 22;
        x[351] = 25;
        x[352] = 11;
        x[353] = 13;
        x[354] = 15;
        x[355] = 17;
        x[356] = 14;
        x[357] = 16;
        x[358] = 19;
        x[359] = 22;
        x[360] = 18;
        x[361] = 21;
        x[362] = 24;
        x[363] = 27;
        x[364] = 23;
        x[365] = 26;
        x[366] = 30;
        x[367] = 34;
        x[368] = 19;
        x[369] = 22;
        x[370] = 25;
        x[371] = 28;
        x[372] = 23;
        x[373] = 26;
        x[374] = 29;
        x[375] = 33;
        x[376] = 27;
        x[377] = 31;
        x[378] = 34;
        x[379] = 39;
        x[380] = 33;
        x[381] = 36;
        x[382] = 40;
        x[383] = 45;

        // A single running position into x, shared by all five loop levels.
        int counter = 0;
        // The innermost e varies fastest, so the flat position is (((a·2+b)·6+c)·4+d)·4+e. For a =
        // b = 0, c = 2, d = 1 and e = 2, it is 38.
        for (int a = 0; a <= 1; a++)
            for (int b = 0; b <= 1; b++)
                for (int c = 0; c <= 5; c++)
                    for (int d = 0; d <= 3; d++)
                        for (int e = 0; e <= 3; e++) {
                            // The post-increment reads x[counter] before advancing, so the first
                            // cell gets x[0].
                            resultMatrix[a][b][c][d][e] = x[counter++];
                        }
    }

    /**
     * A plain lookup with no range checks of its own. Codes 1, 1, 5, 3, 3 reach the last filled
     * cell, x[383], which holds 45. Codes 0, 0, 2, 1, 2 return x[38], which is 1.
     */
    public int calculate(int affectedBodyCode, int ageCode, int cardiovascularCode, int transportConditionCode, int injuryTypeCode) {
        // A negative or too-large code throws ArrayIndexOutOfBoundsException rather than returning
        // a default.
        return resultMatrix[affectedBodyCode][ageCode][cardiovascularCode][transportConditionCode][injuryTypeCode];
    }
}
