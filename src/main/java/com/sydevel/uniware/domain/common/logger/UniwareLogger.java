/*
 * Configures logback on Android so every log event goes to logcat and, when external storage is
 * mounted, to hourly rolling files under the external storage directory. It also lets callers
 * change the file threshold at runtime and collect recent log files. configureLogback resets the
 * logger context and attaches both appenders to the root logger. The file appender's threshold
 * comes from a level kept in shared preferences, which changeLogLevel rewrites along with the live
 * filter. getLastNLogFiles rebuilds file names from the same directory and hour pattern the
 * rolling policy uses, so the two must stay in step.
 */
package com.sydevel.uniware.domain.common.logger;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.filter.ThresholdFilter;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.slf4j.LoggerFactory;

public class UniwareLogger {

    /**
     * Shared-preference key under which the file appender's level name is stored, such as "DEBUG"
     * or "OFF".
     */
    public static final String FILE_APPENDER_LOG_LEVEL = "FILE_APPENDER_LOG_LEVEL";
    public static final String maxHistory = "maxHistory";
    /**
     * Number of rolled periods kept; since the file pattern rolls every hour, 48 keeps about two
     * days of files.
     */
    private final int DEFAULT_MAX_HISTORY_VALUE = 48;
    private final String LOGS_DIRECTORY = "/.Uniware/logback";
    /**
     * Used when no level has been stored yet, so file logging stays off until changeLogLevel picks
     * another level.
     */
    private final Level DEFAULT_LOG_LEVEL = Level.OFF;
    private Context context;
    /**
     * Cleared by attachRollingFileAppender when storage is unavailable; changeLogLevel then
     * returns at once and leaves the stored level unchanged.
     */
    private boolean isExternalStorageMounted = true;

    public UniwareLogger(Context context) {
        this.context = context;
    }

    public void configureLogback() {
        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        // reset detaches and stops the appenders of any earlier configuration, so calling this
        // again does not duplicate output.
        lc.reset();
        ch.qos.logback.classic.Logger root = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        attachRollingFileAppender(lc, root);
        attachLogcatAppender(lc, root);
    }

    private void attachRollingFileAppender(LoggerContext lc, ch.qos.logback.classic.Logger root) {
        // Without mounted storage no file appender is built, but the caller still attaches the
        // logcat appender.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.e("Uniware_LogManager", "ExternalStorageState Not Mounted.");
            isExternalStorageMounted = false;
            return;
        }

        RollingFileAppender<ILoggingEvent> rollingFileAppender = new RollingFileAppender<ILoggingEvent>();
        rollingFileAppender.setAppend(true);
        rollingFileAppender.setContext(lc);
        // Lazy mode defers opening the file until the first event is written.
        rollingFileAppender.setLazy(true);

        TimeBasedRollingPolicy<ILoggingEvent> timeBasedRollingPolicy = new TimeBasedRollingPolicy<ILoggingEvent>();
        // No explicit file is set, so the active file name comes from this pattern,
        // "<directory>/log.%d{yyyy-MM-dd_HH}.logs", which yields one file per hour.
        timeBasedRollingPolicy.setFileNamePattern(getLogFileNamePattern(getLogFileDatePattern()));
        timeBasedRollingPolicy.setMaxHistory(getMaxHistory(context));
        // The policy needs its parent appender and context set before start, since it reads them
        // while starting.
        timeBasedRollingPolicy.setParent(rollingFileAppender);
        timeBasedRollingPolicy.setContext(lc);
        // Deletes archives older than maxHistory periods when the policy starts, not only at
        // rollover.
        timeBasedRollingPolicy.setCleanHistoryOnStart(true);
        timeBasedRollingPolicy.start();
        rollingFileAppender.setRollingPolicy(timeBasedRollingPolicy);

        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setPattern("%d{HH:mm:ss.SSS} %-5level %logger{35} - %msg%n");
        encoder.setContext(lc);
        encoder.start();

        ThresholdFilter thresholdFilter = new ThresholdFilter();
        thresholdFilter.setContext(lc);
        // The filter denies events below the stored level; with the default OFF every event is
        // denied.
        thresholdFilter.setLevel(getFileAppenderLogLevel(context).toString());
        thresholdFilter.start();

