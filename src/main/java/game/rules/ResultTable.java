/*
 * Keeps one ResultEntry per player id and converts the table to and from text. parse seeds ids 1
 * to n with empty entries, then replaces them with entries read from the text; toList reads them
 * back by id.
 */
package game.rules;

import app.util.Duration;
import app.util.TextUtil;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import app.util.PrefsUtils;

/**
 * Table of per-player results, stored as text with one entry per player
 */
public class ResultTable {
  public Map<Integer, ResultEntry> entries = new Hashtable<Integer, ResultEntry>();
  public int count = 1;

  public static ResultTable parse(String data, int n) {
    ResultTable table = new ResultTable(n);
    for (int i = 1; i <= n; i++) {
      table.entries.put(i, new ResultEntry(i));
    }

    if (TextUtil.isEmpty(data)) return table;

    // Each ';' chunk is 'id points wins losses draws total min [byes]'; an id outside 1..n is
    // stored but never reached by toList.
    String[] entries = data.split(";");

    for (String s: entries) {
      String[] parts = s.split(" ");
      // The id is parsed outside the try, so a bad id throws out of parse.
      ResultEntry entry = new ResultEntry(Integer.parseInt(parts[0]));

      try {
        entry.points = Integer.parseInt(parts[1]);
        entry.wins = Integer.parseInt(parts[2]);
        entry.losses = Integer.parseInt(parts[3]);
        entry.draws = Integer.parseInt(parts[4]);
        entry.totalDuration = new Duration(Long.parseLong(parts[5]));
        entry.minDuration = new Duration(Long.parseLong(parts[6]));
        if (parts.length >= 8) {
          entry.byes = Integer.parseInt(parts[7]);
        } else {
          entry.byes = 0;
        }
      }
      catch (Exception ex) {
        // A bad or missing field keeps earlier fields and sets minDuration to Long.MAX_VALUE; e.g.
        // '3 10 2' keeps points 10, wins 2.
        entry.minDuration = new Duration(Long.MAX_VALUE);
      }

      table.entries.put(entry.id, entry);
    }

    return table;
  }

  public ResultTable(int count) {
    super();
    this.count = count;
  }

  public List<ResultEntry> toList() {
    List<ResultEntry> list = new ArrayList<ResultEntry>();
    // Runs from id count down to 1; an absent id adds null.
    for (int i = count; i > 0; i--) {
      ResultEntry entry = entries.get(i);
      list.add(entry);
    }

    return list;
  }

  @Override
  public String toString() {
    String str = "";
    int index = 0;
    // Hashtable iteration order, not id order, sets the text order.
    for (ResultEntry entry: entries.values()) {
      str = PrefsUtils.newBuilder(str).append(entry.toString()).toString();
      index++;
      if (index < entries.size()) str = PrefsUtils.withSeparator(str, ";");
    }

    return str;
  }
}
