/*
 * Splits the text into lines and reads the run of time tags at the start of each line. Each tag
 * becomes one row that carries the rest of the line as its content, and all rows are then put in
 * time order.
 */
package com.syriria.ielts.widgets.lyric;

import com.syriria.ielts.widgets.lyric.impl.ILrcBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析LRC格式的字串："[mm:ss.xx]歌词"，一行可有多个时间标签，按时间排序
 */
public class DefaultLrcBuilder implements ILrcBuilder {

    /**
     * Groups are minutes, seconds and an optional fraction written after a dot or a colon, so
     * "[01:02]", "[01:02.5]" and "[01:02:50]" all match.
     */
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

    @Override
    public List<LrcRow> getLrcRows(String strLrc) {
        List<LrcRow> rows = new ArrayList<>();
        if (strLrc == null) {
            return rows;
        }
        for (String line : strLrc.split("\\r?\\n")) {
            Matcher matcher = TIME_TAG.matcher(line);
            List<Long> times = new ArrayList<>();
            int end = 0;
            // Only tags that follow straight on from the previous one count. The first gap ends
            // the run, so a tag later in the text is left in the content.
            while (matcher.find() && matcher.start() == end) {
                long millis = Long.parseLong(matcher.group(1)) * 60000 + Long.parseLong(matcher.group(2)) * 1000;
                String fraction = matcher.group(3);
                if (fraction != null) {
                    // The fraction is read as decimal digits: "5", "50" and "500" all add 500 ms.
                    // For example "[01:02.50]" gives 60000 + 2000 + 500 = 62500.
                    millis += (long) (Double.parseDouble("0." + fraction) * 1000);
                }
                times.add(millis);
                end = matcher.end();
            }
            // A line with no leading tag gives no rows, because the list of times stays empty.
            String content = line.substring(end).trim();
            for (Long time : times) {
                rows.add(new LrcRow(time, content));
            }
        }
        // The sort is stable, so rows with equal times keep the order in which they appeared.
        Collections.sort(rows);
        return rows;
    }
}
