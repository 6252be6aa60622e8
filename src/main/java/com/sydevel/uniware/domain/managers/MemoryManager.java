/*
 * Decides whether the device has room to keep working by combining free storage on the data
 * partition with the system's low-RAM flag. isMemorySufficientOnDevice calls both helpers and,
 * when the check fails, reports the measured numbers to Crashlytics.
 */
package com.sydevel.uniware.domain.managers;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MemoryManager {

    private static final long MINIMUM_FREE_MEMORY_REQUIRED_IN_MB = 50L;
    private String TAG = MemoryManager.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private Context context;

    public MemoryManager(Context context) {
        this.context = context;
    }

    private ActivityManager.MemoryInfo getAvailableMemory() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // If the service lookup returns null, the MemoryInfo keeps its defaults, so lowMemory
        // reads false.
        if (activityManager != null) activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    private Long freeSpaceOnDevice() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Bytes become whole megabytes; e.g. 4,000,000 free blocks of 4096 bytes give
        // 16,384,000,000 / 1,048,576 = 15625 MB.
        Long freeSpace = (stat.getAvailableBlocksLong() * stat.getBlockSizeLong()) / (1024L * 1024L);
        LOG.debug("freeSpaceOnDevice in mb {}", freeSpace);
        return freeSpace;
    }

    public boolean isMemorySufficientOnDevice() {
        Long freeSpace = 0L;
        try {
            // If StatFs throws, freeSpace stays 0, which fails the 50 MB test below, so the method
            // returns false.
            freeSpace = freeSpaceOnDevice();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log("isMemorySufficientOnDevice Exception");
            Crashlytics.logException(e);
        }
        // Both conditions must hold: strictly more than 50 MB free, so exactly 50 fails, and the
        // system not in its low-memory state.
        if (freeSpace > MINIMUM_FREE_MEMORY_REQUIRED_IN_MB && !getAvailableMemory().lowMemory) {
            return true;
        } else {
            Crashlytics.log(Log.ERROR, "Low Memory", "Free space on device in mb " + freeSpace);
            // 0x100000 is 1024 * 1024, so availMem is logged in whole megabytes.
            Crashlytics.log(Log.ERROR, "Low Memory", "Available RAM memory in mb " + String.valueOf(getAvailableMemory().availMem / 0x100000L));
            Crashlytics.logException(new Exception("Memory Low Exception"));
            return false;
        }
    }
}
