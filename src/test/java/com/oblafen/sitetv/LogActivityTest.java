/*
 * Checks the crash log path from end to end. The uncaught exception handler appends crashes to one
 * file under LOGCAT_PATH, and a long press on the project name opens LogActivity. LogActivity
 * shows the newest log page by page, with a page counter and buttons for first, previous, next and
 * last page. Paging finishes off the test thread, so each check polls the counter through the text
 * helper and waitFor. With no log written, the screen shows 空的.
 */
package com.oblafen.sitetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.oblafen.sitetv.util.FilePath;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LogActivityTest extends SiteTvTestBase {

    @Test
    public void crashIsWrittenAndShownPageByPage() throws Exception {
        MainActivity board = startBoard();
        // Each line is 8 to 10 bytes, so the 300 lines alone come to about 2.9 KB, more than one
        // 2048-byte page.
        StringBuilder trace = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            trace.append("frame ").append(i).append('\n');
        }

        // The handler MyApp set appends each crash to the one log under LOGCAT_PATH
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException(trace.toString()));
        // The second crash is appended to the same file after the first, which the indexOf
        // comparison below confirms.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalArgumentException("second crash"));
        File[] logs = new File(FilePath.LOGCAT_PATH).listFiles();
        // Both crashes must land in one file, not one file per crash.
        assertEquals(1, logs.length);
        String written = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(written.contains("frame 299") && written.indexOf("IllegalStateException")
                < written.indexOf("IllegalArgumentException: second crash"));
        // an older log beside it: the newest one is shown
        File older = new File(FilePath.LOGCAT_PATH, "older.log");
        Files.write(older.toPath(), "older".getBytes(StandardCharsets.UTF_8));
        // Dated 60 s earlier than the crash log, this file must be passed over, so the text shown
        // still comes from the crash log.
        older.setLastModified(logs[0].lastModified() - 60000);

        // A long press on the project name opens the log screen
        board.tv_projectName.performLongClick();
        Intent started = shadowOf(board).getNextStartedActivity();
        assertEquals(LogActivity.class.getName(), started.getComponent().getClassName());
        final LogActivity log = Robolectric.buildActivity(LogActivity.class, started).setup().get();
        final TextView counter = log.findViewById(R.id.tvNumMessage);
        final TextView text = log.findViewById(R.id.textView);
        // Pages are 2048 bytes of the file, rounded up; a 5000-byte log gives ceil(2.44) = 3
        // pages. The screen opens on the last page, shown as 3/3.
        final int pages = (int) Math.ceil(logs[0].length() / 2048.0);
        assertEquals(pages + "/" + pages, waitFor(text(counter, "/")));
        // The last page is the tail of the file, so the whole log ends with the shown text.
        assertTrue(written.endsWith(text.getText().toString()));

        log.findViewById(R.id.btnFirstPage).performClick();
        assertEquals("1/" + pages, waitFor(text(counter, "1/")));
        // The first page is the head of the file.
        assertTrue(written.startsWith(text.getText().toString()));
        log.findViewById(R.id.btnNextPage).performClick();
        assertEquals("2/" + pages, waitFor(text(counter, "2/")));
        log.findViewById(R.id.btnPrevPage).performClick();
        assertEquals("1/" + pages, waitFor(text(counter, "1/")));
        log.findViewById(R.id.btnEnd).performClick();
        assertEquals(pages + "/" + pages, waitFor(text(counter, pages + "/")));
        log.findViewById(R.id.btnNextPage).performClick();
        Thread.sleep(300); // the pool has many threads: let Next run before Prev
        log.findViewById(R.id.btnPrevPage).performClick();
        // Next on the last page leaves it there, so the following Prev lands on the page before
        // last.
        assertEquals((pages - 1) + "/" + pages, waitFor(text(counter, (pages - 1) + "/")));

        log.findViewById(R.id.btnBack).performClick();
        assertTrue(log.isFinishing());
    }

    @Test
    public void noLogShowsEmpty() throws Exception {
        // No crash is written in this test before the log screen is built.
        final LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
        TextView text = log.findViewById(R.id.textView);

        // An empty prefix is contained in any text, so this waits for the first non-empty text.
        assertEquals("空的", waitFor(text(text, "")));
    }

    /** The view's text once it contains prefix and is not empty, else null. */
    private static Callable<String> text(final TextView view, final String prefix) {
        return new Callable<String>() {
            @Override
            public String call() {
                String value = view.getText().toString();
                // Null stands for not ready yet. An empty text never counts, even when the prefix
                // is empty.
                return !value.isEmpty() && value.contains(prefix) ? value : null;
            }
        };
    }
}
