/*
 * Shows a log file page by page. Choosing a radio button loads the newest file in the log
 * directory on a background task, builds a ScrollLogHelper over it and shows its last page. The
 * first, previous, next and end buttons then ask that helper for another page on MyApp's thread
 * pool, and the text is posted back to the UI thread. scrollLogHelper is the shared state: the
 * page buttons do nothing until a radio choice has created it. executeLoadLog keeps a second load
 * from starting while one is still running.
 */
package com.oblafen.sitetv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblafen.sitetv.util.FilePath;
import com.oblafen.sitetv.util.ToastUtil;
import com.oblafen.sitetv.util.ViewUtil;
import com.oblafen.sitetv.view.ChildTitleBar;
import com.oblafen.sitetv.view.ScrollLogHelper;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class LogActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Treated as a directory: the load lists its entries and opens the newest one. It is built
     * from FilePath.LOGCAT_PATH and is public and static, so other classes can reach the same
     * location.
     */
    public static final File CRASH_LOG = new File(FilePath.LOGCAT_PATH);
    private ScrollView scrollView;
    private TextView tvNumMessage;
    private TextView textView;
    private RadioGroup radioGroup;

    /**
     * Non-null only while a load runs. onCheckedChanged returns early while it is set and
     * onPostExecute clears it, so a radio change made during a load is dropped, not queued.
     */
    private AsyncTask<Void, Void, String> executeLoadLog = null;
    /**
     * Written by the background load and then read from thread-pool tasks. It stays null until a
     * non-empty directory is found, and until then every paging method returns at once.
     */
    private ScrollLogHelper scrollLogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        setView();

        // Checking the first child fires onCheckedChanged, so the first load starts as the screen
        // opens; setView must run first so the listener is attached.
        radioGroup.check(radioGroup.getChildAt(0).getId());


    }

    private void setView() {
        final ChildTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleClickListener(new ChildTitleBar.OnTitleClickListener() {

            @Override
            public void onBackClick() {
                finish();
            }

        });
        textView = findViewById(R.id.textView);
        scrollView = findViewById(R.id.scrollView);
        tvNumMessage = findViewById(R.id.tvNumMessage);

        radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
        // Registers this activity for the back and paging buttons by id; onClick then dispatches
        // on the clicked view's id.
        ViewUtil.setOnclickById(this, this, R.id.btnBack, R.id.btnExport, R.id.btnFirstPage, R.id.btnPrevPage,
                R.id.btnNextPage, R.id.btnEnd);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnEnd:
                clickLoadEndPage();
                break;
            case R.id.btnFirstPage:
                clickLoadFirst();
                break;
            case R.id.btnNextPage:
                clickLoadNextPage();
                break;
            case R.id.btnPrevPage:
                clickLoadPrevPage();
                break;
        }
    }

    /**
     * The paging tasks run on pool threads, so the text is handed to the UI thread before any view
     * is touched.
     */
    private void loadUiMessage(final String readText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scrollDisplay(readText);

            }
        });
    }

    private void scrollDisplay(String readText) {
        textView.setText(readText);
        // The scroll is posted so it runs after the new text is laid out; scrolling at once would
        // use the old content height and could stop short of the end.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);

            }
        });
        // The page counter is shown 1-based: read index 0 of 5 pages shows "1/5". With no log
        // there is no helper and no counter.
        if (scrollLogHelper != null) tvNumMessage.setText(String.format("%d/%d", scrollLogHelper.getCurrReadIndex() + 1, scrollLogHelper.getPageTotalNum()));
    }

    /**
     * Every paging method follows the same pattern: skip when no file is loaded, read on the pool,
     * and show only non-empty text, so a page with nothing to return leaves the current text in
     * place.
     */
    private void clickLoadEndPage() {
        if (scrollLogHelper == null) return;
        MyApp.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The same last-page read that the initial load uses.
                String readText = scrollLogHelper.tailReadText();
                if (!TextUtils.isEmpty(readText)) {
                    loadUiMessage(readText);
                }

            }
        });

    }

    private void clickLoadNextPage() {
        if (scrollLogHelper == null) return;
        MyApp.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The page index is kept inside the helper, so rapid taps each start a task that
                // reads from whatever index the helper holds when it runs.
                String readText = scrollLogHelper.nextReadText();
                if (!TextUtils.isEmpty(readText)) {
                    loadUiMessage(readText);
                }
            }
        });

    }

    private void clickLoadPrevPage() {
        if (scrollLogHelper == null) return;
        MyApp.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String readText = scrollLogHelper.prevReadText();
                if (!TextUtils.isEmpty(readText)) {
                    loadUiMessage(readText);
                }
            }
        });

    }


    private void clickLoadFirst() {
        if (scrollLogHelper == null) return;
        MyApp.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String readText = scrollLogHelper.firstReadText();
                if (!TextUtils.isEmpty(readText)) {
                    loadUiMessage(readText);

                }

            }
        });
    }


    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Converts the checked id to its position in the group, so the first button gives 0; it is
        // made final so the background task can capture it.
        final int index = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
        if (executeLoadLog != null) {
            return;
        }

        executeLoadLog = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                File checkFile = getIndexFile(index);
                // The newest file, last once sorted by modification time, is opened with 2048
                // passed to ScrollLogHelper.
                if (checkFile != null && checkFile.exists() && checkFile.listFiles().length > 0) {
                    // The check above already ensured a non-empty array, so logs.length - 1 is
                    // valid. With files modified at 100, 300 and 200, the ascending sort gives
                    // 100, 200, 300, and the file stamped 300 is opened.
                    File[] logs = checkFile.listFiles();
                    Arrays.sort(logs, new Comparator<File>() {
                        @Override
                        public int compare(File a, File b) {
                            return Long.compare(a.lastModified(), b.lastModified());
                        }
                    });
                    // Replaces any helper from an earlier load, so later paging works on the newly
                    // chosen file.
                    scrollLogHelper = new ScrollLogHelper(logs[logs.length - 1], 2048);
                    return scrollLogHelper.tailReadText();
                }
                // Reached when the index has no directory or the directory is missing or empty;
                // onPostExecute then shows a fixed placeholder.
                return null;

            }

            @Override
            protected void onPostExecute(String string) {
                super.onPostExecute(string);
                // A null or empty result becomes a fixed placeholder so the view is never left
                // blank. If a helper survives from an earlier load, scrollDisplay still shows that
                // helper's page counter.
                String str = TextUtils.isEmpty(string) ? "空的" : string;
                scrollDisplay(str);
                // Cleared only when the task finishes, which lets the next radio change start a
                // new load.
                executeLoadLog = null;
            }
        }.execute();
    }

    /**
     * Radio positions 0 and 1 both map to the CRASH_LOG directory. Any other position gets null,
     * which leads to the placeholder.
     */
    private File getIndexFile(int index) {
        switch (index) {
            case 0:
            case 1:
                return CRASH_LOG;
            default:
                return null;
        }
    }

    /**
     * Needs a checked button: with none, the id is -1, findViewById returns null and the getText
     * call throws.
     */
    private String getCheckText() {
        return ((RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId())).getText().toString();
    }

    /**
     * Lets a background thread show a toast by posting the call to the UI thread.
     */
    private void toastOnUi(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a load that is still running when the screen closes, with interruption allowed.
        if (executeLoadLog != null) {
            executeLoadLog.cancel(true);
        }
    }
}
