/*
 * Scores a board position, reading piece totals from the shared static pieceCounts array and
 * square contents from the pieces array passed in. evaluate first returns a fixed win or loss
 * score when one side has no pieces. It then asks getGamePhase, which buckets the total piece
 * count, whether to run the endgame branch or the opening/middle-game branch. Both branches build
 * a score from white's view and negate it for black to move, and the final return of each branch
 * adds a small bonus for the side to move. pieceCounts must match the board before evaluate or
 * getGamePhase is called, since neither recounts the squares.
 */
package velreza.eval;

/**
 * Static evaluator for a velreza board held as a padded array. Playable squares lie in 5..40;
 * indices 9, 18, 27 and 36 never hold a piece, so a step of +4/+5 or -4/-5 is a diagonal move.
 * Results are from the side to move's view, with turn 2 for white and turn 1 for black.
 */
public class Evaluator {

    /**
     * Subtracted from the 10000 magnitude of a win or loss score, so a larger margin gives a score
     * nearer zero; this class reads it but never assigns it.
     */
    public static int margin;
    /**
     * Piece totals indexed by piece code, so only slots 5, 6, 9 and 10 are read; the caller keeps
     * them in step with the board.
     */
    public static int[] pieceCounts = new int[11];

    // Piece codes: 5 = black man, 6 = white man, 9 = black king, 10 = white king.
    // Bit 1 marks black, bit 2 white, bit 4 a man, bit 8 a king.
    public static int evaluate(int[] pieces, int turn, int alpha, int beta, boolean prune) {
        // Counts come from pieceCounts, not from the array: bwken holds white men, bken black men,
        // wwken white kings and wken black kings.
        int bwken = pieceCounts[6];
        int bken = pieceCounts[5];
        int wwken = pieceCounts[10];
        int wken = pieceCounts[9];

        // White has no pieces: a loss of 10000 - margin for white, so white to move gets margin -
        // 10000 and black to move the positive value. When both sides are empty this test returns
        // first.
        if (bwken == 0 && wwken == 0) {
            return turn == 2 ? margin - 10000 : 10000 - margin;
        }
        if (bken == 0 && wken == 0) {
            return turn == 1 ? margin - 10000 : 10000 - margin;
        }

        GamePhase gamephase = getGamePhase();
        if (gamephase == GamePhase.ENDGAME) {
            // Endgame material in white's view, king 300 and man 100. Example: two white kings and
            // a white man against a black king and two black men gives 700 - 500 = 200.
            int totalscore = wwken * 300 + bwken * 100 - (wken * 300 + bken * 100);
            int blackPieces = bken + wken;
            int whitePieces = bwken + wwken;

            // A white king whose side is behind, facing fewer than wwken + 2 black pieces, is
            // scored as a draw; one white king against two black kings is -300 with 2 < 3, so 0.
            if (wwken > 0 && blackPieces < wwken + 2 && totalscore < 0) {
                return 0;
            }
            if (wken > 0 && whitePieces < wken + 2 && totalscore > 0) {
                return 0;
            }

            // A lone black man against four or more white pieces leaves totalscore at least 300,
            // and the lead grows by half, 400 becoming 600.
            if (blackPieces == 1 && bken == 1 && whitePieces >= 4) {
                totalscore += totalscore >> 1;
            }
            if (whitePieces == 1 && bwken == 1 && blackPieces >= 4) {
                totalscore += totalscore >> 1;
            }

            // A side that still has a king while behind has its deficit halved; >> 1 rounds toward
            // negative infinity, so -301 becomes -151.
            if (wwken > 0 && totalscore < 0) {
                totalscore = totalscore >> 1;
            }
            if (wken > 0 && totalscore > 0) {
                totalscore = totalscore >> 1;
            }

            // kings on the long diagonal, as long as no man stands there
            int numbwkinsideopening = 0;
            int numwwkinsideopening = 0;
            // Walks 5, 10, ..., 40 in +5 steps. A man anywhere on it clears both flags and ends
            // the scan, even if a king was already seen; otherwise each flag records a king of
            // that colour.
            for (int i = 5; i <= 40; i += 5) {
                if (pieces[i] > 0) {
                    if ((pieces[i] & 4) > 0) {
                        numbwkinsideopening = 0;
                        numwwkinsideopening = 0;
                        break;
                    }
                    if (pieces[i] == 9) {
                        numbwkinsideopening = 1;
                    } else if (pieces[i] == 10) {
                        numwwkinsideopening = 1;
                    }
                }
            }

            // One white king on that line, no black king on it, at most three black pieces, and
            // either at most two white pieces or a white-view score under 500 is scored as a draw.
            // The next test mirrors this for black with the score sign reversed.
            if (wwken == 1 && numwwkinsideopening > 0 && numbwkinsideopening == 0 && blackPieces <= 3
                    && (whitePieces <= 2 || totalscore < 500)) {
                return 0;
            }

            if (wken == 1 && numbwkinsideopening > 0 && numwwkinsideopening == 0 && whitePieces <= 3
                    && (blackPieces <= 2 || totalscore > -500)) {
                return 0;
            }

            // Tables are indexed directly by board index 0..40, so padding and unplayable slots
            // hold 0 and need no offset. blackking is added for white kings and subtracted for
            // black kings; blackkingClose scores white men and wblackkingClose black men.
            int[] blackking = {0, 0, 0, 0, 0, 2, 1, 0, 2, 0, 2, 1, 2, 2, 1, 2, 3, 2, 0, 1, 3, 3, 0, 0, 3, 3, 1, 0, 2, 3, 2, 1, 2,
                    2, 1, 2, 0, 2, 0, 1, 2};

            int[] blackkingClose = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 2, 2, 2, 4,  4,  4,  4,  0, 6, 6, 6, 6, 8, 8, 8, 8, 0,
                    10, 10, 10, 4, 4, 12, 12, 12, 0, 0, 0, 0, 0};

            int[] wblackkingClose = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 12, 12, 12, 4,  4,  10, 10, 10, 0, 8, 8, 8, 8, 6, 6, 6, 6, 0,
                    4, 4, 4, 4, 2, 2, 2, 2, 0, 0, 0, 0, 0};

