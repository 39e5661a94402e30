package com.syrotec.thirtydayfitchallenges;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import app.workout.Exercise;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends f.j_2 implements NavigationView.OnNavigationItemSelectedListener {

    public static String savedText;
    public static boolean hasPrompted;
    public static int activeTab;
    public static Exercise[] EXERCISE_LIST;
    public static int activeChallengeIndex;
    public static boolean restartPending;
    public static String externalFilesPath;
    public static int lastDayIndex;
    public static boolean drawerOpened;
    public static FloatingActionButton editButton;
    public static f.c_2 dialogShown2;

    /**
     * Dropping the first 13 characters ("com.syrotec.") leaves the last package segment. That
     * value is also sent as AppName in the feedback URL.
     */
    public static final String LOG_TAG = "com.syrotec.thirtydayfitchallenges".substring(13);

    public static boolean adShown = false;

    public ProgressBar progressBar;
    public TextView statusText;

    public static class WorkoutFragment extends androidx.fragment.app.o_2 {
        public TextInputLayout nameInput;

        public TextView countText2;
        public int elapsedMinutes;

        public TextInputLayout daysTotalLayout;

        public class ExerciseLoadTask extends AsyncTask<Void, Void, Void> {
            public String title;
            public String message;
            public String actionLabel;

            public ExerciseLoadTask(String title, String message, String actionLabel) {
                super();
                this.title = title;
                this.message = message;
                this.actionLabel = actionLabel;
            }

            @Override
            public Void doInBackground(Void... params) {
                if (m() != null) {
                    m().runOnUiThread(new Runnable() {
                        public void run() {

                            // invalidateOptionsMenu touches views, so it is posted to the UI
                            // thread. doInBackground runs on a worker thread.
                            m().invalidateOptionsMenu();

                        }
                    });
                }

                return null;
            }

            @Override
            public void onPostExecute(Void v) {
                super.onPostExecute(v);
            }
        }
    }


    public class ImageDownloadTask extends AsyncTask<Exercise[], Integer, Void> { //Parameter, Progress, Result

        @Override
        public Void doInBackground(Exercise[]... params) {
            Exercise[] list = params[0];

            // With a single file, the only real step jumps straight from 0 to 100, so 25 is shown
            // first.
            if (list.length == 1) {
                publishProgress(25); //fake some progress, else screen reports 0%
            }

            for (int i = 0; i < list.length; i++) {

                String resourceName = list[i].imageFileName;
                // The file name must contain a dot. Without one, lastIndexOf returns -1 and
                // substring throws, which ends the whole loop. For example, "pushup.gif" becomes
                // "pushup".
                resourceName = resourceName.substring(0, resourceName.lastIndexOf('.')); //Remove the last "dot" extension
                // getIdentifier returns 0 when no raw resource has this name. Only then is the
                // image looked for on disk or downloaded.
                int id = getResources().getIdentifier(resourceName, "raw", "com.syrotec.thirtydayfitchallenges");
                if (id == 0) {
                    //Download file if missing
                    if (!(new File(externalFilesPath + "/" + list[i].imageFileName)).exists()) {
                        // Download to a temporary file first, then rename it over the final file
                        int count;
                        String SRC_FILE = "https://www.app-host.example/appware/img/exercise/"+list[i].imageFileName;
                        String fileName = Uri.parse(SRC_FILE).getLastPathSegment();
                        File saveFile = new File(externalFilesPath, fileName);
                        // The download is written under a "_temp_" name and renamed only after it
                        // finishes. A cut-off download therefore never passes the exists check on
                        // the final name.
                        File partialFile = new File(externalFilesPath, "_temp_"+fileName);
                        // A ".nomedia" file tells the Android media scanner not to index this
                        // folder, so the downloaded images stay out of the gallery.
                        File nomediaFile = new File(externalFilesPath, ".nomedia");
                        if (!nomediaFile.exists()) {
                            try {
                                nomediaFile.createNewFile();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }

                        //Delete partial file from before
                        if (partialFile.exists()) {
                            // A temp file left from an interrupted earlier run is removed so the
                            // new download does not start from its leftover bytes.
                            partialFile.delete();
                        }

                        try {
                            URL url = new URL(SRC_FILE);
                            URLConnection connection = url.openConnection();
                            connection.connect();

                            // download the file
                            InputStream input = new BufferedInputStream(url.openStream());
                            OutputStream output = new BufferedOutputStream(new FileOutputStream(partialFile));

                            byte data[] = new byte[1024];

                            while ((count = input.read(data)) != -1) {
                                output.write(data, 0, count);
                            }

                            // close operations
                            output.flush();
                            input.close();
                            output.close();

                            // rename/move files to main copy
                            if (saveFile.exists()) { saveFile.delete(); }
                            // The older final copy is deleted first so the rename can take its
                            // name.
                            partialFile.renameTo(saveFile);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Log.w(LOG_TAG, "Error writing " + partialFile, ex);
                        }
                    }
                }
                // Float division keeps early steps from rounding to 0. With 4 files, the steps are
                // 25, 50, 75 and 100.
                publishProgress((int)(((float)(i+1))/list.length*100));
                // Cancellation is checked only between files, so a file already downloading always
                // finishes first.
                if (isCancelled()) {
                    break;
                }
            }

            return null;
        }

        @Override
        public void onPreExecute() {
            // The content is hidden and the bar reset to 0% before any progress arrives.
            setContentHidden(true);
            editButton.i();
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            statusText.setText("0%");
            statusText.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            progressBar.setProgress(progress[0]);
            statusText.setText("" + getString(R.string.generic_downloading) +"\n"+ progress[0] + "%");
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Any exception here is swallowed, so finishing the download never crashes the
            // activity.
            try {
                progressBar.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                setContentHidden(false);
                // -1 means no challenge is active, and fragment 800 is shown instead. Only 800 and
                // 803 re-show the edit button and click it.
                if (activeChallengeIndex != -1) {
                    if ((activeChallengeIndex == 800) || (activeChallengeIndex == 803)) {
                        editButton.p();
                        editButton.performClick();
                    }

                }
                else {
                    showFragment(800);
                }
            }
            catch (Exception ex) {
                //nothing
            }
        }

    }


    public class AdMobInitTask extends AsyncTask<Void, Void, Void> { //Parameter, Progress, Result
        public AdMobInitTask() { super(); }

        @Override
        public Void doInBackground(Void... params) {
            // Initialization failures are only logged, so the app keeps running without ads.
            try {
                // Initialize the Mobile Ads SDK.
                x3.l_2.a(MainActivity.this, initializationStatus -> {
                });
            }
            catch (Exception ex) {
                ex.printStackTrace();
                Log.d(LOG_TAG, "Error setting up AdMob in background.", ex);
            }

            return null;
        }
    }


    public class FeedbackSubmitTask extends AsyncTask<Void, Void, Void> {
        public Boolean skipDetails = false;
        public CheckBox[] checkBoxes;
        public Integer[] checkBoxIds;
        public String freeFormText;

        public FeedbackSubmitTask() {
            super();
            // This constructor sends the report without checkbox or text details.
            skipDetails = true;
        }

        public FeedbackSubmitTask(CheckBox[] checkBoxes, Integer[] checkBoxIds, String freeFormText) {
            super();
            this.checkBoxes = checkBoxes;
            this.checkBoxIds = checkBoxIds;
            this.freeFormText = freeFormText;
        }

        @Override
        public Void doInBackground(Void... params) {
            try {

                // Current Date
                Date d = new java.util.Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);
                // This is milliseconds since the epoch, the same as new Date().getTime().
                long timestampDate = calendar.getTimeInMillis();

                String extraInfo = "Rated: "+lastDayIndex+" OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")";
                extraInfo += " OS API Level: " + Build.VERSION.SDK_INT;
                extraInfo += " Device: " + Build.DEVICE;
                extraInfo += " Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";

                // When details are skipped, one empty field is still sent, so the parameter is
                // always present.
                String checkboxURL = "&CheckboxOrFreeFormText[]=";
                if (!this.skipDetails) {
                    checkboxURL = "";

                    // checkBoxIds sets the count, but checkBoxes is what gets indexed. checkBoxes
                    // must be at least as long as checkBoxIds.
                    for (int i=0; i<this.checkBoxIds.length; i++) {
                        CheckBox checkBox = this.checkBoxes[i];
                        if (checkBox.isChecked()) {
                            // Checkbox i maps to the string resource numbered i + 1 in two digits.
                            // For example, i = 0 reads prompt_rate_Wizard_1_CheckBox_01_Title.
                            String encChoice = getString(getResources().getIdentifier(String.format(Locale.US, "prompt_rate_Wizard_1_CheckBox_%02d_Title", i + 1), "string", "com.syrotec.thirtydayfitchallenges"));
                            checkboxURL += "&CheckboxOrFreeFormText[]=" + encChoice;
                        }
                    }

                    // freeFormText must not be null when details are sent. Empty text adds no
                    // field.
                    if (this.freeFormText.length() > 0) {
                        String encFreeForm = URLEncoder.encode(this.freeFormText, "UTF-8");
                        checkboxURL += "&CheckboxOrFreeFormText[]=" + encFreeForm;
                    }

                    // If nothing was checked and no text was given, a placeholder is sent so the
                    // server never gets an empty list.
                    if (checkboxURL.equals("")) {
                        checkboxURL += "&CheckboxOrFreeFormText[]=If you see this, then Android allowed blank feedback form to be submitted";
                    }
                }

                String encExtra = extraInfo;

                String urlOfCurrentRating = "https://www.app-host.example/appware/lib/insertFeedback.php?AppName=" + LOG_TAG + "&ExtraInfo=" + encExtra + "&DateTime=" + timestampDate + checkboxURL;

                URL url = new URL(urlOfCurrentRating);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setDoInput(true);
                    connection.setDoOutput(true);

                    connection.setChunkedStreamingMode(0);

                    // getResponseCode sends the request. The body is read only on 200 and then
                    // thrown away.
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream in = new BufferedInputStream(connection.getInputStream());

                        String responseString;
                        BufferedReader r = new BufferedReader(new InputStreamReader(in));

                        // Response body is read but ignored
                        while ((responseString = r.readLine()) != null) {

                        }

                    }
                }
                catch (Exception ex) {
                    Log.e(LOG_TAG, "Failed to process HTTP GETorPOST request due to: " + ex);
                }
                finally {
                    // The connection is always released, even when the request fails.
                    connection.disconnect();
                }

            }
            catch (Exception ex) {
                ex.printStackTrace();
                Log.d(LOG_TAG, "Error promptRating track in background.", ex);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
        }

    }

}
