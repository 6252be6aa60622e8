/*
 * Stores and loads text on the device file system in two styles. The static methods take a Context
 * and a bare file name, so they act on the app's private internal files. The instance methods take
 * File objects, and deleteFiles resolves a folder under external storage. The methods share no
 * state besides the files themselves, and none of them parses the text it moves.
 */
package com.sydevel.uniware.data.cache;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.sydevel.uniware.UniwareApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton class which reads and writes files by name and deletes them.
 */
@Singleton
public class FileManager {

    @Inject
    public Gson gson;

    /**
     * Asks the application component to fill the gson field, so that component must already exist
     * when a FileManager is built; the factory then sets gson again after construction.
     */
    @Inject
    FileManager() {
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    private static String directory = Environment.getExternalStorageDirectory().toString();

    public static void insertToFile(final Context context, final String data, final String fileName) {
        // The data is written to a temporary file first and replaces the old file only once
        // fully written; if opening or writing fails, the old content stays in place.
        final String tempName = fileName + ".tmp";
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                    context.openFileOutput(tempName, Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
            // renameTo reports failure by returning false rather than by throwing, so the leftover
            // temp file is removed here and whatever is stored under fileName stays as it was.
            if (!context.getFileStreamPath(tempName).renameTo(context.getFileStreamPath(fileName))) {
                context.deleteFile(tempName);
            }
        } catch (IOException e) {
            e.printStackTrace();
            context.deleteFile(tempName);
        }
    }

    public static void deleteFile(final Context context, final String fileName) {
        context.deleteFile(fileName);
    }

    /**
     * Returns null when the file can't be opened or reading throws, because every exception is
     * swallowed. Line breaks are dropped while the lines are joined, so a file holding "a\nb"
     * comes back as "ab", and an empty file gives an empty string.
     */
    public static String retrieveFromFile(final Context context, final String fileName) {
        String ret = null;
        try {
            InputStream inputStream = context.openFileInput(fileName);
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                ret = stringBuilder.toString();
            }
        } catch (Exception ignored) {
        }
        return ret;
    }

    /**
     * isDone keeps only the result of the last delete in the loop, so it is false for a missing or
     * empty directory and otherwise reflects just the final file.
     */
    public static boolean clearDirectory(File file) {
        boolean isDone = false;
        if (file.exists()) {
            for (File f : file.listFiles()) {
                isDone = f.delete();
            }
        }
        return isDone;
    }

    public static void clearDownloadDirectory() {
        File dir = new File(Environment.DIRECTORY_DOWNLOADS);
        clearDirectory(dir);
    }

    /**
     * Writes only when the file does not exist yet; for an existing file the call does nothing and
     * leaves its content untouched.
     */
    void writeToFile(File file, String data) {
        if (!file.exists()) {
            try {
                FileWriter fWriter = new FileWriter(file);
                fWriter.write(data);
                fWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike retrieveFromFile, this appends a newline after every line, including the last one. A
     * missing file yields an empty string, and a read error yields whatever was read before it.
     */
    String readFileContent(File file) {
        StringBuilder text = new StringBuilder();
        if (file.exists()) {
            try {
                FileReader fileReader = new FileReader(file);
                BufferedReader br = new BufferedReader(fileReader);
                String line;
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();
                fileReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return text.toString();
    }

    boolean exists(File file) {
        return file.exists();
    }

    /**
     * Delete all the files from the directory which is passed as parameter.
     *
     * @param directoryName name of the directory to be emptied
     */
    public void deleteFiles(String directoryName) {
        // The folder name is resolved against the external storage root, and only its direct
        // entries are deleted; a subfolder that still has content stays, because File.delete fails
        // on a non-empty directory.
        File dir = new File(Environment.getExternalStorageDirectory().toString(), directoryName);
        if (dir.exists()) {
            if (dir.listFiles() != null) {
                File[] allFiles = dir.listFiles();
                for (File file : allFiles) {
                    file.delete();
                }
            }
        }
    }
}