            // Tempo entries are summed per colour into bse and wbse rather than added to the score
            // directly.
            int[] blackkingCloseTempo = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 2, 2, 0, 0, -2, -2, -2, 0, 2, 2, 2, 0, 0, -2, -2, -2,
                    0, 2, 2, 2, 0, 0, -2, -2, -2,  0,  0,  0,  0,  0};

            int bse = 0;
            int wbse = 0;

            // Only codes 5, 6, 9 and 10 match a case, so empty squares add nothing.
            for (int i = 5; i <= 40; i++) {
                if (pieces[i] > 0) {
                    switch (pieces[i]) {
                        case 10:
                            totalscore += blackking[i];
                            break;
                        case 9:
                            totalscore -= blackking[i];
                            break;
                        case 6:
                            totalscore += blackkingClose[i];
                            wbse += blackkingCloseTempo[i];
                            break;
                        case 5:
                            totalscore -= wblackkingClose[i];
                            bse += blackkingCloseTempo[i];
                            break;
                    }
                }
            }

            // A nonzero black tempo sum moves the score by its magnitude minus 2: bse = -6 adds 4,
            // bse = 2 adds 0, and bse = 0 is skipped rather than giving -2. The white sum acts
            // with the opposite sign.
            if (Math.abs(bse) > 0) {
                totalscore += Math.abs(bse) - 2;
            }

            if (Math.abs(wbse) > 0) {
                totalscore -= Math.abs(wbse) - 2;
            }

            // tempo when only an equal number of men is left
            if (wwken == 0 && wken == 0 && bwken == bken) {
                // Reached only with no kings and equal men; the endgame has at most 8 pieces, so
                // 24 - numbw is at least 16.
                int numbw = (bwken + bken);
                int fef;
                int tmepo;
                if (turn == 2) {
                    fef = 0;
                    // With white to move, counts occupied squares at j*9 + i, that is 5..8,
                    // 14..17, 23..26 and 32..35. An odd count gives +(24 - numbw)*2 and an even
                    // one the negative.
                    for (int i = 5; i <= 8; i++) {
                        for (int j = 0; j < 4; j++) {
                            if (pieces[j * 9 + i] != 0) {
                                fef++;
                            }
                        }
                    }
                    tmepo = fef % 2 > 0 ? (24 - numbw) * 2 : (24 - numbw) * -2;

                } else {
                    fef = 0;
                    // Black to move counts 10..13, 19..22, 28..31 and 37..40 instead, with the
                    // signs swapped.
                    for (int i = 10; i <= 13; i++) {
                        for (int j = 0; j < 4; j++) {
                            if (pieces[j * 9 + i] != 0) {
                                fef++;
                            }
                        }
                    }
                    tmepo = fef % 2 > 0 ? (24 - numbw) * -2 : (24 - numbw) * 2;
                }
                // Integer division truncates toward zero: four men a side (numbw 8), white to move
                // and an odd count gives 32 / 6 = 5.
                totalscore += tmepo / 6;
            }

            // Both returns give the side to move one point, since -(totalscore - 1) equals
            // -totalscore + 1.
            if (turn == 2) {
                return (totalscore + 1);
            } else {
                return -(totalscore - 1);
            }
        }

        // Both totals are positive here because the empty-side tests returned earlier, so the
        // division below cannot be by zero.
        int whiteMaterial = wwken * 300 + bwken * 100;
        int blackMaterial = wken * 300 + bken * 100;
        int diff = whiteMaterial - blackMaterial;
        // Scales the difference up as material thins. Example: 500 against 400 gives 100 * 200 /
        // 900 = 22, so score 122; the same lead at 1500 against 1400 gives 6, score 106.
        int score = diff * 200 / (whiteMaterial + blackMaterial) + diff;
        // When king counts differ, white gains 200 if black has no king and white's men are at
        // most two fewer than black's; the mirror case costs 200. Since counts differ, wken == 0
        // implies white has a king.
        if (wwken != wken) {
            if (wken == 0 && bwken >= bken - 2) {
                score += 200;
            } else if (wwken == 0 && bken >= bwken - 2) {
                score -= 200;
            }
        }
        // A side behind but holding a king has its deficit cut to three quarters; (score * 3) >> 2
        // floors, so -122 becomes -92.
        if (wwken > 0 && score < 0) {
            score = (score * 3) >> 2;
        }
        if (wken > 0 && score > 0) {
            score = (score * 3) >> 2;
        }

        // lazy evaluation: material alone is far outside the window
        if (!prune) {
            // Runs only when prune is false: the material score in the side to move's view is
            // returned at once if it clears beta by 64 or misses alpha by 64. Example: relative
            // 300 with beta 200 returns 300, since 236 >= 200. These early results carry no
            // side-to-move bonus.
            int relative;
            if (turn == 1) {
                relative = -score;
            } else {
                relative = score;
            }
            if (relative - 64 >= beta) {
                return relative;
            }
            if (relative + 64 <= alpha) {
                return relative;
            }
        }

        // Indexed by a 4-bit pattern of men on four squares, plus 16 when one extra square holds
        // that side's man; the two halves differ only at indices 0 and 1.
        int[] coreValues = {0, -1, 1, 0, 3, 3, 3, 3, 2, 2, 2, 2, 4, 4, 8, 7, 1, 0, 1, 0, 3, 3, 3, 3, 2, 2, 2, 2, 4, 4, 8, 7};
        // The bits for 5, 6, 7 and 8 test only the man bit, so men of either colour set them.
        // Example: men on 5 and 8 give 1 | 8 = 9 and coreValues[9] = 2; a white man on 13 moves
        // the index to 25.
        int wcp = ((pieces[5] & 4) > 0 ? 1 : 0) | ((pieces[6] & 4) > 0 ? 2 : 0) | ((pieces[7] & 4)
                > 0 ? 4 : 0) | ((pieces[8] & 4) > 0 ? 8 : 0);
        int whiteCore = coreValues[pieces[13] == 6 ? wcp + 16 : wcp];
        // Black's squares 37..40 take their bits in the reverse order of white's (37 is 8, 40 is
        // 1), and the +16 square is 32 holding a black man.
        int bcp = ((pieces[37] & 4) > 0 ? 8 : 0) | ((pieces[38] & 4) >
                0 ? 4 : 0) | ((pieces[39] & 4) > 0 ? 2 : 0) | ((pieces[40] & 4) >
                0 ? 1 : 0);
        int cherryvalue = whiteCore - coreValues[pieces[32] == 5 ? bcp + 16 : bcp];
        // The core difference counts three times in the opening and once later.
        int total = (gamephase == GamePhase.OPENING ? 3 : 1) * cherryvalue + score;
        // Zeroed in both branches below; later it collects black men's kingdisttable entries.
        int bkdist;
        if (bwken == bken) {
            // men counted per diagonal: black in the low nibble, white in the third
            int[] da = {0, 0, 0, 0, 0, 1, 256, 0, 0, 16, 4096, 0, 0, 0, 0, 0, 0};
            // First group: 5, 14, 23, 32; 10, 19, 28, 37; 6, 15, 24, 33, each run stepping by 9,
            // which is a +4 step plus a +5 step.
            int wdc = da[pieces[5]];
            wdc += da[pieces[14]];
            wdc += da[pieces[23]];
            wdc += da[pieces[32]];
            wdc += da[pieces[10]];
            wdc += da[pieces[19]];
            wdc += da[pieces[28]];
            wdc += da[pieces[37]];
            wdc += da[pieces[6]];
            wdc += da[pieces[15]];
            wdc += da[pieces[24]];
            wdc += da[pieces[33]];
            // wdo counts black men and wdt white men in that group; kings sit in the other fields
            // and are ignored. A group with no black man adds 10, one with no white man subtracts
            // 10.
            int wdo = (wdc & 0xf);
            int wdt = ((wdc >> 8) & 0xf);
            if (wdo == 0) {
                total += 10;
            }
            if (wdt == 0) {
                total -= 10;
            }

            bkdist = 0;
            // Second group: 12, 21, 30, 39; 8, 17, 26, 35; 13, 22, 31, 40, scored the same way.
            int bdc = da[pieces[12]];
            bdc += da[pieces[21]];
            bdc += da[pieces[30]];
            bdc += da[pieces[39]];
            bdc += da[pieces[8]];
            bdc += da[pieces[17]];
            bdc += da[pieces[26]];
            bdc += da[pieces[35]];
            bdc += da[pieces[13]];
            bdc += da[pieces[22]];
            bdc += da[pieces[31]];
            bdc += da[pieces[40]];
            int bdo = (bdc & 0xf);
            int bdt = ((bdc >> 8) & 0xf);
            if (bdo == 0) {
                total += 10;
            }
            if (bdt == 0) {
                total -= 10;
            }

            // A gap of 2 or more between a colour's men in the two groups costs that colour twice
            // the gap: wdt 3 against bdt 1 subtracts 4, while a gap of 1 does nothing.
            int dif = Math.abs(wdt - bdt);
            if (dif >= 2) {
                total -= dif << 1;
            }
            dif = Math.abs(wdo - bdo);
            if (dif >= 2) {
                total += dif << 1;
            }
            // If every white man lies in the two groups, white loses 4; every black man there
            // gives white 4.
            if ((wdt + bdt) == bwken) {
                total -= 4;
            }
            if ((wdo + bdo) == bken) {
                total += 4;
            }
        } else {
            bkdist = 0;
        }

        // bridge
        if (pieces[5] == 0 && pieces[10] == 0) {
            total += 8;
            if (pieces[6] == 0) {
                total -= 5;
            }
        }

        if (pieces[40] == 0 && pieces[35] == 0) {
            total -= 8;
            if (pieces[39] == 0) {
                total += 5;
            }
        }

        // Each block rewards a white piece (bit 2, man or king) on one square, then looks two
        // squares further along each diagonal toward lower indices (steps of 5 and 4). If the
        // first holds a white piece, a white piece on the second adds 1 and an empty second
        // subtracts 1, while a black piece there changes nothing. Example: white on 21, 16 and 11
        // with 17 empty gives +2.
        if (pieces[21] > 0 && (pieces[21] & 2) != 0) {
            total++;
            if ((pieces[16] & 2) != 0) {
                if ((pieces[11] & 2) != 0) {
                    total++;
                } else if (pieces[11] == 0) {
                    total--;
                }
            }
            if ((pieces[17] & 2) != 0) {
                if ((pieces[13] & 2) != 0) {
                    total++;
                } else if (pieces[13] == 0) {
                    total--;
                }
            }
        }

        if (pieces[20] > 0 && (pieces[20] & 2) != 0) {
            total++;
            if ((pieces[15] & 2) != 0) {
                if ((pieces[10] & 2) != 0) {
                    total++;
                } else if (pieces[10] == 0) {
                    total--;
                }
            }
            if ((pieces[16] & 2) != 0) {
                if ((pieces[12] & 2) != 0) {
                    total++;
                } else if (pieces[12] == 0) {
                    total--;
                }
            }
        }

        if (pieces[16] > 0 && (pieces[16] & 2) != 0) {
            total++;
            if ((pieces[11] & 2) != 0) {
                if ((pieces[6] & 2) != 0) {
                    total++;
                } else if (pieces[6] == 0) {
                    total--;
                }
            }
            if ((pieces[12] & 2) != 0) {
                if ((pieces[8] & 2) != 0) {
                    total++;
                } else if (pieces[8] == 0) {
                    total--;
                }
            }
        }

        // Squares 24, 29 and 30 count only while the listed squares ahead are empty, and start at
        // 2 instead of 1.
        if (pieces[24] > 0 && (pieces[24] & 2) != 0 && pieces[28] == 0 && pieces[29] == 0 && pieces[39] == 0) {
            total += 2;
            if ((pieces[19] & 2) != 0) {
                if ((pieces[14] & 2) != 0) {
                    total++;
                } else if (pieces[14] == 0) {
                    total--;
                }
            }
            if ((pieces[20] & 2) != 0) {
                if ((pieces[16] & 2) != 0) {
                    total++;
                } else if (pieces[16] == 0) {
                    total--;
                }
            }
        }

        if (pieces[29] > 0 && (pieces[29] & 2) != 0 && pieces[38] == 0) {
            total += 2;
            if ((pieces[24] & 2) != 0) {
                if ((pieces[19] & 2) != 0) {
                    total++;
                } else if (pieces[19] == 0) {
                    total--;
                }
            }
            if ((pieces[25] & 2) != 0) {
                if ((pieces[21] & 2) != 0) {
                    total++;
                } else if (pieces[21] == 0) {
                    total--;
                }
            }
        }

        if (pieces[30] > 0 && (pieces[30] & 2) != 0 && pieces[39] == 0) {
            total += 2;
            if ((pieces[25] & 2) != 0) {
                if ((pieces[20] & 2) != 0) {
                    total++;
                } else if (pieces[20] == 0) {
                    total--;
                }
            }
            if ((pieces[26] & 2) != 0) {
                if ((pieces[22] & 2) != 0) {
                    total++;
                } else if (pieces[22] == 0) {
                    total--;
                }
            }
        }

        // Black blocks mirror the white ones toward higher indices with every sign reversed: a
        // black piece costs white 1, a backed chain another 1, and an empty second square gives 1
        // back.
        if (pieces[24] > 0 && (pieces[24] & 1) != 0) {
            total--;
            if ((pieces[28] & 1) != 0) {
                if ((pieces[32] & 1) != 0) {
                    total--;
                } else if (pieces[32] == 0) {
                    total++;
                }
            }
            if ((pieces[29] & 1) != 0) {
                if ((pieces[34] & 1) != 0) {
                    total--;
                } else if (pieces[34] == 0) {
                    total++;
                }
            }
        }

        if (pieces[29] > 0 && (pieces[29] & 1) != 0) {
            total--;
            if ((pieces[33] & 1) != 0) {
                if ((pieces[37] & 1) != 0) {
                    total--;
                } else if (pieces[37] == 0) {
                    total++;
                }
            }
            if ((pieces[34] & 1) != 0) {
                if ((pieces[39] & 1) != 0) {
                    total--;
                } else if (pieces[39] == 0) {
                    total++;
                }
            }
        }

        if (pieces[25] > 0 && (pieces[25] & 1) != 0) {
            total--;
            if ((pieces[29] & 1) != 0) {
                if ((pieces[33] & 1) != 0) {
                    total--;
                } else if (pieces[33] == 0) {
                    total++;
                }
            }
            if ((pieces[30] & 1) != 0) {
                if ((pieces[35] & 1) != 0) {
                    total--;
                } else if (pieces[35] == 0) {
                    total++;
                }
            }
        }

        // Black on 15, 16 and 21 needs the listed squares behind it empty and starts at -2.
        if (pieces[15] > 0 && (pieces[15] & 1) != 0 && pieces[6] == 0) {
            total -= 2;
            if ((pieces[19] & 1) != 0) {
                if ((pieces[23] & 1) != 0) {
                    total--;
                } else if (pieces[23] == 0) {
                    total++;
                }
            }
            if ((pieces[20] & 1) != 0) {
                if ((pieces[25] & 1) != 0) {
                    total--;
                } else if (pieces[25] == 0) {
                    total++;
                }
            }
        }

        if (pieces[16] > 0 && (pieces[16] & 1) != 0 && pieces[7] == 0) {
            total -= 2;
            if ((pieces[20] & 1) != 0) {
                if ((pieces[24] & 1) != 0) {
                    total--;
                } else if (pieces[24] == 0) {
                    total++;
                }
            }
            if ((pieces[21] & 1) != 0) {
                if ((pieces[26] & 1) != 0) {
                    total--;
                } else if (pieces[26] == 0) {
                    total++;
                }
            }
        }

        if (pieces[21] > 0 && (pieces[21] & 1) != 0 && pieces[16] == 0 && pieces[17] == 0 && pieces[6] == 0) {
            total -= 2;
            if ((pieces[25] & 1) != 0) {
                if ((pieces[29] & 1) != 0) {
                    total--;
                } else if (pieces[29] == 0) {
                    total++;
                }
            }
            if ((pieces[26] & 1) != 0) {
                if ((pieces[31] & 1) != 0) {
                    total--;
                } else if (pieces[31] == 0) {
                    total++;
                }
            }
        }

        // edge basic posbonus 1
        if (pieces[13] > 0 && (pieces[13] & 2) != 0) {
            // A white piece on 13, 22 or 14 costs one point each; one on 23, on 32, or on 31 with
            // 39 empty gains one.
            total--;
        }

        if (pieces[22] > 0 && (pieces[22] & 2) != 0) {
            total--;
        }
        if (pieces[14] > 0 && (pieces[14] & 2) != 0) {
            total--;
        }
        if (pieces[23] > 0 && (pieces[23] & 2) != 0) {
            total++;
        }
        if (pieces[31] > 0 && (pieces[31] & 2) != 0 && pieces[39] == 0) {
            total++;
        }
        if (pieces[32] > 0 && (pieces[32] & 2) != 0) {
            total++;
        }

        // edge basic posbonus 2
        if (pieces[32] > 0 && (pieces[32] & 1) != 0) {
            // Black pieces on 32, 23 and 31 add to white's score; those on 14 with 6 empty, on 22
            // and on 13 subtract.
            total++;
        }
        if (pieces[23] > 0 && (pieces[23] & 1) != 0) {
            total++;
        }
        if (pieces[31] > 0 && (pieces[31] & 1) != 0) {
            total++;
        }
        if (pieces[14] > 0 && (pieces[14] & 1) != 0 && pieces[6] == 0) {
            total--;
        }
        if (pieces[22] > 0 && (pieces[22] & 1) != 0) {
            total--;
        }
        if (pieces[13] > 0 && (pieces[13] & 1) != 0) {
            total--;
        }

        // triangle
        if (pieces[25] > 0 && (pieces[25] & 2) != 0) {
            // In the opening a white piece on 25 costs 4 flat; later it earns 1 plus the two-deep
            // support checks via 20/15 and 21/17. The black piece on 20 below mirrors this.
            if (gamephase != GamePhase.OPENING) {
                total++;
                if ((pieces[20] & 2) != 0) {
                    if ((pieces[15] & 2) != 0) {
                        total++;
                    } else if (pieces[15] == 0) {
                        total--;
                    }
                }
                if ((pieces[21] & 2) != 0) {
                    if ((pieces[17] & 2) != 0) {
                        total++;
                    } else if (pieces[17] == 0) {
                        total--;
                    }
                }
            } else {
                total -= 4;
            }
        }

        if (pieces[20] > 0 && (pieces[20] & 1) != 0) {
            if (gamephase != GamePhase.OPENING) {
                total--;
                if ((pieces[24] & 1) != 0) {
                    if ((pieces[28] & 1) != 0) {
                        total--;
                    } else if (pieces[28] == 0) {
                        total++;
                    }
                }
                if ((pieces[25] & 1) != 0) {
                    if ((pieces[30] & 1) != 0) {
                        total--;
                    } else if (pieces[30] == 0) {
                        total++;
                    }
                }
            } else {
                total += 4;
            }
        }

        // men close to promotion with a free square ahead
        int basepb = (gamephase == GamePhase.OPENING ? 8 : 16);
        // A white man (bits 2 and 4, code 6) on 32..35 with the square 4 or 5 further on empty
        // adds basepb, 8 in the opening and 16 later, doubled when white moves next. Black men on
        // 10..13 look 4 and 5 lower.
        for (int i = 32; i <= 35; i++) {
            if ((pieces[i] & 2) != 0 && (pieces[i] & 4) != 0 &&
                    (pieces[i + 5] == 0 || pieces[i + 4] == 0)) {
                total += turn == 2 ? (basepb << 1) : basepb;
            }
        }

        for (int i = 10; i <= 13; i++) {
            if ((pieces[i] & 1) != 0 && (pieces[i] & 4) != 0 &&
                    (pieces[i - 5] == 0 || pieces[i - 4] == 0)) {
                total -= turn == 1 ? (basepb << 1) : basepb;
            }
        }

        // Indexed by square for men on 10..35; like the endgame tempo table, each colour's sum
        // shifts the score by its magnitude minus 2. Example: white men summing to 8 lower total
        // by 6.
        int[] kingdisttable = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 4, 4, 0, 0, -4, -4, -4, 0, 4, 4, 4, 0, 0, -4, -4, -4, 0, 4,
                4, 4, 0, 0, -4, -4, -4, 0};

        int wkdist = 0;
        for (int i = 10; i <= 35; i++) {
            if (pieces[i] > 0) {
                if (pieces[i] == 6) {
                    wkdist += kingdisttable[i];
                } else if (pieces[i] == 5) {
                    bkdist += kingdisttable[i];
                }
            }
        }

        if (Math.abs(bkdist) > 0) {
            total += Math.abs(bkdist) - 2;
        }

        if (Math.abs(wkdist) > 0) {
            total -= Math.abs(wkdist) - 2;
        }

        // Opening-only terms for men on fixed squares: white men on 15 or 16 cost 1 each and on 8
        // gain 5; black men on 30 or 29 add 1 each and on 37 subtract 5.
        if (gamephase == GamePhase.OPENING) {

            if (pieces[15] == 6) {
                total--;
            }
            if (pieces[16] == 6) {
                total--;
            }
            if (pieces[8] == 6) {
                total += 5;
            }

            if (pieces[30] == 5) {
                total++;
            }

            if (pieces[29] == 5) {
                total++;
            }

            if (pieces[37] == 5) {
                total -= 5;
            }
        }

        // This branch gives the side to move 2 points, against 1 in the endgame.
        if (turn == 2) {
            return (total + 2);
        } else {
            return -(total - 2);
        }
    }

    /**
     * Sums all four piece kinds from pieceCounts: 20 or more is OPENING, 9 to 19 MIDGAME, 8 or
     * fewer ENDGAME.
     */
    public static GamePhase getGamePhase() {
        int[] counts = pieceCounts;
        int piececount = counts[6] + counts[5] + counts[9] + counts[10];
        if (piececount > 19) {
            return GamePhase.OPENING;
        }
        if (piececount > 8) {
            return GamePhase.MIDGAME;
        }
        return GamePhase.ENDGAME;
    }

    /**
     * ENDGAME selects the endgame branch of evaluate; OPENING also changes several weights in the
     * other branch.
     */
    public enum GamePhase {
        OPENING,
        MIDGAME,
        ENDGAME
    }

}
