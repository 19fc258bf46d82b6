/*
 * Builds the fixed catalogue of checkers puzzles as a list of Puzzle objects, which must be
 * assignable to PuzzleBase for the add calls to compile. buildPuzzles is the only method. It
 * creates a new ArrayList and appends one entry per statement, in ascending id order. Some entries
 * are first held in a reused local so that addVariant can give them extra solution strings before
 * they are appended. Each entry takes an int id, a second int, a board string and a ';'-separated
 * solution string, and some also take a leading boolean. Entries are grouped by the second int,
 * from 1 up to 5, and nothing is kept between calls.
 */
package app.checkers.ui;

import d.d.r.puzzle.PuzzleBase;
import java.util.ArrayList;
import java.util.List;

/**
 * A collection of checkers puzzles
 */
@SuppressWarnings("nls")
public class PuzzleCatalog
{
    /**
     * Takes no arguments and keeps no static state. Every call allocates a new list and new Puzzle
     * objects, so two calls return equal content but distinct objects, and a caller may reorder or
     * trim its copy without affecting another caller. The body is straight-line appends with no
     * branching, so the size and order of the result depend only on the sequence of add calls
     * below.
     */
    public static List<PuzzleBase> buildPuzzles()
    {
        // The list is filled in source order. Because ids skip values (no entry uses 1053 to 1056,
        // 2021 or 3002), an index cannot be turned into an id by adding a base. For example,
        // indexes 0 to 52 hold ids 1000 to 1052, but index 53 holds 1057, not 1053.
        List<PuzzleBase> list = new ArrayList<>();
        // Reused for puzzles that accept more than one solution
        Puzzle puzzle;

        // The arguments are the id 1000, the second int 1, the board string and the solution. The
        // solution here has three ';'-separated segments: 'e3-d4', 'c5-e3' and 'a3-c5-a7'. Each
        // segment names squares by a letter a–h and a digit 1–8 joined by '-', and a segment may
        // name more than two squares, as the third one does.
        list.add(new Puzzle(1000, 1, "_________________b_____b__b______b_____ww___w_______________w___",
                "e3-d4;c5-e3;a3-c5-a7"));
        // A plain entry is built and appended in one expression. The list keeps the reference
        // returned by new, so no local is needed unless addVariant must be called on the object
        // first, as for 1009 below.
        list.add(new Puzzle(1001, 1, "_________________b_b_b_b___________w_w____w______w______________",
                "d4-e5;f6-d4;c3-e5-c7-a5"));
        list.add(new Puzzle(1002, 1, "___b______b_b____b_b_b__w_____b__w_b___w______w___________w___w_",
                "b4-c5;d6-b4;a5-c3-e5-g7"));
        list.add(new Puzzle(1003, 1, "___b______b_b_b__b_b_b__w_b___w__w___w__w_______________________",
                "f4-e5;d6-f4-h6;b4-d6-b8"));
        list.add(new Puzzle(1004, 1, "__________b________b____w_b_b_b__w______w_w_b__________w____w___",
                "c3-d4;e5-c3;b4-d2-f4-h6"));
        list.add(new Puzzle(1005, 1, "_b_b_b__b_b______b_b_b_w__b_______________w______w_w_b_ww_w_____",
                "d2-e3;f2-d4;c3-e5-g7"));
        list.add(new Puzzle(1006, 1, "_b___b___________b_____b_________w_w_b____w______w____________w_",
                "d4-c5;b6-d4;c3-e5-g3"));
        list.add(new Puzzle(1007, 1, "___b________b______b_b____b___b______b____w______b_w_w_ww___w_w_",
                "f2-e3;b2-d4-f2;e1-g3-e5-g7"));
        list.add(new Puzzle(1008, 1, "____________b______b________b_b__w___b__w_w___w______w__________",
                "c3-d4;e5-c3-a5;g3-e5-c7"));
        // The shared local gets a new object here before any addVariant call, so these variants
        // attach to 1009 only. For any multi-solution entry, reassigning first is required:
        // otherwise addVariant would reach whichever object the local last held, which is already
        // in the list.
        puzzle = new Puzzle(1009, 1, "_____________________W______B______W____________________________",
                "f6-g7;e5-h8;d4-a1");
        // Compared with the main string, this variant keeps 'f6-g7' first but sends e5 to a1
        // instead of h8 and ends with 'g7-h8'. a1 and h8 still both appear as destinations, in the
        // opposite order.
        puzzle.addVariant("f6-g7;e5-a1;g7-h8");
        // Variants need not share the first segment: this one starts from d4. Its '(c3|b2)' puts
        // two squares inside parentheses, separated by '|', where other segments name a single
        // destination.
        puzzle.addVariant("d4-(c3|b2);e5-h8;c3-a1");
        // Lists the same two squares as the previous variant in swapped order, '(b2|c3)'. It then
        // differs in both later segments ('e5-a1;f6-h8' against 'e5-h8;c3-a1'), so it is a
        // separate string and not a repeat.
        puzzle.addVariant("d4-(b2|c3);e5-a1;f6-h8");
        // Appended only after all three addVariant calls, so the object already has its variants
        // by the time the list holds it. The same configure-then-add order is used for every
        // multi-solution entry below.
        list.add(puzzle);
        list.add(new Puzzle(1010, 1, "_________________b_b____b________b_w______w________w______w_____",
                "d4-c5;b6-d4-b2;c1-a3-c5-e7"));
        list.add(new Puzzle(1011, 1, "_________________b_b_b______b________b__w_w___w__w___w__________",
                "f2-e3;f4-d2-b4;a3-c5-e7-g5"));
        list.add(new Puzzle(1012, 1, "_____b___________b_b_b_b_______________w____w______w_w_b__w___w_",
                "f2-g3;h2-f4;e3-g5-e7-c5-a7"));
        // The whole solution is one segment whose destination is a group of seven squares: h8, a1,
        // b2, c3, d4, e5 and f6. Together with g7 these are the eight squares of the a1–h8
        // diagonal, so the group lists every square of that line except the start.
        list.add(new Puzzle(1013, 1, "_____B________W________W________________W_______________________",
                "g7-(h8|a1|b2|c3|d4|e5|f6)"));
        list.add(new Puzzle(1014, 1, "_b___b____b_b_b________ww_b____________bw_____b__w___w__w_w___w_",
                "c1-d2;g3-e1-c3;b2-d4-b6-d8-f6-h8"));
        list.add(new Puzzle(1015, 1, "_b________b________b_b__w________w________w__________b_w__w_____",
                "b4-c5;d6-b4-d2;c1-e3-g1"));
        list.add(new Puzzle(1016, 1, "_b_b_b__b_b_b______b_b_w_________b_w___w_________w___b_ww_w_____",
                "b2-c3;b4-d2;c1-e3-g1"));
        // Segment counts are not fixed within a group: this entry has four segments, while its
        // neighbours 1016 and 1018 have three each.
        list.add(new Puzzle(1017, 1, "___B_______________W___W____________________________________W___",
                "h6-g5;d8-h4;d6-g3;h4-f2"));
        list.add(new Puzzle(1018, 1, "___b______b_b_b____b____w___b__________bw_____b__w_w____w_w___w_",
                "g1-f2;g3-e1-c3;b2-d4-f6-h8"));
        // The variant holds the same four segments with the first and third exchanged ('h6-g7' and
        // 'd8-f6'). The second and fourth, 'a1-h8' and 'h8-d4-b6', stay in place, so both orders
        // are registered.
        puzzle = new Puzzle(1019, 1, "___W____W______________W__W_____________________________B_______",
                "h6-g7;a1-h8;d8-f6;h8-d4-b6");
        puzzle.addVariant("d8-f6;a1-h8;h6-g7;h8-d4-b6");
        list.add(puzzle);
        list.add(new Puzzle(1020, 1, "__________b_b___________w_b_b___________w_____b__w_w____w_____w_",
                "g1-f2;g3-e1-c3;b2-d4-f6-d8-b6-d4"));
        list.add(new Puzzle(1021, 1, "_____b____b_b_b__b_b_b__b___b_b__w_b_b_ww_w___w__w_w_w_ww_w_w___",
                "d2-e3;f4-d2;c1-e3-c5-a7"));
        list.add(new Puzzle(1022, 1, "_b_b_b_b__b_b_b__b_b_b______b____w_w___bw_w_w_w__w_w_w_ww_____w_",
                "b4-c5;d6-b4;a3-c5-a7"));
        // Kept on one line, but built exactly like the wrapped entries around it: id, second int,
        // board, then a three-segment solution.
        list.add(new Puzzle(1023, 1, "_b_b____b_b_b____b_b_b____b______w________w______w_w_b_ww_w_____", "d2-e3;c5-a3;e3-g1"));
        list.add(new Puzzle(1024, 1, "___b______b_b_b__b_b_b__w________w_b___w______w___________w___w_",
                "h4-g5;f6-h4-f2;g1-e3-c5-a7"));
        list.add(new Puzzle(1025, 1, "___b_b__b___b_b__b_b_b__b_____w____b_w___________w_w___ww_w_w_w_",
                "d2-c3;f6-h4;c3-e5-c7"));
        list.add(new Puzzle(1026, 1, "___b______b_b_b__b_b_b_bb__________b___ww_____w__w_w___ww_w_w_w_",
                "h4-g5;f6-h4-f2;g1-e3-c5-a7"));
        list.add(new Puzzle(1027, 1, "_________________b___b________b__w___b______w______w________w___",
                "b4-c5;b6-d4-f2;e1-g3-e5-g7"));
        list.add(new Puzzle(1028, 1, "_b_b_b__b_b_b____b_b_b_b______b__w_w___bw_w_w_w__w___w_ww___w_w_",
                "d4-c5;b6-d4;c3-e5-g7"));
        list.add(new Puzzle(1029, 1, "__________b________b___b_________b_b_w________w________w__w_w___",
                "f4-g5;h6-f4;g3-e5-c3-a5"));
        list.add(new Puzzle(1030, 1, "_b_b_b_bb_b_b_b______b__b___b_b__w_w______w_w_w__w_w___ww_w_w_w_",
                "g3-f4;e5-g3;h2-f4-h6"));
        list.add(new Puzzle(1031, 1, "_b_b____w___b____w__________w________w____b_____________________",
                "e5-d6;e7-c5;b6-d4-b2"));
        list.add(new Puzzle(1032, 1, "_W_____B___________W_________________________________W____w_____",
                "c1-b2;h8-a1;f2-d4;a1-e5-c7"));
        list.add(new Puzzle(1033, 1, "_________________b_b_b___________b_w_w______w_______________w___",
                "f4-e5;d6-f4-d2;e1-c3-a5-c7"));
        // Three segments end with '*' where a square would stand ('b6-*', 'g1-*', 'a7-*'), so a
        // solution string can leave a destination unnamed. Nothing in this method interprets the
        // '*'.
        list.add(new Puzzle(1034, 1, "________W________W___________________________________W__B_w_____",
                "c1-b2;a1-d4-g1;b6-*;g1-*;a7-*"));
        list.add(new Puzzle(1035, 1, "_b_____bb_b_b_b____b_b_b__b_w____w______w________w_w_w__w_w_w_w_",
                "d2-c3;f6-d4;c3-e5;d6-f4;b4-d6-f8"));
        list.add(new Puzzle(1036, 1, "___b_b__b_b_b_b____b___bb___b___________w_____w__w_w_w_ww_w_w_w_",
                "a3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(1037, 1, "_____b______b_b__b_b_b__b___b_b__w_b_b__w_w___w__w_w_w__w_w_w_w_",
                "d2-e3;f4-h2;e3-c5-a7"));
        list.add(new Puzzle(1038, 1, "_b___b_b____b_b__b_b_b__b_b_b_b__w______w_w_w_w__w_w_w__w_w_w_w_",
                "e3-d4;c5-e3;d2-f4-h6"));
        list.add(new Puzzle(1039, 1, "___b_b__b_b_b____b_b_b_bw_b___b__w_w_w_bw___w____w_w_w_ww_____w_",
                "f4-e5;d6-f4;b4-d6-b8"));
        list.add(new Puzzle(1040, 1, "_b_____bb_b_b_b____b_b__b___b_b__w_w___bw_w_w_w__w_w___ww___w_w_",
                "g3-f4;e5-g3;h2-f4-h6-f8"));
        list.add(new Puzzle(1041, 1, "________W___W___________________________b_____B_________________",
                "e7-b4;a3-c5;a7-f2-h4"));
        // A parenthesized group can close the last segment: 'b8-(h2|g3|f4)' lists three squares on
        // the diagonal running from b8 through e5.
        list.add(new Puzzle(1042, 1, "_W___________________b__________________________________B_____W_",
                "g1-d4;a1-e5;b8-(h2|g3|f4)"));
        list.add(new Puzzle(1043, 1, "___________________b____w__________________________B__________W_",
                "g1-c5;d6-b4;a5-c3-e1"));
        // Main and variant share 'a3-d6' and the path start 'b8-e5', then split. The main path
        // ends at h8 and is followed by 'd4-a1'; the variant path ends at a1 and is followed by
        // 'f6-h8'.
        puzzle = new Puzzle(1044, 1, "_B___________________W_____________W____W_______________________",
                "a3-d6;b8-e5-h8;d4-a1");
        puzzle.addVariant("a3-d6;b8-e5-a1;f6-h8");
        list.add(puzzle);
        list.add(new Puzzle(1045, 1, "_____B_______________________________W______W___________W_______", "a1-g7;f8-h6;e3-c1"));
        list.add(new Puzzle(1046, 1, "________b________W___B____W_____________________________________",
                "c5-a3;a7-c5;a3-e7-*"));
        list.add(new Puzzle(1047, 1, "_____________________B_________________________________b__W_W_W_",
                "e1-g3;h2-f4;c1-g5-*"));
        list.add(new Puzzle(1048, 1, "________b____________b___________b_w________w______w_b________w_",
                "d2-c3;b4-d2-f4;g1-e3-g5-e7"));
        list.add(new Puzzle(1049, 1, "________b_b_b_b_________w_w___b____w_______________w______w_____",
                "c5-b6;a7-c5-e3;d2-f4-h6-f8-d6-b8"));
        list.add(new Puzzle(1050, 1, "_____b____b___b__b________b_w______w________w______w________w___",
                "e5-f6;g7-e5-c3;d2-b4-d6-b8"));
        list.add(new Puzzle(1051, 1, "__________b___b_________b_w________w_b____w_b________w________w_",
                "c3-b4;a5-c3-e5;f2-d4-f6-h8"));
        list.add(new Puzzle(1052, 1, "_b_b____b_____b________bb_w________w____w___b_w______w______w_w_",
                "a3-b4;a5-c3-e5;f2-d4-f6-h8"));
        // No entry uses ids 1053 to 1056, and the sequence resumes here with the same second int
        // 1. Nothing in this method checks that an id is unused, so a repeated id would be
        // appended like any other entry.
        list.add(new Puzzle(1057, 1, "___b____b_____b__w____________b__w__________b_____________w_w___",
                "e1-d2;a7-c5-a3;d2-f4-h6-f8"));
        list.add(new Puzzle(1058, 1, "__________b_b_b________bw_b_w________w_w__w_____________________",
                "c3-d4;c5-e3-g5;h4-f6-d8-b6"));
        list.add(new Puzzle(1059, 1, "__________b__________b______b__________w__b__________w_w__w_____",
                "c1-d2;c3-e1-g3;h2-f4-d6-b8"));
        list.add(new Puzzle(1060, 1, "____________b_b____b_b________b________ww_b_w________w_w____w___",
                "e1-d2;c3-e1-g3;h2-f4-h6-f8"));
        list.add(new Puzzle(1061, 1, "______________b____b________b________b__b_w________w_w____w___w_",
                "c1-b2;a3-c1-e3;f2-d4-f6-h8"));
        list.add(new Puzzle(1062, 1, "__________b___b___________b_b________b____w______w_w_w________w_",
                "c3-b4;c5-a3-c1-e3;f2-d4-f6-h8"));
        list.add(new Puzzle(1063, 1, "__________b_b_____________b__________w______b_w____w______w_____",
                "g3-h4;e3-g5;h4-f6-d8-b6-*"));
        // The '*' may also stand inside a path, as in 'a7-*-f2-h4', where it sits between a7 and
        // two named squares.
        list.add(new Puzzle(1064, 1, "___b____B________w_w___b______b_____________w_w_____________W___",
                "d6-c7;a7-*-f2-h4;c7-b8"));
        list.add(new Puzzle(1065, 1, "_______________________b______w____b__________w__b____________w_",
                "g1-h2;h6-f4;g3-e5-c3-a1"));
        list.add(new Puzzle(1066, 1, "_b________b________w__________b_______________w_________________",
                "g3-h4;c7-e5;h4-f6-d4"));
        // From here the five-argument form adds a leading boolean before the id. Every entry from
        // 1067 to 1121 passes true, while 1000 to 1066 use the four-argument form, which takes no
        // boolean.
        list.add(new Puzzle(true, 1067, 1, "_________________b_b___b______w__b___________________w_w________",
                "f2-g3;h6-f4;g3-e5-c7-a5-c3"));
        list.add(new Puzzle(true, 1068, 1, "__________b________b________w____w_______________w_b_b__________",
                "b2-c3;d6-f4;c3-e1-g3-e5"));
        list.add(new Puzzle(true, 1069, 1, "______________b_________b_____b__w____________b__w__________w_w_",
                "g1-f2;a5-c3-a1;f2-h4-f6-h8"));
        list.add(new Puzzle(true, 1070, 1, "___________________b_b___________b_____b______w__w__________w_w_",
                "b2-a3;h4-f2;a3-c5-e7-g5"));
        list.add(new Puzzle(true, 1071, 1, "____________b_w__b_______________w_______________w___w_b__B_____",
                "g7-f8;c1-a3-c5-g1;f8-c5-a7"));
        list.add(new Puzzle(true, 1072, 1, "______________b_______________b____B__________w__w______________",
                "g3-h4;d4-a1;h4-f6-h8"));
        list.add(new Puzzle(true, 1073, 1, "___________________w__________b_______________w______B______W___",
                "d6-c7;f2-h4;c7-b8"));
        list.add(new Puzzle(true, 1074, 1, "____________________________b____b_____b____w_w__w______________",
                "b2-a3;h4-f2-d4;a3-c5-e3"));
        list.add(new Puzzle(true, 1075, 1, "____________b___________b___b____w_____b___________w_w________w_",
                "g1-h2;a5-c3-e1-g3;h2-f4-d6-f8"));
        list.add(new Puzzle(true, 1076, 1, "___b_b___________b___b_b___________w______w______w__________w_w_",
                "d4-c5;b6-d4;c3-e5-g7"));
        list.add(new Puzzle(true, 1077, 1, "_b_b_b____b_b_b__b_b_b_b______b__w___w_ww___w______w___ww_w_w_w_",
                "f4-e5;f6-d4-f2;h4-f6-h8"));
        // addVariant is used the same way on an object made with the boolean constructor. As with
        // 1044, main and variant share the opening and split where the longer path ends:
        // 'h2-e5-h8;b2-a1' against 'h2-e5-a1;g7-h8'.
        puzzle = new Puzzle(true, 1078, 1, "______________W_______________W__________________W_____B________",
                "g5-f4;h2-e5-h8;b2-a1");
        puzzle.addVariant("g5-f4;h2-e5-a1;g7-h8");
        list.add(puzzle);
        // Five segments here, against three for most earlier group-1 entries. From 1086 on, many
        // group-1 entries also have five, so the segment count cannot be derived from the second
        // int, nor the reverse.
        list.add(new Puzzle(true, 1079, 1, "________b____________B__w_W____________________________W________",
                "h2-e5;f6-d4-b6;a5-c7;a7-b6;c7-a5"));
        list.add(new Puzzle(true, 1080, 1, "___W___________________W____b____B______________________________",
                "d8-f6;e5-g7;h6-f8-a3"));
        list.add(new Puzzle(true, 1081, 1, "__________________________________________b_____________B_W_w___",
                "c1-b2;c3-d2;e1-c3"));
        list.add(new Puzzle(true, 1082, 1, "_______________________W___________b_______________w____B_______",
                "d2-c3;d4-b2;h6-c1"));
        // The destination of a whole segment is left as '*' in 'f2-*'. 1084 and 1085 end the same
        // way, with 'h8-*' and 'e1-h4-*'.
        list.add(new Puzzle(true, 1083, 1, "________________________W__________b____b____________w__B_w_____",
                "a5-c3;d4-b2;f2-*"));
        list.add(new Puzzle(true, 1084, 1, "_B_____W_____________________________b__W_______________________",
                "a3-d6;b8-e5;h8-*"));
        list.add(new Puzzle(true, 1085, 1, "_W____________________________B________b____________________W___",
                "b8-g3;h4-f2;e1-h4-*"));
        list.add(new Puzzle(true, 1086, 1, "_W__________B_______________w__________b____________________W___",
                "e5-f6;e7-g5;b8-g3;h4-f2;e1-h4-*"));
        list.add(new Puzzle(true, 1087, 1, "___B_W_____________w____b___________________________________W___",
                "d6-c7;d8-b6;f8-b4;a5-c3;e1-a5-*"));
        list.add(new Puzzle(true, 1088, 1, "________W______________b______b________B____________________W___",
                "a7-b8;g5-f4;b8-g3;h4-f2;e1-h4"));
        list.add(new Puzzle(true, 1089, 1, "_W_b________B________b_W________________________________________",
                "h6-f8;e7-a3;b8-d6;a3-e7;f8-d6"));
        list.add(new Puzzle(true, 1090, 1, "________W_______________W___W__________Bb_______________________",
                "a7-f2;h4-e1;e5-c3;e1-b4;a5-c3"));
        list.add(new Puzzle(true, 1091, 1, "________W______________BW___W___________b_______________________",
                "e5-g7;h6-f8;a7-c5;f8-b4;a5-c3"));
        list.add(new Puzzle(true, 1092, 1, "________W_______________W___W_B_________b_______________________",
                "a5-b4;a3-c5;a7-e3-h6"));
        // Group and wildcard combine here: segment two ends in '(h6|g5|f4)', segment three names
        // other squares, and segment four opens with '*'. The same spacing, a group followed two
        // segments later by a segment starting with '*', recurs in 1101, 1109 and the 4005
        // variant.
        list.add(new Puzzle(true, 1093, 1, "________W_______________b___W___________W_________________B_____",
                "e5-c3;c1-(h6|g5|f4);a7-e3;*-d2-b4"));
        // No segment is identical between main and variant: the main string opens with 'a3-e7' and
        // the variant with 'a7-f2', and only their third segments both start from e5.
        puzzle = new Puzzle(true, 1094, 1, "________W_______________b___W__________BW_______________________",
                "a3-e7;h4-d8;e5-c7;d8-b6;a7-c5");
        puzzle.addVariant("a7-f2;h4-e1;e5-c3;e1-b4;a3-*");
        list.add(puzzle);
        list.add(new Puzzle(true, 1095, 1, "________W_______________b___W_B_________W_______________________",
                "a3-e7;g5-d8;e5-c7;d8-b6;a7-c5"));
        list.add(new Puzzle(true, 1096, 1, "________W______________Bb___W___________W_______________________",
                "e5-g7;h6-f8;a7-c5;f8-b4;a3-*"));
        list.add(new Puzzle(true, 1097, 1, "________b_______________W___W__________BW_______________________",
                "a3-e7;h4-d8;e5-c7;d8-b6;a5-*"));
        list.add(new Puzzle(true, 1098, 1, "_b_W_W_____________________________W________________________B___",
                "f8-b4;e1-a5;d4-b6;a5-c7"));
        list.add(new Puzzle(true, 1099, 1, "_W_b_W_____________________________W______________________B_____",
                "d4-b2;c1-a3;b8-d6;a3-e7;f8-d6"));
        list.add(new Puzzle(true, 1100, 1, "_W_b_W_____________________________W_______________B____________",
                "f8-b4;d2-a5;d4-b6;a5-c7;b8-d6"));
        // Same layout as 1093: 'h6-(c1|d2|e3)' in segment two and '*-g5-e7' opening segment four.
        list.add(new Puzzle(true, 1101, 1, "_W_W_b_________________B___________W____________________________",
                "d4-f6;h6-(c1|d2|e3);b8-f4;*-g5-e7;d8-f6"));
        list.add(new Puzzle(true, 1102, 1, "_W_W_b_____________________________W_______________B____________",
                "d8-e7;f8-d6;b8-f4-c1"));
        list.add(new Puzzle(true, 1103, 1, "_____W_b_____________W_WB_______________________________________",
                "f8-b4;a5-c3-g7;h6-f8"));
        list.add(new Puzzle(true, 1104, 1, "_____W_b_____________W_W____________________________________B___",
                "h6-d2;e1-c3-g7;f8-h6"));
        list.add(new Puzzle(true, 1105, 1, "_____W_b_____________W_W______________________________________B_",
                "h6-e3;g1-d4-g7;f8-h6"));
        list.add(new Puzzle(true, 1106, 1, "_______________________bB__________W___W_______________W________",
                "h2-c7;a5-d8;d4-f6;d8-*;h4-*"));
        list.add(new Puzzle(true, 1107, 1, "_______________________b_________B_W___W_______________W________",
                "h4-g5;h6-f4;h2-d6-a3"));
        list.add(new Puzzle(true, 1108, 1, "_______________________b___________W___WB______________W________",
                "d4-b2;a3-c1;h2-f4;c1-g5;h4-*"));
        // Again a group in segment two, '(c5|b4|a3)', and '*-e7-g5' two segments later.
        list.add(new Puzzle(true, 1109, 1, "_____B_________________W___________W___b_______________W________",
                "d4-f6;f8-(c5|b4|a3);h2-d6;*-e7-g5;h6-f4"));
        list.add(new Puzzle(true, 1110, 1, "_______________________W_________B_W___b_______________W________",
                "h6-d2;b4-e1;d4-f2;e1-g3;h2-f4"));
        list.add(new Puzzle(true, 1111, 1, "__________W___B___________W____________________________b____W___",
                "c7-g3;h2-f4;c5-e3;f4-d2;e1-c3-h8"));
        list.add(new Puzzle(true, 1112, 1, "_____W___________B_____________________________________bW___W___",
                "e1-g3;h2-f4;a1-e5;f4-d6;f8-c5-a7"));
        // A square can recur across segments: g1 ends 'a1-d4-g1', starts 'g1-*' and ends the final
        // 'a7-g1'.
        list.add(new Puzzle(true, 1113, 1, "_W_______________________________W___________________W_bB_______",
                "b4-c3;a1-d4-g1;b8-a7;g1-*;a7-g1"));
        list.add(new Puzzle(true, 1114, 1, "___W_B__W_______________b_______________b_____________________W_",
                "g1-c5;f8-b4;a7-b6;a5-c7;d8-a5-c3"));
        list.add(new Puzzle(true, 1115, 1, "________b______________W____W____B_W____b_______________________",
                "d4-b2;a3-c1;e5-f4;c1-g5;h6-d2-a5"));
        list.add(new Puzzle(true, 1116, 1, "_W___B__b______________________________Wb___________________W___",
                "e1-b4;a3-c5;h4-e7;f8-d6;b8-e5"));
        list.add(new Puzzle(true, 1117, 1, "_____b___________b___b_b__b__________w_b__w_w____w___w________w_",
                "f2-g3;h4-f2-d4;c3-e5-g7"));
        list.add(new Puzzle(true, 1118, 1, "_b_____b______b__w___b______w____b_w________w______w____________",
                "b6-c7;b8-d6-f4;e3-g5-e7"));
        list.add(new Puzzle(true, 1119, 1, "_____b_b____b______b_b_wb_b______b_____w__w___w____w___w__w_w___",
                "d2-e3;b4-d2-f4;g3-e5-c7"));
        list.add(new Puzzle(true, 1120, 1, "___b______b__________b_bb__________w_w____w___w_____________w___",
                "c3-b4;a5-c3-e5;f4-d6-b8"));
        // Last entry with second int 1. Its final path names four squares and then ends on '*'.
        list.add(new Puzzle(true, 1121, 1, "___b________b_b____b_b____b______w___w_ww___________________w_w_",
                "h4-g5;f6-h4;f4-e5;d6-f4;b4-d6-f8-h6-*"));
        // Ids 1996 to 1999 come before 2000 but already carry second int 2, so the list is grouped
        // by that int and not by the thousands digit of the id. 1996 uses the four-argument
        // constructor; 1997 to 1999 use the boolean one.
        list.add(new Puzzle(1996, 2, "__________b_b___________b_______________w___w_b__w______w_______",
                "e3-f4;g3-e5;a3-b4;a5-c3;b2-d4-f6-d8-*"));
        list.add(new Puzzle(true, 1997, 2, "______________b__b________b___b____w___b____w______w___w__w_____",
                "h2-g3;h4-f2;e3-g1;c5-e3;d2-f4-h6-f8"));
        list.add(new Puzzle(true, 1998, 2, "___b______b___b__b___b____b_w______w_w______w______w________w___",
                "f4-g5;f6-h4;e5-f6;g7-e5-c3;d2-b4-d6-b8"));
        list.add(new Puzzle(true, 1999, 2, "_b____________b______b__b___b__________w__w______w___w__w_______",
                "h4-g5;f6-h4;c3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(2000, 2, "_______BW______________b_______________W_________b__________W___",
                "h4-g5;h6-f4;a7-e3;f4-d2;e1-c3-a1"));
        // This board string uses '-' as well as '_'. Read in rows of eight, '-' fills columns 0,
        // 2, 4 and 6 of the first row and columns 1, 3, 5 and 7 of the second, alternating down
        // all eight rows, with pieces and '_' only in the other places. For example, the 'b' at
        // index 14 is column 6 of the second row.
        list.add(new Puzzle(2001, 2, "-_-_-_-__-_-_-b--_-b-b-__-_-_-b--_-_-b-ww-_-w-_--_-w-_-__-_-_-_-",
                "d2-c3;f4-d2-b4;a3-c5-e7;f6-d8;h4-f6-h8"));
        list.add(new Puzzle(2002, 2, "______________B________b_______________W___________W___b__W_____",
                "h4-g3;h2-f4;d2-g5;h6-f4;c1-h6-f8"));
        list.add(new Puzzle(2003, 2, "-_-_-_-__-b-b-b--_-_-_-__-b-b-b--_-_-_-__-w-_-w--w-_-w-__-_-_-w-",
                "c3-d4;e5-c3-a1;g3-f4;g5-e3;f2-d4-b6-d8-f6-h8"));
        list.add(new Puzzle(2004, 2, "_b_b_b__b_b_b_w____b___wb__________w___w_________w___b_w__w_____",
                "d4-c5;d6-b4;b2-c3;b4-d2;c1-e3-g1"));
        list.add(new Puzzle(2005, 2, "___b_b__b_____b__b_w_b___________b_____wb_____w____b_w_ww_____w_",
                "d6-e7;f8-d6;f2-e3;d2-f4;g3-e5-c7-a5-c3"));
        list.add(new Puzzle(2006, 2, "________b________b___B_______________W__W_____________________W_",
                "f4-c7;b6-d8;g1-b6;a7-c5;a3-e7-*"));
        list.add(new Puzzle(2007, 2, "_b________b________b_b__w_______________w_w___b____w__________w_",
                "g1-f2;g3-e1;d2-e3;e1-b4;a3-c5-e7-g5"));
        // Groups may sit inside a path, not only at its end. In '(h6|d6)-f8-(d6|h6)' both groups
        // list the same two squares in swapped order around f8, and the path then continues to f4.
        list.add(new Puzzle(2008, 2, "__________b_b_b______b____w_w_b____w______w________w______w_w_B_",
                "e5-d6;c7-e5;e1-f2;g1-e3;d2-f4-(h6|d6)-f8-(d6|h6)-f4"));
        list.add(new Puzzle(2009, 2, "_____W_______________W_________________W__b______B_____b________",
                "h4-g3;h2-f4;f6-e5;f4-d6;f8-a3-c1"));
        list.add(new Puzzle(2010, 2, "___b_b__b_b_b____b_b___bb_b___w__w_w____w_w_w______w_w_ww_______",
                "g5-f6;e7-g5;d4-e5;d6-f4;b4-d6-b8"));
        list.add(new Puzzle(2011, 2, "_______________________b______w______w_W_______________WB_______",
                "g5-f6;a1-*;h4-f6;g7-e5-g3;h2-f4"));
        list.add(new Puzzle(2012, 2, "________b_b_b_b____b___Bw_w___________________w____w_w____w___w_",
                "c5-b6;a7-c5;g3-f4;h6-e3;f2-d4-b6-d8-f6-h8"));
        // The variant matches the main string for three segments and differs in the last two:
        // 'b4-d2;c1-e3-c5-a7' against 'd4-b2;c1-a3-c5-a7'. The final path leaves c1 via e3 in one
        // string and via a3 in the other, but both end at a7.
        puzzle = new Puzzle(2013, 2, "_________________b_______________b_______________w_w_b____w_____",
                "d2-e3;f2-d4;b2-c3;b4-d2;c1-e3-c5-a7");
        puzzle.addVariant("d2-e3;f2-d4;b2-c3;d4-b2;c1-a3-c5-a7");
        list.add(puzzle);
        list.add(new Puzzle(2014, 2, "_b_b___bb_b______b_b_w_bb________b_w_____________w_w_w__w_w___w_",
                "d4-c5;b6-d4;d2-c3;b4-d2;c1-e3-c5-e7"));
        list.add(new Puzzle(2015, 2, "__________b_b_b_____________b____w______w_____b__w_w____w_____w_",
                "g1-f2;g3-e1-c3-a5;a3-b4;a5-c3;b2-d4-f6-d8-b6"));
        // Like 1019, the variant swaps the first and third segments, 'h6-g7' and 'g5-f6'. The rest
        // is identical, including the closing 'h2-*'.
        puzzle = new Puzzle(2016, 2, "_______________________w______w______w_________________WB_______",
                "h6-g7;a1-h8;g5-f6;h8-e5-g3;h2-*");
        puzzle.addVariant("g5-f6;a1-h8;h6-g7;h8-e5-g3;h2-*");
        list.add(puzzle);
        list.add(new Puzzle(2017, 2, "_______________________Ww_W_____________b_____B_________________",
                "h6-f4;g3-d6-b4;a5-c3"));
        // Only three segments although the second int is 2, like 2017 just above, while 2019 below
        // has five.
        list.add(new Puzzle(2018, 2, "________W_______________W___B_________________________________W_", "a5-c7;e5-b8;g1-h2"));
        list.add(new Puzzle(2019, 2, "________W_______________W___W___________b_________________B_____",
                "e5-c3;c1-(h6|g5|f4);a7-e3;h6-d2-b4;a5-(e1|d2|c3)"));
        list.add(new Puzzle(2020, 2, "_b___b__b_b_b____b_b___wb_b______w_w___bw_w_w______w_w_ww_______",
                "h6-g7;f8-h6;d4-e5;d6-f4;b4-d6-f8"));
        // Id 2021 is skipped. This string has two groups: '(c7|b8)' in segment two and
        // '(e3|f4|g5|h6)' closing segment five. Segment four starts at c7, one of the squares from
        // the first group.
        list.add(new Puzzle(2022, 2, "________________________b_w________w________w__________B__W_____",
                "c5-d6;h2-(c7|b8);d4-e5;c7-f4-d2;c1-(e3|f4|g5|h6)"));
        list.add(new Puzzle(2023, 2, "_________________b___b___________b___w___________w_w____w_______",
                "f4-e5;f6-d4;b2-c3;d4-b2;a1-c3-a5-c7"));
        // Segment four starts at h4 and ends in '(f6|e7)', and segment five ends in '(g5|h4)',
        // which lists h4 again.
        list.add(new Puzzle(2024, 2, "___________________W_W________W_____________________________B___",
                "d6-g3;e1-h4;f6-d8;h4-(f6|e7);d8-(g5|h4)"));
        list.add(new Puzzle(true, 2025, 2, "_____W__W______________W_______________bb_______________B_______",
                "h6-g5;h4-f6;f8-b4;a3-c5;a7-d4-h8"));
        list.add(new Puzzle(true, 2026, 2, "_____b__b________b_______________b_____b____w_w____w____w_w_____",
                "c1-b2;h4-f2-d4;b2-c3;d4-b2;a1-c3-a5-c7"));
        list.add(new Puzzle(true, 2027, 2, "___W___B_______________bb_______________W______________W________",
                "a3-b4;a5-c3;d8-g5;h6-f4;h2-e5-a1"));
        list.add(new Puzzle(true, 2028, 2, "_____b______b____b________b______b_w_w_bw___w________w_w________",
                "f2-g3;h4-f2;e3-g1;c5-e3-g5;a3-c5-a7"));
        // Entries without the boolean can sit among boolean ones: 2025 to 2028 and 2030 pass true,
        // but 2029 does not. Its variant keeps 'c5-b4' and reorders the rest: 'a3-c5' moves from
        // segment two to four, and 'a7-e3-h6' from three to five.
        puzzle = new Puzzle(2029, 2, "________W_______________b_W___B_________b___________________W___",
                "c5-b4;a3-c5;a7-e3-h6;a5-b4;e1-a5");
        puzzle.addVariant("c5-b4;a5-c3;e1-b4;a3-c5;a7-e3-h6");
        list.add(puzzle);
        list.add(new Puzzle(true, 2030, 2, "_____b__b_b______b_b_b_b____b____w_w_w____w_w_w__w_____w________",
                "b4-c5;d6-b4-d2;f4-d6-b8;d2-f4;g3-e5-g7"));
        list.add(new Puzzle(true, 2031, 2, "_____b______b____b_b____b__________w____w_w________w______w_____",
                "d4-e5;d6-f4;d2-e3;f4-d2-b4;a3-c5-a7"));
        // The variant exchanges segments two and four, 'f8-d6' and 'h6-f4', and keeps the other
        // three in place.
        puzzle = new Puzzle(true, 2032, 2, "_b___b________b__b_w___b______w___________w__________w_w________",
                "d6-e7;f8-d6;f2-g3;h6-f4;g3-e5-c7-a5");
        puzzle.addVariant("d6-e7;h6-f4;f2-g3;f8-d6;g3-e5-c7-a5");
        list.add(puzzle);
        // For 2033, 2034 and 2035 the variant changes segment four and the path in segment five.
        // Here 'e5-c3;d2-b4-d6-b8' becomes 'c5-e3;d2-f4-d6-b8': the path keeps its start d2 and
        // its last two squares, and only its second square changes.
        puzzle = new Puzzle(2033, 2, "___b_b____b___b___________b_w_______________w______w______w_w___",
                "e5-f6;g7-e5;e3-d4;e5-c3;d2-b4-d6-b8");
        puzzle.addVariant("e5-f6;g7-e5;e3-d4;c5-e3;d2-f4-d6-b8");
        list.add(puzzle);
        puzzle = new Puzzle(2034, 2, "_____b___________b___b_b___________w_b_____________w______w_w_w_",
                "d4-c5;b6-d4;d2-e3;d4-f2;e1-g3-e5-g7");
        puzzle.addVariant("d4-c5;b6-d4;d2-e3;f4-d2;e1-c3-e5-g7");
        list.add(puzzle);
        puzzle = new Puzzle(2035, 2, "___________________b_b__b_____b____w_b_b___________w_w__w___w___",
                "d4-e5;f6-d4;d2-e3;f4-d2;e1-c3-e5-c7");
        puzzle.addVariant("d4-e5;f6-d4;f2-e3;d4-f2;e1-g3-e5-c7");
        list.add(puzzle);
        list.add(new Puzzle(2036, 2, "_b___b__b________b_b___w_______________w__w___w________w________",
                "h6-g7;f8-h6;h4-g5;h6-f4;g3-e5-c7-a5"));
        list.add(new Puzzle(2037, 2, "_______bb___b____b___b_b__w______b_w___bw___w_w______w_w__w_____",
                "e3-f4;b4-d6;f4-g5;h6-f4;g3-e5-c7-a5"));
        list.add(new Puzzle(true, 2038, 2, "_______b______b__b_____b__b________w_b__w_w________w______w_w___",
                "d2-e3;f4-d2-b4;c1-b2;c5-e3;a3-c5-a7"));
        list.add(new Puzzle(true, 2039, 2, "___b_b____b________b_b__w_b______w___w_ww____________w__________",
                "h4-g5;f6-h4;f4-e5;d6-f4;b4-d6-b8"));
        // The variant differs in segments two and three, 'c5-a3;d4-c5' against 'c5-e3;b4-c5'.
        // Segments one, four and five are unchanged.
        puzzle = new Puzzle(true, 2040, 2, "___b_b__b________b___b_b__b________w____w_w______w________w_w_w_",
                "a3-b4;c5-a3;d4-c5;b6-d4;c3-e5-g7");
        puzzle.addVariant("a3-b4;c5-e3;b4-c5;b6-d4;c3-e5-g7");
        list.add(puzzle);
        list.add(new Puzzle(true, 2041, 2, "__________b_b_______________b________b_wb____________w____w_w_w_",
                "c1-b2;a3-c1;e1-d2;c1-e3;f2-d4-f6-d8-b6"));
        list.add(new Puzzle(true, 2042, 2, "_____b_b__b_b_b_____________w_b_____________w_w____w_w______w___",
                "e5-f6;g7-e5;g3-f4;e5-g3;f2-h4-f6-d8-*"));
        list.add(new Puzzle(true, 2043, 2, "___b___b______b______w__b_w___________________b_______________w_",
                "c5-b6;a5-c7;g1-h2;g7-e5;h2-f4-d6-b8"));
        list.add(new Puzzle(true, 2044, 2, "_____b____b___b__b______b___w___________w_w______w______w_______",
                "e5-d6;c7-e5;c3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 2045, 2, "_____b____b___b_________w___b_____________w______w______w_______",
                "a5-b6;c7-a5;c3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 2046, 2, "___b__________b______b__b___b__________w__w______w___w__w_______",
                "h4-g5;f6-h4;c3-b4;a5-c3;b2-d4-f6-h8"));
        // a1 recurs three times: it starts segment one, ends segment two and starts the path
        // 'a1-e5-g3' in segment four.
        list.add(new Puzzle(true, 2047, 2, "_b___b_b__b_b_b________b______b______w____b_w________w_ww_w_w_w_",
                "a1-b2;c3-a1;c1-b2;a1-e5-g3;f2-h4-f6-d8-*"));
        list.add(new Puzzle(true, 2048, 2, "__________b_b__________b_______________wb_____w___________w_w___",
                "c1-b2;a3-c1;g3-f4;c1-g5;h4-f6-d8-*"));
        list.add(new Puzzle(true, 2049, 2, "___b_b________b____b___bb___b____w_____ww_w_w____w______w_______",
                "h4-g5;h6-f4-d2;c3-e1;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 2050, 2, "____________b_b_________b___w_b___________w______w______w_______",
                "e5-f6;g7-e5;c3-b4;a5-c3;b2-d4-f6-d8"));
        list.add(new Puzzle(true, 2051, 2, "___b____b_b______b____________b__w______w_w___w______w__________",
                "g3-f4;g5-e3-g1;c3-d4;g1-c5;b4-d6-b8"));
        list.add(new Puzzle(true, 2052, 2, "_________________b_b_____________w_b_b___________w_w____w_______",
                "b4-c5;d6-b4;b2-c3;d4-b2;a1-c3-a5-c7"));
        list.add(new Puzzle(true, 2053, 2, "_____b_bb________b_____b___________w_w____w______b_w____w___w___",
                "f4-g5;h6-f4;d2-e3;f4-d2-b4;a1-c3-a5-c7"));
        list.add(new Puzzle(true, 2054, 2, "______________b__b______b________b_w_w_b__w________w______w_____",
                "f4-g5;h4-f6;d4-e5;f6-d4-b2;c1-a3-c5-a7"));
        list.add(new Puzzle(true, 2055, 2, "_____b__b_b___b_________b_____b____w____w_w_w____w______w_______",
                "e3-f4;g5-e3-c5;c3-b4;a5-c3;b2-d4-b6-d8"));
        list.add(new Puzzle(true, 2056, 2, "_____b______b_b__b___b__b_b______b________w_w______w_w__w_w_w___",
                "e3-d4;c5-e3-g1;e1-f2;g1-d4-b2;c1-a3-c5-a7"));
        list.add(new Puzzle(true, 2057, 2, "_______b_________b_____b_________b_____w_____________w______w___",
                "h4-g5;h6-f4;f2-e3;f4-d2;e1-c3-a5-c7"));
        list.add(new Puzzle(true, 2058, 2, "___b_____________b_b_b_bb_b________w_w______w________w__w_w_w___",
                "d4-e5;f6-d4;f4-g5;h6-f4-d2;e1-c3-e5-c7"));
        list.add(new Puzzle(true, 2059, 2, "_b___b______b______b_b_b___________w_w_b_________w___w_bw_w_w_w_",
                "f4-e5;d6-f4;f2-g3;h4-f2;e1-g3-e5-g7"));
        list.add(new Puzzle(true, 2060, 2, "___b________b________b___________b_____b____w______w_w_w____w___",
                "d2-c3;b4-d2-f4;f2-g3;h4-f2;e1-g3-e5-g7"));
        list.add(new Puzzle(true, 2061, 2, "_____b__b__________b_b_b___________w___b__w______w___w_w____w___",
                "d4-e5;d6-f4;f2-g3;h4-f2;e1-g3-e5-g7"));
        list.add(new Puzzle(true, 2062, 2, "________b___b_b____b____w_____b_____________w______w______w___w_",
                "a5-b6;a7-c5;e3-d4;c5-e3;d2-f4-h6-f8"));
        list.add(new Puzzle(true, 2063, 2, "_b_b___bb___b_b_____________w_w____w____b_w________w____w_w_____",
                "g5-f6;e7-g5;c3-b4;a3-c5-e3;d2-f4-h6-f8"));
        list.add(new Puzzle(true, 2064, 2, "_b_b________b_b_________b_w___b____w_b_____________w___w__w_w_w_",
                "h2-g3;f4-h2;c5-d6;e7-c5-e3;d2-f4-h6-f8"));
        list.add(new Puzzle(true, 2065, 2, "___b____b_____b__w____________b___________w_______________w_w___",
                "e1-d2;a7-c5;c3-d4;c5-e3;d2-f4-h6-f8"));
        list.add(new Puzzle(true, 2066, 2, "_b_____b____b_b________b____w_b_____________w_w____w____w_w_____",
                "e5-f6;g7-e5;e3-f4;g5-e3;d2-f4-d6-f8"));
        list.add(new Puzzle(true, 2067, 2, "____________b______b___b____b_b__w__________w_w____w______w_____",
                "b4-c5;d6-b4;e3-f4;g5-e3;d2-f4-d6-f8"));
        list.add(new Puzzle(true, 2068, 2, "_b_b______b_b__________bb_____b____w______w_w_w____w______w_w___",
                "c3-b4;a5-c3-e5;e3-f4;g5-e3;d2-f4-d6-f8"));
        list.add(new Puzzle(true, 2069, 2, "_b________b_b______b________b____w___b______b______w___w__w_w_w_",
                "b4-c5;d6-b4;h2-g3;f4-h2;d2-f4-d6-f8"));
        list.add(new Puzzle(true, 2070, 2, "_b_b____b_b_b_b______b____w_w______w______w________w____w_w_____",
                "e5-d6;c7-e5;c5-b6;a7-c5-e3;d2-f4-d6-f8-h6"));
        list.add(new Puzzle(true, 2071, 2, "___b____b___b_b______b____w_b______w_b____w________w___w__w___w_",
                "c5-b6;a7-c5-e3;h2-g3;f4-h2;d2-f4-d6-f8-h6"));
        list.add(new Puzzle(true, 2072, 2, "___b________b______b____b_b_b____b______w_w_w____w_w______w_w___",
                "e3-d4;c5-e3;a3-c5;d6-b4;d2-f4-d6-f8"));
        list.add(new Puzzle(true, 2073, 2, "_b_b_b___________b___b_b__b________w____w_w_w____w___w____w_____",
                "a3-b4;c5-a3;d4-c5;b6-d4;c3-e5-g7"));
        list.add(new Puzzle(true, 2074, 2, "___b_b__b_b______b___b_b__w________w_w____w______w__________w_w_",
                "c5-d6;c7-e5-g3;d4-c5;b6-d4;c3-e5-g7"));
        list.add(new Puzzle(true, 2075, 2, "___b_b__b_b_____________b_w_____________w_w________w________w___",
                "c5-b6;a7-c5;c3-b4;a5-c3;d2-b4-d6-b8"));
        list.add(new Puzzle(true, 2076, 2, "___b_b____b__________b_bb_____b____w____w_w_w______w______w_w___",
                "e3-f4;g5-e3-c5;c3-b4;a5-c3;d2-b4-d6-b8"));
        list.add(new Puzzle(true, 2077, 2, "_____b____b________b____b_b__________w__w_w________w________w___",
                "f4-e5;d6-f4;c3-b4;a5-c3;d2-b4-d6-b8"));
        list.add(new Puzzle(true, 2078, 2, "________b_b_b_b__b______b_w_w______w________w______w________w___",
                "c5-d6;e7-c5;e5-f6;g7-e5-c3;d2-b4-d6-b8"));
        list.add(new Puzzle(true, 2079, 2, "_____b____b________b______b_b_b______b__w_w_w_w____w___w____w___",
                "c3-d4;e5-c3;g3-e5;d6-f4;d2-b4-d6-b8"));
        list.add(new Puzzle(true, 2080, 2, "_____b____b_b____b_____w__b___w____w________w_b____w___b____w_w_",
                "g5-f6;e7-g5;h6-f4;g3-e5-c3;d2-b4-d6-b8"));
        list.add(new Puzzle(true, 2081, 2, "_b______b_b_b___________b_w_____________w_w________w________w___",
                "c5-b6;a7-c5;c3-b4;a5-c3;d2-b4-d6-f8"));
        list.add(new Puzzle(true, 2082, 2, "________b_b_b___________w_b____________bw_w________w________w___",
                "a5-b6;c7-a5;c3-b4;a5-c3;d2-b4-d6-f8"));
        list.add(new Puzzle(true, 2083, 2, "_______bb___b____b_____bb_____b____w____w_w_w______w______w_w___",
                "e3-f4;g5-e3-c5;c3-b4;a5-c3;d2-b4-d6-f8"));
        list.add(new Puzzle(true, 2084, 2, "____________b_b_________b_b_b______b____w_w______w_w______w_w___",
                "c3-b4;a5-c3-a1;c1-b2;a1-c3;d2-b4-d6-f8-h6"));
        list.add(new Puzzle(true, 2085, 2, "________b_b________b___b____b_b__w__________w_w____w______w___w_",
                "b4-c5;d6-b4;e3-f4;g5-e3;d2-f4-d6-b8"));
        list.add(new Puzzle(true, 2086, 2, "_____b__b_b_b_b_________b_____b____w______w_w_w____w______w_w___",
                "c3-b4;a5-c3-e5;e3-f4;g5-e3;d2-f4-d6-b8"));
        list.add(new Puzzle(true, 2087, 2, "___b_b____b_b_b_____________b_w_____________w_w____w____w_w_____",
                "g5-f6;e7-g5;e3-f4;g5-e3;d2-f4-d6-b8"));
        list.add(new Puzzle(true, 2088, 2, "_______b__b_b_b______b_b__w________w______w_w_b____w______w_w___",
                "e3-f4;g3-e5;c5-d6;e7-c5-e3;d2-f4-d6-b8"));
        list.add(new Puzzle(true, 2089, 2, "_b___b______b__________bb_w___b____w______w_w________w________w_",
                "e3-f4;g5-e3;c3-b4;a5-c3-e5;f2-d4-f6-d8"));
        list.add(new Puzzle(true, 2090, 2, "_____b_bb_b_b_b________bw_w___b__w___w____w__________w____w___w_",
                "c3-d4;g5-e3;a5-b6;c7-a5-c3-e5;f2-d4-f6-d8"));
        list.add(new Puzzle(true, 2091, 2, "___b____b_____b__b_____bb_____b____w____w___w_w______w__w_____w_",
                "a3-b4;a5-c3-e5;e3-f4;g5-e3;f2-d4-f6-h8"));
        list.add(new Puzzle(true, 2092, 2, "___b______b___b________b__w___b_____________w_w______w________w_",
                "c5-d6;c7-e5;e3-f4;g5-e3;f2-d4-f6-h8"));
        list.add(new Puzzle(true, 2093, 2, "___b_b________b____b___b____b________w__b__________w_w__w_w_w_w_",
                "f4-g5;h6-f4;c1-b2;a3-c1-e3;f2-d4-f6-h8"));
        list.add(new Puzzle(true, 2094, 2, "_b_b_b__b_b_b_b________b__w___b__w_____bw___w_w______w_w__w_w_w_",
                "c5-d6;c7-e5;e3-f4;g5-e3;f2-d4-f6-h8"));
        list.add(new Puzzle(true, 2095, 2, "_b_b______b_b_b________bb_w___b______w__w_w__________w__w___w_w_",
                "c3-d4;g5-e3;a3-b4;a5-c3-e5;f2-d4-f6-h8"));
        list.add(new Puzzle(true, 2096, 2, "_____b_b__b_b_b________bw_____b____w_w____w_w________w______w___",
                "a5-b6;c7-a5;c3-b4;a5-c3-e5-g3;f2-h4-f6-d8"));
        list.add(new Puzzle(true, 2097, 2, "_b___b_bb_b_b__________bb_b___b______w__w_w_w____w___w_w__w_w_w_",
                "c3-b4;a5-c3-a1;c1-b2;a1-e5-g3;f2-h4-f6-d8-b6-d4"));
        list.add(new Puzzle(true, 2098, 2, "_____b___________b_b_b_b__b________w_w______w________w____w_w___",
                "d4-e5;f6-d4;f4-g5;h6-f4-d2;e1-c3-e5-c7-a5"));
        list.add(new Puzzle(true, 2099, 2, "_____b_____________b_b_b__b__________w______w____b_w_w______w_w_",
                "d2-c3;b2-d4;f4-e5;d6-f4-d2;e1-c3-e5-g7"));
        list.add(new Puzzle(true, 2100, 2, "___b_b______b____b___b_____________w___b_____________w_w__w_w_w_",
                "d4-e5;f6-d4;f2-g3;h4-f2;g1-e3-c5-a7"));
        list.add(new Puzzle(true, 2101, 2, "_______bb_b________b_w______w________w_b_____________w________w_",
                "f6-g7;h8-f6-d4;f2-g3;h4-f2;g1-e3-c5-e7"));
        list.add(new Puzzle(true, 2102, 2, "___b_b_b_________b___w_wb_b_w_w__b_b______b___w__w______w_w___w_",
                "e5-d6;c5-e7;f6-g7;h8-f6-h4-f2;g1-e3-c5-a7"));
        list.add(new Puzzle(true, 2103, 2, "_b___________________b_b_____________w_b_____________w_w______w_",
                "f4-g5;h6-f4;f2-g3;h4-f2;g1-e3-g5-e7"));
        list.add(new Puzzle(true, 2104, 2, "_______b_____________b_b_________b_____b____w______w_w_w______w_",
                "d2-c3;b4-d2-f4;f2-g3;h4-f2;g1-e3-g5-e7"));
        list.add(new Puzzle(true, 2105, 2, "_____________________b_b_________b_w___b______w____w_w________w_",
                "f2-e3;h4-f2;d2-c3;b4-d2-f4;g1-e3-g5-e7"));
        list.add(new Puzzle(true, 2106, 2, "_________________b___b_b___________w_b_____________w_w________w_",
                "d4-c5;b6-d4;f2-e3;d4-f2;g1-e3-g5-e7"));
        list.add(new Puzzle(true, 2107, 2, "________b__________b_b_bb___b______b_w_w______w____w_w_w______w_",
                "f4-g5;h6-f4;f2-e3;d4-f2;g1-e3-g5-e7-c5"));
        list.add(new Puzzle(true, 2108, 2, "___b__________b________b__b____________w__w___w____w____________",
                "c3-d4;c5-e3-c1;g3-f4;c1-g5;h4-f6-h8"));
        list.add(new Puzzle(true, 2109, 2, "_____b__b_____b__b___b____b_w______w________w_w___________w_w___",
                "e3-f4;c5-e3-g5;g3-h4;f6-d4;h4-f6-h8"));
        list.add(new Puzzle(true, 2110, 2, "________b_b_____________b_w___b_____________w________w________w_",
                "c5-b6;a7-c5;e3-f4;g5-e3;f2-d4-b6-d8"));
        list.add(new Puzzle(true, 2111, 2, "__________b_b_____________b__________b_wb____________w____w_w_w_",
                "c1-b2;a3-c1;e1-d2;c1-e3;f2-d4-b6-d8-f6"));
        list.add(new Puzzle(true, 2112, 2, "___b_b______b_b___________b_b_w____b________w_w______w____w_w_w_",
                "g5-f6;e7-g5;g3-f4;e5-g3;f2-h4-f6-h8"));
        list.add(new Puzzle(true, 2113, 2, "___b_b________b______b____b_b_b____b______w_w_w__w___w____w_w_w_",
                "g3-f4;e5-g3;c3-e5;f6-d4;f2-h4-f6-h8"));
        list.add(new Puzzle(true, 2114, 2, "_b_b______b_b_________________b__w______w_w_w_______________w___",
                "e3-f4;g5-e3;c3-d4;e3-c5;b4-d6-f8"));
        list.add(new Puzzle(true, 2115, 2, "_b________b______b__________w_b__w______w_w_b__________w________",
                "e5-f6;g5-e7;c3-d4;e3-c5;b4-d6-f8"));
        list.add(new Puzzle(true, 2116, 2, "_b_____bb___b______b___bw_w______w___w__w____________w__________",
                "f4-e5;d6-f4;c5-b6;a7-c5;b4-d6-f8"));
        list.add(new Puzzle(true, 2117, 2, "____________b_b____b_b__b_w______w______w_w___b_________w_____w_",
                "c3-d4;a5-c3-e5;g1-h2;d6-b4;h2-f4-d6-f8-h6"));
        list.add(new Puzzle(true, 2118, 2, "____________b_b____b____b_w______w________w_b_____________w_w___",
                "c3-d4;a5-c3-e5;e1-d2;d6-b4;d2-f4-d6-f8-h6"));
        list.add(new Puzzle(true, 2119, 2, "_________________b_b_b_b______b______w_bw___w______w_w________w_",
                "f4-e5;d6-f4;d2-c3;f4-d2-b4;a3-c5-a7"));
        list.add(new Puzzle(true, 2120, 2, "_____b________b__b_b____b________w______w_w______w______w_______",
                "b4-c5;d6-b4-d2;b2-c3;d2-b4;a3-c5-a7"));
        // 2121 to 2126, the last group-2 entries, carry seven segments each, more than the five
        // that most earlier group-2 entries have.
        list.add(new Puzzle(true, 2121, 2, "_b_b______b___b________bb_____b____w_w_bw___w_w______w______w_w_",
                "a3-b4;a5-c3-e5;f4-d6;c7-e5;e3-f4;g5-e3;f2-d4-f6-h8"));
        list.add(new Puzzle(true, 2122, 2, "___b____b_b___b____b___b__b_w_b______w__w_w_w_____________w_w_w_",
                "a3-b4;c5-a3;e3-d4;g5-e3-c5;c3-b4;d6-f4;b4-d6-b8"));
        list.add(new Puzzle(true, 2123, 2, "_b___b__b_b___b_________b_w______w______w_w______w______w_______",
                "c5-b6;a7-c5;b4-d6;c7-e5;c3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 2124, 2, "_____b________b____b_b__b___b______b_w__w_____w__w_____ww_____w_",
                "f4-g5;f6-h4-f2;g1-e3-c5-e7;f8-d6;a3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 2125, 2, "___b____b_b_b________b__b_w_b_w________ww_w______w______w_______",
                "c5-d6;e7-c5;g5-e7;d8-f6;c3-b4;a5-c3;b2-d4-b6-d8"));
        list.add(new Puzzle(true, 2126, 2, "___b___bb___b______b___bb_b____________ww_w_w_w____w___w____w___",
                "h4-g5;h6-f4;g3-e5-c7;d8-b6;c3-b4;a5-c3;d2-b4-d6-f8"));
        // Group 3 starts at id 3000. Main and variant share only 'a3-f8'. The variant goes on
        // through 'h6-e3', 'f8-c5' and 'e3-b6' to 'a5-*', ending unnamed where the main string
        // ends on 'e5-c7'.
        puzzle = new Puzzle(3000, 3, "________b______________BW___W___________W_______________________",
                "a3-f8;h6-g5;f8-e7;g5-d8;e5-c7");
        puzzle.addVariant("a3-f8;h6-e3;f8-c5;e3-b6;a5-*");
        list.add(puzzle);
        list.add(new Puzzle(3001, 3, "-b-_-_-__-_-b-_--w-_-_-__-_-_-_--w-b-_-b_-_-_-w--_-b-_-__-_-_-w-",
                "b6-c7;b8-d6;b4-a5;h4-f2;g1-e3-c5;d6-b4;a5-c3-e1"));
        // Id 3002 is skipped. The path 'h2-f4-(h6|d6)-f8-d6-f4' holds a group mid-path and returns
        // to f4, the square it passed second.
        list.add(new Puzzle(3003, 3, "_______b__b_b_b______b__w___b_b________ww__________w___w__w___w_",
                "a5-b6;c7-a5;a3-b4;a5-c3-e1;g1-f2;e1-g3;h2-f4-(h6|d6)-f8-d6-f4"));
        list.add(new Puzzle(3004, 3, "-_-_-_-__-_-_-_--b-b-b-__-_-_-_--_-_-_-_b-w-w-_--_-w-_-_w-_-_-w-",
                "e3-f4;a3-b2;f4-e5;d6-f4;d2-e3;f4-d2-b4;a1-c3-a5-c7"));
        // The variant changes segment two, 'c3-g7' to 'c3-f6', and the final path, 'c1-h6-f8' to
        // 'c1-g5-*', which ends unnamed.
        puzzle = new Puzzle(3005, 3, "_______b__W_______________________________B__________W_b__W_____",
                "c7-e5;c3-g7;f2-g3;h2-f4;c1-h6-f8");
        puzzle.addVariant("c7-e5;c3-f6;f2-g3;h2-f4;c1-g5-*");
        list.add(puzzle);
        // The board holds one 'b' and one 'w' only. Six of the seven segments join diagonal
        // neighbours, such as 'e1-f2'; the last, 'f4-h2', spans two diagonal steps.
        list.add(new Puzzle(3006, 3, "_____________________b______________________________________w___",
                "e1-f2;f6-g5;f2-g3;g5-h4;g3-f4;h4-g3;f4-h2"));
        list.add(new Puzzle(3007, 3, "-_-_-_-b_-_-_-_--b-b-_-b_-_-_-b--_-_-_-__-w-_-w--_-w-w-__-_-w-_-",
                "g3-h4;g5-f4;d2-e3;f4-d2-b4;h4-g5;h6-f4;f2-e3;f4-d2;e1-c3-a5-c7-e5"));
        list.add(new Puzzle(3008, 3, "________w_b_b_b____b_b__b_b_b____b_b___ww___w_b__w___w__w_w___w_",
                "c1-d2;g3-e1-c3;h4-g5;f6-h4;a7-b8;d4-f2;b2-d4-b6-d8-f6-h8"));
        list.add(new Puzzle(3009, 3, "-_-_-_-__-_-_-_--_-_-_-_b-b-_-b--b-_-_-b_-_-_-w--_-w-w-w_-_-_-w-",
                "d2-c3;b4-d2;g3-f4;g5-e3;f2-d4-b6;a5-c7;h2-g3;h4-f2;g1-e3-c1"));
        list.add(new Puzzle(3010, 3, "-_-_-_-__-_-_-_--_-_-_-_b-_-_-_--b-_-_-b_-_-b-_--w-_-b-ww-w-_-w-",
                "h2-g3;f2-e1;b2-c3;h4-f2;a1-b2;b4-d2;b2-a3"));
        list.add(new Puzzle(3011, 3, "-b-_-_-__-_-_-_--w-_-_-_w-_-_-_--w-b-b-__-_-b-b--_-_-_-w_-_-_-_-",
                "b6-c7;b8-d6;b4-c5;d6-b4;a5-c3-e5;f4-d6;h2-f4-d2"));
        list.add(new Puzzle(3012, 3, "_____W____W________________________B__________W_______________w_",
                "c7-b6;d4-a7;g3-f4;a7-b8;g1-h2;b8-g3;h2-f4"));
        list.add(new Puzzle(3013, 3, "___b____b________b_b_b___________b_____w______w__w_w_w__w_______",
                "h4-g5;f6-h4;f2-e3;h4-f2-d4;b2-c3;d4-b2;a1-c3-a5-c7-e5"));
        list.add(new Puzzle(3014, 3, "_______bb_____b__b_b___b___________w___b____w____w_w_w__w___w___",
                "d4-c5;d6-b4;f2-g3;h4-f2-d4;b2-c3;d4-b2;a1-c3-a5-c7"));
        list.add(new Puzzle(3015, 3, "________b___b____b_b_b_w____b____b___w_b______w____w_w__w_w___w_",
                "f2-e3;h4-f2-d4;c1-b2;e5-g3;b2-c3;d4-b2;a1-c3-a5-c7-e5-g7"));
        list.add(new Puzzle(3016, 3, "_b_b_b__b___b____b___b_wb_b___w__b___b_ww_w_w______w_w_ww_w_____",
                "e3-d4;c5-e3-g1;g5-e3;g1-d4-b2;a3-c5;b6-d4;a1-c3-e5-g7"));
        list.add(new Puzzle(3017, 3, "____________b______b____b_b___w__b______w_____w______w________w_",
                "g5-f6;e7-g5;g3-f4;g5-e3;f2-d4-b6;a5-c7;a3-c5-e7"));
        // From 3018 to 3107 every entry passes true, while 3000 to 3017 use the four-argument
        // form. This solution has nine segments, with the four-square path 'h2-f4-d6-b8' last.
        list.add(new Puzzle(true, 3018, 3, "_______bb_b___b__b___b_bb_____b__w_w______w_w_w____w_w_w__w_____",
                "d4-e5;f6-d4-b2;c1-a3;a5-c3-e1;g3-h4;e1-g3;h4-f6;g7-e5;h2-f4-d6-b8"));
        list.add(new Puzzle(true, 3019, 3, "________b_b_b_b______b__b_b__________w_ww_w____________w____w_w_",
                "c3-d4;c5-e3-g5;a3-b4;a5-c3;e1-d2;c3-e1;g1-f2;e1-g3;h2-f4-h6-f8-d6-b8"));
        list.add(new Puzzle(true, 3020, 3, "_b_____b__b___b____b___bw_b_b_b______w____w_w_w______w____w_w___",
                "c3-d4;e5-c3;e1-d2;c3-e1;g3-h4;e1-g3-e5;h4-f6-d4-b6-d8"));
        list.add(new Puzzle(true, 3021, 3, "_b____________b____b___bb_b_b_b______w__w___w____w_w____w_w___w_",
                "d2-c3;e5-g3;e3-d4;c5-e3;c3-b4;a5-c3;b2-d4-f2-h4-f6-h8"));
        list.add(new Puzzle(true, 3022, 3, "____________b_b______b__b___w_b____w____b_w_w______w______w_____",
                "e5-d6;e7-c5;d4-b6;a5-c7;c3-b4;a3-c5;e3-d4;c5-e3;d2-f4-h6-f8"));
        list.add(new Puzzle(true, 3023, 3, "___b_b_bb___b____w_b_b_ww___b____w______w___w______w______w_____",
                "b4-c5;d6-b4;a5-c3;a7-c5;h6-g7;f8-h6;e3-d4;c5-e3;d2-f4-d6-f8"));
        // 3024 to 3028 each pair the main string with a variant that differs in the second-to-last
        // segment and in the second square of the final path. Here 'd4-b2;c1-a3-c5-a7' becomes
        // 'b4-d2;c1-e3-c5-a7'; both paths start at c1 and end at a7.
        puzzle = new Puzzle(true, 3024, 3, "____________b____b__________w____b_____b____w________b__w_w___w_",
                "e5-f6;e7-g5;a1-b2;f2-d4;b2-c3;d4-b2;c1-a3-c5-a7");
        puzzle.addVariant("e5-f6;e7-g5;a1-b2;f2-d4;b2-c3;b4-d2;c1-e3-c5-a7");
        list.add(puzzle);
        puzzle = new Puzzle(true, 3025, 3, "___b____b________b_b_b_b___________w_w___________w___w____w_w___",
                "d4-e5;f6-d4;f4-g5;h6-f4;f2-e3;f4-d2;e1-c3-e5-c7-a5");
        puzzle.addVariant("d4-e5;f6-d4;f4-g5;h6-f4;f2-e3;d4-f2;e1-g3-e5-c7-a5");
        list.add(puzzle);
        puzzle = new Puzzle(true, 3026, 3, "___b_b___________b_b_b__b_____b__b_w____b___w______w_w_ww_w_w_w_",
                "d2-c3;b4-d2-f4;d4-e5;f6-d4;f2-e3;f4-d2;e1-c3-e5-c7");
        puzzle.addVariant("d2-c3;b4-d2-f4;d4-e5;f6-d4;f2-e3;d4-f2;e1-g3-e5-c7");
        list.add(puzzle);
        puzzle = new Puzzle(true, 3027, 3, "________b_b___b____b___bw_b________b_w__w____________w__w_w_w___",
                "a5-b6;c7-a5;f4-g5;h6-f4;f2-e3;f4-d2;e1-c3-e5-c7");
        puzzle.addVariant("a5-b6;c7-a5;f4-g5;h6-f4;f2-e3;d4-f2;e1-g3-e5-c7");
        list.add(puzzle);
        puzzle = new Puzzle(true, 3028, 3, "___b_b__b________w___b_b__w___b____________________w_w_b__w_w_w_",
                "b6-c7;d8-b6-d4;f2-g3;h2-f4;d2-e3;d4-f2;e1-g3-e5-g7");
        puzzle.addVariant("b6-c7;d8-b6-d4;f2-g3;h2-f4;d2-e3;f4-d2;e1-c3-e5-g7");
        list.add(puzzle);
        // 3029 and 3030 follow another pattern, an exchange of whole pairs of segments. Here
        // 'c5-b6;a7-c5' and 'h2-g3;f4-h2' trade places at the start, and the last three segments
        // are untouched.
        puzzle = new Puzzle(true, 3029, 3, "_b_b____b_b___b_________w_w___b______b_b__w________w_w_w__w___w_",
                "c5-b6;a7-c5;h2-g3;f4-h2;c3-d4;c5-e3;d2-f4-h6-f8");
        puzzle.addVariant("h2-g3;f4-h2;c5-b6;a7-c5;c3-d4;c5-e3;d2-f4-h6-f8");
        list.add(puzzle);
        puzzle = new Puzzle(true, 3030, 3, "_______bb_b_b______b____w_b__________w__w_w________w_w______w___",
                "f4-e5;d6-f4;a5-b6;c7-a5;c3-b4;a5-c3;d2-b4-d6-f8");
        puzzle.addVariant("a5-b6;c7-a5;f4-e5;d6-f4;c3-b4;a5-c3;d2-b4-d6-f8");
        list.add(puzzle);
        list.add(new Puzzle(true, 3031, 3, "_____b___________b_b_b__b________b___w_wb___w______w_w__w_w_____",
                "d2-c3;b4-d2;h4-g5;f6-h4;f2-g3;h4-f2-d4;c1-e3-c5-a7"));
        list.add(new Puzzle(true, 3032, 3, "_b________b_b_b__b_b___bw_b_b____w___w_bw_____w__w_w_w_w______w_",
                "f2-e3;h4-f2-d4;d2-c3;e5-g3;c3-e5;d6-f4;b4-d6-f8"));
        list.add(new Puzzle(true, 3033, 3, "___b_b_b____b______b_b_w__b______w___w_ww_____w________w________",
                "h6-g7;f8-h6;f4-g5;h6-f4;g3-e5-c7;d8-b6;b4-d6-f8"));
        list.add(new Puzzle(true, 3034, 3, "_b_b_b____b_b______b_b____b______w___w_bw_w_w____w___w______w_w_",
                "f2-g3;h4-f2-d4;c3-e5-g7;f8-h6;f4-e5;d6-f4;b4-d6-f8"));
        list.add(new Puzzle(true, 3035, 3, "_b_b___bb_b_b________b_b______b__w_w_w_ww_w_w_w__w______________",
                "d4-e5;f6-d4-f2;g3-e1;g5-e3;c3-d4;e3-c5;b4-d6-f8"));
        list.add(new Puzzle(true, 3036, 3, "_b_b________b_b____b___b__b______w___w_bw___w____w___w______w_w_",
                "f4-e5;d6-f4-d2;b4-d6-f8;d2-c1;a3-b4;c1-a3-*;f8-*"));
        // 3037 and 3039 swap their first two pairs in the same way as 3029, while 3038 between
        // them instead changes segment six and the second square of the final path.
        puzzle = new Puzzle(true, 3037, 3, "___b_b_b____b_b_________b_w_w_b_____________w_w____w______w_w___",
                "e5-f6;g7-e5;c5-b6;a5-c7;e3-f4;g5-e3;d2-f4-d6-b8");
        puzzle.addVariant("c5-b6;a5-c7;e5-f6;g7-e5;e3-f4;g5-e3;d2-f4-d6-b8");
        list.add(puzzle);
        puzzle = new Puzzle(true, 3038, 3, "___b______b_b_b________b__w_w__________b____w______w______w_w___",
                "c5-d6;e7-c5;e5-f6;g7-e5;e3-d4;e5-c3;d2-b4-d6-b8");
        puzzle.addVariant("c5-d6;e7-c5;e5-f6;g7-e5;e3-d4;c5-e3;d2-f4-d6-b8");
        list.add(puzzle);
        puzzle = new Puzzle(true, 3039, 3, "_b_b_b__b_b___b____b_b__w_b_b____w_____ww___w________w_ww___w_w_",
                "h4-g5;f6-h4;a5-b6;c7-a5-c3;e3-d4;c5-e3;f2-d4-f6-h8");
        puzzle.addVariant("a5-b6;c7-a5-c3;h4-g5;f6-h4;e3-d4;c5-e3;f2-d4-f6-h8");
        list.add(puzzle);
        list.add(new Puzzle(true, 3040, 3, "_____b_bb_b_b_b____b___bb_____b__w_w_w____w_w_w______w_ww_____w_",
                "f4-e5;d6-f4-d2;c3-e1;a5-c3-e5;g3-f4"));
        puzzle = new Puzzle(true, 3041, 3, "_____b_____________b_b_b___________w_w_____________w________w___",
                "d4-e5;f6-d4;f4-g5;h6-f4;d2-e3;f4-d2;e1-c3-e5-c7");
        puzzle.addVariant("d4-e5;f6-d4;f4-g5;h6-f4;d2-e3;d4-f2;e1-g3-e5-c7");
        list.add(puzzle);
        // 3042 swaps its first two pairs. 3041 above and 3044 below follow the 3024 pattern: in
        // 3041, 'f4-d2;e1-c3' becomes 'd4-f2;e1-g3'.
        puzzle = new Puzzle(true, 3042, 3, "___b______b______b_b_b_b__b__________w_bw________w___w_ww_w___w_",
                "f4-g5;h6-f4;a3-b4;c5-a3;f2-g3;h4-f2;g1-e3-g5-e7-c5-a7");
        puzzle.addVariant("a3-b4;c5-a3;f4-g5;h6-f4;f2-g3;h4-f2;g1-e3-g5-e7-c5-a7");
        list.add(puzzle);
        list.add(new Puzzle(true, 3043, 3, "_b________b_b_b_________b_b_w________w_bw___w____w______w_____w_",
                "e3-d4;c5-e3-g5;e5-f6;g7-e5;a3-b4;a5-c3;b2-d4-f6-d8-*"));
        puzzle = new Puzzle(true, 3044, 3, "___b_____________b_b_b___________w_w_______________w______w_____",
                "b4-c5;d6-b4;d4-e5;f6-d4;d2-c3;d4-b2;c1-a3-c5-a7");
        puzzle.addVariant("b4-c5;d6-b4;d4-e5;f6-d4;d2-c3;b4-d2;c1-e3-c5-a7");
        list.add(puzzle);
        list.add(new Puzzle(true, 3045, 3, "_b_b___bb___b_b_________w_b__________w____w_w______w______w___w_",
                "e3-d4;c5-e3-g5;a5-b6;a7-c5;c3-d4;c5-e3;d2-f4-h6-f8-*"));
        list.add(new Puzzle(true, 3046, 3, "_____b__b_____b__b_b___b______w__b_w_w__b___w______w_w_w__w_____",
                "f4-e5;d6-f4;d4-e5;f4-d6;f2-g3;h6-f4;g3-e5-c7-a5-c3"));
        list.add(new Puzzle(true, 3047, 3, "___b_b____b_b_b______b__b___b________b_bw_w______w_w_w_ww_w_w_w_",
                "f2-g3;h4-f2;g1-e3-g5;f6-h4;c3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 3048, 3, "___b_b____b___b_________w_________________w_w_b__w______w_______",
                "e3-f4;g3-e5;a5-b6;c7-a5;c3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 3049, 3, "___b_b________b_________b_w_b__________b__w______w_w_w__w_______",
                "f2-g3;h4-f2;d2-e3;f2-d4-b6;c3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 3050, 3, "_b_b_b__b_b_b_b_________b___b____w___b__w_w___w__w_w_w_ww___w___",
                "d2-e3;f4-d2;b4-c5;d2-b4-d6;a3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 3051, 3, "_____b_b__b_b_b_________w___w_b_________w________w______w___w___",
                "a5-b6;c7-a5;e5-f6;g7-e5;a3-b4;a5-c3;b2-d4-f6-d8"));
        list.add(new Puzzle(true, 3052, 3, "_b___b____b_b________b__w___b____w___b_b_________w___w_ww_w___w_",
                "f2-g3;h4-f2;g1-e3-g5;f6-h4;a5-b6;c7-a5-c3;b2-d4-f6-d8"));
        list.add(new Puzzle(true, 3053, 3, "__________b_b______b___bb___b________w__w_w______w_w____w_______",
                "d2-e3;e5-g3;e3-f4;g3-e5;c3-b4;a5-c3;b2-d4-f6-d8-b6"));
        // The six-square path 'b2-d4-b6-d8-f6-h8' is followed by one more segment, 'd6-f4', so the
        // longest path need not come last.
        list.add(new Puzzle(true, 3054, 3, "________b_b_b_b____b___bb___w_b____w_w_bw___w____w___w__w___w___",
                "a3-b4;a5-c3;f2-g3;h4-f2;e3-g1;g5-e3-c5;b2-d4-b6-d8-f6-h8;d6-f4"));
        list.add(new Puzzle(true, 3055, 3, "_____b________b__b_b_________________w__w________w_w____________",
                "f4-e5;d6-f4;d2-e3;f4-d2;b2-c3;d2-b4;a3-c5-a7"));
        list.add(new Puzzle(true, 3056, 3, "_______b______b__b___b____b______b_w___ww___w________w______w___",
                "h4-g5;f6-h4;f2-g3;h4-f2;e3-g1;c5-e3;a3-c5-a7"));
        list.add(new Puzzle(true, 3057, 3, "_____b_b_________________________w_b_b__w________w_w____________",
                "b4-c5;d4-b6;d2-e3;f4-d2;b2-c3;d2-b4;a3-c5-a7"));
        list.add(new Puzzle(true, 3058, 3, "___b________b____b_____b__b________w_w_ww_w_____________________",
                "h4-g5;c5-e3;f4-d2;h6-f4;d2-e3;f4-d2-b4;a3-c5-a7"));
        list.add(new Puzzle(true, 3059, 3, "_b_____b____b______b____b_b___w__b______w_____w____w_w____w___w_",
                "g5-f6;e7-g5;g3-f4;g5-e3;f2-d4-b6;a5-c7;a3-c5-e7"));
        list.add(new Puzzle(true, 3060, 3, "___b_b__b_b_b____b__________w____w______w_w_w_______________w___",
                "e5-f6;e7-g5;e3-f4;g5-e3;c3-d4;e3-c5;b4-d6-b8"));
        list.add(new Puzzle(true, 3061, 3, "_______bb_b________b___b__b_b_w__w_____ww_w___w________w________",
                "g5-f6;e5-g7;h4-g5;h6-f4;g3-e5;d6-f4;b4-d6-b8"));
        list.add(new Puzzle(true, 3062, 3, "_____b_b__b___b____b___b__b_b____w___w_bw___w____w_w_w_w______w_",
                "f2-g3;h4-f2-d4;d2-c3;e5-g3;c3-e5;d6-f4;b4-d6-b8"));
        list.add(new Puzzle(true, 3063, 3, "___b_b_bb_b______b_____b______b__w_w_w__w_w_w____w__________w___",
                "d4-c5;b6-d4-f2;e1-g3;g5-e3;c3-d4;e3-c5;b4-d6-b8"));
        list.add(new Puzzle(true, 3064, 3, "_____b_b_________b_b___b_________w_____b____w____w_w_w__w_______",
                "f2-g3;h4-f2-d4;b4-c5;d6-b4;b2-c3;d4-b2;a1-c3-a5-c7"));
        list.add(new Puzzle(true, 3065, 3, "___b____b________b_b_b___________b_____w____w____w_w___ww_______",
                "h4-g5;f6-h4;h2-g3;h4-f2-d4;b2-c3;d4-b2;a1-c3-a5-c7-e5"));
        list.add(new Puzzle(true, 3066, 3, "___b___bb__________w___b___________w_w____w______b_w____w_______",
                "f4-g5;h6-f4;d6-c7;d8-b6;d2-e3;f4-d2-b4;a1-c3-a5-c7"));
        list.add(new Puzzle(true, 3067, 3, "________b___b____b_b_b_w____b____b___w_b______w__w___w__w___w_w_",
                "f2-e3;h4-f2-d4;e1-d2;e5-g3;b2-c3;d4-b2;a1-c3-a5-c7-e5-g7"));
        list.add(new Puzzle(true, 3068, 3, "_______b____b____b_____b__b_b_b__b______w___w____w_w_w__w_w_w___",
                "e3-f4;g5-e3-g1;e1-f2;g1-d4;b2-c3;d4-b2;a1-c3-a5-c7"));
        list.add(new Puzzle(true, 3069, 3, "_______b_________b_b___b_____________b_w__w________w_w______w___",
                "d2-e3;f4-d2-b4;h4-g5;h6-f4;f2-e3;f4-d2;e1-c3-a5-c7-e5"));
        list.add(new Puzzle(true, 3070, 3, "___b_b_bb________w___w_w______w__b___________________w______w___",
                "b6-c7;d8-b6;h6-g7;f8-h6-f4;f2-e3;f4-d2;e1-c3-a5-c7"));
        list.add(new Puzzle(true, 3071, 3, "____________b____b_____b______w__b___w__b__________w____w___w___",
                "a1-b2;a3-c1-e3;f4-d2;h6-f4;d2-e3;f4-d2;e1-c3-a5-c7"));
        list.add(new Puzzle(true, 3072, 3, "_______bb___b______b___w___________w___b_____________w_w____w___",
                "d4-e5;d6-f4;h6-g7;h8-f6;f2-g3;h4-f2;e1-g3-e5-g7"));
        list.add(new Puzzle(true, 3073, 3, "_____b_______________b_bb___b____b_w___b__w________w___w__w_w_w_",
                "d2-e3;b4-d2-f4;g1-f2;e5-c3;f2-g3;h4-f2;e1-g3-e5-g7"));
        list.add(new Puzzle(true, 3074, 3, "_b_b_________________b________b________bb___w______w_w_w__w_w___",
                "c1-b2;a3-c1;d2-c3;c1-f4;f2-g3;h4-f2;e1-g3-e5-g7"));
        list.add(new Puzzle(true, 3075, 3, "_b_b___bb___b_b_________w___w_w_____________w______w______w_____",
                "a5-b6;a7-c5;g5-f6;e7-g5;e3-d4;c5-e3;d2-f4-h6-f8"));
        list.add(new Puzzle(true, 3076, 3, "_b_b___bb_____b____w___b__w_w_b_____________w_w____w______w_____",
                "c5-b6;a7-c5-e7;e5-f6;g7-e5;e3-f4;g5-e3;d2-f4-d6-f8"));
        list.add(new Puzzle(true, 3077, 3, "_b_b___bb___b__________b_________w___w____w_w_b____w___w__w___w_",
                "b4-a5;g3-e5;a5-b6;a7-c5;e3-d4;c5-e3;d2-f4-d6-f8"));
        list.add(new Puzzle(true, 3078, 3, "_b_b________b____b_b_____________w___w_b__w_w____w_w____________",
                "f4-e5;d6-f4;e3-g5;h4-f6;b4-c5;b6-d4;c3-e5-g7"));
        list.add(new Puzzle(true, 3079, 3, "___b_b_bb________b___b_b__w_b______w_b____w___w__w_w___ww___w___",
                "c5-d6;e5-c7;g3-e5-g7;h8-f6;d4-c5;b6-d4;c3-e5-g7"));
        list.add(new Puzzle(true, 3080, 3, "___b_b__b_____b______b____w_b__________w__w_w________w________w_",
                "c5-b6;a7-c5;h4-g5;f6-h4;e3-d4;c5-e3;f2-d4-f6-h8"));
        list.add(new Puzzle(true, 3081, 3, "_____b____b_b______b_b__b_b__________w_ww_w________w________w___",
                "h4-g5;f6-h4;f4-e5;d6-f4;c3-b4;a5-c3;d2-b4-d6-b8"));
        list.add(new Puzzle(true, 3082, 3, "___b____b_b______b_b_b_wb_b__________w__w_w___w____w________w_w_",
                "h6-g7;f6-h8;f4-e5;d6-f4-h2;c3-b4;a5-c3;d2-b4-d6-b8"));
        list.add(new Puzzle(true, 3083, 3, "___b___bb___b____b_____bb_____b____w_w_bw_w_w______w_w____w_w___",
                "f2-g3;h4-f2;e3-g1;g5-e3-c5;c3-b4;a5-c3;d2-b4-d6-f8"));
        list.add(new Puzzle(true, 3084, 3, "___b_b__b_b___b______b_bb_____b____w______w_w_w__w_w______w_w_w_",
                "c3-b4;a5-c3-a1;g1-h2;a1-e5;e3-f4;g5-e3;d2-f4-d6-b8"));
        list.add(new Puzzle(true, 3085, 3, "_____b__b_b___b__b_____bb_____b____w_w_bb_w_w______w_w____w_w___",
                "f2-g3;h4-f2;e3-g1;g5-e3-c5;c3-b4;a5-c3;d2-b4-d6-b8"));
        list.add(new Puzzle(true, 3086, 3, "_____b______b____b___b____b__________w_b__w__________w_w__w___w_",
                "c3-b4;c5-a3;f4-e5;f6-d4;f2-g3;h4-f2;g1-e3-c5-a7"));
        list.add(new Puzzle(true, 3087, 3, "_____b______b____b___b__b___b_w____b___ww_____w____w______w___w_",
                "g3-f4;e5-g3;h4-f2;f6-h4;f2-g3;h4-f2;g1-e3-c5-a7"));
        list.add(new Puzzle(true, 3088, 3, "_b_________________b_b__b___b__________bw________w_w___w____w_w_",
                "a3-b4;a5-c3-a1;d2-c3;a1-d4;h2-g3;h4-f2;g1-e3-c5-e7-g5"));
        list.add(new Puzzle(true, 3089, 3, "_b_____b___________b_b__b_b________b___ww__________w_w____w_w_w_",
                "h4-g5;f6-h4;a3-b4;c5-a3;f2-g3;h4-f2;g1-e3-c5-e7"));
        list.add(new Puzzle(true, 3090, 3, "_b_b_b_____________b_b_bw_b__________w_b_________w_w_w_w__w___w_",
                "a5-b6;c5-a7;f4-g5;h6-f4;f2-g3;h4-f2;g1-e3-g5-e7-c5"));
        list.add(new Puzzle(true, 3091, 3, "_b_b_____________b_b_b_b__b_b______b_w_ww_____w____w_w_w__w___w_",
                "a3-b4;c5-a3;f4-g5;h6-f4;f2-e3;d4-f2;g1-e3-g5-e7-c5-a7"));
        list.add(new Puzzle(true, 3092, 3, "_b_____b_________b_b___w_________b_____b____w______w_w_w______w_",
                "d2-c3;b4-d2-f4;h6-g7;h8-f6;f2-g3;h4-f2;g1-e3-g5-e7-c5-a7"));
        list.add(new Puzzle(true, 3093, 3, "_b___b______b_b_____________w__________w__w___w_________________",
                "e5-d6;e7-c5;c3-d4;c5-e3;g3-f4;e3-g5;h4-f6-h8"));
        list.add(new Puzzle(true, 3094, 3, "___b_b______b_____________b_b_w________w__w___w_____________w___",
                "g5-f6;e5-g7;c3-d4;c5-e3;g3-f4;e3-g5;h4-f6-h8"));
        list.add(new Puzzle(true, 3095, 3, "________b_b_b________b_b__w_b_b__w________w_w________w____w___w_",
                "c3-d4;e5-c3-a5;c5-b6;a7-c5;e3-f4;g5-e3;f2-d4-b6-d8"));
        list.add(new Puzzle(true, 3096, 3, "_b___b____b_b__________b__b_w____b___w______w______w_w__w_____w_",
                "e5-f6;e7-g5;d2-c3;b4-d2;e3-c1;g5-e3;f2-d4-b6-d8"));
        list.add(new Puzzle(true, 3097, 3, "_b_b____b_____b__b_____bb_b_w_b____w____w_w_w_w______w______w___",
                "e5-d6;c5-e7;c3-b4;a5-c3-e5;g3-f4;e5-g3;f2-h4-f6-h8"));
        list.add(new Puzzle(true, 3098, 3, "___b________b_______________b________b_w__b___w______w_w__w_____",
                "c1-d2;c3-e1;h4-g5;f4-h6;g3-h4;e1-g3;h2-f4-d6-f8"));
        list.add(new Puzzle(true, 3099, 3, "_b__________b_b____b_b__b_w_b__________w__w____________ww___w_w_",
                "c3-b4;a5-c3;g1-f2;d6-b4;e1-d2;c3-e1-g3;h2-f4-d6-f8-h6"));
        list.add(new Puzzle(true, 3100, 3, "___b___b____b_b________bb_w______w_w_w____w___b____w___w________",
                "f4-g5;h6-f4;d2-e3;f4-d2;c3-e1;a5-c3-e5;h2-f4-d6-f8-h6"));
        list.add(new Puzzle(true, 3101, 3, "_b_b_b____b_b_b__b______b_____w____w______w_w_w______w____w_w___",
                "c3-b4;a5-c3-e5;g5-f6;e7-g5;g3-f4;e5-g3;f2-h4-f6-h8"));
        list.add(new Puzzle(true, 3102, 3, "_b__________b______b_b__b_w_b____w___b__w_w___b________ww_w___w_",
                "c5-b6;a5-c7;b4-c5;d6-b4-d2;c1-e3-g5;f6-h4;h2-f4-d6-f8"));
        list.add(new Puzzle(true, 3103, 3, "___b________b_b____b______b______w_____bw_w______w_w_w__________",
                "f2-g3;h4-f2;d2-e3;f2-d4;c3-e5-c7;d8-b6;b4-d6-f8-h6"));
        list.add(new Puzzle(true, 3104, 3, "_b_b________b____b_b___bb___b________w__w_w___w__w_____ww___w___",
                "f4-g5;h6-f4;c3-b4;a5-c3;b2-d4-f6;e7-g5;g3-e5-c7-a5"));
        list.add(new Puzzle(true, 3105, 3, "_______b_______________b____b_w__b_____w___________w______w_____",
                "g5-f6;e5-g7;h4-g5;h6-f4;d2-c3;b4-d2;c1-e3-g5"));
        list.add(new Puzzle(true, 3106, 3, "___b____b______________b__w_b_b__w______w_w___w_________________",
                "c5-d6;e5-c7;g3-f4;g5-e3;c3-d4;e3-c5;b4-d6-b8"));
        list.add(new Puzzle(true, 3107, 3, "_____b_b____b_____________b_b_w________ww_w___w_________________",
                "g5-f6;e5-g7;c3-d4;c5-e3;g3-f4;e3-g5;h4-f6-d8"));
        // Group 4 opens at 4000 with nine segments. Three of them close on '*', and one, '*-g1',
        // opens with it.
        list.add(new Puzzle(4000, 4, "___________________W_______________B___W_______________b____W___",
                "h4-f2;d4-g1;d6-b8;g1-*;e1-f2;*-g1;b8-a7;g1-*;a7-*"));
        list.add(new Puzzle(4001, 4, "___b_b____b_b_b________ww___b____w_____b__w___b__w___w__w_____w_",
                "b4-c5;g3-e1;c5-b6;e1-b4;a5-c3;c7-a5;c3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(4002, 4, "________b________b__________b______b_b____w______b_w_w_ww___w___",
                "d2-e3;f4-d2-b4;a1-c3-a5-c7;d4-c3;e1-d2;c3-e1-g3;h2-f4-d6;a7-b6;c7-a5"));
        list.add(new Puzzle(4003, 4, "-_-_-_-__-_-_-_--_-_-_-__-b-b-_--_-_-b-_b-_-_-_--w-w-_-w_-_-w-w-",
                "b2-c3;c5-d4;g1-f2;d4-b2;d2-e3;f4-d2;e1-c3-a1;e5-d4;h2-g3;d4-c3;f2-e3"));
        list.add(new Puzzle(4004, 4, "-_-_-_-__-_-_-_--_-_-_-_b-_-_-_--_-b-b-_w-b-_-_--_-_-_-w_-w-w-w-",
                "h2-g3;f4-h2;c1-d2;a5-b4;a3-c5-e3;c3-b2;d2-c3;b2-d4-f2;e1-g3;h2-f4;g1-f2"));
        puzzle = new Puzzle(true, 4005, 4, "_b_W_W_____________W__________________________________________B_",
                "d6-h2;g1-a7;h2-g1;b8-c7;d8-b6;a7-d4");
        // Variants may differ in length from the main string: the main has six segments, this one
        // nine. It combines a group in segment two with '*-a7' in segment four and 'a7-*' in
        // segment eight.
        puzzle.addVariant("d6-h2;g1-(d4|e3|f2);d8-b6;*-a7;h2-g1;b8-c7;f8-c5;a7-*;g1-b6-d8");
        list.add(puzzle);
        list.add(new Puzzle(4006, 4, "-_-_-_-__-b-_-_--_-_-b-_b-_-_-_--b-_-_-b_-_-w-_--w-_-_-w_-_-w-w-",
                "b2-a3;b4-c3;e3-d4;c3-e5;a3-b4;a5-c3;e1-d2;c3-e1;g1-f2;e1-g3;h2-f4-d6-b8"));
        // The boolean and plain forms alternate early in group 4: 4005, 4007 and 4011 pass true,
        // while 4006, 4008 to 4010, 4012 and 4013 do not. From 4014 on, every entry except 4027
        // passes true.
        list.add(new Puzzle(true, 4007, 4, "_______b______b__b_b_b_b____b____w_____w____w____w_w_w__w_______",
                "h4-g5;f6-h4;f2-g3;h4-f2-d4;b4-c5;d6-b4;b2-c3;d4-b2;a1-c3-a5-c7"));
        list.add(new Puzzle(4008, 4, "-_-_-_-__-b-_-_--_-_-_-_b-_-_-_--w-b-b-__-_-_-_--w-w-w-__-_-w-_-",
                "b2-c3;d4-b2;f2-e3;a5-c3;d2-b4;f4-d2;e1-c3-a1;c7-d6;b4-c5;d6-b4;a1-b2"));
        list.add(new Puzzle(4009, 4, "-_-_-_-__-_-_-_--b-b-_-__-_-_-_--w-b-_-b_-_-b-_--_-_-w-ww-_-w-_-",
                "h2-g3;e3-g1;b4-a5;h4-f2;a5-c7-e5-c3;g1-h2;e1-g3;h2-e5-b2;a1-c3"));
        list.add(new Puzzle(4010, 4, "-_-_-_-_w-b-_-_--_-_-_-_b-_-b-_--_-b-_-__-w-b-_--_-_-_-__-w-w-_-",
                "a7-b8;d4-b2;b8-d6-f4-d2;b2-a1;d2-b4;a5-c3;c1-b2;c3-d2;e1-c3"));
        list.add(new Puzzle(true, 4011, 4, "___________________b_b_bb_b_b____b___w__w_w_w_w____w________w___",
                "e1-f2;f6-g5;c3-d4;e5-c3-e1;g3-h4;e1-g3-e5;h4-f6-d4-b6;a5-c7;a3-c5-e7"));
        // The closing group '(d6|c7|b8)' lists the three squares furthest from h2 on the diagonal
        // running from h2 through e5.
        list.add(new Puzzle(4012, 4, "-_-_-_-b_-b-b-w--_-_-b-__-_-w-_--_-w-_-__-b-_-_--w-_-_-__-_-_-_-",
                "g7-f8;c3-a1;f8-d6-b8;a1-b2;e5-g7;h8-f6;b8-h2;b2-e5;h2-(d6|c7|b8)"));
        list.add(new Puzzle(4013, 4, "-_-_-_-__-_-_-_--_-b-_-_b-_-_-_--w-b-_-b_-_-_-_--w-w-_-w_-_-_-w-",
                "b2-c3;d4-b2;b4-c5;d6-b4;d2-c3;b4-d2;h2-g3;h4-f2;g1-e3-c1-a3"));
        list.add(new Puzzle(true, 4014, 4, "_b______b________w___b____b_b______b___b__w___w__w___w__w_w_____",
                "b2-a3;d4-b2;b6-d4;e5-c3;f2-e3;h4-f2-d4;a3-b4;c3-a5;a1-c3-e5-g7"));
        list.add(new Puzzle(true, 4015, 4, "_b_b____b_b___b______b__w_w___b__w_w___bw___w______w___b____w_w_",
                "c5-d6;c7-e5-c3;e3-d4;c3-e5;a5-b6;a7-c5;b4-d6-f4-h6-f8"));
        list.add(new Puzzle(true, 4016, 4, "_____b______b____b___b____b_b_w____b___ww_____w____w______w___w_",
                "a3-b4;c5-a3;g3-f4;e5-g3;h4-f2;f6-h4;f2-g3;h4-f2;g1-e3-c5-a7"));
        list.add(new Puzzle(true, 4017, 4, "___b________b_b__b___b__b___w______w___bw________w___w____w___w_",
                "a3-b4;a5-c3-a1;c1-b2;a1-c3;d4-b2;f6-d4;f2-g3;h4-f2;g1-e3-c5-a7"));
        list.add(new Puzzle(true, 4018, 4, "_____b____b___b__b___b____b_w______w_w_b___________w___w__w___w_",
                "f4-g5;c5-e3;d2-f4;f6-d4;h2-g3;h4-f6;f4-g5;f6-h4-f2;g1-e3-c5-a7"));
        list.add(new Puzzle(true, 4019, 4, "_____b___________b_b____b___b________b_b__w______w_w___w__w_w_w_",
                "c3-b4;a5-c3-a1;d2-e3;f4-d2;e1-c3;a1-d4;h2-g3;h4-f2;g1-e3-c5-a7"));
        list.add(new Puzzle(true, 4020, 4, "_______b______b__b___b_b__b__________w_b__w___w______w_w__w___w_",
                "c3-b4;c5-a3;f4-g5;h6-f4;g3-e5;f6-d4;f2-g3;h4-f2;g1-e3-c5-a7"));
        list.add(new Puzzle(true, 4021, 4, "___b___b______b__b_b_b_b_________w_____b____w_w__w___w_w____w_w_",
                "b4-c5;d6-b4;b2-c3;b4-d2-f4;g3-e5;f6-d4;f2-g3;h4-f2;g1-e3-c5-a7"));
        list.add(new Puzzle(true, 4022, 4, "________b_b__________b____w_b________b____w________w_w________w_",
                "c5-d6;c7-b6;c3-b4;e5-c7;b4-c5;b6-d4;f2-e3;d4-f2;g1-e3-g5-e7"));
        list.add(new Puzzle(true, 4023, 4, "____________b______b___b______w__b___w__b_b_w_w________ww_w_____",
                "e3-d4;c3-e5;a1-b2;e5-d4;c1-d2;a3-c1-e3;f4-d2;h6-f4;g3-e5-c3-a5"));
        list.add(new Puzzle(true, 4024, 4, "_____b______b_b__b_b_b_b______w__b_w_w_wb___w______w___w__w_w___",
                "c1-b2;a3-c1;d4-e5;f6-d4-f2;e1-g3;c1-e3;f4-d2;h6-f4;g3-e5-c7-a5-c3"));
        list.add(new Puzzle(true, 4025, 4, "_____b_b______b__b_____b__b______b___w____b___w____w_w_ww_w_w___",
                "a1-b2;c3-a1;c1-b2;a1-d4-g1;d2-e3;g1-d4;f4-g5;h6-f4;g3-e5-c3-a5-c7"));
        list.add(new Puzzle(true, 4026, 4, "___b_b_bb________w_b_b___________w_w_____________w_w____w_______",
                "b4-c5;d6-b4;b6-c7;d8-b6;d4-e5;f6-d4;b2-c3;d4-b2;a1-c3-a5-c7"));
        list.add(new Puzzle(4027, 4, "________b_______________W___W___________W_________________B_____",
                "a3-c5;c1-a3;c5-f8;a3-c1;e5-b2;c1-a3;a5-b4;a3-*;f8-*"));
        list.add(new Puzzle(true, 4028, 4, "___b_b_bb_b___b__b_b_b_b__b______w_w___ww___w_b____w_w__w_w_w_w_",
                "d4-e5;f6-d4;h4-g5;h6-f4;f2-h4;d4-f2;e1-g3-e5;d6-f4;b4-d6-b8"));
        list.add(new Puzzle(true, 4029, 4, "___b________b_b____b___b__b_b____w_b_w_ww___w________w____w_w___",
                "c1-d2;e5-g3;h4-g5;h6-f4;f2-h4;d4-f2;e1-g3-e5-c7;d8-b6;b4-d6-f8-h6"));
        list.add(new Puzzle(true, 4030, 4, "_b_b_b__b_____b_________w_b_b__________w__w_w_w__w______w_______",
                "c3-d4;e5-c3;b2-d4-b6;a7-c5;e3-d4;c5-e3;g3-f4;e3-g5;h4-f6-h8"));
        list.add(new Puzzle(true, 4031, 4, "________b___b_b______b__w___b____w________w_b_w___________w_w___",
                "e1-d2;e5-f4;g3-e5;f6-d4-b2;c1-a3;e3-c1;a5-b6;a7-c5;b4-d6-f8-h6"));
        list.add(new Puzzle(true, 4032, 4, "___b____b_b____________b____b_b__w_____bw_w_w________w_w______w_",
                "e3-f4;e5-g3-e1;g1-f2;e1-g3;h2-f4;g5-e3;c3-d4;e3-c5;b4-d6-b8"));
        list.add(new Puzzle(true, 4033, 4, "_b_b___bb___b_b______b_bw_b_b__________ww_w___w__w___w__w___w_w_",
                "g3-f4;e5-g3;e1-d2;g3-e1;c3-b4;e1-c3;b2-d4-b6;a7-c5;b4-d6-f8"));
        list.add(new Puzzle(true, 4034, 4, "___b______b______w_____bb_w_b_b_________w_w_w_____________w_____",
                "c3-d4;e5-c3;e3-f4;g5-e3;c5-d6;c7-e5;a3-b4;a5-c7;b4-d2-f4-d6-b8"));
        list.add(new Puzzle(true, 4035, 4, "_____b_b______b__b_b___bb_b___b_________w_w_w_w____w___ww___w___",
                "a3-b4;c5-a3;a1-b2;a3-c1;c3-b4;a5-c3;d2-b4;c1-f4;g3-e5-c7-a5"));
        list.add(new Puzzle(true, 4036, 4, "_b_b_b_______________b_b__b_b_b________bw_w_w_w__w___w_w__w_w___",
                "a3-b4;c5-a3;c1-d2;a3-c1;c3-d4;e5-c3;d2-b4;c1-f4;g3-e5-g7"));
        list.add(new Puzzle(true, 4037, 4, "_b_b_b____b___b__w_____bb___b___________w_w___w__w_w_w__w_______",
                "c3-b4;a5-c3-e1;g3-h4;c7-a5;a3-b4;a5-c3;b2-d4-f6-h8;e1-g3;h4-f2"));
        list.add(new Puzzle(true, 4038, 4, "_b_b_b____b_b_b________b__w_b____w_____w__w______w___w__w_____w_",
                "c5-b6;c7-a5;h4-g5;h6-f4;f2-e3;f4-d2;c3-e1;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 4039, 4, "__________b_b___________b___b______b_b____w______w_w_w__w___w___",
                "f2-g3;f4-h2;d2-e3;d4-f2;e1-g3;h2-f4;c3-b4;a5-c3;b2-d4-f6-d8-b6"));
        list.add(new Puzzle(true, 4040, 4, "___b_b______b_b__b_b_b__b___b________w_w__w___w__w______w_w_w_w_",
                "h4-g5;f6-h4-f2;g1-e3;e5-g3;e3-f4;g3-e5;c3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 4041, 4, "_b___b____b_b________b____w_b________b_bw________w___w_ww_w___w_",
                "c5-b6;c7-a5;f2-g3;h4-f2;g1-e3-g5;f6-h4;a3-b4;a5-c3;b2-d4-f6-d8"));
        list.add(new Puzzle(true, 4042, 4, "___b_b____b_b_b______b__w___b_w________bw________w___w__w___w_w_",
                "a5-b6;c7-a5;f2-g3;h4-f2;g1-e3;f6-h4;a3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 4043, 4, "_b___b____b___b____b_b__w___b______b_w____w___w__w_____ww_____w_",
                "f4-g5;f6-h4-f2;g1-e3-c5-e7;f8-d6;a5-b6;c7-a5;c3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 4044, 4, "_b_b_b__b_b___b______b__b_w______w_____ww_w______w______w_____w_",
                "c5-b6;a7-c5;b4-d6;c7-e5;h4-g5;f6-h4;c3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 4045, 4, "_b_b_b__b_b___b________bb_____b______w_bw_w_w____w___w_ww___w_w_",
                "f2-g3;h4-f2-d4;c3-e5;g5-e3;e5-d6;c7-e5;a3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 4046, 4, "_b_b______b___b__b_b_b_bw_b_b____w___b_ww_w___w__w___w_ww_____w_",
                "h4-g5;f6-h4;c3-d4;e5-c3;g3-e5;d6-f4;b4-d6;c7-e5;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 4047, 4, "_b___b_bb_b_b__________bb___w______w_w_bw_w_w____w___w__w_______",
                "e5-f6;e7-g5;f2-g3;h4-f2;e3-g1;g5-e3-c5;c3-b4;a5-c3;b2-d4-b6-d8"));
        list.add(new Puzzle(true, 4048, 4, "_b_b_b____b___b____w_b_b____b________b____w___w______w_ww_w_w_w_",
                "c3-d4;e5-c3;g3-e5;f6-d4;c1-b2;c7-e5;f2-e3;d4-f2;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 4049, 4, "___b____b_b_b_b____b_b__w_w_b____w___b_ww____________w__w_w_w_w_",
                "f2-g3;f4-h2;h4-g5;f6-h4;a5-b6;c7-a5-c3;c1-b2;d6-b4;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 4050, 4, "___b________b_b____b___bb_w_b____w_____w__w__________w__w_w_____",
                "h4-g5;h6-f4;f2-e3;f4-d2;c3-e1;a5-c3;c1-b2;d6-b4;b2-d4-f6-h8"));
        // A single path can hold two '*' entries: 'b2-d4-*-d8-*-d4' also names d4 both second and
        // last.
        list.add(new Puzzle(true, 4051, 4, "_b___b____b_b______b___bb_b_b____w______w_w_w_w____w____w_w_w___",
                "c3-d4;e5-c3;e1-f2;c3-e1;g3-f4;e1-g3-e5;c1-b2;a5-c3;b2-d4-*-d8-*-d4"));
        list.add(new Puzzle(true, 4052, 4, "_b_b______b___b____b___bw_b_b_b______w__w___w____w_w____w_w___w_",
                "d2-c3;e5-g3;e3-d4;c5-e3;a5-b6;c7-a5;c3-b4;a5-c3;b2-d4-f2-h4-f6-h8"));
        list.add(new Puzzle(true, 4053, 4, "_b_b______b_b_b_________b_w___b____w_b__w_w___b____w____w_w_w_w_",
                "c5-d6;e7-c5-e3;c1-b2;e3-c1;e1-d2;c1-e3;c3-b4;a5-c3;b2-d4-f2-h4-f6-h8"));
        list.add(new Puzzle(true, 4054, 4, "________b_b_b_b____b______b_b________b__w_w___w__w_w___bw_w_w_w_",
                "d2-e3;f4-d2-b4;g3-f4;e5-g3;e1-f2;g3-e1;c1-d2;e1-c3;b2-d4-b6-d8-f6-h8"));
        // 4055, 4056 and 4057 all follow the 3024 pattern. Here 'd4-b2;c1-a3-c5-a7' becomes
        // 'b4-d2;c1-e3-c5-a7' in the variant, and the first seven segments match.
        puzzle = new Puzzle(true, 4055, 4, "_____b____b______b__________b_w__b_____b____w______w___w__w_____",
                "e3-f4;e5-g3;h2-f4;h4-f6;f4-e5;f6-d4;d2-c3;d4-b2;c1-a3-c5-a7");
        puzzle.addVariant("e3-f4;e5-g3;h2-f4;h4-f6;f4-e5;f6-d4;d2-c3;b4-d2;c1-e3-c5-a7");
        list.add(puzzle);
        puzzle = new Puzzle(true, 4056, 4, "___b________b____b_b_b_bb__________w_w_wb___w______w____w_w_w___",
                "f4-e5;d6-f4;e3-g5;h6-f4;d4-c5;b6-d4;d2-e3;d4-f2;e1-g3-e5-g7");
        puzzle.addVariant("f4-e5;d6-f4;e3-g5;h6-f4;d4-c5;b6-d4;d2-e3;f4-d2;e1-c3-e5-g7");
        list.add(puzzle);
        puzzle = new Puzzle(true, 4057, 4, "_b_b_b____b___b__b_b___b__b_w_b_________w_w_w______w_w_w__w_w_w_",
                "c3-b4;d6-f4;b4-d6;c7-e5;h2-g3;f4-h2;e3-f4;e5-g3;f2-h4-f6-h8");
        puzzle.addVariant("c3-b4;d6-f4;b4-d6;c7-e5;h2-g3;f4-h2;e3-f4;g5-e3;f2-d4-f6-h8");
        list.add(puzzle);
        list.add(new Puzzle(true, 4058, 4, "_____b________b_________b___b_b____b_b__w________w___w_ww___w_w_",
                "h2-g3;f4-h2;f2-e3;d4-f2;e1-g3;h2-f4;a3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 4059, 4, "_b_____bb________b_b___b_________w___w__w_w__________w______w___",
                "f4-e5;d6-f4;f2-e3;f4-d2;b4-a5;d2-b4;a5-c7;b8-d6;a3-c5-e7"));
        list.add(new Puzzle(true, 4060, 4, "_b_b______b_b____b_b_b_b__b________w_w_ww_w_w____w_w______w_____",
                "a3-b4;c5-a3;f4-e5;d6-f4;e3-g5;h6-f4;d4-c5;b6-d4;c3-e5-g7"));
        list.add(new Puzzle(true, 4061, 4, "_b___b_bb___b______b_b_wb_b__________w_ww_w________w______w_w_w_",
                "h6-g7;f8-h6;h4-g5;f6-h4;f4-e5;d6-f4;c3-b4;a5-c3;d2-b4-d6-f8"));
        list.add(new Puzzle(true, 4062, 4, "___b_b________b__b___b____b________b___ww___b_w__w___w____w_w_w_",
                "h4-g5;f6-h4;g3-f4;e3-g5;a3-b4;c5-a3;f2-g3;h4-f2;g1-e3-c5-a7"));
        list.add(new Puzzle(true, 4063, 4, "___b_b______b_b________wb_b_b__________w__w_w_w____w______w_____",
                "e3-d4;c5-e3;d2-f4-d6;e7-c5;c3-d4;c5-e3;g3-f4;e3-g5;h4-f6-h8"));
        list.add(new Puzzle(true, 4064, 4, "___b______b_b_b______b__w___b_____________w___w______w_w____w___",
                "a5-b6;c7-a5;c3-b4;a5-c3;e1-d2;c3-e1;g3-h4;e1-g3;h2-f4-d6-f8-h6"));
        list.add(new Puzzle(true, 4065, 4, "____________b________b__b___b____w___b_b__w________w___w__w___w_",
                "d2-e3;f4-d2;c3-e1;a5-c3;e1-d2;c3-e1;g1-f2;e1-g3;h2-f4-d6-f8"));
        // Group 5 opens with a boolean entry. 5001 to 5016 then use the four-argument form, and
        // from 5017 on every entry except 5047 passes true. This solution has eleven segments.
        list.add(new Puzzle(true, 5000, 5, "_b_b_b________b__b_w___bb___w________b____w___w__w_w_w______w___",
                "f2-e3;f4-h2;c3-b4;a5-c3-a1;e1-f2;a1-f6;d6-c7;b8-d6;f2-g3;h2-f4;e3-g5-e7-c5-a7"));
        list.add(new Puzzle(5001, 5, "-_-_-_-__-_-_-_--_-_-_-b_-_-_-_--_-b-_-_b-b-_-_--b-_-w-ww-w-w-_-",
                "h2-g3;h6-g5;g3-h4;g5-f4;e1-d2;c3-e1-g3;a1-c3-e5;f4-d6;h4-f2;d6-c5;f2-e3;c5-b4;e3-d4"));
        list.add(new Puzzle(5002, 5, "-_-_-_-__-_-_-_--_-_-_-bb-_-b-b--_-_-b-_w-_-_-_--w-w-w-_w-_-_-_-",
                "d2-e3;f4-d2;a3-b4;a5-c3;b2-d4-f6-h4;d2-c1;f2-g3;c1-a3;a1-b2;a3-c1;g3-f4;c1-g5;h4-f6"));
        list.add(new Puzzle(5003, 5, "-_-_-_-__-_-b-_--_-_-_-_b-b-b-_--_-_-_-b_-w-_-w--_-_-_-__-w-w-w-",
                "c3-d4;c5-e3;e1-d2;h4-f2;d2-f4-d6-f8;f2-e1;c1-b2;e1-h4;g1-f2;h4-e1;b2-c3;e1-b4;f8-a3"));
        list.add(new Puzzle(5004, 5, "_______b______b__b_____b__b_b_b__b______w___w_w______w_ww_w___w_",
                "e3-d4;e5-c3;c1-d2;c3-e1;g3-h4;e1-g3;h4-f6;g7-e5;h2-f4-d6;c5-e7;a3-c5-a7"));
        list.add(new Puzzle(5005, 5, "-_-_-_-__-_-_-_--_-_-_-_b-b-b-_--_-b-_-__-_-w-_--_-w-w-w_-w-_-_-",
                "h2-g3;a5-b4;g3-h4;d4-c3;f2-g3;c3-e1;c1-d2;e1-c3;e3-d4;c5-e3;g3-f4;e3-g5;h4-f6-d4-b2"));
        list.add(new Puzzle(5006, 5, "-_-_-_-b_-_-b-_--_-_-_-b_-_-b-b--_-_-_-_w-_-_-w--_-w-_-__-_-w-w-",
                "g3-h4;g5-f4;h4-g5;f4-g3;g1-h2;h6-f4;d2-e3;f4-d2;h2-f4-d6-f8;d2-c1;f8-h6;h8-g7;h6-f8;c1-e3;e1-d2;e3-c1;f8-h6"));
        list.add(new Puzzle(5007, 5, "_____b____b_b_b____b____b_b___b__w_____bw_w_w_w____w_w______w_w_",
                "c3-d4;a5-c3-e5;a3-b4;c5-a3;e3-d4;e5-c3;d2-b4;a3-c5;g3-f4;g5-e3;f2-d4-b6-d8-f6-h8"));
        // Nineteen segments. Segment sixteen ends in '(d8|e7)', and segment eighteen starts from
        // d8, one of those two squares, where 1093-style entries would open with '*'.
        list.add(new Puzzle(5008, 5, "-_-_-_-__-_-_-_--_-_-_-bb-_-b-b--b-_-_-__-w-w-w--_-w-_-__-w-_-_-",
                "e3-f4;g5-e3;d2-f4-d6;b4-d2;c1-e3;a5-b4;d6-c7;b4-a3;c7-b8;a3-b2;b8-e5;b2-c1;e3-f4;c1-g5;g3-h4;g5-(d8|e7);e5-f6;d8-g5;h4-f6"));
        // Here '*' ends a four-square path, 'd8-b6-e3-*', in the last segment.
        list.add(new Puzzle(5009, 5, "________b_b_b____b_____bb_w________w_w__b_w__________w_b__w_w_w_",
                "f4-g5;h6-f4;c1-b2;a3-c1;e1-d2;c1-e3;c3-b4;a5-c3-e5;f2-d4-f6-d8;b6-d4;d8-b6-e3-*"));
        list.add(new Puzzle(5010, 5, "-_-b-b-__-b-_-_--_-b-_-wb-_-b-b--_-_-b-bw-w-w-_--_-w-_-w_-w-_-w-",
                "h6-g7;f8-h6;c3-b4;a5-c3-e1;c1-b2;f4-d2;b2-c3;d2-b4;a3-c5-e7;d8-f6;g1-f2;e1-g3;h2-f4-d6-b8"));
        list.add(new Puzzle(5011, 5, "-_-_-_-__-_-_-b--_-b-_-__-_-b-_--w-_-b-b_-_-_-_--w-_-w-__-_-w-w-",
                "b4-c5;d6-b4;f2-e3;f4-d2;e1-c3-a5;e5-d4;a5-b6;d4-e3;b2-c3;g7-f6;b6-c7;f6-e5;c7-b8;e5-d4;c3-e5;e3-d2;g1-f2"));
        list.add(new Puzzle(5012, 5, "_b_b___b__b_b_b__w_b_b__w_____b__w_____ww___w__________w____w_w_",
                "b4-c5;d6-b4;a5-c3;c7-a5;c3-b4;a5-c3;e1-d2;c3-e1;g1-f2;e1-g3;h2-f4-h6-f8-*"));
        // Twenty-three segments. The last closes on '(e5|f6|g7|h8)', the four upper squares of the
        // a1–h8 diagonal, and starts from a1.
        list.add(new Puzzle(5013, 5, "-_-_-b-bb-_-_-_--_-_-w-_w-_-_-_--_-_-b-__-_-_-_--_-_-_-b_-_-w-w-",
                "e1-f2;f4-g3;f2-h4;f8-g7;f6-e7;g7-f6;e7-g5;h8-g7;g5-h6;g7-f6;h4-g5;f6-h4;h6-g7;h4-g3;g7-h8;g3-f2;g1-e3;h2-g1;a5-b6;a7-c5;h8-a1;g1-d4;a1-(e5|f6|g7|h8)"));
        // Twenty-five segments, all naming two squares except 'd2-b4-d6' in segment three.
        list.add(new Puzzle(5014, 5, "-_-_-_-__-_-_-_--_-_-_-_b-b-b-_--b-_-b-_w-_-_-_--_-_-w-w_-w-_-w-",
                "c1-d2;b4-c3;d2-b4-d6;e5-c7;h2-g3;f4-h2;f2-e3;c7-d6;e3-f4;d6-c5;f4-e5;a5-b4;e5-d6;c5-e7;a3-c5;e7-f6;c5-d6;f6-g5;d6-c7;g5-f4;c7-b8;f4-e3;g1-f2;e3-g1;b8-a7"));
        list.add(new Puzzle(5015, 5, "_______bb___b____b_b________b____w_____b__w_w_w______w_w______w_",
                "e3-d4;e7-f6;g3-f4;e5-g3-e1;b4-a5;e1-b4;a5-c7-e5-g7;h8-f6;d4-e5;f6-d4;h2-g3;h4-f2;g1-e3-c5-a3"));
        list.add(new Puzzle(5016, 5, "_b_____b______b__b_w___b____w________w_bw_b____________ww_____w_",
                "a1-b2;c3-a1;a3-b4;a1-f6;b4-c5;b6-d4;d6-c7;b8-d6;h2-g3;h4-f2;g1-e3-c5-e7-g5;g7-f6;g5-e7"));
        list.add(new Puzzle(true, 5017, 5, "_b___b_bb________b_____bb_w___b____w___bw___w________w_w__w_w_w_",
                "e3-f4;g5-e3;a3-b4;a5-c3-e5;f2-d4-f6;b6-d4;f6-e7;f8-d6;h2-g3;h4-f2;g1-e3-c5-e7"));
        list.add(new Puzzle(true, 5018, 5, "________________________b__________b_b_ww___b________w_w______w_",
                "a3-b4;a5-c3;f2-g3;e3-d2;g3-e5;d4-f6;h4-g5;f6-h4;h2-g3;h4-f2;g1-e3-c1"));
        list.add(new Puzzle(true, 5019, 5, "___b________b____b_b_b_b______w____w___b__w_w____w_____w______w_",
                "c3-b4;h6-f4-d2;b4-c5;d6-b4;d4-e5;f6-d4;b2-c3;d4-b2;h2-g3;h4-f2;g1-e3-c1-a3-c5-a7"));
        list.add(new Puzzle(true, 5020, 5, "_____b_b____b____b_b_b_w_________b_w_w_b____w____w_w___w______w_",
                "h6-g7;f8-h6;f4-e5;d6-f4;e3-g5;h6-f4;d2-e3;f4-d2;d4-e5;f6-d4;b2-c3;d4-b2;h2-g3;h4-f2;g1-e3-c1-a3-c5-a7"));
        list.add(new Puzzle(true, 5021, 5, "_____b______b_b__b_____wb___b_w____b____b_____w__w___w__w___w_w_",
                "g3-h4;a3-c1;a1-b2;c1-a3;g5-f6;e7-g5;h6-f4-d6;a3-e7;h4-g5;e7-h4;f2-g3;h4-f2;g1-e3-c5-a7"));
        list.add(new Puzzle(true, 5022, 5, "__________b___b__b_b___bb___w________w_bw______________w__w_w_w_",
                "a3-b4;a5-c3;c1-b2;c3-a1;e1-f2;a1-f6;f4-g5;h6-f4;f2-g3;h4-f2;g1-e3-g5-e7-c5-a7"));
        list.add(new Puzzle(true, 5023, 5, "_____b__b_____b____b_b__w_b_____________w___w_b__w________w_w_w_",
                "g1-f2;g3-h2;a3-b4;c5-a3;c1-d2;a3-c1;f2-g3;h2-f4;e3-g5-e7-c5;c1-e3-b6;a5-c7"));
        list.add(new Puzzle(true, 5024, 5, "___b___bb_b_b_b____b_b__w_b______w___w_bw________w___w_ww___w___",
                "f4-g5;g7-h6;b2-c3;h6-f4;a5-b6;c7-a5;f2-g3;h4-f2;e1-g3-e5-c7;d8-b6;b4-d6-f8"));
        list.add(new Puzzle(true, 5025, 5, "___b_b_bb___b______b_b_w__w______w___w_bw____________w_w____w___",
                "c5-b6;a7-c5;h6-g7;f8-h6;f4-g5;h6-f4;f2-g3;h4-f2;e1-g3-e5-c7;d8-b6;b4-d6-f8"));
        list.add(new Puzzle(true, 5026, 5, "________b___b_b____b_b_bw_w_b____w_w____w_w___w_________________",
                "a5-b6;h6-g5;b6-c7;d6-b8;c5-b6;a7-c5-e3;g3-f4;e5-g3;c3-d4;e3-c5;b4-d6-f8-h6-f4-h2"));
        list.add(new Puzzle(true, 5027, 5, "_____b____b___b__b_b___bb_b_w__________bw_w_w____w___w_w__w___w_",
                "c3-b4;a5-c3-a1;e3-f4;a1-f6;f4-g5;h6-f4;a3-b4;c5-a3;f2-g3;h4-f2;g1-e3-g5-e7-c5-a7"));
        list.add(new Puzzle(true, 5028, 5, "_____b_b_____________b_w_________b___w_bb___w________w_ww_____w_",
                "a1-b2;a3-c1;f4-g5;c1-f4;g5-e7;f8-d6;h6-g7;h8-f6;f2-g3;h4-f2;g1-e3-g5-e7-c5-a3"));
        list.add(new Puzzle(true, 5029, 5, "_b_b___b_________b_b_b_bb_b________w_w_bw___w______w_w_ww___w_w_",
                "d4-e5;f6-d4;a3-b4;a5-c3;d2-b4;c5-a3;e3-c5-e7;d8-f6;f4-g5;h6-f4;f2-g3;h4-f2;g1-e3-g5-e7"));
        list.add(new Puzzle(true, 5030, 5, "_b_b____b_b___b__b_b_b_b__b________w_w_bw_w_w____w___w_ww_w___w_",
                "a3-b4;c5-a3;d4-e5;f6-d4;e3-c5-e7;d8-f6;f4-g5;h6-f4;f2-g3;h4-f2;g1-e3-g5-e7"));
        list.add(new Puzzle(true, 5031, 5, "_b_____b_________b_b_b_b__b_b________w_bw_w___w______w_w__w_w_w_",
                "f4-g5;h6-f4;a3-b4;c5-a3;c1-b2;a3-c1;e1-d2;c1-e3;f2-d4;h4-f2;g1-e3-g5-e7-c5-a7"));
        list.add(new Puzzle(true, 5032, 5, "_b___b_b__b________b___bw___w_b__b___w____w_w_w________w__w___w_",
                "g1-f2;b4-d2;e5-f6;g5-e7;a5-b6;c7-a5;f4-g5;h6-f4;g3-e5-c7;b8-d6;f2-g3;d2-f4;g3-e5-c7;e7-d6;c7-e5;f8-e7;h2-g3"));
        list.add(new Puzzle(true, 5033, 5, "_b_b_b_b__b______b___b_b__b___b____w____w_w_w_w__w___w_w__w_w___",
                "a3-b4;c5-a3;d4-c5;b6-d4;c3-e5-g7;h8-f6;c1-d2;a3-c1;d2-c3;c1-f4;g3-e5-g7"));
        list.add(new Puzzle(true, 5034, 5, "_b___b_b__b_b______b___bw___b____w______w_w______w___w_bw_w___w_",
                "f2-g3;h2-f4;b4-c5;d6-b4-d2;c1-e3-g5;h6-f4;a5-b6;c7-a5;a3-b4;a5-c3;b2-d4-f6-d8"));
        list.add(new Puzzle(true, 5035, 5, "___b_b____b_b_b____b____b_b_b_w_________w_w_w_w__w_w_w__w_______",
                "g5-f6;e7-g5;c3-b4;a5-c3-e1;g3-h4;e1-g3;h4-f6-d4-b6;c7-a5;e3-f4;g3-e5;a3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 5036, 5, "_b___b____b___b____b___bw___b______b___ww________w_w_w__w_w_____",
                "h4-g5;h6-f4;d2-e3;f4-d2;c1-e3-c5-e7;f8-d6;a5-b6;c7-a5;a3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 5037, 5, "_____b_bb___b_b__b_____bb_w_b__________w__w______w_w___ww___w_w_",
                "h2-g3;b6-d4;h4-g5;h6-f4-h2;d2-e3;d4-f2;e1-g3;h2-f4;c3-b4;a5-c3;b2-d4-f6-d8"));
        list.add(new Puzzle(true, 5038, 5, "_b________b_b______b____b___b____w_b_b____w______w_w_w_ww___w___",
                "h2-g3;f4-h2;f2-e3;d4-f2;e1-g3;h2-f4;d2-e3;f4-d2;c3-e1;a5-c3;b2-d4-f6-d8-*"));
        list.add(new Puzzle(true, 5039, 5, "_b_b_b____b___b__b_w_b_b____b________b_w__w___w__w_____ww_w_w_w_",
                "c3-d4;e5-c3;g3-e5;f6-d4;e1-f2;c7-e5;f2-e3;d4-f2;b2-d4-f6-h8;f2-e1;g1-f2;e1-g3;h2-f4"));
        list.add(new Puzzle(true, 5040, 5, "_b______b_b___b____b_b_bb_b______w___b_ww_w______w___w_ww___w_w_",
                "h4-g5;f6-h4;f2-g3;h4-f2;e1-g3-e5;d6-f4;b4-d6;c7-e5;c3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 5041, 5, "_b______b_b_b_b__b______b_b___w____w____w___w______w____w_w_w___",
                "e3-f4;c5-e3;c1-b2;e3-c1;g5-h6;c1-g5;h6-f8-d6;c7-e5;a3-b4;a5-c3;b2-d4-f6-h4"));
        list.add(new Puzzle(true, 5042, 5, "_b___b_b____b______b_b_bb_w_b____w___b_w__w___w____w___ww_w___w_",
                "h4-g5;f6-h4-f2;g1-e3-g5;h6-f4;d2-e3;f4-d2;c3-e1;a5-c3;c1-b2;d6-b4;b2-d4-f6-d8"));
        list.add(new Puzzle(true, 5043, 5, "_b_b______b_b_b__w_b___bw___b____w___w_b____w________w__w_w_w_w_",
                "c1-b2;e5-g3;e3-f4;g3-e5;b4-c5;d6-b4;a5-c3;c7-a5;c3-b4;a5-c3;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 5044, 5, "___b_b______b_b____b_b__b___b_w________bw_w___w______w_ww_w___w_",
                "c3-b4;a5-c3;f2-e3;h4-f2-d4;c1-b2;f6-h4;h2-g3;h4-f2;g1-e3-c5;d6-b4;b2-d4-f6-h8"));
        list.add(new Puzzle(true, 5045, 5, "_b_b____b___b___________b_b_b_b_________w_w_w_w__w_w_w__w_______",
                "c3-d4;e5-c3-e1;g3-h4;e1-g3;h4-f6;e7-g5;e3-d4;c5-e3;a3-b4;a5-c3;b2-d4-f2-h4-f6"));
        list.add(new Puzzle(true, 5046, 5, "__________b_b____b_____b__b_b____b_b___w____w_w__w___w__w_w_w___",
                "g3-f4;e5-g3;h4-g5;h6-f4-d2;e1-c3-e5;g3-e1;e5-d6;c7-e5;c1-d2;e1-c3;b2-d4-f6-d8-a5"));
        // 5047 has no boolean, although the entries around it do. Its variant changes
        // 'f4-d2;e1-c3-e5-c7' to 'd4-f2;e1-g3-e5-c7' and leaves the four later segments unchanged,
        // so the differing pair need not sit at the end.
        puzzle = new Puzzle(5047, 5, "_b___b__b__________b___ww__________b___ww_b__________w______w___",
                "a3-b4;c3-b2;h6-g7;f8-h6;h4-g5;h6-f4;f2-e3;f4-d2;e1-c3-e5-c7;b8-d6;b4-c5;d6-b4;a5-c3-a1");
        puzzle.addVariant("a3-b4;c3-b2;h6-g7;f8-h6;h4-g5;h6-f4;f2-e3;d4-f2;e1-g3-e5-c7;b8-d6;b4-c5;d6-b4;a5-c3-a1");
        list.add(puzzle);
        list.add(new Puzzle(true, 5048, 5, "_b_____b__b___b________b__b_w_w__b___w_w____w____w________w_____",
                "b2-c3;b4-d2;e3-d4;c5-e3;e5-d6;c7-e5-g3;h4-f2-d4;h6-f4;c1-e3-g5;b8-*;d4-c5"));
        // The variant changes segment twelve, 'f4-d2' to 'd4-f2', and the second square of segment
        // thirteen, c3 to g3. The other eleven segments match.
        puzzle = new Puzzle(true, 5049, 5, "_b______b________b___b____b_____________w_w__________w_b__w_w_w_",
                "c3-b4;c5-d4;b4-c5;d4-c3;f2-g3;b6-d4;g1-f2;h2-f4;a3-b4;c3-a5;f2-e3;f4-d2;e1-c3-e5-g7");
        puzzle.addVariant("c3-b4;c5-d4;b4-c5;d4-c3;f2-g3;b6-d4;g1-f2;h2-f4;a3-b4;c3-a5;f2-e3;d4-f2;e1-g3-e5-g7");
        list.add(puzzle);
        list.add(new Puzzle(true, 5050, 5, "___b_____________b_b______b_b_b__w_____bw_w___w______w______w_w_",
                "g3-f4;e5-g3;g1-h2;g5-f4;b4-a5;d6-e5;a5-c7;d8-b6;f2-e3;f4-d2-b4;h2-f4-d6;c5-e7;a3-c5-a7"));
        list.add(new Puzzle(true, 5051, 5, "_b_b__________b__w_b_b_____________b_b_ww________w_w___w______w_",
                "d2-e3;f4-d2;h4-g5;f6-h4;h2-g3;h4-f2;g1-e3-c5-e7;d8-f6;b6-c7;b8-d6;b2-c3;d2-b4;a3-c5-e7-g5"));
        list.add(new Puzzle(true, 5052, 5, "_______b______b____b_b__w_b_b____w______w_w_w_______________w___",
                "e3-f4;e5-g3;e1-f2;g3-e1;a5-b6;c5-a7;b4-a5;e1-b4;a3-c5-e7-g5;g7-h6;g5-f6;h6-g5;f6-h4;h8-g7;h4-g5"));
        list.add(new Puzzle(true, 5053, 5, "_b________b___b____b_b__w___b______b____w_w___w__w________w_w___",
                "a5-b6;c7-a5;g3-f4;e5-g3;c3-e5-c7;b8-d6;e1-f2;g3-e1;b2-c3;e1-b4;a3-c5-e7-g5"));
        // The six-square path 'a3-c5-e7-g5-e3-g1' is segment nine of fifteen, and g1 reappears as
        // the end of the last segment 'g1-e3'.
        list.add(new Puzzle(true, 5054, 5, "_______b_________b_b_b__b___b____w___b_bw_w______w_w_w_ww_______",
                "b4-c5;b6-d4;f2-e3;d4-f2;c3-d4;e5-c3-e1;b2-c3;e1-b4;a3-c5-e7-g5-e3-g1;a5-b4;a1-b2;h8-g7;h2-g3;h4-f2;g1-e3"));
        list.add(new Puzzle(true, 5055, 5, "_b_____b______b__b_b___bb_b_b_b______w__w_w_w_w__w_w___w__w___w_",
                "g3-h4;e5-g3;h4-f6;g7-e5;h2-f4;e5-g3;g1-f2;g3-e1;e3-d4;c5-e3;d2-f4;e1-b4;a3-c5-e7"));
        list.add(new Puzzle(true, 5056, 5, "_b___b_bb__________w___bw___b______b_w_bw____________w_w__w___w_",
                "d6-c7;e5-g3-e1;c1-b2;b8-d6;h2-g3;h4-f2;g1-e3-c5-e7;f8-d6;b2-c3;e1-b4;a3-c5-e7"));
        list.add(new Puzzle(true, 5057, 5, "___________________b_b__b________b_____b__w_w_b__w___w__w___w_w_",
                "e1-d2;g3-e1;g1-f2;e1-g3;e3-f4;g3-e5;b2-a3;e5-b2;a3-c5-e7-g5;h4-f6;a1-c3"));
        list.add(new Puzzle(true, 5058, 5, "_________________b_b_b__b___b____b_w_b____w______w_w______w_w___",
                "d4-c5;b6-d4;b2-a3;d4-b2;a3-c5-e7-g5-e3;b2-a1;e3-d4;e5-c3;d2-b4;a5-c3;c1-b2;c3-d2;e1-c3"));
        list.add(new Puzzle(true, 5059, 5, "_____b__b________b_b_b______b____w___b_ww_____b____w_w_w____w___",
                "d2-e3;f4-d2;h2-f4;e5-g3;e1-c3;g3-e1;b4-a5;e1-b4;a5-c7-e5-g7;f8-h6;a3-c5"));
        list.add(new Puzzle(true, 5060, 5, "_b_b_b_____________b_b_bw_____b____w_w_bb_w_w________w_w__w___w_",
                "f2-g3;h4-f2;c3-b4;a3-c5;d4-b6;f2-d4;h2-g3;g5-e3;b6-c7;d8-b6;a5-c7-e5-g7"));
        list.add(new Puzzle(true, 5061, 5, "_b_b________b____w___b__w_____b____b___b______w______w__w___w_w_",
                "g3-f4;g5-e3;e1-d2;e3-c1;a1-b2;c1-a3;f2-g3;h4-f2;g1-e3-c5;a3-d6;b6-c7;d8-b6;a5-c7-e5-g7"));
        list.add(new Puzzle(true, 5062, 5, "_b_b________b____w___b___________w______w_w_b_b__w________w___w_",
                "c1-d2;e3-c1;g1-f2;g3-e1;b4-a5;e1-b4;a3-c5;c1-a3-d6;b6-c7;d8-b6;a5-c7-e5-g7"));
        list.add(new Puzzle(true, 5063, 5, "_____b_b_________b_b_b_b______b__b_w_w_w____w_w____w______w___w_",
                "d4-e5;f6-d4-f2;h4-f6;f2-h4;f6-g7;h8-f6;f4-g5;h6-f4;d2-c3;b4-d2;c1-e3-g5-e7-c5-a7"));
        list.add(new Puzzle(true, 5064, 5, "_____________________b___________b___w________b__w_w___b__w_w___",
                "f4-e5;f6-d4;d2-e3;d4-f2;b2-c3;b4-d2;c1-e3-g1;g3-f2;e1-g3;h2-f4;g1-f2"));
        list.add(new Puzzle(true, 5065, 5, "_b_____b__b___b__b_____bw___w_w______w______b_w____w______w_____",
                "e5-d6;c7-e5;a5-c7;b8-d6;g3-h4;e5-g3;h4-f2-d4;h6-f4;d4-c5;d6-b4;d2-c3;b4-d2;c1-e3-g5"));
        list.add(new Puzzle(true, 5066, 5, "_____b____b_b____b___b_w__b___w__b___w_w____w____w________w_____",
                "b2-c3;b4-d2;e3-d4;c5-e3;f4-e5;f6-d4;g5-f6;e7-g5;h6-f4;e3-g5;c1-e3-c5-a7;g5-f4;a7-b8"));
        list.add(new Puzzle(true, 5067, 5, "_______b______b__b_b_b___________b_w_w_wb________w_w______w_____",
                "d4-c5;b6-d4;d2-c3;b4-d2;c1-e3-c5-e7-g5;a3-c1;g5-h6;c1-g5;h6-f4;g7-f6;f4-g5;f6-e5;g5-f6;e5-g7;h4-g5"));
        list.add(new Puzzle(true, 5068, 5, "_____b_b____b____b___b_b______w__b_w_w_wb___w_w____w______w_____",
                "c1-b2;a3-c1;d4-e5;f6-d4-f2;g3-e1;c1-e3;f4-d2;h6-f4;d2-e3;f4-d2;e1-c3-a5-c7"));
        list.add(new Puzzle(true, 5069, 5, "_b_b_b______b____b___b_bb___b____w_w___ww_w___b____w_w____w_w_w_",
                "b4-c5;b8-a7;g1-h2;e5-f4;c3-b4;a5-c3-e5;c1-b2;b6-d4;d2-e3;f4-d2;h2-f4-d6;e7-c5;e1-c3-e5-g7"));
        list.add(new Puzzle(true, 5070, 5, "___b____b________b_b_b_bb_b________w_w_bw___w______w_w_w__w_w___",
                "d4-e5;f6-d4;a3-b4;a5-c3;d2-b4;c5-a3;e3-c5-e7;d8-f6;f4-g5;h6-f4;f2-g3;h4-f2;e1-g3-e5-g7"));
        // Seventeen segments. g7 ends the path in segment nine and starts segment eleven, and h8
        // ends segment eleven and starts segment thirteen, so squares link across segments that
        // are not adjacent.
        list.add(new Puzzle(true, 5071, 5, "___b_________________b_bb_b______b___w_b__w_w______w_w_w____w___",
                "f4-g5;h6-f4;e3-g5-e7;d8-f6;d2-e3;b4-d2-f4;f2-g3;h4-f2;e1-g3-e5-g7;c5-d4;g7-h8;d4-e3;h8-c3;e3-f2;h2-g3;f2-h4;c3-e1"));
        list.add(new Puzzle(true, 5072, 5, "_b_b___bb___b______b_b_bw_b__________w_bw___w_w____w_w____w_w_w_",
                "a5-b6;c5-b4;a3-c5;d6-b4;g1-h2;a7-c5;f4-g5;h6-f4;g3-e5-g7;h8-f6;d2-c3;b4-d2-f4;f2-g3;h4-f2;e1-g3-e5-g7"));
        list.add(new Puzzle(true, 5073, 5, "_b_b_b__b_b___b____b___b__b___b__w___w_bw_w_w______w_w_w__w_w_w_",
                "f4-e5;d6-f4;b4-d6;c7-e5;e3-d4;g7-f6;c3-b4;e5-c3-a5;f2-g3;h4-f2;e1-g3-e5-g7"));
        list.add(new Puzzle(true, 5074, 5, "_______bb_____b__b_b_b_b__b___b____w_w_w____w_w____w_w____w_w___",
                "d4-e5;f6-d4;h4-f6;g7-e5;g3-h4;e5-g3;h4-g5;h6-f4;f2-h4;d4-f2;e1-g3-e5-c7-a5"));
        list.add(new Puzzle(true, 5075, 5, "_____b___________b_b___w__b_b_w____b_w________w___________w_w___",
                "h6-g7;f8-h6;g3-h4;e5-g3;h4-f2;h6-f4;f2-e3;f4-d2;e1-c3-e5-c7-a5"));
        list.add(new Puzzle(true, 5076, 5, "_b_b____b___b____b_b_b_b__b________w_w_ww___w______w____w_w_w___",
                "a3-b4;c5-a3;f4-e5;d6-f4;e3-g5;h6-f4;d4-c5;b6-d4;d2-e3;f4-d2;e1-c3-e5-g7"));
        list.add(new Puzzle(true, 5077, 5, "___b____b_b______b___b____w___b____w_b______w______w_w____w_w___",
                "f2-g3;f4-h2;e3-f4;g5-e3;d4-f2;b6-d4;f2-g3;h2-f4;d2-e3;f4-d2;e1-c3-e5-g7"));
        list.add(new Puzzle(true, 5078, 5, "___b__________b__b_b___b__b_b________w_bw_w_w_w____w_w_w______w_",
                "a3-b4;c5-a3;e3-d4;g7-f6;f2-e3;h4-f2;h2-g3;f2-h4;f4-g5;h6-f4;e3-g5-e7-c5-a7"));
        // Returns the list itself, mutable and not shared with any other call, holding every entry
        // appended above in source order.
        return list;
    }
}