        rollingFileAppender.setEncoder(encoder);
        rollingFileAppender.addFilter(thresholdFilter);
        // Started only after the encoder, policy and filter are in place, since the appender
        // checks them when it starts.
        rollingFileAppender.start();
        root.addAppender(rollingFileAppender);
    }

    private void attachLogcatAppender(LoggerContext lc, ch.qos.logback.classic.Logger root) {
        PatternLayoutEncoder logcatPattern = new PatternLayoutEncoder();
        logcatPattern.setContext(lc);
        logcatPattern.setPattern("%-5level - %msg%n");
        logcatPattern.start();

        LogcatAppender logcatAppender = new LogcatAppender();
        logcatAppender.setContext(lc);
        logcatAppender.setEncoder(logcatPattern);
        logcatAppender.start();
        root.addAppender(logcatAppender);
    }

    public Level getFileAppenderLogLevel(Context context) {
        // The first call seeds the preference with OFF, so the value read back and parsed is a
        // stored level name.
        if (getCurrentLogLevel().isEmpty())
            setCurrentLogLevel(DEFAULT_LOG_LEVEL);
        return Level.valueOf(getCurrentLogLevel());
    }

    public String getLogDirectory() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        return path + LOGS_DIRECTORY;
    }

    /**
     * The context argument is not read; the value is the fixed default.
     */
    public int getMaxHistory(Context context) {
        return DEFAULT_MAX_HISTORY_VALUE;
    }

    private String getLogFileNamePattern(String logFileNameDatePattern) {
        StringBuilder logFileNamePattern = new StringBuilder();
        return logFileNamePattern.append(getLogDirectory())
                .append("/log.%d{")
                .append(logFileNameDatePattern)
                .append("}.logs")
                .toString();
    }

    /**
     * For a formatted hour string this gives "<directory>/log.<string>.logs", the same name the
     * rolling policy writes for that hour.
     */
    private String getLogFileName(String logFileNameDate) {
        StringBuilder logFileName = new StringBuilder();
        return logFileName.append(getLogDirectory())
                .append("/log.")
                .append(logFileNameDate)
                .append(".logs")
                .toString();
    }

    private String getLogFileDatePattern() {
        return "yyyy-MM-dd_HH";
    }

    /**
     * Steps back one hour per iteration from now and keeps only files that exist, newest first.
     * For example, logHours 3 at 14:30 checks the files for hours 14, 13 and 12. Because whole
     * hours are subtracted from the clock, the names also cross midnight into the previous day.
     */
    public List<File> getLastNLogFiles(int logHours) {
        List<File> listOfLogFiles = new ArrayList<File>();
        if (logHours <= 0)
            return listOfLogFiles;

        // A fixed locale keeps the formatted digits independent of the device locale.
        SimpleDateFormat sdfDate = new SimpleDateFormat(getLogFileDatePattern(), Locale.US);
        for (int i = 0; i < logHours; i++) {
            String logFileName = getLogFileName(sdfDate.format(new Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(i))));
            File file = new File(logFileName);
            if (file.exists())
                listOfLogFiles.add(file);
        }
        return listOfLogFiles;
    }

    public void changeLogLevel(Level newLevel) {
        if (!isExternalStorageMounted)
            return;

        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        RollingFileAppender<ILoggingEvent> rollingFileAppender = null;
        // The break leaves only the inner loop, so the search goes on through later loggers and
        // keeps the last rolling file appender it meets.
        for (ch.qos.logback.classic.Logger logger : lc.getLoggerList()) {
            Iterator<Appender<ILoggingEvent>> index = logger.iteratorForAppenders();
            while (index.hasNext()) {
                Appender appender = index.next();
                if (appender instanceof RollingFileAppender) {
                    rollingFileAppender = (RollingFileAppender<ILoggingEvent>)appender;
                    break;
                }
            }
        }

        if (rollingFileAppender != null) {
            ThresholdFilter thresholdFilter = new ThresholdFilter();
            thresholdFilter.setContext(lc);
            // The level is saved as well, so the next configureLogback rebuilds the file appender
            // with it.
            setCurrentLogLevel(newLevel);
            thresholdFilter.setLevel(newLevel.toString());
            thresholdFilter.start();
            // Old filters are cleared first, so the new threshold replaces the previous one rather
            // than stacking with it.
            rollingFileAppender.clearAllFilters();
            rollingFileAppender.addFilter(thresholdFilter);
        }
    }

    private String getCurrentLogLevel() {
        return UniwareSharedPreference.getString(context.getApplicationContext(), FILE_APPENDER_LOG_LEVEL);
    }

    private void setCurrentLogLevel(Level newLevel) {
        UniwareSharedPreference.putString(context.getApplicationContext(), FILE_APPENDER_LOG_LEVEL, newLevel.toString());
    }
}
